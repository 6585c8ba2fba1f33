/*
 * Runs one level as a libGDX screen with a zero-gravity Box2D world whose contacts drive the game.
 * The constructor sets difficulty limits, cameras, the world with this screen as its contact
 * listener, the HUD, and the WallsController that also supplies the player. Each render updates
 * timers and sensor input, draws back to front, advances the HUD stage, reads keys, syncs sprites
 * and steps the world. beginContact turns tagged fixture pairs into deaths, pickups, spider
 * bounces or level exits. A death or exit pauses the shared GameManager and queues stage actions
 * that later replace this screen with a new Gameplay or MainMenu. Level, counts and scores live in
 * the GameManager singleton, so they carry across screen instances.
 */
package scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import helpers.GameInfo;
import helpers.GameManager;
import helpers.PlayServices;

import huds.MainMenuButtons;
import huds.UIHud;

import java.util.Random;

import maciek.smartball.GameMain;

import player.Player;

import walls.WallsController;

public class Gameplay implements Screen, ContactListener {


    public PlayServices requestHandler;
    private OrthographicCamera mainCamera;
    private MainMenuButtons btns;
    private GameMain game;
    private Sprite bgs;
    private World world;
    private Viewport gameViewport;
    private UIHud uiHud;
    private OrthographicCamera box2DCamera;
    private Box2DDebugRenderer debugRenderer;
    private WallsController wallsController;
    private float lastPlayerY;
    private Random random=new Random();
    private Player player;
    private int time;
    private boolean touchedForTheFirstTime;
    private Float lastYPosition;

    public Gameplay(GameMain game) {
        // Each new level and each retry builds a fresh Gameplay, so this runs at the start of
        // every one.
        game.getAdControler().loadIntersitialAd();
        // Runs first, so the clock is refilled for every level before any timer logic reads it.
        setClockAndElse();
        // Clears the pause that playerDied or startNextLevel left set on the previous screen.
        GameManager.getInstance().isPaused = false;

        mainCamera = new OrthographicCamera(GameInfo.WIDTH, GameInfo.HEIGHT);
        mainCamera.position.set(200, 350, 0);
        gameViewport = new StretchViewport(GameInfo.WIDTH, GameInfo.HEIGHT, mainCamera);



        box2DCamera  = new OrthographicCamera();
        // The Box2D camera covers 4 by 7 world units.
        box2DCamera.setToOrtho(false, 4,7 );
        box2DCamera.position.set(200, 350, 0);
        debugRenderer = new Box2DDebugRenderer();

        // With zero gravity, bodies move only by the velocities and forces set in code; false lets
        // bodies never sleep.
        world = new World(new Vector2(0, 0), false);
        world.setContactListener(this);

        this.game=game;
        bgs = new Sprite(new Texture("Backgrounds/Game_BG.png"));
        bgs.setPosition(0,0);
        uiHud=new UIHud(game);
        wallsController=new WallsController(world);
        // The field is still null when passed; the returned Player becomes this screen's player,
        // which every render and contact path uses afterwards.
        player=wallsController.setPositionPlayer(player);

    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // Runs before drawing, so pause handling and sensor input for this frame take effect
        // before the frame is drawn.
        update(delta);
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
// Draws back to front: background, walls, creatures, player, and collectables last, so they appear
// on top.
game.getBatch().begin();
        game.getBatch().draw(bgs,bgs.getX(),bgs.getY());
        wallsController.drawWalls(game.getBatch());
        wallsController.drawBorderWalls(game.getBatch());

        for(int i =0;i<wallsController.spiderListSize();i++){
            wallsController.getSpiders(i).drawSpiderIdle(game.getBatch());
            wallsController.getSpiders(i).drawSpiderAnimation(game.getBatch());
        }
        for(int i =0;i<wallsController.scorpioListSize();i++){
            wallsController.getScorpions(i).drawScorpioIdle(game.getBatch());
            wallsController.getScorpions(i).drawScorpioAnimation(game.getBatch());
        }
        for(int i =0;i<wallsController.sawListSize();i++){
            wallsController.getSaws(i).drawSawAnimation(game.getBatch());
        }
        // Both calls run every frame, but isWalking lets only one of them draw.
        player.drawPlayerIdle(game.getBatch());
        player.drawPlayerAnimation(game.getBatch());
        wallsController.drawCollectables(game.getBatch());




        game.getBatch().end();
        uiHud.getStage().draw();
        // Acting the stage advances the queued delay, fade and screen-switch sequences from
        // playerDied and startNextLevel.
        uiHud.getStage().act();
        // Keys are read after drawing, and handleSensor sets the walking flag again at the start
        // of the next frame before anything is drawn. A held arrow key still sets the velocity
        // used by the step below.
        handleInput(delta);
        // Syncing sprites before the step means each frame draws body positions from one step
        // earlier.
        player.updatePlayer();
        for(int i =0;i<wallsController.spiderListSize();i++){
            wallsController.getSpiders(i).updateSpider();
        }
        for(int i =0;i<wallsController.scorpioListSize();i++){
            wallsController.getScorpions(i).updateScorpio();
        }
        // Steps by the raw frame delta, with 6 velocity and 2 position iterations; contact
        // callbacks fire during this call.
        world.step(Gdx.graphics.getDeltaTime(),6,2);

    }

    @Override
    public void resize(int width, int height) {
        gameViewport.update(width, height);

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
        bgs.getTexture().dispose();
        debugRenderer.dispose();
        uiHud.getStage().dispose();
        player.dispose();
        wallsController.dispose();
        // The world goes last, after the player and walls that own bodies in it.
        world.dispose();
    }

    @Override
    public void beginContact(Contact contact) {
        contact.setTangentSpeed(1.0f);
        // The == tests match only when the user data is the same String instance, as with the
        // interned literals set through setUserData. Either fixture order of player with Spider or
        // saw kills the player.
        if (contact.getFixtureA().getUserData() == "Player" && contact.getFixtureB().getUserData() == "Spider") {
            playerDied();
        } else if (contact.getFixtureB().getUserData() == "Player" && contact.getFixtureA().getUserData() == "Spider") {
            playerDied();
        } else if (contact.getFixtureA().getUserData() == "Player" && contact.getFixtureB().getUserData() == "saw") {
            playerDied();
        } else if (contact.getFixtureB().getUserData() == "Player" && contact.getFixtureA().getUserData() == "saw") {
            playerDied();
        }

        // Kept as a separate chain, so a contact already handled above can still bounce a spider.
        // Each pair is checked in both fixture orders.
        if (contact.getFixtureA().getUserData() == "Brick" && contact.getFixtureB().getUserData() == "Spider") {
            changeMovingDirection(contact.getFixtureB().getBody());
        } else if (contact.getFixtureB().getUserData() == "Brick" && contact.getFixtureA().getUserData() == "Spider") {
            changeMovingDirection(contact.getFixtureA().getBody());
        } else if (contact.getFixtureA().getUserData() == "Player" && contact.getFixtureB().getUserData() == "Coin") {
            uiHud.incrementCoins();
            // After the retag, this fixture no longer matches "Coin" on a later contact.
            contact.getFixtureB().setUserData("Remove");
            wallsController.removeCollectables();
            // The count is decremented before the check, so picking up the last item makes
            // checkCollectablesAreCleared see zero.
            GameManager.getInstance().decrementCollectable();
            checkCollectablesAreCleared();
        } else if (contact.getFixtureB().getUserData() == "Player" && contact.getFixtureA().getUserData() == "Coin") {
            uiHud.incrementCoins();
            contact.getFixtureA().setUserData("Remove");
            wallsController.removeCollectables();
            GameManager.getInstance().decrementCollectable();
            checkCollectablesAreCleared();
        } else if (contact.getFixtureA().getUserData() == "Player" && contact.getFixtureB().getUserData() == "Life") {
            uiHud.incrementLifes();
            contact.getFixtureB().setUserData("Remove");
            wallsController.removeCollectables();
            GameManager.getInstance().decrementCollectable();
            checkCollectablesAreCleared();
        } else if (contact.getFixtureB().getUserData() == "Player" && contact.getFixtureA().getUserData() == "Life") {
            uiHud.incrementLifes();
            contact.getFixtureA().setUserData("Remove");
            wallsController.removeCollectables();
            GameManager.getInstance().decrementCollectable();
            checkCollectablesAreCleared();
        } else if (contact.getFixtureB().getUserData() == "Player" && contact.getFixtureA().getUserData() == "Entrance") {
            // The level exit; startNextLevel pauses the game, so update no longer drives the
            // player.
            startNextLevel();
        } else if (contact.getFixtureA().getUserData() == "Player" && contact.getFixtureB().getUserData() == "Entrance") {
            startNextLevel();
        }
    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }

    /**
     * Only one key counts per frame, with priority left, right, up, down. Each moves at 2 / 3
     * speed through movePalyer, and no key only clears the walking flag, not the velocity.
     */
    void handleInput(float dt) {
        if (Gdx.input.isKeyPressed(Input.Keys.LEFT))
            player.movePalyer(-2,0);

        else if (Gdx.input.isKeyPressed(Input.Keys.RIGHT))
            player.movePalyer(2,0);

        else if (Gdx.input.isKeyPressed(Input.Keys.UP))
            player.movePalyer(0,2);
        else if (Gdx.input.isKeyPressed(Input.Keys.DOWN))
            player.movePalyer(0,-2);
        else
            player.setWalking(false);
    }

    private void playerDied() {

        // Pausing stops the clock, sensor input and checkTime in update, and halts spiders and
        // scorpions.
        GameManager.getInstance().setPaused(true);
        uiHud.decrementLife();
        player.setDead(true);

        // lifeScore is read after uiHud.decrementLife has run. Game over saves scores, shows the
        // panel and returns to MainMenu after a 1.5 s delay and a 1.5 s fade.
        if (GameManager.getInstance().lifeScore <= 0) {
            GameManager.getInstance().checkForNewHighScores();
            GameManager.getInstance().saveData();
            uiHud.createGameOverPanel();
            RunnableAction actionListener = new RunnableAction();
            actionListener.setRunnable(new Runnable() {
                @Override
                public void run() {
                    game.setScreen(new MainMenu(game));
                }
            });
            SequenceAction sequencePanelActions = new SequenceAction();
            sequencePanelActions.addAction(Actions.delay(1.5f));
            sequencePanelActions.addAction(Actions.fadeOut(1.5f));
            sequencePanelActions.addAction(actionListener);
            uiHud.getStage().addAction(sequencePanelActions);
        } else {
            // With lives left, the level restarts as a new Gameplay after a 0.5 s delay and a 0.5
            // s fade, which also refills the clock.
            RunnableAction actionListener = new RunnableAction();
            actionListener.setRunnable(new Runnable() {
                @Override
                public void run() {
                    game.setScreen(new Gameplay(game));
                }
            });
            
            SequenceAction sequencePanelActions = new SequenceAction();
            sequencePanelActions.addAction(Actions.delay(0.5f));
            sequencePanelActions.addAction(Actions.fadeOut(0.5f));
            GameManager.getInstance().checkForNewHighScores();
            GameManager.getInstance().saveData();
            sequencePanelActions.addAction(actionListener);
            uiHud.getStage().addAction(sequencePanelActions);
        }

    }

    /**
     * Scores are checked and saved on every frame. While unpaused, the sensor moves the player and
     * the clock runs; while paused, spiders and scorpions are stopped.
     */
    void update(float dt) {
        GameManager.getInstance().checkForNewHighScores();
        GameManager.getInstance().saveData();

        if (!GameManager.getInstance().isPaused) {
            handleSensor();
            uiHud.updateTime(dt);
            checkTime();
        } else {
            for (int i = 0; i < wallsController.spiderListSize(); i++) {


                // Null entries in the creature lists are skipped.
                if(wallsController.getSpiders(i)!=null){
                    wallsController.getSpiders(i).stopMoving();
                }


           }
            for(int i =0;i < wallsController.scorpioListSize();i++){

                if(wallsController.getScorpions(i)!=null){
                    wallsController.getScorpions(i).stopMoving();
                }

            }

            GameManager.getInstance().checkForNewHighScores();
            GameManager.getInstance().saveData();
        }
        }
        private void handleInputAndroid(){
        if(Gdx.input.isTouched()){
            float screenHeight = this.gameViewport.getScreenHeight();
            float screenWidth=this.gameViewport.getScreenWidth();
            System.out.println("screen Height= "+screenHeight  );

            // Touch x scales from screen pixels to game width. Touch y is flipped because screen y
            // grows downward: screen y 0 maps to GameInfo.HEIGHT and the bottom edge maps to 0.
            float touchX= Gdx.input.getX() * (GameInfo.WIDTH/screenWidth);
            float touchY=GameInfo.HEIGHT-Gdx.input.getY()*(GameInfo.HEIGHT/screenHeight);
            // The exact float equality means any touch not on the player's exact corner moves the
            // player.
            if(touchX==player.getX() && touchY==player.getY()){
                player.setWalking(false);
            }else {
                player.movePalyer(touchX,touchY);

            }
        }
        }
    private void handleSensor() {

        if (!GameManager.getInstance().isPaused) {
            // Subtracting the stored calibration offsets makes the calibrated resting tilt read as
            // zero, and negating sets the move direction. A raw x of 3 with offset 0.5 gives -2.5.
            float accelX = -(Gdx.input.getAccelerometerX() - GameManager.getInstance().gameData.getxAcc());
            float accelY = -(Gdx.input.getAccelerometerY() - GameManager.getInstance().gameData.getyAcc());
            float angle = getAngle(accelX, accelY);

                // Dead zone: the player moves only when an axis exceeds 1; otherwise only the
                // walking flag is cleared.
                if (Math.abs(accelX) > 1 || Math.abs(accelY) > 1) {
                    player.movePalyer(accelX, accelY);
                } else
                    player.setWalking(false);
        } else
            player.setWalking(false);
    }

    private float getAngle(double X, double Y) {
        float angle = (float) Math.atan2(Y, X) * 57.295779513082320876798154814105f;
        return angle < 0 ? angle + 360 : angle;
    }

    /**
     * Increments the level, then uses the new value for every check below. 2·level−1 divisible by
     * 11 (level 6, 17, …) opens the rate dialog, and divisible by 17 (level 9, 26, …) opens the
     * share dialog.
     */
    private void startNextLevel() {

        GameManager.getInstance().setPaused(true);
        GameManager.getInstance().level++;
        if((GameManager.getInstance().level*2-1) %11==0){
            GameManager.getInstance().setPaused(true);
            game.getAdControler().rateDialog();
        }
        if((GameManager.getInstance().level*2-1) %17==0){
            GameManager.getInstance().setPaused(true);
            game.getAdControler().shareDialog();
        }
        // The bonus is the remaining clock times the spider count; with 20 left and 3 spiders it
        // adds 60.
        uiHud.incrementScore(GameManager.getInstance().clockScore*GameManager.getInstance().spider);
        // Increments while the count is at most 169, so walls stop at 170.
        if (GameManager.getInstance().walls<=169){
            GameManager.getInstance().walls++;
        }
        // Uses <=, so spiders can reach maxSpider + 1, with one added every 4 levels.
        if(GameManager.getInstance().spider <=GameManager.getInstance().maxSpider && GameManager.getInstance().level%4==0){
            GameManager.getInstance().spider++;
        }
        // Uses <= like the spiders, so scorpions can reach maxScorpio + 1, one extra every 8 levels.
        if(GameManager.getInstance().scorpio<= GameManager.getInstance().maxScorpio && GameManager.getInstance().level%8==0){
            GameManager.getInstance().scorpio++;
        }
        // Saws go from 0 to 1 only once, at the first level that is a multiple of 6.
        if(GameManager.getInstance().saw==0 && GameManager.getInstance().level%6==0){
            GameManager.getInstance().saw++;
        }
        RunnableAction actionListener = new RunnableAction();
        actionListener.setRunnable(new Runnable() {

            @Override
            public void run() {
                // The interstitial shows on every fifth level, just before the new screen is set.
                if(GameManager.getInstance().level%5==0){
                    game.getAdControler().showInterstitial();
                }
                game.setScreen(new Gameplay(game));
            }
        });

        SequenceAction sequencePanelActions = new SequenceAction();
        sequencePanelActions.addAction(Actions.delay(0.5f));
        sequencePanelActions.addAction(Actions.fadeOut(0.5f));
        sequencePanelActions.addAction(actionListener);
        uiHud.getStage().addAction(sequencePanelActions);

    }

    private void checkTime() {
        if (GameManager.getInstance().clockScore < 0) {
            // Forcing -1 before playerDied leads to game over, provided lifeScore is still at most
            // 0 after uiHud.decrementLife runs.
            GameManager.getInstance().lifeScore = -1;
            playerDied();
            GameManager.getInstance().setPaused(true);
        }
    }

    private void checkCollectablesAreCleared() {
    // Awards premium points once every collectable is gone, that is when the count drops below 1.
    if(GameManager.getInstance().collectables<1){
    uiHud.premiumPoints();
    }
    }
    private void changeMovingDirection(Body body) {
        // Turns the spider by a random amount between 37 and 198 degrees. Heading 0 with a turn of
        // 120 gives 120, and angles above 360 still work with setAngle.
        float currentAngle=body.getLinearVelocity().angle();
       // Every bounce resets the speed to 0.4, whatever speed the spider had before.
       Vector2 velocity=new Vector2(0.4f,0);
        currentAngle=currentAngle+randomBetweenTwoNumbers(37,199);
        velocity.setAngle(currentAngle);
        body.setLinearVelocity(velocity);
        // setAngle keeps the vector's length of about 0.0707 and only turns it onto the new
        // heading.
        Vector2 force=new Vector2(0.05f,0.05f);
        force.setAngle(currentAngle);
        body.applyForceToCenter(force, true);
    }

    // random value below max, raised to min if it is not above it
    private int randomBetweenTwoNumbers(int min, int max) {
            // nextInt throws when max is 0 or less; results up to min collapse to min, so min is
            // more likely than other values.
            int randomNumber = random.nextInt(max);
        return randomNumber <= min ? min : randomNumber;
    }

    /**
     * Sets the clock and the creature and wall caps from the stored difficulty. If no difficulty
     * flag is true, the values from the previous level remain; easy gives clock 45, medium 32 and
     * hard 25.
     */
    private void setClockAndElse() {
        if (GameManager.getInstance().gameData.isEasyDifficulty()) {
            GameManager.getInstance().clockScore= 45;
            GameManager.getInstance().maxSpider=4;
            GameManager.getInstance().maxScorpio=2;
            GameManager.getInstance().maxWalls=99;
        }
        if (GameManager.getInstance().gameData.isMediumDifficulty()) {
            GameManager.getInstance().clockScore=32;
            GameManager.getInstance().maxSpider=6;
            GameManager.getInstance().maxScorpio=3;
            GameManager.getInstance().maxWalls=110;
        }
        if (GameManager.getInstance().gameData.isHardDifficulty()) {
            GameManager.getInstance().maxSpider=9;
            GameManager.getInstance().maxScorpio=4;
            GameManager.getInstance().clockScore=25;
            GameManager.getInstance().maxWalls=135;
        }
    }


}
