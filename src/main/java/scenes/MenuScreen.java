package scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Stage;

import maciek.smartball.GameMain;

/**
 * What every menu screen shares: each frame it clears and draws the background the way Gameplay
 * does, then draws and acts the stage of the screen's HUD class.
 */
abstract class MenuScreen implements Screen {

    private GameMain game;
    private Sprite bgs;
    private Stage stage;

    MenuScreen(GameMain game, Stage stage) {
        this.game = game;
        this.stage = stage;
        // Each screen loads its own copy of the background and frees it in dispose.
        bgs = new Sprite(new Texture("Backgrounds/Game_BG.png"));
        bgs.setPosition(0, 0);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.getBatch().begin();
        game.getBatch().draw(bgs, bgs.getX(), bgs.getY());
        game.getBatch().end();
        // The stage is drawn after the background, so the buttons sit on top. Acting after drawing
        // shows this frame's changes in the next frame.
        stage.draw();
        stage.act();
    }

    @Override
    public void resize(int width, int height) {
        // Without this update, touches would not line up with the buttons after a resize.
        stage.getViewport().update(width, height);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // GameMain calls this one frame after the screen is replaced.
        bgs.getTexture().dispose();
        stage.dispose();
    }
}
