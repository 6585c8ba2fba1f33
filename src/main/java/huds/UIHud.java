/*
 * Builds and drives the in-game heads-up display on a scene2d Stage, all of it reading from and
 * writing to the GameManager singleton, which holds score, coins, lives, clock and pause state.
 * The constructor resets those counters only on a fresh start from the main menu, then builds
 * labels, icons and buttons, sends input to the stage and arranges three tables across the top.
 * The gameplay side then calls the increment, decrement, bonus and time methods, and each of them
 * updates GameManager before it refreshes its label. The pause, game-over and bonus overlays are
 * created on demand as extra stage actors, each with its own textures.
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
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import helpers.GameInfo;
import helpers.GameManager;

import maciek.smartball.GameMain;

import scenes.Gameplay;
import scenes.MainMenu;

public class UIHud {

    /**
     * Owns every HUD actor; its overridden dispose also releases the textures and fonts this class
     * loads.
     */
    private Stage stage;
    private Viewport gameViewport;

    private Label scoreLabel;
    private Label levelLabel;

    /**
     * Per-call copy of GameManager's clockScore, decremented together with it in updateTime.
     */
    private Integer worldTomer;
    private Label timeLabel;
    private Label scoreTitleLabel;
    private  Label lifeLabel;
    private Label coinLabel;
    /**
     * Seconds gathered from frame deltas since the clock last ticked; reset to 0 on each tick.
     */
    float timeCount;

    private Image lifeImg;
    private Image coinImg;
    private GameMain game;

    //Panel
    private Image pausePanel;
    private ImageButton resumeBtn;
    private ImageButton quitBtn;
    private ImageButton pauseBtn;
    private ImageButton refreshBtn;

    private Image bonusOverPanel;

    /**
     * Loaded once in the constructor's helpers and released only in the stage's dispose.
     */
    private Texture coinTexture, lifeTexture, pauseTexture, refreshTexture;
    private Texture pausePanelTexture, resumeTexture, quitTexture;
    private Texture gameOverTexture, bonusTexture;
    /**
     * Separate 64 px font for the game-over labels, kept so that dispose can release it.
     */
    private BitmapFont gameOverFont;


    public UIHud(GameMain gam) {
        this.game= gam;
        gameViewport = new FitViewport(GameInfo.WIDTH,GameInfo.HEIGHT, new OrthographicCamera());
        // dispose is overridden so that calling stage.dispose() alone frees everything this HUD
        // loaded as well as the stage.
        stage = new Stage(gameViewport,game.getBatch()) {
            @Override
            public void dispose() {
                super.dispose();
                // All six HUD labels share one generated font, so disposing it through
                // scoreLabel's style frees it for all of them at once.
                scoreLabel.getStyle().font.dispose();
                coinTexture.dispose();
                lifeTexture.dispose();
                pauseTexture.dispose();
                refreshTexture.dispose();
                if (pausePanel != null)
                    removePausePanel();
                // gameOverTexture is set only by createGameOverPanel, and that method also sets
                // gameOverFont, so this one check covers both.
                if (gameOverTexture != null) {
                    gameOverTexture.dispose();
                    gameOverFont.dispose();
                }
                if (bonusTexture != null)
                    bonusTexture.dispose();
            }
        };

        // The flag is cleared here, so only the first HUD after a main-menu start resets lives to
        // 2 and score and coins to 0. HUDs built later, for example after a refresh, keep the
        // running totals.
        if (GameManager.getInstance().gameStartedFromMainMenu)
        {
            GameManager.getInstance().gameStartedFromMainMenu = false;
            GameManager.getInstance().lifeScore = 2;
            GameManager.getInstance().score = 0;
            GameManager.getInstance().coinScore = 0;
        }

        // Order matters: createLabels reads game (set above) for the localized title, and the
        // tables below need every label, icon and button to exist already.
        createLabels();
        createImages();
        createBtnAndAddListener();


        //Routes input to the stage
        Gdx.input.setInputProcessor(stage);

        // setFillParent makes each table span the whole stage, which overrides the setSize call;
        // the top-left, top and top-right alignments are what place the three groups.
        Table leftTable = new Table();
        leftTable.setSize(400f/3,40);
        leftTable.top().left();
        leftTable.setFillParent(true);
        leftTable.add(lifeImg).padLeft(5).padTop(5);
        leftTable.add(lifeLabel).padLeft(5).padTop(5);
        leftTable.row();
        leftTable.add(coinImg).padLeft(5).padTop(5);
        leftTable.add(coinLabel).padLeft(5).padTop(5);

        Table middleTable = new Table();
        middleTable.top();
        middleTable.setSize(400f/3,40);
        middleTable.setFillParent(true);
        middleTable.add(levelLabel).padLeft(5).padTop(5);
        middleTable.row();
        middleTable.add(timeLabel).padLeft(5).padTop(5);

        Table rightTable = new Table();
        rightTable.top().right();
        rightTable.setSize(400f/3,40);
        rightTable.setFillParent(true);
        rightTable.add(scoreTitleLabel).padRight(5).padTop(5);
        rightTable.row();
        rightTable.add(scoreLabel).padRight(5).padTop(5);


        //add our seperate tables to our stage
        stage.addActor(leftTable);
        stage.addActor(rightTable);
        stage.addActor(middleTable);
        // The buttons are added after the tables, so they draw on top of them and get hit-tested
        // first.
        stage.addActor(pauseBtn);
        stage.addActor(refreshBtn);


    }


    /**
     * Generates one 25 px font from the TTF file and uses it for every label. The generator is
     * disposed at once, while the font itself lives until the stage is disposed.
     */
    private void createLabels()
    {
        //Creates labels for our hud
        FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("Fonts/IndieFlower-Regular.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter par = new FreeTypeFontGenerator.FreeTypeFontParameter();
        par.size=25;
        BitmapFont pixelFont = gen.generateFont(par);
        gen.dispose();

        coinLabel = new Label("x"+GameManager.getInstance().coinScore, new Label.LabelStyle(pixelFont, Color.WHITE));
        lifeLabel = new Label("x"+GameManager.getInstance().lifeScore, new Label.LabelStyle(pixelFont, Color.WHITE));
        scoreLabel = new Label(GameManager.getInstance().score+"", new Label.LabelStyle(pixelFont, Color.WHITE));
        levelLabel = new Label("L: "+GameManager.getInstance().level, new Label.LabelStyle(pixelFont, Color.WHITE));
        timeLabel = new Label("T: "+GameManager.getInstance().clockScore, new Label.LabelStyle(pixelFont, Color.WHITE));
        // The score heading comes from the platform's string resources by key, through the game's
        // ad controller.
        scoreTitleLabel = new Label(game.getAdControler().loadString("score_title"), new Label.LabelStyle(pixelFont, Color.WHITE));

    }

    private void createImages()
    {
        coinTexture = new Texture("Collectables/Coin.png");
        coinImg = new Image(coinTexture);
        lifeTexture = new Texture("Collectables/Life.png");
        lifeImg = new Image(lifeTexture);
    }

    private void createBtnAndAddListener()
    {
        pauseTexture = new Texture("Buttons/Gameplay Buttons/Pause.png");
        pauseBtn = new ImageButton(new SpriteDrawable(new Sprite(pauseTexture)));
        // Positions are in the FitViewport's world units, and Align.center places the button's
        // centre at the point given.
        pauseBtn.setPosition(125,650, Align.center);
        pauseBtn.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {

                System.out.println("The pause button was pressed");
                // The guard stops a second press while already paused from stacking another panel,
                // with fresh textures, on top of the first.
                if (!GameManager.getInstance().isPaused())
                {
                    GameManager.getInstance().setPaused(true);
                    createPausePanel();
                }
            }
        });

        refreshTexture = new Texture("Buttons/Gameplay Buttons/Refresh.png");
        refreshBtn = new ImageButton(new SpriteDrawable(new Sprite(refreshTexture)));
        refreshBtn.setPosition(275,650, Align.center);
        // Refresh costs 300 points and replaces the current screen with a new Gameplay straight
        // away. Because the score lives in GameManager, a score of 1000 becomes 700 for the
        // restarted level.
        refreshBtn.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {


                RunnableAction ra = new RunnableAction();
                ra.setRunnable(new Runnable() {
                    @Override
                    public void run() {
                        UIHud.this.game.setScreen(new Gameplay(UIHud.this.game));
                    }
                });

                SequenceAction sa = new SequenceAction();
                sa.addAction(Actions.delay(0.5f));
                sa.addAction(ra);

                GameManager.getInstance().score -= 300;

                UIHud.this.game.setScreen(new Gameplay(UIHud.this.game));

            }
        });


    }

    /**
     * Loads new textures and actors on every pause; removePausePanel is their counterpart and
     * disposes the same three textures.
     */
    private void createPausePanel()
    {
        pausePanelTexture = new Texture("Pause Panel and Buttons/Puase_Panel.png");
        pausePanel = new Image(pausePanelTexture);
        resumeTexture = new Texture("Pause Panel and Buttons/Resume.png");
        resumeBtn = new ImageButton(new SpriteDrawable(new Sprite(resumeTexture)));
        quitTexture = new Texture("Pause Panel and Buttons/Quit.png");
        quitBtn = new ImageButton(new SpriteDrawable(new Sprite(quitTexture)));

        pausePanel.setPosition(200,350,Align.center);
        resumeBtn.setPosition(200,400,Align.center);
        quitBtn.setPosition(200,270,Align.center);

        resumeBtn.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The game is unpaused before the overlay is removed, so updateTime resumes
                // counting on the next frame.
                GameManager.getInstance().setPaused(false);
                removePausePanel();
            }
        });

        quitBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                UIHud.this.game.setScreen(new MainMenu(UIHud.this.game));
            }
        });


        stage.addActor(pausePanel);
        stage.addActor(resumeBtn);
        stage.addActor(quitBtn);


    }

    /**
     * Detaches the three pause actors from the stage and frees the textures that createPausePanel
     * loaded for them.
     */
    private void removePausePanel()
    {
        pausePanel.remove();
        resumeBtn.remove();
        quitBtn.remove();
        // The panel is built anew on every pause, so its textures go with it.
        pausePanelTexture.dispose();
        resumeTexture.dispose();
        quitTexture.dispose();
    }


    public Stage getStage() {
        return stage;
    }


    /**
     * Pauses the game, which stops updateTime's clock, then overlays a score panel showing the
     * final score and coin count in a 64 px font of its own.
     */
    public void createGameOverPanel()
    {
        GameManager.getInstance().setPaused(true);
        gameOverTexture = new Texture("Pause Panel and Buttons/Score.png");
        Image gameOverPanel = new Image(gameOverTexture);
        FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("Fonts/IndieFlower-Regular.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter par = new FreeTypeFontGenerator.FreeTypeFontParameter();
        par.size=64;
        BitmapFont pixelFont = gen.generateFont(par);
        gen.dispose();
        gameOverFont = pixelFont;

        Label finalScoreLabel = new Label(String.valueOf(GameManager.getInstance().score), new Label.LabelStyle(pixelFont, Color.WHITE));
        Label finalCoinLabel = new Label(String.valueOf(GameManager.getInstance().coinScore), new Label.LabelStyle(pixelFont, Color.WHITE));

        //Sets cordinates
        gameOverPanel.setPosition(200,350,Align.center);
        // These coordinates place the two numbers inside the panel image centred at (200, 350).
        finalScoreLabel.setPosition(170,376,Align.center);
        finalCoinLabel.setPosition(170,270,Align.center);

        //add them all to the stage
        stage.addActor(gameOverPanel);
        stage.addActor(finalCoinLabel);
        stage.addActor(finalScoreLabel);

    }

    /**
     * Each call loads a new texture and image, and bonusOverPanel then points to the newest one.
     */
    public void showBonus() {
        bonusTexture = new Texture("Pause Panel and Buttons/bonus.png");
        bonusOverPanel = new Image(bonusTexture);
        bonusOverPanel.setPosition(200,350,Align.center);
        stage.addActor(bonusOverPanel);
    }

    /**
     * The image is not removed from the stage. It is shrunk to zero size and moved off-screen, so
     * it stays among the stage's actors but is no longer visible.
     */
    public void hideBonus()
    {
        bonusOverPanel.setSize(0,0);
        bonusOverPanel.setPosition(-200,-200);
    }

    /**
     * Adds to the shared score, persists it through saveData, then shows the new total. A negative
     * argument lowers the score.
     */
    public void incrementScore(int score) {
        GameManager.getInstance().score += score;
        GameManager.getInstance().saveData();
        scoreLabel.setText(GameManager.getInstance().score+"");

    }

    /**
     * A coin adds 1 coin and 30 points. For example, 4 coins and a score of 100 become 5 coins and
     * 130, and saveData runs twice: here and inside incrementScore.
     */
    public void incrementCoins() {
        GameManager.getInstance().coinScore ++;
        GameManager.getInstance().saveData();
        coinLabel.setText("x"+GameManager.getInstance().coinScore);
        incrementScore(30);

    }

    /**
     * A life adds 1 life and 50 points. There is no saveData call here; the one inside
     * incrementScore persists both changes.
     */
    public void incrementLifes() {
        GameManager.getInstance().lifeScore ++;
        lifeLabel.setText("x"+GameManager.getInstance().lifeScore);
        incrementScore(50);


    }

    /**
     * This adds 500 points and shows the bonus image, which hides again 1.5 s later on the shared
     * Timer.
     */
    public  void premiumPoints()
    {
        incrementScore(500);
        showBonus();

        Timer.Task task = new Timer.Task() {
            @Override
            public void run() {

                hideBonus();
            }
        };
        // If this runs again within 1.5 s, the first task hides bonusOverPanel, which by then
        // refers to the newer image, so the second bonus disappears early.
        Timer.schedule ( task,1.5f);
    }

    /**
     * lifeScore may go below zero, but the label is only updated while it is 0 or more. Going from
     * 0 to -1 leaves it showing "x0".
     */
    public void decrementLife()
    {
        GameManager.getInstance().lifeScore -= 1;
        if (GameManager.getInstance().lifeScore>=0)
            lifeLabel.setText("x"+GameManager.getInstance().lifeScore);

    }


    /**
     * timeCount grows every frame, paused or not. When unpaused and it reaches 1, the clock drops
     * by one and timeCount resets to 0, dropping any excess. For example, deltas of 0.4, 0.4 and
     * 0.3 reach 1.1: one tick, and the 0.1 is lost. A long pause therefore produces one immediate
     * tick on resume.
     */
    public void updateTime(float dt)
    {
        timeCount+= dt;
        worldTomer = GameManager.getInstance().clockScore;
        if (!GameManager.getInstance().isPaused)
        if (timeCount >= 1)
        {
            worldTomer --;
            GameManager.getInstance().clockScore --;
            timeLabel.setText(worldTomer +"");
            timeCount = 0;
        }
    }


    public Label getCoinLabel() {
        return coinLabel;
    }

    /**
     * The setters only swap the fields, so a replacement label is not added to any table. Later
     * updates go to it rather than to the label on screen.
     */
    public void setCoinLabel(Label coinLabel) {
        this.coinLabel = coinLabel;
    }

    public Label getScoreLabel() {
        return scoreLabel;
    }

    public void setScoreLabel(Label scoreLabel) {
        this.scoreLabel = scoreLabel;
    }

    public Label getLifeLabel() {
        return lifeLabel;
    }

    public void setLifeLabel(Label lifeLabel) {
        this.lifeLabel = lifeLabel;
    }
}
