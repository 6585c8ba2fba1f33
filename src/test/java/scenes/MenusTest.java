/*
 * Drives the menu screens of a headless game by clicking buttons, labels and screen points, then
 * checks which screen is shown and what the GameManager singleton saved. The saved() helper
 * reloads stored data, so assertions check what was persisted rather than what is in memory.
 * Because the manager is shared across tests, each test sets the data it depends on before opening
 * a screen.
 */
package scenes;

import static maciek.smartball.HeadlessGame.click;
import static maciek.smartball.HeadlessGame.clickAt;
import static maciek.smartball.HeadlessGame.input;
import static maciek.smartball.HeadlessGame.labels;
import static maciek.smartball.HeadlessGame.render;
import static maciek.smartball.HeadlessGame.stage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import helpers.GameData;
import helpers.GameManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import maciek.smartball.GameMain;
import maciek.smartball.HeadlessGame;

import org.junit.Test;

public class MenusTest {

    private final GameMain game = HeadlessGame.start();
    private final GameManager manager = GameManager.getInstance();

    /**
     * Reloading replaces manager.gameData, so later reads of that field also see the stored
     * values.
     */
    private GameData saved() {
        manager.loadData();
        return manager.gameData;
    }

    @Test
    public void eachMenuButtonOpensItsScreenAndBackReturns() {
        render(game, 1);
        // Textures counted after the first frame are the baseline; the same count after visiting
        // every screen and coming back shows that leaving a screen leaves no net textures behind.
        int loaded = HeadlessGame.textures.size();
        click("High Score");
        assertTrue(game.getScreen() instanceof HighScore);
        // On the high score screen this point must land on the control that returns to the main
        // menu.
        clickAt(60, 60);
        assertTrue(game.getScreen() instanceof MainMenu);

        click("Options");
        assertTrue(game.getScreen() instanceof Options);
        click("Set difficulty");
        assertTrue(game.getScreen() instanceof Difficulty);
        clickAt(200, 190);
        assertTrue(game.getScreen() instanceof MainMenu);

        click("Options");
        click("Set starting position");
        assertTrue(game.getScreen() instanceof SetStartingPosition);
        click("OK");
        assertTrue(game.getScreen() instanceof Options);
        clickAt(200, 190);
        assertTrue(game.getScreen() instanceof MainMenu);

        click("How to play");
        assertTrue(game.getScreen() instanceof HowToPlay);
        clickAt(200, 50);
        assertTrue(game.getScreen() instanceof MainMenu);
        render(game, 1);
        assertEquals(loaded, HeadlessGame.textures.size());

        click("Play");
        assertTrue(game.getScreen() instanceof Gameplay);

        // Gameplay has no Quit button, so a fresh main menu is put back first.
        game.setScreen(new MainMenu(game));
        click("Quit");
        HeadlessApplication app = (HeadlessApplication) Gdx.app;
        // Quit's exit only takes effect once queued runnables run, which is what clears the
        // private running flag read here by reflection.
        app.executeRunnables();
        assertFalse((Boolean) HeadlessGame.field(app, "running"));
    }

    @Test
    public void musicButtonTogglesTheSavedFlagAndThePlayback() throws Exception {
        // Clearing the cached music makes the next screen fetch it again through the mocked
        // Gdx.audio, so the mock sees every play and stop call.
        Field loaded = GameManager.class.getDeclaredField("music");
        loaded.setAccessible(true);
        loaded.set(manager, null);
        Music music = mock(Music.class);
        Gdx.audio = mock(com.badlogic.gdx.Audio.class);
        when(Gdx.audio.newMusic(any(FileHandle.class))).thenReturn(music);
        // Starting with music off and saved means the first click must turn it on and persist
        // that.
        manager.gameData.setMusicOn(false);
        manager.saveData();
        game.setScreen(new MainMenu(game));

        clickAt(340, 50);
        assertTrue(saved().isMusicOn());
        verify(music).play();

        // With the mock reporting playback, the second click sees music playing and must stop it.
        when(music.isPlaying()).thenReturn(true);
        clickAt(340, 50);
        assertFalse(saved().isMusicOn());
        verify(music).stop();

        // Music is on but not playing, so building a new main menu must start it again, giving two
        // play calls in all.
        when(music.isPlaying()).thenReturn(false);
        manager.gameData.setMusicOn(true);
        game.setScreen(new MainMenu(game));
        verify(music, times(2)).play();
    }

    @Test
    public void highScoreScreenShowsTheSavedRecords() {
        manager.gameData.setHighScore(1234);
        manager.gameData.setCoinHighScore(56);
        manager.saveData();
        // The in-memory score is overwritten after saving, so the screen shows 1234 only if it
        // reads the stored record.
        manager.gameData.setHighScore(1);

        click("High Score");
        // Labels come in stage order: high score, coin score, then the title.
        assertEquals(Arrays.asList("1234", "56", "High Score"), labels());
    }

    @Test
    public void difficultyKeepsOneBoxCheckedSavesItAndSetsTheClock() {
        manager.gameData.setEasyDifficulty(false);
        manager.gameData.setMediumDifficulty(false);
        manager.gameData.setHardDifficulty(true);
        // Only Hard is set, so the screen must show exactly the third box checked.
        game.setScreen(new Difficulty(game));
        assertEquals(Arrays.asList(false, false, true), checked());

        click("Easy");
        assertEquals(Arrays.asList(true, false, false), checked());
        assertTrue(saved().isEasyDifficulty());
        assertFalse(manager.gameData.isHardDifficulty());

        // Each row holds the clock, spider limit, scorpion limit and wall limit for the difficulty
        // at the same index in boxes; building a Gameplay applies the saved choice to the manager.
        int[][] clockAndLimits = {{45, 4, 2, 99}, {32, 6, 3, 110}, {25, 9, 4, 135}};
        String[] boxes = {"Easy", "Medium", "Hard"};
        for (int i = 0; i < 3; i++) {
            game.setScreen(new Difficulty(game));
            click(boxes[i]);
            new Gameplay(game);
            assertEquals(clockAndLimits[i][0], manager.clockScore);
            assertEquals(clockAndLimits[i][1], manager.maxSpider);
            assertEquals(clockAndLimits[i][2], manager.maxScorpio);
            assertEquals(clockAndLimits[i][3], manager.maxWalls);
        }
    }

    /**
     * Values follow stage actor order, which is the order the boxes were added.
     */
    private List<Boolean> checked() {
        List<Boolean> checked = new ArrayList<Boolean>();
        for (Actor actor : stage().getActors()) {
            if (actor instanceof CheckBox) {
                checked.add(((CheckBox) actor).isChecked());
            }
        }
        return checked;
    }

    @Test
    public void okStoresTheAccelerometerAsTheTiltBaseline() {
        game.setScreen(new SetStartingPosition(game));
        // OK must copy these headless accelerometer readings into the saved tilt baseline.
        input.accelerometerX = 3.5f;
        input.accelerometerY = -2f;
        click("OK");
        assertEquals(3.5f, saved().getxAcc(), 0);
        assertEquals(-2f, manager.gameData.getyAcc(), 0);
        assertTrue(game.getScreen() instanceof Options);
    }

    @Test
    public void howToPlayShowsItsThreeTextsInTurn() {
        click("How to play");
        Label[] texts = new Label[3];
        for (Actor actor : stage().getActors()) {
            if (actor instanceof Label) {
                // Each label fills the first empty slot in stage order, so a fourth label would
                // overwrite slot 2.
                texts[texts[0] == null ? 0 : texts[1] == null ? 1 : 2] = (Label) actor;
            }
        }
        assertEquals("Tilt the phone to roll the ball to the exit.", texts[0].getText().toString());
        // Frames add up: after 1 no text shows, after 51 the first, after 111 the first two, after
        // 221 the first has faded and the second and third show.
        render(game, 1);
        assertEquals(Arrays.asList(false, false, false), shown(texts));
        render(game, 50);
        assertEquals(Arrays.asList(true, false, false), shown(texts));
        render(game, 60);
        assertEquals(Arrays.asList(true, true, false), shown(texts));
        render(game, 110);
        assertEquals(Arrays.asList(false, true, true), shown(texts));
    }

    private List<Boolean> shown(Label[] texts) {
        List<Boolean> shown = new ArrayList<Boolean>();
        for (Label text : texts) {
            // A label faded to zero alpha counts as hidden even while still visible.
            shown.add(text.isVisible() && text.getColor().a > 0);
        }
        return shown;
    }
}
