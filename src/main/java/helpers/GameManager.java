/*
 * Keeps one shared game state object. It holds the running scores and counters, the persisted
 * settings record and the background music. On creation it either builds a default GameData record
 * and writes it, or reads the existing one from a local file. The file holds the record as
 * pretty-printed JSON wrapped in Base64, so saveData and loadData are inverses, and a settings
 * change survives a restart only after saveData runs. Music is created on first play and released
 * on stop.
 */
package helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;

public class GameManager {

    /**
     * Built when the class is first touched, and the constructor calls Gdx.files, so getInstance
     * must not run before the libGDX backend is up.
     */
    private static GameManager instance = new GameManager();
    public int score;
    public int lifeScore;
    public int clockScore;
    public int coinScore;
    public int maxWalls;
    public int maxSpider;
    public int maxScorpio;
    public int level;
    public int walls;
    public int scorpio;
    public int spider;
    public int saw;


    public short collectables;

    private Json json;
    private FileHandle fileHandle;
    public GameData gameData;
    public boolean isPaused = true;
    public boolean gameStartedFromMainMenu;
    private Music music;

    private GameManager() {
        json = new Json();
        fileHandle = Gdx.files.local("bin/GameDataMy.json");
        clockScore = 30;

        // json and fileHandle must already be assigned here, since initializeGameData reads or
        // writes through both of them.
        initializeGameData();

    }

    public void initializeGameData() {
        if (!fileHandle.exists()) { // create file if it doesnt exists
            gameData = new GameData();
            gameData.setHighScore(0);
            gameData.setCoinHighScore(0);
            gameData.setEasyDifficulty(false);
            gameData.setMediumDifficulty(true); // here we can change initial difficulty level
            gameData.setHardDifficulty(false);

            gameData.setRated(false);
            gameData.setMusicOn(false); // music is off by default

            gameData.setFirstTimeOpen(true);

            gameData.setxAcc(0);
            gameData.setyAcc(0);

            saveData();
        } else { // load data from GameData json file
            loadData();


        }
    }


    public void saveData() {
        // With no record nothing is written; otherwise the file is replaced rather than appended,
        // because writeString gets false.
        if (gameData != null) {
            String jsonText = json.prettyPrint(gameData);
            String encoded = Base64Coder.encodeString(jsonText);
            fileHandle.writeString(encoded, false);

        }
    }

    public void loadData() {
        gameData = json.fromJson(GameData.class, Base64Coder.decodeString(fileHandle.readString()));
    }

    /**
     * Raises each stored best only when the current run beats it; for example, a stored 120 and a
     * score of 150 stores 150. It then saves even if neither value changed.
     */
    public void checkForNewHighScores() {
        int highScore = gameData.getHighScore();
        int coinHighScore = gameData.getCoinHighScore();

        if (highScore < score) { // here is the place where we set new HighScore
            gameData.setHighScore(score);
        }
        if (coinHighScore < coinScore) { // here is the place where we set new CoinHighScore
            gameData.setCoinHighScore(coinScore);
        }
        saveData();


    }

    public boolean checkIfIsRated() {
        return gameData.isRated();
    }

    /**
     * Changes the record in memory only; the new value reaches the file on the next saveData call.
     */
    public void setRated() {
        gameData.setRated(true);
    }

    public void playMusic() {
        if (music == null) {
            music = Gdx.audio.newMusic(Gdx.files.internal("Sounds/Background.mp3"));
        }

        if (!music.isPlaying()) {
            music.play();
            System.out.println("Play music");
        }
    }

    public void stopMusic() {
        System.out.println("Stop music");
        if (music != null && music.isPlaying()) {
            music.stop();
            music.dispose();
            // a disposed track can't be played again, so let playMusic load a new one
            music = null;
        }

    }

    public void setMaxWalls(int maxNumber) {
        maxWalls = maxNumber;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }

    public static GameManager getInstance() {
        return instance;
    }

    public short getCollectables() {
        return collectables;
    }

    public void decrementCollectable(){
        collectables--;
    }

    public void setCollectables(short collectable) {
        this.collectables = collectable;
    }

}
