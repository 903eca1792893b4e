/*
 * Spawns and animates short-lived streaks: three static factories each build a star with its
 * position, motion, fade and color, and return nothing. Each update moves the star and lowers fade
 * until the star is destroyed. draw turns fade into alpha, using a plasma look for dangerous stars
 * and a plain streak otherwise.
 */
package game.graphics;

import static quaneza.core.tools.util.Utils.*;

import game.GraphicsLoader;
import game.Main;
import game.objects.SpaceShip;

import quaneza.core.WorldView;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.objects.EngineObject;

public class ShootingStar extends EngineObject {

	/**
	 * Serves as both lifetime and alpha: update subtracts 0.02 per call, so 1.0 lasts 50 updates
	 * and the storm maximum of 2.5 lasts 125.
	 */
	public float fade = 1f;
	public Color color = Color.WHITE;
	double angle;
	boolean dangerousShootingStar = false;
	
	public ShootingStar(double xPos, double yPos) {
		super(xPos, yPos);
	}
	
	public static void generateOffscreen(Color color) {
		double dir = random(360);
		// The start point is a negative halfWidthScaled along dir from the view position, and the
		// motion below is aimed within 45 degrees of dir.
		ShootingStar star = new ShootingStar(lengthDegreesX(WorldView.getXPosition(), -WorldView.halfWidthScaled, dir), 
				lengthDegreesY(WorldView.getYPosition(), -WorldView.halfWidthScaled, dir));
		star.setMotion(random(30, 40), dir+random(-45, 45));
		star.angle = star.getDirection();
		star.fade = random(0.6f, 1f);
		star.color = color;
	}
	
	public static void generateOffScreenStorm(Color color, double dir) {
		double dirAngle = dir+random(-50, 50);
		ShootingStar star = new ShootingStar(lengthDegreesX(WorldView.getXPosition(), -WorldView.halfWidthScaled, dirAngle), 
				lengthDegreesY(WorldView.getYPosition(), -WorldView.halfWidthScaled, dirAngle));
		star.setMotion(random(40, 50), dir+random(-20, 20));
		star.angle = star.getDirection();
		star.fade = random(1f, 2.5f);
		star.color = color;
		star.dangerousShootingStar = true;
	}
	
	public static void generateThroughShip(SpaceShip ship, double dir) {
		if (ship == null) { return; }
		double dirAngle = dir+random(-5, 5);
		// Starts 250 units back along dirAngle from the ship; the motion is then aimed from that
		// point to the ship, so the star heads at it whatever the jitter.
		ShootingStar star = new ShootingStar(lengthDegreesX(ship.getX(), -250, dirAngle), 
				lengthDegreesY(ship.getY(), -250, dirAngle));
		star.setMotion(random(45, 55), directionDegrees(star.getXPosition(), star.getYPosition(), ship.getX(), ship.getY()));
		star.angle = star.getDirection();
		star.fade = 1f;
		star.color = Main.field.color.get();
		star.dangerousShootingStar = true;
		new ExplosionEfx(ship.getX()+random(-16, 16), ship.getY()+random(-16, 16), random(2D, 3D), 0);
	}
	
	public void setup() {}
	
	public void update() {
		updateMotion();
		fade -= 0.02f;
		if (fade <= 0f) {
			destroy();
		}
	}

	public void draw(double x, double y) {
		Color.push();
		Color.useMerged(color, Color.WHITE, 0.33f);
		if (dangerousShootingStar) {
			Alpha.use(fade*0.5f);
			GraphicsLoader.PLASMA.drawRotatedScaled(x, y, 6.0D, 0.666D, angle);
			// A random alpha up to a quarter of fade makes the particle layer flicker from frame
			// to frame.
			Alpha.use(random(fade*0.25f));
			GraphicsLoader.PARTICLE.drawRotatedScaled(x, y, 6.0D, 0.333D, angle);
		} else {
			Alpha.use(fade);
			GraphicsLoader.SHOOTING_STAR.drawRotatedScaled(x, y, 1.25D, 0.5D, angle);
		}
		Alpha.OPAQUE.use();
		Color.pop();
	}

}
