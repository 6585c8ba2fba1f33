/*
 * Builds the starting-position screen as a stage in the same fixed FitViewport setup as the other
 * menus. It holds an instruction image, a text label in a newly generated 20-point italic font,
 * and an OK button. Pressing OK samples the accelerometer's current X and Y readings, stores them
 * on the shared game data and saves them, then switches to the options screen. Disposing the stage
 * also frees the skin, the image texture and the label's font.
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
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import helpers.GameInfo;
import helpers.GameManager;

import maciek.smartball.GameMain;

import scenes.Options;

public class SetPositionButtons {

    private GameMain game;
    private Stage stage;
    private Viewport gameViewport;

    ImageButton image;
    ImageButton imagePhone;
    ImageButton imageDirections;
    private TextButton okButton;
    private Label text;
    private CharSequence myText;
    private Skin skin;
    private Texture imageTexture;

    public SetPositionButtons(GameMain game){
        this.game = game;

        gameViewport = new FitViewport(GameInfo.WIDTH, GameInfo.HEIGHT, new OrthographicCamera());
        stage = new Stage(gameViewport, game.getBatch()) {
            @Override
            public void dispose() {
                super.dispose();
                skin.dispose();
                imageTexture.dispose();
                // The generated font is reachable only through the label's style, because the
                // local variable that held it is gone after construction.
                text.getStyle().font.dispose();
            }
        };
        Gdx.input.setInputProcessor(stage);

        createAndPositionsButtons();
        addAllListeners();

        stage.addActor(image);
        stage.addActor(text);
        stage.addActor(okButton);
    }

    private void createAndPositionsButtons() {
        myText = game.getAdControler().loadString("set_position_text");
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("Fonts/Roboto-Italic.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 20;

        skin = new Skin(Gdx.files.internal("Skins/uiskin.json"));
        // A fresh font is generated each time this screen is built, and freed with the stage.
        BitmapFont font = generator.generateFont(parameter);
        // The generator is needed only to produce the font, so it is freed at once. The BitmapFont
        // it returned stays usable until the stage disposes it.
        generator.dispose();
        text = new Label(myText, new Label.LabelStyle(font, Color.WHITE));
        okButton = new TextButton((String) game.getAdControler().loadString("ok"), skin);

        imageTexture = new Texture("Buttons/SetPositionButtons/HowToPlay.png");
        image = new ImageButton(new SpriteDrawable(new Sprite(imageTexture)));

        // The label and the image are centered at x=180, while the OK button uses x=200. From top
        // to bottom the order is image (y=330), text (y=110), button (y=50).
        text.setPosition(180, 110, Align.center);
        image.setPosition(180, 330, Align.center);
        okButton.setPosition(200, 50, Align.center);

    }

    private void addAllListeners() {

        okButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The reading is captured and saved before the screen switch, so the stored tilt
                // is the one at the moment OK is pressed.
                handleSensor();
                setStartingPosition();
                game.setScreen(new Options(game));
            }
        });


    }

    public Stage getStage() {
        return stage;
    }

    private void setStartingPosition() {

    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    /**
     * Reads the raw accelerometer X and Y, prints them, writes both to the game data, and calls
     * saveData to persist them.
     */
    private void handleSensor() {
        float x = Gdx.input.getAccelerometerX();
        float y = Gdx.input.getAccelerometerY();

        System.out.println("X = " + x);
        System.out.println("Y = " + y);

        getAngle(x, y);

        GameManager.getInstance().gameData.setxAcc(x);
        GameManager.getInstance().gameData.setyAcc(y);
        GameManager.getInstance().saveData();
    }

    // Direction of the tilt vector in degrees, in the range 0..360
    private float getAngle(double x, double y) {
        // atan2 returns -180..180 degrees after conversion, and negative results are shifted up by
        // 360. For example, x=0 and y=-1 give -90, which is returned as 270, while x=1 and y=0
        // give 0.
        float angle = (float) Math.atan2(y, x) * (180f / (float) Math.PI);
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }
}
