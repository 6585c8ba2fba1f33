/*
 * Checks GameManager's save file on the headless backend: a missing file is written with the
 * defaults and read back on the next start, and the record check raises only what was beaten and
 * saves it.
 */
package helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;

import maciek.smartball.HeadlessGame;

import org.junit.Test;

public class GameManagerTest {

    private final GameManager manager;

    public GameManagerTest() {
        HeadlessGame.start();
        manager = GameManager.getInstance();
    }

    /**
     * Decodes the file as it is stored, Base64 then JSON, so the asserts see what is on disk, not
     * the manager's copy.
     */
    private GameData readSaveFile(FileHandle file) {
        return new Json().fromJson(GameData.class, Base64Coder.decodeString(file.readString()));
    }

    @Test
    public void firstStartSavesTheDefaultsAndTheNextStartReadsThemBack() {
        FileHandle file = Gdx.files.local("bin/GameDataMy.json");
        // With no file, initializeGameData takes its first-start path.
        file.delete();

        manager.initializeGameData();
        GameData defaults = readSaveFile(file);
        assertTrue(defaults.isMediumDifficulty());
        assertFalse(defaults.isEasyDifficulty() || defaults.isHardDifficulty());
        assertFalse(defaults.isMusicOn() || defaults.isRated() || defaults.isShared());
        assertTrue(defaults.isFirstTimeOpen());
        assertEquals(0, defaults.getHighScore());

        manager.gameData.setHighScore(321);
        manager.gameData.setxAcc(1.5f);
        manager.saveData();
        // A blank record in memory means the values checked next can only come from the file.
        manager.gameData = new GameData();

        manager.initializeGameData();
        assertEquals(321, manager.gameData.getHighScore());
        assertEquals(1.5f, manager.gameData.getxAcc(), 0);
        assertTrue(manager.gameData.isMediumDifficulty());
    }

    @Test
    public void recordsOnlyRiseAndAreSaved() {
        manager.gameData.setHighScore(500);
        manager.gameData.setCoinHighScore(5);
        // Score 400 is below the stored 500 but 9 coins beat 5, so one record must stay and the
        // other rise.
        manager.score = 400;
        manager.coinScore = 9;

        manager.checkForNewHighScores();
        // Reading the file again shows the new coin record was written, not just set.
        manager.loadData();
        assertEquals(500, manager.gameData.getHighScore());
        assertEquals(9, manager.gameData.getCoinHighScore());
    }
}
