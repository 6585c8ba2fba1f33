package maciek.smartball;

import ads.AdController;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import scenes.MainMenu;

/**
 * The game both launchers start. The screens and their stages share its one SpriteBatch, and reach
 * the platform through the AdController the launcher passes in.
 */
public class GameMain extends Game {

    private SpriteBatch batch;
    private AdController adControler;

    public GameMain(AdController adControler) {
        this.adControler = adControler;
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        // The batch must exist before the first screen, since MenuScreen's render draws with it.
        setScreen(new MainMenu(this));
    }

    /**
     * The replaced screen is disposed once the frame is over, since it may still be inside its own
     * render (a stage action or a click handler) when the next one is set.
     */
    @Override
    public void setScreen(Screen screen) {
        // Read before super.setScreen replaces it.
        final Screen old = getScreen();
        super.setScreen(screen);
        // The very first setScreen has no screen to dispose.
        if (old != null) {
            // Posted runnables run before the next frame renders, so the old screen is disposed
            // after its own render has returned.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    old.dispose();
                }
            });
        }
    }

    public SpriteBatch getBatch() {
        return batch;
    }

    public AdController getAdControler() {
        return adControler;
    }
}
