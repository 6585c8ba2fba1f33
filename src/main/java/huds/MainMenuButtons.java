/*
 * Builds the main menu as a scene2d Stage, drawn with the game's shared batch inside a fixed
 * GameInfo.WIDTH by GameInfo.HEIGHT FitViewport, and makes that stage the input processor. The
 * constructor works in a fixed order: create the skin, the texture and the buttons, attach the
 * listeners, add the six actors, then match music playback to the saved setting. Text-button
 * captions come from string keys looked up through game.getAdControler(). Each menu button
 * replaces the game's screen with a new scene. The music button flips the stored music flag, saves
 * it and applies it again.
 */
package huds;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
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

import scenes.Gameplay;
import scenes.HighScore;
import scenes.HowToPlay;
import scenes.Options;

public class MainMenuButtons {

    private GameMain game;
    private Stage stage;
    private Viewport gameViewport;

    private TextButton playBtn, highScoreBtn, optionsBtn, quitBtn, howPlayBtn;
    private ImageButton musicBtn;
    private Skin skin;
    private Texture musicTexture;

    public MainMenuButtons(GameMain game){

        this.game = game;
        gameViewport = new FitViewport(GameInfo.WIDTH, GameInfo.HEIGHT, new OrthographicCamera());
        // The anonymous subclass ties the skin and the music texture to the stage's lifetime, so
        // disposing the stage obtained through getStage frees them too. super.dispose runs first,
        // and both fields must already be assigned by createAndPositionsButtons.
        stage = new Stage(gameViewport, game.getBatch()) {
            @Override
            public void dispose() {
                super.dispose();
                skin.dispose();
                musicTexture.dispose();
            }
        };
        // setInputProcessor replaces any earlier processor, so only the most recently built menu
        // stage receives touch and key input.
        Gdx.input.setInputProcessor(stage);

        // The buttons must exist before listeners are attached and before they are added to the
        // stage. Reversing these calls would dereference null fields.
        createAndPositionsButtons();
        addAllListeners();

        stage.addActor(playBtn);
        stage.addActor(highScoreBtn);
        stage.addActor(optionsBtn);
        stage.addActor(quitBtn);
        stage.addActor(howPlayBtn);
        stage.addActor(musicBtn);
        checkMusic();
    }

    /**
     * Starts or stops playback to match the persisted flag. It runs once at construction and again
     * after every music-button toggle.
     */
    private void checkMusic() {
        if (GameManager.getInstance().gameData.isMusicOn()) {
            GameManager.getInstance().playMusic();
        } else {
            GameManager.getInstance().stopMusic();
        }
    }

    /**
     * Menu buttons are centered at x=200 and stacked 60 units apart, from play at y=400 down to
     * quit at y=160. The music button is anchored by its bottom-right corner, 13 units in from the
     * right edge and 33 units up.
     */
    private void createAndPositionsButtons() {

        skin = new Skin(Gdx.files.internal("Skins/uiskin.json"));
        // The looked-up value is cast to String, so a lookup that returns another type fails here
        // with ClassCastException.
        playBtn = new TextButton((String) game.getAdControler().loadString("play_button"), skin);
        highScoreBtn = new TextButton((String) game.getAdControler().loadString("high_score_button"), skin);
        optionsBtn = new TextButton((String) game.getAdControler().loadString("option_button"), skin);
        quitBtn = new TextButton((String) game.getAdControler().loadString("quit_button"), skin);
        howPlayBtn = new TextButton((String) game.getAdControler().loadString("how_to_play"), skin);
        musicTexture = new Texture("Buttons/Main Menu Buttons/Music On.png");
        musicBtn = new ImageButton(new SpriteDrawable(new Sprite(musicTexture)));

        playBtn.setPosition(200, 400, Align.center);
        highScoreBtn.setPosition(200, 340, Align.center);
        optionsBtn.setPosition(200, 280, Align.center);
        howPlayBtn.setPosition(200, 220, Align.center);
        quitBtn.setPosition(200, 160, Align.center);
        musicBtn.setPosition(GameInfo.WIDTH-13, 33, Align.bottomRight);

    }

    private void addAllListeners() {

        playBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Resets the run state on the GameManager singleton to level 1, with 60 walls, one
                // spider and no scorpio or saw. It also marks the start as coming from the main
                // menu, and all of this happens before the Gameplay screen is constructed.
                GameManager.getInstance().gameStartedFromMainMenu = true;
                GameManager.getInstance().walls = 60;
                GameManager.getInstance().spider = 1;
                GameManager.getInstance().scorpio = 0;
                GameManager.getInstance().saw = 0;
                GameManager.getInstance().level = 1;

                System.out.println("The play button was pressed");
                game.setScreen(new Gameplay(game));

            }
        });

        highScoreBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                System.out.println("The high score button was pressed");
                game.setScreen(new HighScore(game));
            }
        });

        optionsBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                System.out.println("The option button was pressed");
                game.setScreen(new Options(game));
            }
        });

        howPlayBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                System.out.println("The howToPlay button was pressed");
                game.setScreen(new HowToPlay(game));
            }
        });

        quitBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                System.out.println("The option button was pressed");
                Gdx.app.exit();
            }
        });

        musicBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Negates the saved flag, so true becomes false and false becomes true. saveData
                // persists the new value before checkMusic acts on it.
                GameManager.getInstance().gameData.setMusicOn(!GameManager.getInstance().gameData.isMusicOn());
                GameManager.getInstance().saveData();
                checkMusic();
            }
        });

    }

    public Stage getStage() {
        return stage;
    }

    /**
     * Only the field is reassigned. The previous stage is not disposed and remains the input
     * processor set in the constructor.
     */
    public void setStage(Stage stage) {
        this.stage = stage;
    }
}
