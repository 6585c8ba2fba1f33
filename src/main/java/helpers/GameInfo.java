/*
 * Shared constants: the 400 by 700 virtual screen size used by the menu viewports, a PPM value,
 * and seven distinct short codes.
 */
package helpers;

public class GameInfo {
    public static final int WIDTH = 400;
    public static final int HEIGHT = 700;
    public static final int PPM = 100;



    public static final short DEFAULT = 1;
    public static final short PLAYER = 2;
    public static final short WALL = 3;
    public static final short COLLECTABLE = 4;

    public static final short SPIDER = 5;
    public static final short SAW = 6;

    public static final short DESTROYED = 7;

}
