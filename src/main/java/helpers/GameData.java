/*
 * Plain record of what the game keeps between runs: the two best scores, the chosen difficulty,
 * the rated, shared, music and first-open flags, and the tilt baseline. Each field has a getter
 * and setter named after it, which libGDX's Json uses to write and read the record field by field.
 */
package helpers;

/**
 * The saved record; GameManager writes it as Base64 of its JSON and reads it back.
 */
public class GameData {

    /**
     * Best score of a game; GameManagerTest shows it kept when a run scores lower, 400 against a
     * stored 500.
     */
    private int highScore;
    /**
     * Best coin count, raised the same way: 9 coins replace a stored 5.
     */
    private int coinHighScore;

    /**
     * The tests set the three difficulty flags together, one true; medium alone is the first-start
     * default.
     */
    private boolean easyDifficulty;
    private boolean mediumDifficulty;
    private boolean hardDifficulty;

    /**
     * Set when the rate dialog's positive button is clicked; after that, a further rate call shows
     * no new dialog.
     */
    private boolean rated;
    /**
     * Set by OK in the share dialog; after that, a further share call shows no new dialog.
     */
    private boolean shared;
    private boolean musicOn;
    /**
     * True in the defaults saved on a first start.
     */
    private boolean firstTimeOpen;

    // Accelerometer baseline from the starting-position screen.
    private float xAcc;
    private float yAcc;

    public int getHighScore() {
        return highScore;
    }

    public void setHighScore(int highScore) {
        this.highScore = highScore;
    }

    public int getCoinHighScore() {
        return coinHighScore;
    }

    public void setCoinHighScore(int coinHighScore) {
        this.coinHighScore = coinHighScore;
    }

    public boolean isEasyDifficulty() {
        return easyDifficulty;
    }

    public void setEasyDifficulty(boolean easyDifficulty) {
        this.easyDifficulty = easyDifficulty;
    }

    public boolean isMediumDifficulty() {
        return mediumDifficulty;
    }

    public void setMediumDifficulty(boolean mediumDifficulty) {
        this.mediumDifficulty = mediumDifficulty;
    }

    public boolean isHardDifficulty() {
        return hardDifficulty;
    }

    public void setHardDifficulty(boolean hardDifficulty) {
        this.hardDifficulty = hardDifficulty;
    }

    public boolean isRated() {
        return rated;
    }

    public void setRated(boolean rated) {
        this.rated = rated;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isMusicOn() {
        return musicOn;
    }

    public void setMusicOn(boolean musicOn) {
        this.musicOn = musicOn;
    }

    public boolean isFirstTimeOpen() {
        return firstTimeOpen;
    }

    public void setFirstTimeOpen(boolean firstTimeOpen) {
        this.firstTimeOpen = firstTimeOpen;
    }

    public float getxAcc() {
        return xAcc;
    }

    public void setxAcc(float xAcc) {
        this.xAcc = xAcc;
    }

    public float getyAcc() {
        return yAcc;
    }

    public void setyAcc(float yAcc) {
        this.yAcc = yAcc;
    }
}
