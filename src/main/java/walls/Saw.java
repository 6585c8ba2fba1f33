/*
 * Makes a static circular Box2D hazard that is drawn with a looping atlas animation instead of its
 * own texture. The constructor loads the texture and the atlas; setSpritePosition stores the pixel
 * position and only then builds the body, so drawSawAnimation, which reads that body's velocity,
 * needs setSpritePosition called first. Pixel values become world units by dividing by
 * GameInfo.PPM, and dispose frees both the texture and the atlas.
 */
package walls;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import helpers.GameInfo;

public class Saw extends Sprite {

	private Animation animation;
	private World world;
	private Body body;
	private Fixture fixture;
	private String sawName;
	private boolean leftDraw;
	private float elapseTime;

	private TextureAtlas playerAtlas;

	public Saw(World world, String wallName) {
		super(new Texture("Walls/" + wallName + ".png"));
		this.world = world;
		this.sawName = wallName;

		playerAtlas = new TextureAtlas("Saw Animation/Saw.atlas");
	}

	void createBody() {
		BodyDef bodyDef = new BodyDef();

		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(getX() / GameInfo.PPM, getY() / GameInfo.PPM);

		body = world.createBody(bodyDef);

		CircleShape shape = new CircleShape();
		// The radius is half the sprite height less 2 pixels, so a 25-pixel-tall sprite gives 10.5
		// / PPM.
		float radius = ((getHeight() / 2) - 2) / GameInfo.PPM;
		shape.setRadius(radius);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixture = body.createFixture(fixtureDef);
		// The name goes into the fixture's user data, the field other code reads and overwrites as
		// a marker.
		fixture.setUserData(sawName);

		// Box2D copies the shape into the fixture, so the shape can be freed here.
		shape.dispose();
	}

	public void setSpritePosition(float xPoz, float yPoz) {
		this.setPosition(xPoz, yPoz);
		createBody();
	}

	public void drawSawAnimation(SpriteBatch batch) {
		elapseTime += Gdx.graphics.getDeltaTime();

		animation = new Animation(1 / 10f, playerAtlas.getRegions());

		// The frame turns toward the body's velocity direction, offset by 90 degrees.
		float rotation = body.getLinearVelocity().angle() - 90;
		// The draw is centred on the sprite position, with its origin at the centre so that
		// rotation turns it in place.
		batch.draw((TextureRegion) animation.getKeyFrame(elapseTime, true),
				this.getX() - this.getWidth() / 2, this.getY() - this.getHeight() / 2,
				this.getWidth() / 2, this.getHeight() / 2, this.getWidth(),
				this.getHeight(), 1, 1, rotation);
	}

	public boolean getLeftDraw() {
		return leftDraw;
	}

	public void setLeftDraw(boolean leftDraw) {
		this.leftDraw = leftDraw;
	}

	public String getWallName() {
		return sawName;
	}

	public void setWallName(String wallName) {
		this.sawName = wallName;
	}

	public Fixture getFixture() {
		return fixture;
	}

	public void setFixture(Fixture fixture) {
		this.fixture = fixture;
	}

	public void dispose() {
		getTexture().dispose();
		playerAtlas.dispose();
	}

}
