/*
 * Stores the given PlayServices in a static field that any class can read.
 */
package helpers;

public class Gamekeeper {

    public static PlayServices playServices;

    public Gamekeeper(PlayServices playServices){
        Gamekeeper.playServices = playServices;
    }
}
