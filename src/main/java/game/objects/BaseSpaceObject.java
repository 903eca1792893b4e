package game.objects;

import game.graphics.RaisingLabelQueue;
import game.targetting.TargetIcon;
import game.world.Sector;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Draw;
import quaneza.core.objects.EngineObject;

/**
 * This class provides the interface for ALL space objects.
 * For full functionality all objects in the game world must
 * extend this class.
 */
public abstract class BaseSpaceObject extends EngineObject implements ObjectLoaderInterface {
	protected int spawnObjectType = 0;
	public RaisingLabelQueue displayFloatingLabels;
	
	public TargetIcon targetIcon = null;
    public int sectorOriginX, sectorOriginY;
	public int radius = 16;
	
	public boolean belongsToSector = false;
	public boolean dontSaveMeFlag = false;
	
	protected String customTag = "";
	
	public BaseSpaceObject() {
		// Both axes start at -2147483648, the smallest int, so save()'s int cast writes this
		// position back unchanged.
		this(-2.147483648E09, -2.147483648E09);
	}
	
	public BaseSpaceObject(DataQueue data) {
		this(0.0, 0.0);
		
		// load() can be overridden, so a subclass override runs here, before that subclass's own
		// field initializers.
		load(data);
	}
	
	public BaseSpaceObject(double xPos, double yPos) {
		super(xPos, yPos);
		
		displayFloatingLabels = new RaisingLabelQueue(this);
		// The subclass override is called from the constructor, so getObjectType() must not rely
		// on subclass fields.
		spawnObjectType = getObjectType();
	}
	
	public void setObjectType(int type) {
		spawnObjectType = type;
	}
	
	public abstract int getObjectType();
	public abstract boolean mouseOver();
	
	public abstract void drawLabel(int x, int y);
	
	// Get coordinates to where we should put the floating label text
	public abstract int getLabelX();
	public abstract int getLabelY();
	public abstract boolean isActive();
	
	// Check distance to another object
	public abstract double getDistanceTo(BaseSpaceObject obj);
	
	// Serialize this object's data into a new DataQueue
	public DataQueue toData() {
		DataQueue data = new DataQueue();
		save(data);
		return data;
	}
	
	@Override
	public void save(DataQueue data) {
		// The order here is the saved format: load() must read type, x, y and tag in exactly this
		// order.
		data.putInteger(getObjectType());
		
		// The cast truncates toward zero, so 12.7 is stored as 12 and -3.9 as -3.
		data.putInteger((int) getX());
		data.putInteger((int) getY());
		
		data.putString(customTag);
	}
	
	@Override
	public void load(DataQueue data) {
		spawnObjectType = data.getInteger();
		
		// Java evaluates arguments left to right, so x is read before y, as save() wrote them.
		setPosition(data.getInteger(), data.getInteger());
		
		customTag = data.getString();
	}
	
	public void setOriginSector(Sector sector) {
		setOriginSector(sector.getSectorX(), sector.getSectorY());
	}
	
	public void setOriginSector(int x, int y) {
		sectorOriginX = x;
    	sectorOriginY = y;
    	// Only this setter marks the object as belonging to a sector.
    	belongsToSector = true;
	}
	
	@Override
	public void setup() {}
	
	@Override
	public void update() {}
	
	@Override
	public void draw(double x, double y) {
		Draw.circle(x, y, 12, 16);
	}

	// Return a special alphanumeric tag associated with this object.
	public String getCustomTag() {
		return customTag;
	}
	
	public void setCustomTag(String customTag) {
		this.customTag = customTag;
	}
	
	public abstract String getLabelString();
	public abstract double getX();
	public abstract double getY();
}
