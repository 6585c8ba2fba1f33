/*
 * Declares one no-argument method for showing or loading an interstitial.
 */
package helpers;

public interface PlayServices {


    public void showOrLoadInterstitial();

}
