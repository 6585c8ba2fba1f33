/*
 * Menu screen whose stage comes from HighScoreButtons, drawn by MenuScreen.
 */
package scenes;

import huds.HighScoreButtons;

import maciek.smartball.GameMain;

public class HighScore extends MenuScreen {

    public HighScore(GameMain game) {
        super(game, new HighScoreButtons(game).getStage());
    }
}
