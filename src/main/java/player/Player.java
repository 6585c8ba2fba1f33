/*
 * Pairs a sprite with a Box2D dynamic circle body so one object can be both drawn and simulated.
 * The constructor places the sprite, builds the body from that position (13 px to the right and
 * scaled by GameInfo.PPM), and loads the walking atlas. movePalyer turns an input vector into a
 * body velocity and marks the player as walking. updatePlayer copies the body position back into
 * sprite pixels. Of the two draw methods, only the one that matches isWalking draws anything.
 * Gameplay calls them in that per-frame order: draw, then input, then updatePlayer, then the world
 * step.
 */
package player;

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

public class Player extends Sprite {
    private Body body;
    private boolean isWalking;
    private World world;
    private boolean dead;
    private TextureAtlas playerAtlas;
    /**
     * Grows by the frame delta only while walking, so the animation continues from where it paused
     * rather than restarting.
     */
    private float elapseTime;
    /**
     * Rebuilt on every walking frame from the atlas regions, at 0.1 s per frame.
     */
    private Animation animation;

    public Player(World world, float x, float y) {
        super(new Texture("Player/Ball.png"));
        this.world = world;
        this.setPosition(x, y);
        createBody();
        this.playerAtlas = new TextureAtlas("Player Animation/Balls.atlas");
    }

    private void createBody() {
        BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Pixels become world units by dividing by PPM, and the body sits 13 px to the right of
        // the sprite's x; updatePlayer subtracts the same 13 after multiplying back. For example,
        // a sprite x of 87 gives a body x of 100 / PPM.
        bdef.position.set((getX() + 13) / GameInfo.PPM, getY() / GameInfo.PPM);

        this.body = world.createBody(bdef);
        // Keeps the circle from spinning, so the drawn rotation comes only from the velocity
        // direction in drawPlayerAnimation.
        body.setFixedRotation(true);

        CircleShape shape = new CircleShape();
        // Radius is half the texture height less 2 px; a 30 px tall texture gives 13 px, converted
        // to world units.
        shape.setRadius((this.getHeight() / 2 - 2) / GameInfo.PPM);

        FixtureDef fdef = new FixtureDef();
        fdef.density = 1.0f;
        fdef.friction = 2;
        fdef.shape = shape;

        // The player category lets other fixtures filter against the player by mask.
        fdef.filter.categoryBits = GameInfo.PLAYER;
        // "Player" is the tag that Gameplay.beginContact compares against to recognise the player
        // in any collision.
        body.createFixture(fdef).setUserData("Player");

        // Box2D copies the shape into the fixture, so the shape can be freed once createFixture
        // has returned.
        shape.dispose();
    }

    public void drawPlayerIdle(SpriteBatch sb) {
        if (isWalking == false) {
            // Drawing half a height lower centres the image vertically on the body's y, because
            // updatePlayer sets the sprite's y to the body's y.
            sb.draw(this, this.getX(), this.getY() - this.getHeight() / 2);

        }
    }

    public void drawPlayerAnimation(SpriteBatch sb) {
        if (isWalking == true) {
            elapseTime += Gdx.graphics.getDeltaTime();
            // Each region is mirrored when moving left and un-mirrored when moving right. With
            // zero x velocity the regions keep whatever flip they last had, so a vertical move
            // keeps the last facing.
            for (TextureRegion region : playerAtlas.getRegions()) {
                if (body.getLinearVelocity().x < 0 && !region.isFlipX()) {
                    region.flip(true, false);
                } else if (body.getLinearVelocity().x > 0 && region.isFlipX()) {
                    region.flip(true, false);
                }
            }
            this.animation = new Animation(0.1f, playerAtlas.getRegions());
            // The velocity angle is in degrees, so moving straight up (90) gives rotation 0 and
            // moving right (0) gives -90. The origin of half the width and height makes the frame
            // turn around its centre.
            float rotation = body.getLinearVelocity().angle() - 90;
            // Looping key frames wrap around. With 4 regions, 0.45 s gives index 4, which wraps to
            // the first frame.
            sb.draw((TextureRegion) animation.getKeyFrame(elapseTime, true), this.getX(), this.getY() - this.getHeight() / 2,
                    this.getWidth() / 2, this.getHeight() / 2, this.getWidth(), this.getHeight(), 1, 1, rotation);
        }
    }

    /**
     * Syncs only while some velocity component is non-zero, so a body at rest leaves the sprite
     * where it was last placed. Every branch applies the same inverse of createBody's mapping.
     */
    public void updatePlayer() {

        //make the sprite's position the same as the body's position
        if (body.getLinearVelocity().x > 0) {
            this.setPosition(body.getPosition().x * GameInfo.PPM - 13, body.getPosition().y * GameInfo.PPM);
        } else if (body.getLinearVelocity().x < 0) {
            this.setPosition(body.getPosition().x * GameInfo.PPM - 13, body.getPosition().y * GameInfo.PPM);
        } else if (body.getLinearVelocity().y < 0) {
            this.setPosition(body.getPosition().x * GameInfo.PPM - 13, body.getPosition().y * GameInfo.PPM);
        } else if (body.getLinearVelocity().y > 0) {
            this.setPosition(body.getPosition().x * GameInfo.PPM - 13, body.getPosition().y * GameInfo.PPM);
        }


    }

    /**
     * Direction comes from atan2 of the input and speed from its length divided by 3. For example,
     * (-2, 0) gives angle 180 and power 0.667, so the velocity is (-0.667, 0). It replaces the
     * previous velocity rather than adding to it.
     */
    public void movePalyer(float x, float y) {
        float angle = getAngle(x, y);
        float power = (float) Math.sqrt(x * x + y * y) / 3;
        Vector2 velocity = new Vector2(power, 0);
        velocity.setAngle(angle);
        body.setLinearVelocity(velocity);
        isWalking = true;
    }

    public void setWalking(boolean walking) {
        isWalking = walking;
    }

    public boolean isDead() {
        return dead;
    }

    public void setDead(boolean dead) {
        this.dead = dead;
    }

    private float getAngle(double X, double Y) {
        // The constant is 180/π, which converts the radians from atan2 into degrees.
        float angle = (float) Math.atan2(Y, X) * 57.295779513082320876798154814105f;
        // Shifts negative angles into 0 to 360; input (0, -2) gives -90, which becomes 270.
        return angle < 0 ? angle + 360 : angle;
    }

    /**
     * Frees both GPU resources this player loaded, so it must be the last call on the object.
     */
    public void dispose() {
        getTexture().dispose();
        playerAtlas.dispose();
    }

}
