/*
 * Boots one headless libGDX application per JVM and gives tests a way to drive the game: start
 * builds a fresh GameMain on the main menu, render runs posted runnables and then frames, and the
 * remaining helpers click, read labels, find Box2D bodies by user data or read private fields of
 * the current screen. The first start swaps in fake GL, graphics and input; later starts reuse
 * them and only reset the input. stage() takes the input processor as the current stage, so the
 * click and label helpers work only while a Stage holds the input.
 */
package maciek.smartball;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import ads.AdController;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper: runs the game on libGDX's headless backend in a 400x700 "window" at 30 frames a
 * second. A Mockito GL20 stands in for the GPU; the input stands in for the keyboard,
 * accelerometer and touch screen.
 */
public final class HeadlessGame {

    /**
     * Shared fake input; tests set the held key and the tilt here, and the game reads them through
     * Gdx.input.
     */
    public static final TestInput input = new TestInput();

    /** The GL names of the textures made and not yet deleted. */
    public static final Set<Integer> textures = ConcurrentHashMap.newKeySet();

    private HeadlessGame() {
    }

    public static class TestInput extends MockInput {
        public float accelerometerX, accelerometerY;
        /**
         * Only one key can be down at a time: isKeyPressed compares with this single code.
         */
        public int pressedKey = -1;
        /**
         * Kept so getInputProcessor returns whatever the game set; stage() relies on it.
         */
        private InputProcessor processor;

        @Override
        public float getAccelerometerX() {
            return accelerometerX;
        }

        @Override
        public float getAccelerometerY() {
            return accelerometerY;
        }

        @Override
        public boolean isKeyPressed(int key) {
            return key == pressedKey;
        }

        @Override
        public void setInputProcessor(InputProcessor processor) {
            this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }
    }

    /**
     * Uses the desktop platform, whose ad, share and rate calls do nothing.
     */
    public static GameMain start() {
        return start(new DesktopLauncher());
    }

    /** A new game on the main menu, with the given platform behind it. */
    public static GameMain start(AdController adController) {
        // Gdx.app is static, so the application and the fakes are built once; later calls only
        // make a new game.
        if (!(Gdx.app instanceof HeadlessApplication)) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            // The backend's listener is an empty adapter, so its own loop never renders GameMain;
            // the game runs only through render below.
            new HeadlessApplication(new ApplicationAdapter() {
            }, config);
            // Box2D's native library must be loaded before any World is made.
            Box2D.init();
            // Replaces the backend's GL with the mock below, so textures and shaders can be made
            // without a GPU.
            Gdx.gl = Gdx.gl20 = mockGl();
            Gdx.graphics = new MockGraphics() {
                @Override
                public int getWidth() {
                    return 400;
                }

                @Override
                public int getHeight() {
                    return 700;
                }

                @Override
                public float getDeltaTime() {
                    return 1 / 30f;
                }
            };
            Gdx.input = input;
        }
        // Reset so a key or tilt set by an earlier test does not reach the new game.
        input.pressedKey = -1;
        input.accelerometerX = input.accelerometerY = 0;
        // create() is called by hand because the game is not the backend's listener; it builds the
        // batch and sets MainMenu.
        GameMain game = new GameMain(adController);
        game.create();
        return game;
    }

    /**
     * All shader, program and texture ids come from one counter starting at 1, and every compile
     * and link is reported as successful, so SpriteBatch and its shader can be built.
     */
    private static GL20 mockGl() {
        GL20 gl = mock(GL20.class);
        AtomicInteger ids = new AtomicInteger(1);
        when(gl.glCreateShader(anyInt())).thenAnswer(i -> ids.getAndIncrement());
        when(gl.glCreateProgram()).thenAnswer(i -> ids.getAndIncrement());
        // Each texture id is recorded here and removed on glDeleteTexture, so the set's size is
        // the number of textures still alive; GameplayTest compares it before and after a level.
        when(gl.glGenTexture()).thenAnswer(i -> {
            textures.add(ids.get());
            return ids.getAndIncrement();
        });
        doAnswer(i -> textures.remove(i.getArgument(0))).when(gl).glDeleteTexture(anyInt());
        // Writing 1, GL_TRUE, into the status buffer makes the compile and link checks pass.
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1))
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        return gl;
    }

    /** Runs the posted runnables and renders, frame after frame. */
    public static void render(GameMain game, int frames) {
        // Runnables go first, so a screen replaced in the previous frame is disposed before the
        // next frame renders.
        for (int i = 0; i < frames; i++) {
            ((HeadlessApplication) Gdx.app).executeRunnables();
            game.render();
        }
    }

    /** The stage that has the input: the current screen's. */
    public static Stage stage() {
        return (Stage) input.getInputProcessor();
    }

    /** Touches the current stage at a point in its 400x700 units. */
    public static void clickAt(float x, float y) {
        Stage stage = stage();
        // Touch events take screen coordinates with y pointing down, so the stage point goes
        // through the viewport first.
        Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
        // Pointer 0 and button 0; a down followed by an up at the same spot is what a click
        // listener fires on.
        stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
        stage.touchUp((int) screen.x, (int) screen.y, 0, 0);
    }

    /** Touches the text button (or check box) that shows this text. */
    public static void click(String text) {
        // Searches the whole actor tree, so buttons inside tables are found; the first exact text
        // match is clicked at its centre, and no match throws an AssertionError.
        for (Actor actor : actors(stage().getRoot())) {
            if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) {
                Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
                clickAt(centre.x, centre.y);
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Depth-first, each parent before its children, with every descendant of nested groups.
     */
    public static List<Actor> actors(Group group) {
        List<Actor> actors = new ArrayList<Actor>();
        for (Actor actor : group.getChildren()) {
            actors.add(actor);
            if (actor instanceof Group) {
                actors.addAll(actors((Group) actor));
            }
        }
        return actors;
    }

    /** The texts of the labels on the current stage. */
    public static List<String> labels() {
        List<String> texts = new ArrayList<String>();
        for (Actor actor : actors(stage().getRoot())) {
            if (actor instanceof Label) {
                texts.add(((Label) actor).getText().toString());
            }
        }
        return texts;
    }

    /** The bodies of the world whose fixture carries this user data. */
    public static List<Body> bodies(World world, String userData) {
        Array<Fixture> fixtures = new Array<Fixture>();
        world.getFixtures(fixtures);
        List<Body> bodies = new ArrayList<Body>();
        for (Fixture fixture : fixtures) {
            // equals is called on the argument, so fixtures whose user data is null are simply
            // skipped.
            if (userData.equals(fixture.getUserData())) {
                bodies.add(fixture.getBody());
            }
        }
        return bodies;
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
