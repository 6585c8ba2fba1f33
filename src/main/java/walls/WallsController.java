/*
 * Builds and runs a level of walls: a fixed border with one entrance, randomly placed spiders and
 * scorpions, and interior walls on grid points from MyPoint. Some grid slots become coins, lives
 * or saws instead of walls. Collectables are flagged by setting their fixture user data to
 * "Remove", and removeCollectables later frees and drops them. The draw methods render each group
 * centred on its sprite position.
 */
package walls;

import Monsters.Scorpio;
import Monsters.Spider;

import collectables.Collectables;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import helpers.GameManager;

import java.util.ArrayList;
import java.util.Random;

import player.Player;

import randomPoints.MyPoint;

import timer.MyTimer;

public class WallsController {

	private static final float DISTANCE_BETWEEN_WALLS = 75f;

	private float lastWallPositionY;

	private float cameraY;
	private float minX;
	private float maxX;
	private Array<Wall> walls = new Array<Wall>();
	private Array<Saw> saws = new Array<Saw>();
	private Array<Wall> borderWalls = new Array<Wall>();
	private Array<Collectables> collectables = new Array<Collectables>();
	private ArrayList<Spider> spiders = new ArrayList<Spider>(
			GameManager.getInstance().spider);
	private ArrayList<Scorpio> scorpions = new ArrayList<Scorpio>(
			GameManager.getInstance().spider);
	private World world;
	private Spider spider;
	private Scorpio scorpio;
	private Saw saw;
	MyTimer timer;
	private Random random;

	/**
	 * The order matters: border walls must exist before they are positioned, and interior walls
	 * before positionWalls, which sizes MyPoint from walls.size.
	 */
	public WallsController(World world) {
		this.random = new Random();
		this.world = world;
		minX = 90;
		maxX = 310;
		createWallBorder();
		positionWallBorder();
		generateSpiders();
		generateScorpio();
		createWalls();
		positionWalls(true);
	}

	private void generateSpiders() {
		// Each spider gets x in 100..349 and y in 250..499 (see randomBetweenTwoNumbers).
		for (int i = 0; i < GameManager.getInstance().spider; i++) {
			spiders.add(new Spider(world, randomBetweenTwoNumbers(100, 350),
					randomBetweenTwoNumbers(250, 500)));
		}
	}

	private void generateScorpio() {
		// Each scorpion gets x in 25..99 and y in 250..499.
		for (int i = 0; i < GameManager.getInstance().scorpio; i++) {
			scorpions.add(new Scorpio(world,
					randomBetweenTwoNumbers(25, 100), randomBetweenTwoNumbers(
							250, 500)));
		}
	}

	private void createWalls() {
		// The inclusive bound makes one more wall than the count; a count of 50 gives 51 walls.
		for (int i = 0; i <= GameManager.getInstance().walls; i++) {
			walls.add(new Wall(world, "Brick"));
		}
	}

	private void createSaws() {
		for (int i = 0; i <= GameManager.getInstance().saw; i++) {
			saws.add(new Saw(world, "saw"));
		}
	}

	private void createWallBorder() {
		int borderLenght;
		borderLenght = 80;
		System.out.println("borderLenght = " + borderLenght);
		// Builds 81 border walls, and index 29 is the entrance.
		for (int i = 0; i <= borderLenght; i++) {
			if(i!=29){
				borderWalls.add(new Wall(world, "Brick"));
			}else{
				borderWalls.add(new Wall(world, "Entrance"));
			}
		}
	}

	/**
	 * Indices 0–16 make the bottom row at y 0 and 17–33 the top row at y 600, both with x running
	 * 0..400 in steps of 25. Indices 34–57 make the left column at x 0 (y 25..600) and 58–80 the
	 * right column at x 400 (y 25..575). The entrance, index 29, lands at (300, 600).
	 */
	private void positionWallBorder() {
		for (int i = 0; i < borderWalls.size; i++) {
			if (i <= 16) {
				borderWalls.get(i).setSpritePosition(i * 25, 0);
			} else if (i <= 33) {
				borderWalls.get(i).setSpritePosition((i - 16 - 1) * 25, 600);
			} else if (i <= 57) {
				borderWalls.get(i).setSpritePosition(0, (i - 33) * 25);
			} else {
				borderWalls.get(i).setSpritePosition(400, (i - 57) * 25);
			}
		}
	}

	/**
	 * Grid coordinates are in tiles and are multiplied by 25 to give pixels.
	 */
	public void positionWalls(boolean startGame) {

		Array<Integer> xcordinate = new Array<Integer>(walls.size);
		Array<Integer> ycordinate = new Array<Integer>(walls.size);
		MyPoint points = new MyPoint(walls.size);
		points.publishPointsListArray();


		for (int i = 0; i <= walls.size; i++) {
			xcordinate.add(points.getXcordinate(i));
			ycordinate.add(points.getYcordinate(i));
		}
		
		int wallCounter=0;
		for (Wall wall : walls) {
			
				// nextInt(10) gives 0..9 and 0 stays 0, so values 2..9 (8 in 10) place the wall at
				// its point.
				if(randomBetweenTwoNumbers(0, 10)>=2){
			wall.setSpritePosition(points.getXcordinate(wallCounter) * 25, points.getYcordinate(wallCounter) * 25);
				}else{
					// Only an interior point (x 2..14, y 2..22) gets an item. A wall on an edge
					// point is never positioned, so it has no body and stays at the origin.
					if(points.getXcordinate(wallCounter)>1 && points.getXcordinate(wallCounter)<15 && points.getYcordinate(wallCounter)>1 && points.getYcordinate(wallCounter)<23){
				// the wall is moved off screen and its spot gets a collectable or a saw
				wall.setSpritePosition(-1000, -550);
				// This gives 1..11, where 1 carries the weight of both 0 and 1. Values 1..7 make a
				// coin, 10 and 11 make a life (or a coin once lifeScore reaches 3), and 8 or 9
				// make a saw when the saw count is above 0.
				int random = randomBetweenTwoNumbers(1,12);
				  	if(random<8){
				  		Collectables coin = new Collectables(world, "Coin");
				  		coin.setCollectablePosition(points.getXcordinate(wallCounter) * 25, points.getYcordinate(wallCounter) * 25);
						collectables.add(coin);
					}else if (random>=10){
						if(GameManager.getInstance().lifeScore<3){
					  		Collectables life = new Collectables(world, "Life");
					  		life.setCollectablePosition(points.getXcordinate(wallCounter) * 25, points.getYcordinate(wallCounter) * 25);
							collectables.add(life);
							
						}else{
					  		Collectables coin = new Collectables(world, "Coin");
					  		coin.setCollectablePosition(points.getXcordinate(wallCounter) * 25, points.getYcordinate(wallCounter) * 25);
							collectables.add(coin);
						}
					}else {
						
						if(GameManager.getInstance().saw>0){
						Saw saw = new Saw(world, "saw");
						saw.setSpritePosition(points.getXcordinate(wallCounter) * 25, points.getYcordinate(wallCounter) * 25);
						saws.add(saw);
						}
					}
					}
				}
					
			wallCounter++;
			}
		// Stores the number of collectables created, which includes those from earlier calls still
		// in the list.
		GameManager.getInstance().setCollectables((short) collectables.size);
		
	}

	/**
	 * Any collectable within 2 pixels of a wall on both axes is only flagged here;
	 * removeCollectables frees it later.
	 */
	public void checkColisionCollectablesVsWall() {
		int c = collectables.size;
		for (int i = 0; i < c; i++) {
			if(i==c){
				break;
			}
			for (Wall wall : walls) {
				if (Math.abs(collectables.get(i).getX()
						- wall.getX()) <= 2f
						&& Math.abs(collectables.get(i).getY()
								- wall.getY()) <= 2f) {
					collectables.get(i).getFixture().setUserData("Remove");
					break;
				}
				
			}
		
		}
	}

	public void drawWalls(SpriteBatch batch) {
		for (int i = 0; i < walls.size; i++) {
			Wall wall = walls.get(i);
			batch.draw(wall, wall.getX() - wall.getWidth() / 2,
					wall.getY() - wall.getHeight() / 2);
			// Walls still at the origin, including ones positionWalls never placed, are freed and
			// dropped. The i-- keeps the next wall from being skipped after removeIndex.
			if(wall.getX()==0&& wall.getY()==0){
				wall.getTexture().dispose();
				walls.removeIndex(i--);
			}
		}
	}

	public void drawBorderWalls(SpriteBatch batch) {
		for (Wall wall : borderWalls) {
			batch.draw(wall, wall.getX() - wall.getWidth() / 2,
					wall.getY() - wall.getHeight() / 2);
		}
	}
	
	public void drawSaw(SpriteBatch batch) {
		for (Saw saw : saws) {
			batch.draw(saw, saw.getX() - saw.getWidth() / 2,
					saw.getY() - saw.getHeight() / 2);
		}
	}

	public void drawCollectables(SpriteBatch batch) {
		// Flagged items are dropped first, so their freed textures are never drawn.
		removeCollectables();
		for (Collectables coin : collectables) {
			coin.uptadeColectable();
			batch.draw(coin,
					coin.getX() - coin.getWidth() / 2,
					coin.getY() - coin.getHeight() / 2);
		}
	}

	public Player setPositionPlayer(Player player) {
		// The argument is ignored, and a new player is always created at (50, 50).
		player = new Player(world, 50, 50);
		return player;
	}

	/**
	 * Returns nextInt(max), raised to min when it is at or below min, so the result lies in
	 * min..max-1 and min is more likely. For example, (1, 12) gives 1 for both 0 and 1. max must
	 * be positive.
	 */
	private int randomBetweenTwoNumbers(int min, int max) {
		int i = random.nextInt(max);
		if (i <= min) {
			i = min;
		}
		return i;
	}

	/**
	 * The i-- keeps the index correct after removeIndex. The final shuffle reorders the list, so
	 * an index read before this call may point at a different item afterwards.
	 */
	public void removeCollectables() {
		for (int i = 0; i < collectables.size; i++) {
			Collectables collectable = collectables.get(i);
			if (collectable.getFixture().getUserData() == "Remove") {
				collectable.changeFilter();
				collectable.getTexture().dispose();
				collectable.uptadeColectable();
				collectables.removeIndex(i--);
			}
		}
		collectables.shuffle();
	}
	
	public void removeOffScreenCollectables() {
		for(int i=0;i<collectables.size;i++){
			// Collectables with y outside 25..600 or x outside 25..375 are flagged.
			if ((collectables.get(i).getY() < 25) || collectables.get(i).getY() > 600) {
				collectables.get(i).getFixture().setUserData("Remove");
			}
			if ((collectables.get(i).getX() < 25) || collectables.get(i).getX() > 375) {
				collectables.get(i).getFixture().setUserData("Remove");
			}
		}
		// Removed once all are marked, since removing shuffles the list.
		removeCollectables();
	}

	/** Frees the textures of everything this controller made; the world frees their bodies. */
	public void dispose() {
		for (Wall wall : walls) {
			wall.getTexture().dispose();
		}
		for (Wall wall : borderWalls) {
			wall.getTexture().dispose();
		}
		for (Collectables coin : collectables) {
			coin.getTexture().dispose();
		}
		for (Saw saw : saws) {
			saw.dispose();
		}
		for (Spider spider : spiders) {
			spider.dispose();
		}
		for (Scorpio scorpio : scorpions) {
			scorpio.dispose();
		}
	}

	public int spiderListSize() {
		return spiders.size();
	}

	public int scorpioListSize() {
		return scorpions.size();
	}

	/**
	 * The returned spider is also stored in the field that getSpider returns.
	 */
	public Spider getSpiders(int i) {
		return spider = spiders.get(i);
	}

	public Scorpio getScorpions(int i) {
		return scorpio = scorpions.get(i);
	}
	
	public int sawListSize() {
		return saws.size;
	}

	/**
	 * The returned saw is also stored in the saw field.
	 */
	public Saw getSaws(int i) {
		return saw = saws.get(i);
	}

	public Spider getSpider() {
		return spider;
	}

	public void setSpider(Spider spider) {
		this.spider = spider;
	}

	private Spider setSpiderPosition(Spider spider) {
		return spider;
	}

}
