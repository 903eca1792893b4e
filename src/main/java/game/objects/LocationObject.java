/*
 * A marker placed in the world to point the player at a spot. Its integer type picks a display
 * name and color, and is saved and loaded after the base fields. Each update it counts how long
 * the live current player stays within 256 units, destroys itself once that lasts long enough, and
 * animates the target icon when one is attached.
 */
package game.objects;

import game.GraphicsLoader;
import game.Player;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.TextureManager;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;

/**
 * A pseudo-static object that can be used to indicate
 * special locations to a player.
 */
public class LocationObject extends BaseSpaceObject {
	public static final int TYPE_INVALID = 0;
	public static final int TYPE_DEATH_LOCATION = 1;
	public static final int TYPE_MISSION_LOCATION = 2;
	public static final int TYPE_UNKNOWN_SIGNAL = 3;
	
	private double frame = 0;
	
	/**
	 * Counts down the updates spent near the player. It is reset to 120 whenever the player is
	 * away or not alive.
	 */
	private int delayDestroy = 120;
	
	public int type = TYPE_INVALID;
	public String name = "";
	public String desc = "---";
	
	public Color color = Color.WHITE;
	
	public LocationObject() {
		
	}
	
	/**
	 * The radius of 64 applies only to loaded locations. The no-argument constructor keeps the
	 * inherited 16, which changes both mouseOver and the label height.
	 */
	public LocationObject(DataQueue data) {
		radius = 64;
		load(data);
	}
	
	@Override
	public DataQueue toData() {
		DataQueue data = new DataQueue();
		save(data);
		return data;
	}
	
	@Override
	public void save(DataQueue data) {
		super.save(data);
		
		data.putInteger(type);
	}
	
	@Override
	public void load(DataQueue data) {
		super.load(data);
		
		// Reads the value that save writes after the base type, position and tag, so the order
		// here must match save.
		this.type = data.getInteger();
		setType(type);
	}
	
	public void setType(int typeConstant) {
		this.type = typeConstant;
		
		// A type code outside the four constants leaves name and color as they were.
		switch (type) {
		
			case TYPE_INVALID:
				name = "Invalid Location";
				color = Color.WHITE;
				
				break;
			case TYPE_DEATH_LOCATION:
				name = "Death Location";
				color = Color.RED;
				
				break;
			case TYPE_MISSION_LOCATION:
				name = "Mission Location";
				color = Color.LIME;
				
				break;
			case TYPE_UNKNOWN_SIGNAL:
				name = "Unknown Signal";
				color = Color.YELLOW;
				
				break;
		}
	}
	
	@Override
	public void update() {
		switch (type) {
			
			case TYPE_INVALID:
			case TYPE_DEATH_LOCATION:
			case TYPE_MISSION_LOCATION:
			case TYPE_UNKNOWN_SIGNAL:
				
				// Destroy the location once the player has stayed close to it for a while
				SpaceShip player = Player.currentPlayer;
				if (player.isAlive && player.getDistance(this) < 256) {
					delayDestroy--;
					
					// The count starts at 120 and destruction needs it below zero, so the player
					// must stay close for 121 consecutive updates.
					if (delayDestroy < 0) {
						destroy();
					}
				} else {
					delayDestroy = 120;
				}
				
				break;
		}
		
		if (targetIcon != null) {
			frame += 0.06;
			
			// frame grows by 0.06 per update, so each icon lasts about 17 updates and the texture
			// index cycles through 12, 11 and 10.
			if ((int)frame >= 3) frame = 0;
			
			targetIcon.tex = TextureManager.get(GraphicsLoader.TARGET_ICONS, 12 - (int)frame);
		}
	}
	
	@Override
	public void draw(double x, double y) {
		
	}
	
	@Override
	public boolean mouseOver() {
		if (Mouse.worldDistance(getX(), getY()) < radius) {
			return true;
		}
		return false;
	}
	
	@Override
	public String getLabelString() {
		return name;
	}

	@Override
	public int getLabelX() {
		return (int) getXPosition();
	}

	@Override
	public int getLabelY() {
		return (int) getYPosition() - 48;
	}

	@Override
	public boolean isActive() {
		return !this.isDestroyed();
	}
	
	@Override
	public double getDistanceTo(BaseSpaceObject obj) {
		return Utils.distance2D(getX(), getY(), obj.getX(), obj.getY());
	}
	
	@Override
	public double getX() {
		return getXPosition();
	}
	
	@Override
	public double getY() {
		return getYPosition();
	}
	
	@Override
	public int getObjectType() {
		return TYPE_LOCATION;
	}
	
	@Override
	public void drawLabel(int x, int y) {
		color.use();
		
		Text.alignHorizontalCenter();
		
		// With the loaded radius of 64, the name is drawn 54 pixels above y.
		Text.draw(name, x, y - (radius - 10));
		
		Text.resetAlignment();
		Color.WHITE.use();
		
		if (targetIcon != null) {
			targetIcon.drawIcon(x, y + 48, 1.0f);
		}
	}
}
