/*
 * Fills a list with 1 to size and shuffles it, giving a random permutation; a size of 0 or less
 * leaves the list empty.
 */
package randomPoints;

import com.badlogic.gdx.utils.Array;

public class RandomizeNumbers {
    private int size;
private Array<Integer> liczby;

    public RandomizeNumbers(int size) {
        this.size=size;
        this.liczby=new Array<Integer>();


        for(int i =0;i <size;i++) {
            this.liczby.add(i + 1);

        }
        this.liczby.shuffle();


    }

    public Array<Integer> getLiczby() {
        // Returns the list itself, so callers see and change the same object.
        return liczby;
    }

    public void setLiczby(Array<Integer> liczby) {
        this.liczby = liczby;
    }
}
