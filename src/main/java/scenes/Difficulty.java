/*
 * Menu screen whose stage comes from DifficultyButtons, drawn by MenuScreen.
 */
package scenes;

import huds.DifficultyButtons;

import maciek.smartball.GameMain;

public class Difficulty extends MenuScreen {

    public Difficulty(GameMain game) {
        super(game, new DifficultyButtons(game).getStage());
    }
}
