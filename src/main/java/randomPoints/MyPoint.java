/*
 * Builds a 16 by 23 grid of Point objects, then copies every one into a list and shuffles it.
 * getXcordinate and getYcordinate(i) therefore return the i-th grid cell in random order, with no
 * cell repeated. The constructor must fill the grid before building the list, because the list
 * copies from the grid.
 */
package randomPoints;

import com.badlogic.gdx.utils.Array;

public class MyPoint {
    /**
     * Scratch slot that every method overwrites; it holds no lasting state.
     */
    private Point point;
    private int xSize=16;
    /**
     * Grid size of 16 × 23 = 368 cells, so valid list indices are 0 to 367.
     */
    private int ySize=23;
    private Point[][] pointsArray;
    private Array<Point> pointsListArray;
    private int size;

    public MyPoint(int size) {
        this.pointsArray=new Point[xSize][ySize];
        this.pointsListArray=new Array<Point>(xSize*ySize);

        this.size=size;
        fillThePoints();
        createListArray();
    }

    public void fillThePoints() {
        for (int x = 0; x < this.xSize; x++) {
            for (int y = 0; y < this.ySize; y++) {
        point=new Point(x,y);
        pointsArray[x][y] = point;
            }
        }
    }

    public void publishPoints() {
        for (int x = 0; x < this.xSize; x++) {
            for (int y = 0; y < this.ySize; y++) {
                point=pointsArray[x][y];
                int x1 = point.getX();
                int y1 = point.getY();
            }
        }
    }
/**
 * Indices outside 0 to 367 make Array.get throw.
 */
public int getXcordinate(int i){
    point=pointsListArray.get(i);
    return point.getX();
}

    public int getYcordinate(int i){
        point=pointsListArray.get(i);
        return point.getY();
    }
    private void createListArray(){
        for (int x = 0; x < this.xSize; x++) {
            for (int y = 0; y < this.ySize; y++) {
                pointsListArray.add(pointsArray[x][y]);
            }
        }
        // The shuffle happens once, so repeated calls with the same index return the same cell.
        pointsListArray.shuffle();
    }

    public void publishPointsListArray(){
    // Reads only the first 70 shuffled points, and needs at least 70 in the list.
    for(int i =0;i <70;i++){
        point=pointsListArray.get(i);
        int x1 = point.getX();
        int y1 = point.getY();

    }
    }

}
