/*
 * Menu screen whose stage comes from HowToPlayButtons, drawn by MenuScreen.
 */
package scenes;

import huds.HowToPlayButtons;

import maciek.smartball.GameMain;

public class HowToPlay extends MenuScreen {

    public HowToPlay(GameMain game) {
        super(game, new HowToPlayButtons(game).getStage());
    }
}
