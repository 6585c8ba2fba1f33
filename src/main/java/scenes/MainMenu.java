/*
 * The screen GameMain opens with, showing MainMenuButtons' stage.
 */
package scenes;

import huds.MainMenuButtons;

import maciek.smartball.GameMain;

public class MainMenu extends MenuScreen {

    public MainMenu(GameMain game) {
        super(game, new MainMenuButtons(game).getStage());
    }
}
