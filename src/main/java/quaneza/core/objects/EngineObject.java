package quaneza.core.objects;

import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.graphics.Sprite;
import quaneza.core.tools.util.Utils;

/**
 * All user defined objects that participate in the update and draw loop
 * functions interatively should derive from this class.
 * 
 */
public abstract class EngineObject extends EngineObjectUtils {

	/**
	 * Updated and drawn only when non-null; null means the object has no sprite.
	 */
	public Sprite sprite;

	/**
	 * orientation is passed to sprite.draw as rotation, and scale is used for both axes.
	 */
	public double orientation, scale;

	// internal destroy bool
	boolean destroy = false;

	// movement
	private double xPosition, yPosition;
	private double xVelocity, yVelocity;

	/**
	 * When creating an instance inside a Room (space), specify the default
	 * position.
	 * 
	 * @param xPos
	 *            x-axis coordinate.
	 * @param yPos
	 *            y-axis coordinate.
	 */
	public EngineObject(double xPos, double yPos) {
		xPosition = xPos;
		yPosition = yPos;
		yVelocity = xVelocity = 0f;
		orientation = 0f;
		scale = 1f;

		// This runs before any subclass constructor body, and it only queues the object.
		// processNewEngineObjects() later calls setup() and then adds the object to its class's
		// group. Until then, instance lists and counts do not include it.
		EngineObjectManager.addInstanceToQueue(this);
	}

	/**
	 * When an object is first created in a Room(space), setup() will be the
	 * first callback event.
	 */
	public abstract void setup();

	/**
	 * Call by the Engine's updater.
	 * 
	 */
	public abstract void update();

	/**
	 * Objects that return a reference to an one or multiple managed sprites
	 * (only if a sprite or sprite[] is stored into the "sprite"). If so, then
	 * the user object will update the sprite image animation.
	 */
	public void updateSpriteAnimation() {
		// Objects without a sprite skip animation silently.
		if (sprite != null)
			sprite.update();
	}

	/**
	 * Draw event, called with the position recorded when the object was
	 * added to the draw batch.
	 * 
	 * @param x
	 *            Horizontal render position.
	 * @param y
	 *            Vertical render position.
	 */
	public abstract void draw(double x, double y);

	/**
	 * Draw a sprite asset to the window space, taking into account Entity
	 * position, rotation and scale.
	 * 
	 */
	public void drawSprite(double xCoord, double yCoord) {
		// Draws at the given coordinates rather than the current position, so batched draws use
		// the position from update time.
		if (sprite != null)
			sprite.draw(xCoord, yCoord, scale, scale, orientation);
	}

	/**
	 * Get a list of all instances for the class passed in.
	 * 
	 * @param thisClass
	 *            The class type public EngineObject is to return.
	 * @return
	 */
	public static List<EngineObject> instanceList(Class<?> thisClass) {
		return EngineObjectManager.instanceList(thisClass);
	}

	public static ListIterator<EngineObject> instanceListIterator(
			Class<?> thisClass) {
		return EngineObjectManager.instanceListIterator(thisClass);
	}

	/**
	 * Destroy this instance of public EngineObject. You may do this when a user
	 * object loses lives or health, a spaceship is blown up or some other death
	 * event occurs. However, public EngineObject Handler events may not occur
	 * until the next frame so never assume that the object has been destroyed
	 * as soon as this function executed.
	 * 
	 */
	public void destroy() {
		// Only sets the flag. The group drops the object on its next update(), and the batch
		// already built still draws it this frame.
		destroy = true;
	}

	/**
	 * Destroy's all instances of the class passed into the method.
	 * 
	 * @param thisClass
	 *            Class type with the EngineObject family to destroy.
	 */
	public static void destroyAll(Class<? extends EngineObject> thisClass) {
		EngineObjectManager.destroyAll(thisClass);
	}

	/**
	 * Has the EngineObject been set for destruction. Destruction can occur up
	 * to the next Update event so you can test the status to avoid an
	 * EngineObject action still in effect.
	 * 
	 * @return
	 */
	public boolean isDestroyed() {
		return destroy;
	}

	// ------------------------------------------------------------
	// -- Motion

	// Internal motion update.
	protected void updateMotion() {
		// One step per call. Velocity is in position units per update, so (2, -1) moves the object
		// 2 right and 1 down in y each step.
		xPosition += xVelocity;
		yPosition += yVelocity;
	}

	/**
	 * Set the objects x and y position.
	 * 
	 * @param xPos
	 *            New x-position coordinate.
	 * @param yPos
	 *            New y-position coordinate.
	 */
	public void setPosition(double xPos, double yPos) {
		xPosition = xPos;
		yPosition = yPos;
	}

	/**
	 * Set the object (x) horizontal position.
	 * 
	 * @param xPos
	 *            New x-position coordinate.
	 */
	public void setXPosition(double xPos) {
		xPosition = xPos;
	}

	/**
	 * Sets the object (y) vertical position.
	 * 
	 * @param yPos
	 *            New y-position coordinate.
	 */
	public void setYPosition(double yPos) {
		yPosition = yPos;
	}

	/**
	 * Adds xAmount to the xPosition and yAmount to the yPosition. Movement
	 * along the x and y axis can be positive or negative.
	 * 
	 * @param xAmount
	 *            x-axis coordinate.
	 * @param yAmount
	 *            y-axis coordinate.
	 */
	public void addPosition(double xAmount, double yAmount) {
		xPosition += xAmount;
		yPosition += yAmount;
	}

	/**
	 * Add's xAmount to the xPosition.
	 * 
	 * @param xAmount
	 *            Adds a negative or positive value to the current position.
	 */
	public void addXPosition(double xAmount) {
		xPosition += xAmount;
	}

	/**
	 * Add's yAmount to the yPosition.
	 * 
	 * @param yAmount
	 *            Adds a negative or positive value to the current position.
	 */
	public void addYPosition(double yAmount) {
		yPosition += yAmount;
	}

	/**
	 * Get the horizontal object position.
	 * 
	 * @return This object's x axis position.
	 */
	public double getXPosition() {
		return xPosition;
	}

	/**
	 * Get the vertical object position.
	 * 
	 * @return This object's y axis position.
	 */
	public double getYPosition() {
		return yPosition;
	}

	
	// --------------------------------------------------

	/**
	 * Set the x and y-axis velocity vectors.
	 * 
	 * @param xVel
	 *            New x-axis velocity value.
	 * @param yVel
	 *            New y-axis velocity value.
	 */
	public void setVelocity(double xVel, double yVel) {
		xVelocity = xVel;
		yVelocity = yVel;
	}

	/**
	 * Adds to the x-axis and y-axis velocity vectors.
	 * 
	 * @param xVelAmount
	 *            Amount to add to the x-axis velocity.
	 * @param yVelAmount
	 *            Amount to add to the y-axis velocity.
	 */
	public void addVelocity(double xVelAmount, double yVelAmount) {
		xVelocity += xVelAmount;
		yVelocity += yVelAmount;
	}

	/**
	 * Set the x-axis velocity vector.
	 * 
	 * @param xVel
	 *            New x-axis velocity value.
	 */
	public void setXVelocity(double xVel) {
		xVelocity = xVel;
	}

	/**
	 * Set the y-axis velocity vector.
	 * 
	 * @param yVel
	 *            New y-axis velocity value.
	 */
	public void setYVelocity(double yVel) {
		yVelocity = yVel;
	}

	/**
	 * Add's to the current x-axis velocity.
	 * 
	 * @param xVel
	 *            Amount to add to the x-axis velocity.
	 */
	public void addXVelocity(double xVel) {
		xVelocity += xVel;
	}

	/**
	 * Add's to the current y-axis velocity.
	 * 
	 * @param yVel
	 *            Amount to add to the y-axis velocity.
	 */
	public void addYVelocity(double yVel) {
		yVelocity += yVel;
	}

	/**
	 * Get the x vector.
	 * 
	 * @return The x-axis velocity vector.
	 */
	public double getXVelocity() {
		return xVelocity;
	}

	/**
	 * Get the y vector.
	 * 
	 * @return The y-axis velocity vector.
	 */
	public double getYVelocity() {
		return yVelocity;
	}

	/**
	 * Set the speed of the object.
	 * 
	 * @param speed
	 *            The object's new speed value.
	 */
	public void setSpeed(double speed) {
		// Keeps the current direction. From rest, getDirection() is atan2(0, 0) = 0, so
		// setSpeed(3) gives velocity (3, 0).
		setMotion(speed, getDirection());
	}

	/**
	 * Set the direction of travel and modifies the velocity vector.
	 * 
	 * @param directionDegrees
	 *            Degress (not radians) of the direction vector.
	 */
	public void setDirection(double directionDegrees) {
		// Keeps the current speed. From rest the speed is 0, so the velocity stays (0, 0) whatever
		// direction is given.
		setMotion(getSpeed(), directionDegrees);
	}

	/**
	 * Calculate's the speed by using the Pitagoras formula.
	 * 
	 * @return The total (scalar) magnitude this object is traveling at.
	 */
	public double getSpeed() {
		// Magnitude of the velocity, for example (3, 4) gives 5.
		return Math.sqrt((xVelocity * xVelocity) + (yVelocity * yVelocity));
	}

	/**
	 * Calculate's the object's direction, in degress, based on the x and y
	 * velocity vectors.
	 * 
	 * @return Direction of travel in degrees.
	 */
	public double getDirection() {
		// Result lies in -180..180, for example velocity (0, 1) gives 90 and (-1, 0) gives 180.
		return Math.atan2(yVelocity, xVelocity) * 57.29577951308232; // radians to degrees (180 / PI)
	}

	/**
	 * Set the motion speed and directon using an internal cosine and sine
	 * lookup tables
	 * 
	 * @param speed
	 * @param directionDegrees
	 */
	public void setMotion(double speed, int directionDegrees) {
		// An int direction selects this overload, which uses Utils.fastCos/fastSin. A double
		// direction selects the Math version below, as setSpeed and setDirection do.
		setVelocity(Utils.fastCos(directionDegrees) * speed,
				Utils.fastSin(directionDegrees) * speed);
	}

	/**
	 * Add speed and direction to existing velocity vectors. You can pass in
	 * negative speed to slow down. Speed varies between between a minimum of 0
	 * to the maximum amount you choose (ie: 20).
	 * 
	 * @param speed
	 * @param directionDegrees
	 *            0 to 360 degrees
	 */
	public void addMotion(double speed, int directionDegrees) {
		// Adds to the velocity rather than replacing it. Passing a negative speed pushes against
		// directionDegrees.
		addVelocity(Utils.fastCos(directionDegrees) * speed,
				Utils.fastSin(directionDegrees) * speed);
	}

	/**
	 * Set the motion speed and directon using Math cosine and sine.
	 * 
	 * @param speed
	 * @param directionDegrees
	 */
	public void setMotion(double speed, double directionDegrees) {
		// Exact trig brings rounding. setMotion(2, 90.0) yields x velocity 2*cos(pi/2) which is
		// about 1.2e-16, not 0.
		directionDegrees *= 0.017453292519943295; // degrees to radians (PI / 180)
		setVelocity(Math.cos(directionDegrees) * speed,
				Math.sin(directionDegrees) * speed);
	}

	/**
	 * Add to existing velocity vectors, speed and direction. You can pass in
	 * negative speed to slow down. Speed varies between between a minimum of 0
	 * to the maximum amount you choose (ie: 20).
	 * 
	 * @param speed
	 * @param directionDegrees
	 *            0 to 360 degrees
	 */
	public void addMotion(double speed, double directionDegrees) {
		// Same conversion as setMotion. For example 180 degrees becomes pi, so speed 1 adds about
		// (-1, 0).
		directionDegrees *= 0.017453292519943295; // degrees to radians (PI / 180)
		addVelocity(Math.cos(directionDegrees) * speed,
				Math.sin(directionDegrees) * speed);
	}

	/**
	 * Get the distance between this object and another.
	 * 
	 * @param obj
	 *            EngineObject Object to measure distance to.
	 * @return Distance in pixels.
	 */
	public double getDistance(EngineObject obj) {
		// Straight-line distance between the two positions, for example offsets (6, 8) give 10.
		return Math.sqrt(Utils.sqr(obj.xPosition - xPosition)
				+ Utils.sqr(obj.yPosition - yPosition));
	}

	/**
	 * Get the direction in degrees from this instance to another instance,
	 * based on it's current position. Note that the scale and rotation do not
	 * alter where objects position is calcuated from.
	 * 
	 * @param obj
	 *            The object we are measuring the direction to.
	 * @return Direction in degrees.
	 */
	public double getDirection(EngineObject obj) {
		// Angle from this object to obj, in -180..180. An obj at offset (10, 10) gives 45.
		return Math.atan2(obj.yPosition - yPosition, obj.xPosition - xPosition)
				* 57.29577951308232;
	}
}
