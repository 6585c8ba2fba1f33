/*
 * Menu screen whose stage comes from OptionsButtons, drawn by MenuScreen.
 */
package scenes;

import huds.OptionsButtons;

import maciek.smartball.GameMain;

public class Options extends MenuScreen {

    public Options(GameMain game) {
        super(game, new OptionsButtons(game).getStage());
    }
}
