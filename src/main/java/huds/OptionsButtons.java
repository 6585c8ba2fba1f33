/*
 * Builds the options menu as a stage with the same fixed FitViewport and shared batch as the main
 * menu, and installs it as the input processor. The constructor creates the skin, two textures and
 * the widgets, attaches listeners, then adds three actors: the difficulty and starting-position
 * text buttons and the back image button. Each listener replaces the current screen with a new
 * Difficulty, SetStartingPosition or MainMenu scene. Difficulty is stored as three separate
 * boolean flags on the shared game data, which positionTheSign reads and changeDifficulty writes.
 */
package huds;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import helpers.GameInfo;
import helpers.GameManager;

import maciek.smartball.GameMain;

import scenes.Difficulty;
import scenes.MainMenu;
import scenes.SetStartingPosition;

public class OptionsButtons {

    private GameMain game;
    private Stage stage;
    private Viewport gameViewport;

    private ImageButton back;
    private ImageButton easy, medium, hard;
    private Image sign;
    private TextButton setDificultyBtn, addsOffBtn, howPlayBtn, setStartingPositinBtn;
    private Skin skin;
    private Texture backTexture, signTexture;


    public OptionsButtons(GameMain game){

        this.game = game;
        gameViewport = new FitViewport(GameInfo.WIDTH, GameInfo.HEIGHT, new OrthographicCamera());
        // Disposing the stage also frees the skin and both textures. All three are assigned in
        // createAndPositionsButtons during construction, so they are set before dispose can run.
        stage = new Stage(gameViewport, game.getBatch()) {
            @Override
            public void dispose() {
                super.dispose();
                skin.dispose();
                backTexture.dispose();
                signTexture.dispose();
            }
        };
        Gdx.input.setInputProcessor(stage);

        // The widgets must exist before listeners are attached and before they are added to the
        // stage.
        createAndPositionsButtons();
        addAllListeners();

        stage.addActor(setDificultyBtn);
        stage.addActor(setStartingPositinBtn);
        stage.addActor(back);
    }

    /**
     * Text buttons are centered at x=200, with the starting-position button at y=400 and the
     * difficulty button 70 lower at y=330. The back button sits at y=190. The check-sign image is
     * built here, but only positionTheSign gives it a position.
     */
    private void createAndPositionsButtons() {

        skin = new Skin(Gdx.files.internal("Skins/uiskin.json"));
        setDificultyBtn = new TextButton((String) game.getAdControler().loadString("set_difficulty_button"), skin);
        setStartingPositinBtn = new TextButton((String) game.getAdControler().loadString("set_position_button"), skin);

        backTexture = new Texture("Buttons/Options Buttons/Back.png");
        back = new ImageButton(new SpriteDrawable(new Sprite(backTexture)));
        signTexture = new Texture("Buttons/Options Buttons/Check Sign.png");
        sign = new Image(new SpriteDrawable(new Sprite(signTexture)));

        setStartingPositinBtn.setPosition(200, 400, Align.center);
        setDificultyBtn.setPosition(200, 330, Align.center);
        back.setPosition(200, 190, Align.center);

    }

    private void addAllListeners() {

        setDificultyBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.setScreen(new Difficulty(game));
            }
        });

        setStartingPositinBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.setScreen(new SetStartingPosition(game));
            }
        });

        back.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.setScreen(new MainMenu(game));
            }
        });

    }

    public Stage getStage() {
        return stage;
    }

    /**
     * Each flag is tested in turn with no else, so if several were true the last match wins. For
     * example, with medium and hard both set, the sign ends at y=255. The three targets are 70
     * apart (395, 325, 255) at x=278.
     */
    private void positionTheSign (){

        if(GameManager.getInstance().gameData.isEasyDifficulty()){
            sign.setPosition(278, 395, Align.center);

        }

        if(GameManager.getInstance().gameData.isMediumDifficulty()){
            sign.setPosition(278, 325, Align.center);

        }

        if(GameManager.getInstance().gameData.isHardDifficulty()){
            sign.setPosition(278, 255, Align.center);
        }
    }

    /**
     * Maps 0, 1 and 2 to easy, medium and hard, setting the chosen flag and clearing the other two
     * so that exactly one is true. Any other value matches no case and leaves all three flags
     * unchanged. Nothing is saved here.
     */
    private void changeDifficulty (int difficulty){
        switch (difficulty){
            case 0:
                GameManager.getInstance().gameData.setEasyDifficulty(true);
                GameManager.getInstance().gameData.setMediumDifficulty(false);
                GameManager.getInstance().gameData.setHardDifficulty(false);
                break;

            case 1:
                GameManager.getInstance().gameData.setEasyDifficulty(false);
                GameManager.getInstance().gameData.setMediumDifficulty(true);
                GameManager.getInstance().gameData.setHardDifficulty(false);
                break;

            case 2:
                GameManager.getInstance().gameData.setEasyDifficulty(false);
                GameManager.getInstance().gameData.setMediumDifficulty(false);
                GameManager.getInstance().gameData.setHardDifficulty(true);
                break;
        }
    }

    /**
     * Only the field is reassigned. The old stage is neither disposed nor removed as the input
     * processor.
     */
    public void setStage(Stage stage) {
        this.stage = stage;
    }
}
