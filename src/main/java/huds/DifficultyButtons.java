/*
 * Builds the difficulty menu: three check boxes in one group plus a back button, on a 400 by 700
 * fit viewport. The checked box starts from whichever difficulty flag the saved GameData holds.
 * Choosing a box sets exactly that flag, clears the other two and saves the record through
 * GameManager. The stage subclass disposes the skin and both textures along with itself, so the
 * owner only needs to dispose the stage.
 */
package huds;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import helpers.GameInfo;
import helpers.GameManager;

import maciek.smartball.GameMain;

import scenes.MainMenu;

public class DifficultyButtons {

    private Viewport viewport;
    private Stage stage;

    private CheckBox easy;
    private CheckBox medium;
    private CheckBox hard;

    private ButtonGroup<CheckBox> buttonGroup;

    private ImageButton back;

    private Image sign;
    private Skin skin;
    private Texture backTexture, signTexture;

    private GameMain game;


    public DifficultyButtons(GameMain game) {

        this.game = game;
        viewport = new FitViewport(GameInfo.WIDTH, GameInfo.HEIGHT, new OrthographicCamera());
        stage = new Stage(viewport, game.getBatch()) {
            @Override
            public void dispose() {
                super.dispose();
                skin.dispose();
                backTexture.dispose();
                signTexture.dispose();
            }
        };

        // Input goes to this stage as soon as it is built, replacing whatever processor was active
        // before.
        Gdx.input.setInputProcessor(stage);

        // Order matters: the buttons and the group must exist before listeners are attached and
        // before the buttons are added to the stage.
        createAndPositionsButtons();
        addAllListeners();

        stage.addActor(easy);
        stage.addActor(medium);
        stage.addActor(hard);
        stage.addActor(back);

    }

    private void createAndPositionsButtons(){
        skin = new Skin(Gdx.files.internal("Skins/uiskin.json"));
        // Labels come from loadString by key, and positionDifficultyMark later matches boxes by
        // this same text, so the keys must stay identical in both places.
        easy = new CheckBox((String) game.getAdControler().loadString("easy"), skin);



        medium = new CheckBox((String) game.getAdControler().loadString("medium"), skin);



        hard = new CheckBox((String) game.getAdControler().loadString("hard"), skin);

        // Grouping makes the three boxes mutually exclusive, so at most one is checked.
        buttonGroup = new ButtonGroup<CheckBox>(easy, medium, hard);

        // Runs after the group exists but before any listener is added, so marking the saved
        // choice triggers no save.
        positionDifficultyMark();


        backTexture = new Texture("Buttons/Options Buttons/Back.png");
        back = new ImageButton(new SpriteDrawable(new Sprite(backTexture)));


        signTexture = new Texture("Buttons/Options Buttons/Check Sign.png");
        sign = new Image(new SpriteDrawable(new Sprite(signTexture)));

        easy.setPosition(200, 400, Align.center);
        medium.setPosition(200, 330, Align.center);
        hard.setPosition(200, 260, Align.center);
        back.setPosition(200, 190, Align.center);

        easy.left().pad(8);
        medium.left().pad(8);
        hard.left().pad(8);
    }

    private void addAllListeners(){

        // Writes the currently checked choice back once during setup; a result other than easy or
        // medium, including null, is treated as hard.
        CheckBox checkBox =  buttonGroup.getChecked();

        if(checkBox == easy){
            changeDifficulty(0);
            System.out.println("The easy was pressed");


        }else if(checkBox == medium){
            changeDifficulty(1);
            System.out.println("The Medium was pressed");


        }else{
            changeDifficulty(2);
            System.out.println("The HARD was pressed");

        }
        // Each listener fires on any change of its box, whether checked or unchecked, and always
        // writes its own difficulty.
        easy.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                System.out.println("The easy was pressed");
                changeDifficulty(0);

            }
        });

        medium.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                changeDifficulty(1);

            }
        });

        hard.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {


                changeDifficulty(2);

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
     * Moves the check-sign image next to the row of the saved difficulty, at x 278 and 5 units
     * below that box's centre (400 becomes 395). When several flags are true, the last one tested
     * wins.
     */
    private void positionTheSign(){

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
     * Checks the box whose text equals the localized name of the saved difficulty. The tests run
     * in easy, medium, hard order, so a later true flag overrides an earlier one.
     */
    private void positionDifficultyMark(){
        if(GameManager.getInstance().gameData.isEasyDifficulty()){
            buttonGroup.setChecked((String) game.getAdControler().loadString("easy"));

        }
        if(GameManager.getInstance().gameData.isMediumDifficulty()){
            buttonGroup.setChecked((String) game.getAdControler().loadString("medium"));

        }
        if(GameManager.getInstance().gameData.isHardDifficulty()){
            buttonGroup.setChecked((String) game.getAdControler().loadString("hard"));

        }
    }


    /**
     * Keeps exactly one of the three flags true and saves at once; a value outside 0 to 2 changes
     * nothing and saves nothing.
     */
    private void changeDifficulty(int difficulty){
        switch (difficulty){

            case 0: GameManager.getInstance().gameData.setEasyDifficulty(true);
            GameManager.getInstance().gameData.setMediumDifficulty(false);
            GameManager.getInstance().gameData.setHardDifficulty(false);

                GameManager.getInstance().saveData();
                break;
            case 1:GameManager.getInstance().gameData.setEasyDifficulty(false);
            GameManager.getInstance().gameData.setMediumDifficulty(true);
            GameManager.getInstance().gameData.setHardDifficulty(false);

                GameManager.getInstance().saveData();
                break;
            case 2:GameManager.getInstance().gameData.setEasyDifficulty(false);
            GameManager.getInstance().gameData.setMediumDifficulty(false);
            GameManager.getInstance().gameData.setHardDifficulty(true);

                GameManager.getInstance().saveData();


        }
    }
    /**
     * Replaces the stored stage reference only; input stays with the stage that was set in the
     * constructor.
     */
    public void setStage(Stage stage) {
        this.stage = stage;
    }
}
