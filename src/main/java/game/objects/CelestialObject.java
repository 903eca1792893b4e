package game.objects;

import game.world.WorldController;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Texture;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;

/**
 * This is the base class for every planetary and celestial object in the game.
 * It handles the orbital update common to these objects and contains some very basic
 * information about the object, such as its world position and size.
 */
public abstract class CelestialObject extends BaseSpaceObject {
	/** The value given to 'orbitalRadius' to denote a planet with no orbit, which literally
	    means that it simply does nothing in the update function. */
	public static final int NO_ORBIT = -1;
	
	/**
	 * Until update() runs, getX() and getY() report these values rather than the origin.
	 */
	protected double pseudoX = -2.147483648E09;
	protected double pseudoY = -2.147483648E09;
	protected double orbitalRate;
	protected int orbitalRadius;
	protected int orbitalAngle;
	protected double pseudoAngle = 0.0f;
	
	// Object type used to differentiate between space stations, gates, jump gates, asteroids, planets, etc.
	// Exact implimentation depends on subclass.
	public int type;
	
	protected Texture texBase;
	
	/**
	 * The implicit super() places the object at BaseSpaceObject's default position.
	 */
	public CelestialObject(int icon) {
		orbitalRadius = NO_ORBIT;
		
	}
	
	public CelestialObject(DataQueue data) {
		super(data);
	}
	
	public CelestialObject(double xPos, double yPos, int icon) {
		super(xPos, yPos);
		orbitalRadius = NO_ORBIT;
	}
	
	/**
	 * Exports class fields to a DataQueue, which in this case
	 * handles the universal values being tracked.
	 */
	@Override
	public DataQueue toData() {
		DataQueue data = new DataQueue();
		save(data);
		return data;
	}
	
	@Override
	public void save(DataQueue data) {
		// getX() and getY() return the pseudo position, so syncing it first makes super.save()
		// write the origin rather than the orbit point. After a save the object reports its origin
		// until the next update().
		pseudoX = getXPosition();
		pseudoY = getYPosition();
		
		super.save(data);
		
		data.putInteger(type);
		data.putInteger(radius);
		
		data.putDouble(orbitalRate);
		data.putInteger(orbitalRadius);
		data.putInteger(orbitalAngle);
	}
	
	@Override
	public void load(DataQueue data) {
		super.load(data);
		
		// The read order must match save(): type, radius, orbital rate, orbital radius, orbital
		// angle.
		type = data.getInteger();
		radius = data.getInteger();
		
		orbitalRate = data.getDouble();
		orbitalRadius = data.getInteger();
		orbitalAngle = data.getInteger();
	}
	
	/**
	 * Updates the pseudo position of the object along its orbit,
	 * or keeps it at its origin if it has no orbit.
	 */
	@Override
	public void update() {
		if (orbitalRadius != NO_ORBIT) {
			// The angle is recomputed from universe time on every update, not accumulated. For
			// example, angle 90, rate 0.5 and time 20 give 100. The result is never wrapped.
			pseudoAngle = (double) orbitalAngle + (orbitalRate * WorldController.universeTime);
			
			// The orbit is centred on the stored position, which nothing here moves.
			pseudoX = Utils.lengthDegreesX(getXPosition(), orbitalRadius, pseudoAngle);
			pseudoY = Utils.lengthDegreesY(getYPosition(), orbitalRadius, pseudoAngle);
		} else {
			pseudoX = getXPosition();
			pseudoY = getYPosition();
		}
	}
	
	/**
	 * Check whether the mouse is hovering over this object or not.
	 * @return boolean
	 */
	@Override
	public boolean mouseOver() {
		// Hit testing uses the orbiting position, with a strict less-than against radius.
		if (Mouse.worldDistance(pseudoX, pseudoY) < radius) {
			return true;
		}
		return false;
	}
	
	public int getOrbitalRadius() {
		return orbitalRadius;
	}
	
	public int getOrbitAngle() {
		return orbitalAngle;
	}
	
	public double getOrbitCurrentAngle() {
		return pseudoAngle;
	}
	
	@Override
	public abstract int getObjectType();
	
	public abstract int getLabelX();
	public abstract int getLabelY();
	
	@Override
	public double getDistanceTo(BaseSpaceObject obj) {
		// This measures between current orbit positions, not between origins.
		return Utils.distance2D(getX(), getY(), obj.getX(), obj.getY());
	}
	
	/**
	 * Identity method for whether a given planet is orbiting something or not.
	 */
	public boolean hasOrbit() {
		// Only exactly -1 means no orbit; any other negative radius counts as orbiting.
		if (orbitalRadius == NO_ORBIT) {
			return false;
		}
		return true;
	}
	
	/**
	 * This class always returns true.
	 */
	@Override
	public boolean isActive() {
		return true;
	}
	
	/**
	 * Retreive the original x position in absolute world coordinates.
	 */
	public double getOriginX() {
		// The stored position is the fixed orbit centre; getX() returns the moving pseudo
		// position.
		return super.getXPosition();
	}
	
	/**
	 * Retreive this object pseudo x position in world coordinates.
	 */
	@Override
	public double getX() {
		return pseudoX;
	}
	
	/**
	 * Retreive the original y position in absolute world coordinates.
	 */
	public double getOriginY() {
		return super.getYPosition();
	}
	
	/**
	 * Retreive this object pseudo y position in world coordinates.
	 */
	@Override
	public double getY() {
		return pseudoY;
	}
}
