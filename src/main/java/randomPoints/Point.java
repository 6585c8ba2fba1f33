/*
 * Holds one integer coordinate pair in a two-element array, where index 0 holds x and index 1
 * holds y for both the getters and setters.
 */
package randomPoints;

public class Point {
    private int x;
    private int y;
    private int[] point=new int[2];


    public Point(int x, int y) {
        this.setX(x);
        this.setY(y);

    }

    public int getX() {
        return this.point[0];
    }

    public int getY() {
        return this.point[1];
    }

    public void setX(int x) {
        point[0]=x;
    }

    public void setY(int y) {
        point[1]=y;
    }
}
