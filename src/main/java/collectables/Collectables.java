package collectables;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import helpers.GameInfo;

/**
 * A coin or a life: a sprite over a static sensor body, at the same 100 pixels per metre as the
 * walls. The fixture's user data is the name, so Gameplay's contact listener can tell them apart.
 */
public class Collectables extends Sprite {

	private World world;
	private Body body;
	private Fixture fixture;
	private String collectableName;

	public Collectables(World world, String collectableName) {
		// The name picks both the image and the user data: "Coin" loads Collectables/Coin.png.
		super(new Texture("Collectables/" + collectableName + ".png"));
		this.world = world;
		this.collectableName = collectableName;
	}

	void createBody() {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		// Pixels to metres: a sprite at x = 250 puts the body at 2.5 m.
		bodyDef.position.set(getX() / GameInfo.PPM, getY() / GameInfo.PPM);

		body = world.createBody(bodyDef);

		PolygonShape shape = new PolygonShape();
		// setAsBox takes half sizes: a 50-pixel-wide sprite gives a 0.25 m half-width.
		shape.setAsBox((getWidth() / 2) / GameInfo.PPM, (getHeight() / 2) / GameInfo.PPM);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		// A sensor reports contacts but never pushes the ball, so the ball passes through.
		fixtureDef.isSensor = true;
		fixtureDef.filter.categoryBits = GameInfo.COLLECTABLE;
		fixture = body.createFixture(fixtureDef);
		fixture.setUserData(collectableName);

		shape.dispose();
	}

	/**
	 * The sprite position must be set before createBody reads it; each call adds another body.
	 */
	public void setCollectablePosition(float xPoz, float yPoz) {
		this.setPosition(xPoz, yPoz);
		createBody();
	}

	/**
	 * Called from the contact callback, while the world is locked and the body can't be
	 * destroyed: a collected item is moved to its own category and touches nothing more.
	 */
	public void changeFilter() {
		Filter filter = new Filter();
		filter.categoryBits = GameInfo.DESTROYED;
		// A mask of 0 matches no category, so no further contacts start.
		filter.maskBits = 0;
		fixture.setFilterData(filter);
	}

	public void uptadeColectable() {
		// Metres back to pixels: 2.5 m gives 250.
		this.setPosition(body.getPosition().x * GameInfo.PPM, body.getPosition().y * GameInfo.PPM);
	}

	public Fixture getFixture() {
		return fixture;
	}
}
