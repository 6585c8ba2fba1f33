/*
 * Makes a static rectangular Box2D body that matches a wall texture loaded from
 * "Walls/<name>.png". setSpritePosition sets the pixel position and then creates the body, so each
 * call adds a new body to the world. A wall named "Entrance" becomes a sensor with its own
 * collision filter; every other name gets a solid fixture with the default filter.
 */
package walls;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import helpers.GameInfo;

public class Wall extends Sprite {

	private World world;
	private Body body;
	private Fixture fixture;
	private String wallName;
	private boolean leftDraw;

	public Wall(World world, String wallName) {
		super(new Texture("Walls/" + wallName + ".png"));
		this.world = world;
		this.wallName = wallName;
	}

	void createBody() {
		BodyDef bodyDef = new BodyDef();

		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(getX() / GameInfo.PPM, getY() / GameInfo.PPM);

		body = world.createBody(bodyDef);

		PolygonShape shape = new PolygonShape();
		// setAsBox takes half-extents, so a 25-pixel-wide sprite gives a half-width of 12.5 / PPM.
		shape.setAsBox((getWidth() / 2) / GameInfo.PPM, (getHeight() / 2) / GameInfo.PPM);
		FixtureDef fixtureDef = new FixtureDef();

		fixtureDef.shape = shape;
		// Only this branch changes the filter and makes the fixture a sensor, so it reports
		// contacts without pushing bodies back.
		if(wallName=="Entrance"){
			fixtureDef.filter.categoryBits= GameInfo.WALL;
			fixtureDef.filter.maskBits= (short) 0x0007;
			fixtureDef.isSensor=true;
		}
		fixture = body.createFixture(fixtureDef);
		fixture.setUserData(wallName);

		shape.dispose();
	}

	public void setSpritePosition(float xPoz, float yPoz) {
		this.setPosition(xPoz, yPoz);
		createBody();
	}

	public boolean getLeftDraw() {
		return leftDraw;
	}

	public void setLeftDraw(boolean leftDraw) {
		this.leftDraw = leftDraw;
	}

	public String getWallName() {
		return wallName;
	}

	public void setWallName(String wallName) {
		this.wallName = wallName;
	}

	public Fixture getFixture() {
		return fixture;
	}

	public void setFixture(Fixture fixture) {
		this.fixture = fixture;
	}

}
