/*
 * Ties a sprite to a Box2D dynamic circle body that wanders in a random direction and is drawn
 * either as a looping atlas animation or as a still texture. The constructor places the sprite,
 * builds the body from its pixel position, loads the atlas and, unless paused, starts motion.
 * updateScorpio copies the body's position back into sprite pixels, which both draw methods read.
 * The GameManager pause flag decides whether each call moves or halts the body.
 */
package Monsters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import helpers.GameInfo;
import helpers.GameManager;

import java.util.Random;

public class Scorpio extends Sprite {

    private Body body;
    private TextureAtlas playerAtlas;
    /**
     * Chooses between the two draw methods; move and stop calls set it to true, and no method here
     * clears it.
     */
    private boolean isMoving;
    private Animation animation;
    /**
     * Seconds of animation so far; it grows only while the moving draw runs and selects the
     * looping key frame.
     */
    private float elapseTime;
    private float angle;
    private Random random;
    private World world;



    public Scorpio(World world , float x , float  y ){
        super(new Texture("Monsters/Scorpio_1.png"));
        random = new Random();
        this.world = world;
        // Must come before createBody, which reads getX and getY to place the body.
        setPosition(x,y);
        createBody();
        playerAtlas  = new TextureAtlas("Monsters Animations/Scorpio.atlas");
        // When paused here the body keeps its default zero velocity and isMoving stays false, so
        // only the idle texture is drawn.
        if(!GameManager.getInstance().isPaused)
            moveScorpio();
    }


    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
    }

    private void createBody() {

        BodyDef bdDef = new BodyDef();
        bdDef.type = BodyDef.BodyType.DynamicBody;

        // 100 pixels per physics meter
        bdDef.position.set(getX() / GameInfo.PPM, getY() / GameInfo.PPM );

        body = world.createBody(bdDef);
        // Collisions can't spin the body; the drawn facing comes from velocity instead.
        body.setFixedRotation(true);

        CircleShape shape = new CircleShape();
        // Half the texture height less 2 pixels, in meters: a 40-pixel-high texture gives 18
        // pixels, 0.18 m at 100 pixels per meter.
        shape.setRadius(((this.getHeight()/2) -2)/GameInfo.PPM);

        FixtureDef fixDef = new FixtureDef();
        fixDef.density = 0.3f;
        fixDef.friction = 0.3f;
        fixDef.shape = shape;
        // Same category bits and user-data string as Spider fixtures, so checks on these values
        // can't tell the two apart.
        fixDef.filter.categoryBits = GameInfo.SPIDER;

        body.createFixture(fixDef).setUserData("Spider");


        // Box2D copies the shape into the fixture, so the native shape can be freed once
        // createFixture returns.
        shape.dispose();
    }


    public void updateScorpio(){
        if(!GameManager.getInstance().isPaused){
            if (body.getLinearVelocity().x > 0) {
                // Meters back to pixels, shifted left 13 pixels; every branch does the same, so
                // any nonzero velocity updates the sprite and a resting body leaves it unchanged.
                setPosition((body.getPosition().x * GameInfo.PPM) - 13, body.getPosition().y * GameInfo.PPM);
                setRotation(body.getLinearVelocity().angle());
            }
            else if (body.getLinearVelocity().x < 0) {
                setPosition((body.getPosition().x * GameInfo.PPM) - 13, body.getPosition().y * GameInfo.PPM);
                setRotation(body.getLinearVelocity().angle());
            }
            else if (body.getLinearVelocity().y < 0) {
                setPosition((body.getPosition().x * GameInfo.PPM) - 13, body.getPosition().y * GameInfo.PPM);
                setRotation(body.getLinearVelocity().angle());
            }
            else if (body.getLinearVelocity().y > 0) {
                setPosition((body.getPosition().x * GameInfo.PPM) - 13,  body.getPosition().y * GameInfo.PPM);
                setRotation(body.getLinearVelocity().angle());
            }
        }else {
            // While paused, stopMoving sets a small fixed velocity of (0.1, 0.1) rather than zero.
            stopMoving();
        }
    }

    public void moveScorpio (){
        if(!GameManager.getInstance().isPaused){
            isMoving = true;
            // nextInt(289) yields 0 to 288, so the heading covers 0 to 288 degrees.
            angle = randomBetweenTwoNumbers(0,289);
            // Speed 0.6 m/s along +x; setAngle rotates it to the heading and keeps that length.
            Vector2 velocityAngle = new Vector2(0.6f,0f);
            velocityAngle.setAngle(angle);
            body.setLinearVelocity(velocityAngle);
        }else {
            // A paused stopMoving only sets velocity, so this pair of calls ends after one hop
            // while the flag holds.
            stopMoving();
        }
    }

    /**
     * Returns a value in [min, max - 1]. Draws at or below min are clamped to min, so min is more
     * likely than the others. With (37, 199), results run from 37 to 198, and any draw from 0 to 37
     * gives 37. max must be positive.
     */
    private int randomBetweenTwoNumbers(int min, int max) {
        int x = random.nextInt(max);
        if(x <= min)
            return min;
        return x;
    }

    public void drawScorpioAnimation(SpriteBatch batch){
        if(isMoving){
            elapseTime += Gdx.graphics.getDeltaTime();
            // Rebuilt every frame from all atlas regions at 0.1 s each; with 4 regions and
            // elapseTime 0.35 the looping key frame is index 3.
            animation = new Animation(0.1f, playerAtlas.getRegions());

            // A body heading 90 degrees, straight up, is drawn with rotation 0.
            float angle = body.getLinearVelocity().angle() - 90;


            batch.draw((TextureRegion) animation.getKeyFrame(elapseTime,true),getX(),getY() -(getHeight()/2),getWidth()/2 , getHeight() /2 ,getWidth(),getHeight(),1,1,angle);

        }
    }

    public void drawScorpioIdle(SpriteBatch batch){
        if(!isMoving){
            // Same half-height drop as the animated draw, without rotation.
            batch.draw(this,getX(),getY() -(getHeight()/2));
        }
    }

    public void changeMovingDirection() {
        float angle = body.getLinearVelocity().angle();
        Vector2 velocityAngle = new Vector2(0.4f,0f);
        // Turns 37 to 198 degrees from the current heading: heading 90 with a draw of 120 becomes
        // 210; speed becomes 0.4 m/s.
        float newAngle = angle + randomBetweenTwoNumbers(37,199);
        velocityAngle.setAngle(newAngle);
        body.setLinearVelocity(velocityAngle);
        // A (0.05, 0.05) vector has length about 0.071; setAngle keeps it, so a small force pushes
        // along the new heading and wakes the body.
        Vector2 hitForce = new Vector2(0.05f,0.05f);
        hitForce.setAngle(newAngle);
        body.applyForceToCenter(hitForce,true);
    }

    public void stopMoving() {
        // An unpaused call starts a fresh random heading instead of stopping.
        if(GameManager.getInstance().isPaused)
            body.setLinearVelocity(0.1f,0.1f);
        else {
            isMoving = true;
            moveScorpio();
        }

    }

    public void dispose() {
        getTexture().dispose();
        playerAtlas.dispose();
    }

}
