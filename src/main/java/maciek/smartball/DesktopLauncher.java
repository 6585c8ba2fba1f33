package maciek.smartball;

import ads.AdController;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.utils.XmlReader;

import helpers.GameInfo;

/**
 * Desktop entry point: the same GameMain in a 400x700 window, with the arrow keys in place of
 * tilt. It is the game's AdController here; a desktop has no ads, store or share sheet, so those
 * calls do nothing.
 */
public class DesktopLauncher implements AdController {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
        cfg.setTitle("Smart Ball");
        cfg.setWindowedMode(GameInfo.WIDTH, GameInfo.HEIGHT);
        new Lwjgl3Application(new GameMain(new DesktopLauncher()), cfg);
    }

    @Override
    public boolean isNetworConected() {
        // Always false, so callers that check the network never go on to ads here.
        return false;
    }

    @Override
    public void loadIntersitialAd() {
    }

    @Override
    public void showInterstitial() {
    }

    @Override
    public void shareDialog() {
    }

    @Override
    public void rateDialog() {
    }

    /**
     * Reads the string of that name from Android's strings.xml, which the build puts on the
     * classpath.
     */
    @Override
    public CharSequence loadString(String s) {
        // Reads and parses the file again on every call.
        XmlReader.Element resources = new XmlReader().parse(Gdx.files.classpath("values/strings.xml"));
        for (XmlReader.Element string : resources.getChildrenByName("string")) {
            // Every string element needs a name attribute. With duplicate names, the first one
            // wins.
            if (string.getAttribute("name").equals(s)) {
                return string.getText();
            }
        }
        // No string of that name gives null.
        return null;
    }
}
