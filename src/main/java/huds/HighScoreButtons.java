/*
 * Builds the high score screen: a back button, a title, and two labels showing the stored best
 * score and best coin score. They sit on a 400 by 700 fit viewport that also takes input. The
 * stage subclass frees the skin, the back texture and the two generated fonts along with itself,
 * and back swaps to a new MainMenu.
 */
package huds;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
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

public class HighScoreButtons {

    private Viewport viewport;
    private Stage stage;

    private ImageButton backBtn;

    private Label scoreLabel;
    private Label coinLabel;
    private Label titleLabel;
    private Skin skin;
    private Texture backTexture;


    private GameMain game;


    public HighScoreButtons(GameMain game) {

        this.game = game;
        viewport = new FitViewport(GameInfo.WIDTH, GameInfo.HEIGHT, new OrthographicCamera());
        stage = new Stage(viewport, game.getBatch()) {
            @Override
            public void dispose() {
                super.dispose();
                skin.dispose();
                backTexture.dispose();
                // Only the two generated fonts are disposed here; the title font belongs to the
                // skin and is freed by skin.dispose.
                scoreLabel.getStyle().font.dispose();
                coinLabel.getStyle().font.dispose();
            }
        };

        Gdx.input.setInputProcessor(stage);

        createAndPositionsUIElements();
        addAllListeners();

        stage.addActor(backBtn);
        stage.addActor(scoreLabel);
        stage.addActor(coinLabel);
        stage.addActor(titleLabel);

    }

    private void createAndPositionsUIElements() {


        backTexture = new Texture("Buttons/Options Buttons/Back.png");
        backBtn = new ImageButton(new SpriteDrawable(new Sprite(backTexture)));

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("Fonts/Roboto-Italic.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 20;
        // Two separate fonts are generated from the same settings, one per label, and each is
        // freed on its own in the stage's dispose.
        BitmapFont myFont = generator.generateFont(parameter);
        BitmapFont myFont2 = generator.generateFont(parameter);
        // The generator is released as soon as both fonts exist; the fonts it produced stay
        // usable.
        generator.dispose();

        parameter.size = 30;

        skin = new Skin(Gdx.files.internal("Skins/uiskin.json"));
        BitmapFont myFont3 = skin.getFont("default-font");

        // Rereads the file and replaces the in-memory GameData object, so the labels show the last
        // saved values and any unsaved change to the record is dropped.
        GameManager.getInstance().loadData();
        scoreLabel = new Label(String.valueOf(GameManager.getInstance().gameData.getHighScore()),
                new Label.LabelStyle(myFont, Color.WHITE));

        coinLabel = new Label(String.valueOf(GameManager.getInstance().gameData.getCoinHighScore()),
                new Label.LabelStyle(myFont2, Color.WHITE));

        titleLabel = new Label(game.getAdControler().loadString("high_score_title"), new Label.LabelStyle(myFont3, Color.BLACK));
        // Doubles the skin font's size for the title only, since the scale is set on this label
        // and not on the shared font.
        titleLabel.setFontScale(2);

        // Back sits with its bottom-left corner 44 units in from the screen's bottom-left corner;
        // the two score labels are placed by their own bottom-left corners.
        backBtn.setPosition(44, 44, Align.bottomLeft);
        scoreLabel.setPosition(150, 310);
        coinLabel.setPosition(200, 210);
        titleLabel.setPosition(150, 410, Align.center);
    }

    private void addAllListeners() {


        backBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                System.out.println("The play button was pressed");

                game.setScreen(new MainMenu(game));

            }
        });

    }

    public Stage getStage() {
        return stage;
    }


    public void setStage(Stage stage) {
        this.stage = stage;
    }
}
