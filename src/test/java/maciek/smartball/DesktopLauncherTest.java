/*
 * Starts the game headless with DesktopLauncher as the platform and checks that it opens on
 * MainMenu whose buttons carry the texts read from strings.xml.
 */
package maciek.smartball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import scenes.MainMenu;

public class DesktopLauncherTest {

    @Test
    public void gameStartsOnTheMainMenuWithTheTextsOfStringsXml() {
        GameMain game = HeadlessGame.start(new DesktopLauncher());
        assertTrue(game.getScreen() instanceof MainMenu);

        List<String> texts = new ArrayList<String>();
        int imageButtons = 0;
        // Only the stage's direct actors are walked, in the order they were added, so the text
        // list must match that order exactly and exactly one image button is expected.
        for (Actor actor : HeadlessGame.stage().getActors()) {
            if (actor instanceof TextButton) {
                texts.add(((TextButton) actor).getText().toString());
            } else if (actor instanceof ImageButton) {
                imageButtons++;
            }
        }
        assertEquals(Arrays.asList("Play", "High Score", "Options", "Quit", "How to play"), texts);
        assertEquals(1, imageButtons);
    }
}
