/*
 * Menu screen whose stage comes from SetPositionButtons, drawn over the background.
 */
package scenes;

import huds.SetPositionButtons;

import maciek.smartball.GameMain;

public class SetStartingPosition extends MenuScreen {

    public SetStartingPosition(GameMain game) {
        super(game, new SetPositionButtons(game).getStage());
    }
}
