/*
 * Lets core game code reach platform ads, connectivity, share and rate dialogs, and strings.
 */
package ads;

public interface AdController {
    public boolean isNetworConected();
    public void loadIntersitialAd();
    public void showInterstitial();
    public void shareDialog();
    public void rateDialog();
    public CharSequence loadString(String s);


}
