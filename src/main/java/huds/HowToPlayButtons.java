/*
 * Builds the how-to-play screen: an illustration, three timed text labels and a back button, on a
 * 400 by 700 fit viewport. Each label runs its own action sequence: it hides, waits, shows for 4.5
 * seconds, then fades out over 0.5 seconds. Because the waits differ, the texts appear one after
 * another instead of together. The stage subclass frees the skin and both textures with itself,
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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import helpers.GameInfo;

import maciek.smartball.GameMain;

import scenes.MainMenu;

public class HowToPlayButtons {

    private Viewport viewport;
    private Stage stage;

    ImageButton image;

    ImageButton back;


    private Label text;
    private Label text2;
    private Label text3;

    private CharSequence myText;
    private Skin skin;
    private Texture imageTexture, backTexture;


    private GameMain game;


    public HowToPlayButtons(GameMain game) {

        this.game = game;
        viewport = new FitViewport(GameInfo.WIDTH, GameInfo.HEIGHT, new OrthographicCamera());
        stage = new Stage(viewport, game.getBatch()) {
            @Override
            public void dispose() {
                super.dispose();
                skin.dispose();
                imageTexture.dispose();
                backTexture.dispose();
            }
        };

        // Input is routed to this stage from construction on.
        Gdx.input.setInputProcessor(stage);

        createAndPositionsButtons();

        addAllListeners();

        stage.addActor(image);
        stage.addActor(text);
        stage.addActor(text2);
        stage.addActor(text3);
        stage.addActor(back);

    }

    private void createAndPositionsButtons() {

        // Timeline for the first text: hidden until 1.5 s, shown until 6 s, and fully faded at 6.5
        // s.
        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(Actions.hide());
        sequenceAction.addAction(Actions.delay(1.5f));
        sequenceAction.addAction(Actions.show());
        sequenceAction.addAction(Actions.delay(4.5f));
        sequenceAction.addAction(Actions.fadeOut(0.5f));

        // Second text: shown from 3.5 s to 8 s and gone by 8.5 s, so it overlaps the first one
        // from 3.5 s to 6.5 s.
        SequenceAction sequenceAction2 = new SequenceAction();
        sequenceAction2.addAction(Actions.hide());
        sequenceAction2.addAction(Actions.delay(3.5f));
        sequenceAction2.addAction(Actions.show());
        sequenceAction2.addAction(Actions.delay(4.5f));
        sequenceAction2.addAction(Actions.fadeOut(0.5f));

        // Third text: shown from 7 s to 11.5 s and gone by 12 s. It starts after the first has
        // finished fading, which lets it reuse the first text's position.
        SequenceAction sequenceAction3 = new SequenceAction();
        sequenceAction3.addAction(Actions.hide());
        sequenceAction3.addAction(Actions.delay(7f));
        sequenceAction3.addAction(Actions.show());
        sequenceAction3.addAction(Actions.delay(4.5f));
        sequenceAction3.addAction(Actions.fadeOut(0.5f));



        skin = new Skin(Gdx.files.internal("Skins/uiskin.json"));
        myText = game.getAdControler().loadString("how_to_play_description");
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("Fonts/Roboto-Italic.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 20;
        generator.dispose();

        // All three labels share the skin's default font, which the skin owns and frees.
        BitmapFont myFont3 = skin.getFont("default-font");

        text = new Label(myText, new Label.LabelStyle(myFont3, Color.WHITE));
        // The sequence advances only as the stage acts, so its clock starts at the first act call
        // after the label is on the stage.
        text.addAction(sequenceAction);


        text2 = new Label(game.getAdControler().loadString("how_to_play_coins"), new Label.LabelStyle(myFont3, Color.WHITE));
        text2.addAction(sequenceAction2);

        text3 = new Label(game.getAdControler().loadString("how_to_play_spders"), new Label.LabelStyle(myFont3, Color.WHITE));
        text3.addAction(sequenceAction3);


        imageTexture = new Texture("Buttons/SetPositionButtons/HowToPlay.png");
        image = new ImageButton(new SpriteDrawable(new Sprite(imageTexture)));

        backTexture = new Texture("Buttons/Options Buttons/Back.png");
        back = new ImageButton(new SpriteDrawable(new Sprite(backTexture)));

        // text and text3 share the point (180, 190); their sequences keep them from being visible
        // at the same time.
        text.setPosition(180, 190, Align.center);
        text2.setPosition(180, 130, Align.center);
        text3.setPosition(180, 190, Align.center);
        image.setPosition(180, 350, Align.center);
        back.setPosition(200, 50, Align.center);
    }

    private void addAllListeners() {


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
     * Replaces the stored stage reference only; input stays with the stage that was set in the
     * constructor.
     */
    public void setStage(Stage stage) {
        this.stage = stage;
    }
}
