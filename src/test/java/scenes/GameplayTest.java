/*
 * Plays Gameplay levels on the headless backend with a spied DesktopLauncher as the platform, so
 * ad, rate and share calls can be counted while doing nothing. Each test builds a fresh game at
 * medium difficulty; level() sets the manager's counters and swaps in a new Gameplay, and touch()
 * moves the ball onto a body and renders three frames so the contact is handled. The tests then
 * read the manager's fields, the HUD labels and the world's bodies by user data to check layout,
 * control, collecting, dying, the clock, level progression, the HUD buttons and two contact rules.
 */
package scenes;

import static maciek.smartball.HeadlessGame.bodies;
import static maciek.smartball.HeadlessGame.click;
import static maciek.smartball.HeadlessGame.clickAt;
import static maciek.smartball.HeadlessGame.field;
import static maciek.smartball.HeadlessGame.input;
import static maciek.smartball.HeadlessGame.labels;
import static maciek.smartball.HeadlessGame.render;
import static maciek.smartball.HeadlessGame.stage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import ads.AdController;

import collectables.Collectables;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Array;

import helpers.GameManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import maciek.smartball.DesktopLauncher;
import maciek.smartball.GameMain;
import maciek.smartball.HeadlessGame;

import org.junit.Test;

import walls.Saw;
import walls.Wall;
import walls.WallsController;

public class GameplayTest {

    /**
     * The spy keeps DesktopLauncher's empty behaviour and records each call for verify.
     */
    private final AdController ads = spy(new DesktopLauncher());
    /**
     * Fields start in declaration order, so the spy exists before the game that is given it.
     */
    private final GameMain game = HeadlessGame.start(ads);
    private final GameManager manager = GameManager.getInstance();

    public GameplayTest() {
        // Medium only, so the level rules checked below do not depend on what an earlier test left
        // in the manager.
        manager.gameData.setEasyDifficulty(false);
        manager.gameData.setMediumDifficulty(true);
        manager.gameData.setHardDifficulty(false);
    }

    /** A level as Play starts it, with the given inner bricks and monsters. */
    private Gameplay level(int walls, int spiders) {
        // Sets the flags and counters a game start uses, then builds the screen directly instead
        // of clicking Play.
        manager.gameStartedFromMainMenu = true;
        manager.level = 1;
        manager.walls = walls;
        manager.spider = spiders;
        manager.scorpio = 0;
        manager.saw = 0;
        // The old screen is disposed at the next run of posted runnables, not here.
        game.setScreen(new Gameplay(game));
        return (Gameplay) game.getScreen();
    }

    private World world() {
        return field(game.getScreen(), "world");
    }

    private Body player() {
        // The first body tagged Player is taken as the ball.
        return bodies(world(), "Player").get(0);
    }

    /** Puts the ball on the first body with this user data and lets the world step. */
    private void touch(String userData) {
        touch(bodies(world(), userData).get(0));
    }

    private void touch(Body target) {
        // The ball is also woken so the world steps it and reports its contacts in the frames
        // rendered next.
        player().setTransform(target.getPosition(), 0);
        player().setAwake(true);
        render(game, 3);
    }

    @Test
    public void playBuildsALevelInsideABorderAndTheHudStartsAtItsValues() {
        click("Play");
        World world = world();

        Set<String> bricks = new HashSet<String>();
        for (Body brick : bodies(world, "Brick")) {
            // Metres times 100, rounded, give whole pixels, so positions compare exactly as
            // strings.
            bricks.add(Math.round(brick.getPosition().x * 100) + "," + Math.round(brick.getPosition().y * 100));
        }
        // A 25-pixel grid: a bottom row at y 0 and a top row at 600 for x 0 to 400, the top row
        // with a gap at x 300 where the entrance sits (3, 6 in metres), and both side columns from
        // 25 to 425.
        for (int i = 0; i <= 16; i++) {
            assertTrue(bricks.contains(i * 25 + ",0"));
            assertTrue(i == 12 || bricks.contains(i * 25 + ",600"));
            assertTrue(bricks.contains("0," + (i + 1) * 25));
            assertTrue(bricks.contains("400," + (i + 1) * 25));
        }
        assertTrue(bricks.size() > 80);
        Vector2 entrance = bodies(world, "Entrance").get(0).getPosition();
        assertEquals(new Vector2(3, 6), entrance);

        // Each uncollected item is one body, so the manager's count equals coins plus lives.
        assertEquals(manager.collectables, bodies(world, "Coin").size() + bodies(world, "Life").size());
        assertEquals(1, bodies(world, "Spider").size());
        assertEquals(0, bodies(world, "saw").size());

        List<String> hud = labels();
        // A new game shows lives x2, coins x0, level 1, 32 seconds on the clock and a score of 0.
        for (String text : new String[] {"x2", "x0", "L: 1", "T: 32", "Score", "0"}) {
            assertTrue(text, hud.contains(text));
        }
        int buttons = 0;
        for (Actor actor : stage().getActors()) {
            buttons += actor instanceof ImageButton ? 1 : 0;
        }
        assertEquals(2, buttons);
    }

    @Test
    public void drivenBallWalksMovesAndIsStoppedByBricks() {
        Gameplay gameplay = level(-1, 0);
        // With the baseline at 1, the later tilt of 4 differs from it and the ball is seen to move
        // left.
        manager.gameData.setxAcc(1);
        manager.gameData.setyAcc(0);

        input.pressedKey = Input.Keys.RIGHT;
        render(game, 1);
        // One frame with the key held is enough to set the player's walking flag.
        assertTrue((Boolean) field(field(gameplay, "player"), "isWalking"));
        render(game, 200);
        float x = player().getPosition().x;
        // After 200 frames, about 6.7 seconds, the ball must rest between 3.6 and 3.76 metres,
        // held by the bricks instead of passing through.
        assertTrue(String.valueOf(x), x > 3.6f && x < 3.76f);

        input.pressedKey = -1;
        input.accelerometerX = 4;
        render(game, 10);
        // More than 0.1 metres to the left within ten frames shows tilt drives the ball once no
        // key is held.
        assertTrue(player().getPosition().x < x - 0.1f);
    }

    /** A body with this user data that has no other coin or life one cell away, so the ball reaches it alone. */
    private Body lone(String userData) {
        List<Body> items = bodies(world(), "Coin");
        items.addAll(bodies(world(), "Life"));
        for (Body body : bodies(world(), userData)) {
            boolean alone = true;
            for (Body other : items) {
                // 0.3 metres is just over one 25-pixel cell (0.25), so an item in a neighbouring
                // cell makes the body not alone.
                alone &= other == body || other.getPosition().dst(body.getPosition()) > 0.3f;
            }
            if (alone) {
                return body;
            }
        }
        return null;
    }

    @Test
    public void collectablesCountOnceAndClearingThemAllGivesTheBonus() throws Exception {
        level(170, 0);
        // Items can land differently from one build to the next, so the level is rebuilt until
        // both a lone coin and a lone life exist, at most 20 times.
        for (int tries = 0; lone("Coin") == null || lone("Life") == null; tries++) {
            assertTrue(tries < 20);
            game.setScreen(new Gameplay(game));
        }
        int coins = bodies(world(), "Coin").size();
        int lives = bodies(world(), "Life").size();

        touch(lone("Coin"));
        // Three more frames with the ball still on the coin's spot show a collected item is not
        // counted again.
        render(game, 3);
        assertEquals(1, manager.coinScore);
        // A coin adds 30 to the score; a life adds 50, so both give 80.
        assertEquals(30, manager.score);
        assertTrue(labels().contains("x1"));
        assertTrue(labels().contains("30"));

        touch(lone("Life"));
        // Lives rise from 2 to 3.
        assertEquals(3, manager.lifeScore);
        assertEquals(80, manager.score);
        assertTrue(labels().contains("x3"));

        while (!bodies(world(), "Coin").isEmpty() || !bodies(world(), "Life").isEmpty()) {
            // Each touch takes one item out of the world, so the loop ends when no coin or life
            // body is left.
            touch(bodies(world(), "Coin").isEmpty() ? "Life" : "Coin");
        }
        assertEquals(0, manager.collectables);
        assertEquals(coins, manager.coinScore);
        // Clearing every item adds a bonus of 500: for example 4 coins and 1 life give 120 + 50 +
        // 500 = 670.
        assertEquals(30 * coins + 50 * lives + 500, manager.score);
        Image bonus = field(field(game.getScreen(), "uiHud"), "bonusOverPanel");
        assertTrue(bonus.getStage() != null && bonus.getWidth() > 0);
        // The bonus panel's width is zero after 1.6 seconds of real time and one frame, so its
        // hiding follows the wall clock, not the frame delta.
        Thread.sleep(1600);
        render(game, 1);
        assertEquals(0, bonus.getWidth(), 0);
    }

    @Test
    public void monstersAndSawsCostALifeAndTheLastEndsTheGame() {
        // Touching the spider costs one of the two starting lives and pauses the game.
        Gameplay first = level(-1, 1);
        touch("Spider");
        assertEquals(1, manager.lifeScore);
        assertTrue(manager.isPaused());
        assertTrue(labels().contains("x1"));
        // 35 frames, just over a second, bring a new, unpaused Gameplay that keeps the lives.
        render(game, 35);
        assertNotSame(first, game.getScreen());
        assertFalse(manager.isPaused());
        assertTrue(labels().contains("x1"));

        manager.score = 777;
        manager.gameData.setHighScore(0);
        // A saw placed by hand at pixel 200, 100 gives the last life something to be lost on.
        new Saw(world(), "saw").setSpritePosition(200, 100);
        touch("saw");
        assertEquals(0, manager.lifeScore);
        assertTrue(labels().contains("777"));
        manager.loadData();
        // Losing the last life writes the run's 777 to disk as the new high score.
        assertEquals(777, manager.gameData.getHighScore());
        render(game, 100);
        assertTrue(game.getScreen() instanceof MainMenu);
    }

    @Test
    public void clockCountsDownEverySecondAndRunningOutEndsTheGame() {
        level(-1, 0);
        // 31 frames at 1/30 s pass one second, so the clock drops from 32 to 31.
        render(game, 31);
        assertEquals(31, manager.clockScore);
        assertTrue(labels().contains("31"));

        manager.clockScore = 0;
        // From 0, one more second takes the clock to -1, which drives lives below zero and ends
        // the game.
        render(game, 31);
        assertEquals(-1, manager.clockScore);
        assertTrue(manager.lifeScore < 0);
        render(game, 100);
        assertTrue(game.getScreen() instanceof MainMenu);
    }

    @Test
    public void entranceStartsTheNextLevelByTheLevelRules() {
        click("Play");
        // From level 6 a saw may be built on the start cell and kill the ball: spare lives keep the
        // game going, and the loop below waits for the level to restart.
        manager.lifeScore = 9;
        touch("Entrance");
        // Level 2 starts with a score of 32, the clock's starting value, and 61 walls.
        assertEquals(2, manager.level);
        assertEquals(32, manager.score);
        assertEquals(61, manager.walls);
        render(game, 35);
        assertTrue(labels().contains("L: 2"));

        // The entrance is touched only when not paused, since a death pauses and restarts the
        // level; 35 frames let each new level come up.
        while (manager.level < 10) {
            // By level 5 one interstitial has been shown and no rate dialog; by level 8 the rate
            // dialog has come but no share, and one saw is built.
            if (manager.level == 5) {
                verify(ads, never()).rateDialog();
                verify(ads).showInterstitial();
            }
            if (manager.level == 8) {
                verify(ads).rateDialog();
                verify(ads, never()).shareDialog();
                assertEquals(1, manager.saw);
            }
            if (!manager.isPaused()) {
                touch("Entrance");
            }
            render(game, 35);
        }
        // Share comes only by level 10, with a second interstitial.
        verify(ads).shareDialog();
        verify(ads, times(2)).showInterstitial();
        assertEquals(3, manager.spider);
        assertEquals(1, manager.scorpio);
        assertEquals(1, manager.saw);
        assertEquals(69, manager.walls);
    }

    @Test
    public void pauseResumeQuitAndRefreshFromTheHud() {
        render(game, 1);
        // Textures alive on the main menu, compared at the end to show a played level frees all it
        // made.
        int loaded = HeadlessGame.textures.size();
        level(-1, 1);
        // The point 125, 650 is a HUD button that pauses; 200, 400 then resumes.
        clickAt(125, 650);
        assertTrue(manager.isPaused());
        render(game, 2);
        // Two paused frames leave the spider's velocity unchanged at 0.1, 0.1.
        assertEquals(new Vector2(0.1f, 0.1f), bodies(world(), "Spider").get(0).getLinearVelocity());
        clickAt(200, 400);
        assertFalse(manager.isPaused());

        manager.score = 1000;
        manager.walls = 170;
        manager.scorpio = 1;
        manager.saw = 1;
        Gameplay before = (Gameplay) game.getScreen();
        // The point 275, 650 restarts the level as a new screen and costs 300 points: 1000 becomes
        // 700.
        clickAt(275, 650);
        assertNotSame(before, game.getScreen());
        assertEquals(700, manager.score);
        assertTrue(labels().contains("700"));

        // Pause, then the point 200, 270 quits to MainMenu; one frame later the posted dispose has
        // run.
        clickAt(125, 650);
        clickAt(200, 270);
        assertTrue(game.getScreen() instanceof MainMenu);
        render(game, 1);
        assertEquals(loaded, HeadlessGame.textures.size());
    }

    @Test
    public void onlyACollectableUnderABrickIsMarkedForRemoval() {
        level(170, 0);
        WallsController controller = field(game.getScreen(), "wallsController");
        Array<Collectables> collectables = field(controller, "collectables");
        Array<Wall> bricks = field(controller, "walls");
        // peek gives the last collectable, and the first brick is moved onto its position.
        Collectables covered = collectables.peek();
        bricks.get(0).setPosition(covered.getX(), covered.getY());

        controller.checkColisionCollectablesVsWall();
        for (int i = 0; i < collectables.size; i++) {
            // Only the covered item is retagged Remove; every other keeps its tag.
            assertEquals(collectables.get(i) == covered, collectables.get(i).getFixture().getUserData() == "Remove");
        }
    }

    @Test
    public void monsterTouchingABrickTurnsAway() {
        Gameplay gameplay = level(-1, 1);
        Body spider = bodies(world(), "Spider").get(0);
        spider.setLinearVelocity(0.4f, 0);
        // Mocked fixtures give a brick and monster contact without a real collision, with the
        // monster as fixture B.
        Fixture brick = mock(Fixture.class);
        Fixture monster = mock(Fixture.class);
        when(brick.getUserData()).thenReturn("Brick");
        when(monster.getUserData()).thenReturn("Spider");
        when(monster.getBody()).thenReturn(spider);
        Contact contact = mock(Contact.class);
        when(contact.getFixtureA()).thenReturn(brick);
        when(contact.getFixtureB()).thenReturn(monster);

        gameplay.beginContact(contact);
        Vector2 velocity = spider.getLinearVelocity();
        // Speed stays 0.4 and only the heading changes: the angle must lie between about 37 and
        // 198 degrees, away from the 0 degrees it had.
        assertEquals(0.4f, velocity.len(), 0.001f);
        assertTrue(velocity.toString(), velocity.angleDeg() > 36.99f && velocity.angleDeg() < 198.01f);
    }
}
