/*
 * Holds one cell of the world map: its grid coordinates, seed, name, region, type, danger and
 * exploration flag, and its contents, either as live objects or as a serialized object string.
 * unpack turns that string into live objects through ObjectLoader, and pack writes live objects
 * back into the string. save and load move the attributes and the string to and from one integer
 * key in a data file. All of them run through the single static DataQueue buffer data, so each
 * call clears and reuses it, and no call may start while another is still using it.
 */
package game.world;

import game.Main;
import game.objects.BaseSpaceObject;
import game.objects.ObjectLoader;

import quaneza.core.Engine;
import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.Stack;
import quaneza.core.io.Console;
import quaneza.core.io.files.IntKeyValueDataFile;
import quaneza.core.tools.util.Utils;

public class Sector {

	public static final double SIZE = 3000;
	/**
	 * Diagonal of a SIZE square, which is SIZE times the square root of two, about 4242.6.
	 */
	public static final double SIZE_DIAG = Math.sqrt(SIZE * SIZE * 2);
	/**
	 * Distance in world units between the origins of neighbouring sectors, as used by getWorldX
	 * and getWorldY.
	 */
	public static final double TWICE_SIZE = 2 * Sector.SIZE;
	
	public static final int FLAG_NORMAL_SECTOR = 1;
	public static final int FLAG_SPECIAL_SECTOR = 2;
	/**
	 * The explored flags are the negatives of the normal ones, so setExplored only has to flip the
	 * sign; a flag of 0 can never become explored.
	 */
	public static final int FLAG_NORMAL_SECTOR_EXPLORED = -1;
	public static final int FLAG_SPECIAL_SECTOR_EXPLORED = -2;
	
	private int x, y;
	private int seed;
	
	private String name = "None";	
	private SectorRegion region = SectorRegion.VOID;
	private SectorType type = SectorType.EMPTY;
	private int subType = 0;
	private int dangerFactor = 0;
	
	public int flagSpecial = FLAG_NORMAL_SECTOR;
	public boolean cleanUpFlag = false;
	public boolean convertFlag = false;
	
	/**
	 * New sectors start packed, so their contents stay in objectData until unpack is called.
	 */
	private boolean isPacked = true;
	
	/**
	 * Serialized objects of a packed sector; after load it holds whatever followed the marker in
	 * the saved record.
	 */
	private StringBuilder objectData = new StringBuilder();
	private String sectorLabel;
	
	private int intKey;

	private Stack<BaseSpaceObject> objectsLoaded = new Stack<>();
	
	public MapMarker marker;
	public SectorStormCellContainer stormCellContainer;
	
	
	public Sector(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	
	public Sector(int key, int x, int y, int seed) {
		this(x, y);
		
		// Label used in console messages; for example, key 17 at (-2,3) gives "[-2,3](17)".
		this.sectorLabel = new StringBuilder("[").append(x).append(",").append(y).append("]").append("(").append(key).append(")").toString();
		this.intKey = key;
		this.seed = seed;
		
		// The region is still VOID at this point, so the danger factor is just the truncated
		// distance with no region adjustment.
		this.calcDangerFactor();

		this.marker = new MapMarker();
	}
	
	
	public void unpack() {
		// The already-unpacked check only applies when developer mode and debug readouts are both
		// on; otherwise unpacking always runs.
		if(isPacked == true || !Engine.developerMode || !Main.showDebugReadouts) {
			
			// The stored string has to be parsed into the shared buffer before ObjectLoader reads
			// objects from it.
			Sector.data.clearAndParseData(objectData.toString());
			BackgroundObjectSpawner.loadBackgroundObjects(this);
			this.objectsLoaded = ObjectLoader.loadAll(Sector.data, x, y);
			
			if(Engine.developerMode & Main.showDebugReadouts) {
				Console.println("Unpacked " + this.objectsLoaded.size() + " objects form sector " + this.sectorLabel + ".");
			}
			
			isPacked = false;
			
		} else {
			Console.println("Sector " + this.sectorLabel + " is already unpacked.");
		}

	}
	
	
	public void pack(boolean destroyObjets)	{

		// Same guard as unpack: the already-packed check only applies in debug mode.
		if(isPacked == false || !Engine.developerMode || !Main.showDebugReadouts) {
			
			Sector.data.clear();
						
			int counter = 0;
			Stack<BaseSpaceObject> objects = this.objectsLoaded;
			// When objects are kept, the loop drains a copy, so objectsLoaded keeps its live
			// objects and the sector stays unpacked.
			if(destroyObjets == false)	{
				objects = this.objectsLoaded.copy();
			}
			
			while(objects.isEmpty() == false) {
				
				// Destroyed objects and objects with dontSaveMeFlag set are dropped without being
				// written or counted.
				if(objects.peek().isDestroyed() == false && objects.peek().dontSaveMeFlag == false){										
					ObjectLoader.unload(objects.pop(), Sector.data, x, y, destroyObjets);
					counter++;
				} else {
					objects.pop();
				}
				
			}
			
			if(Engine.developerMode & Main.showDebugReadouts) {
				Console.println("Packed " + counter + " objects in sector " + this.sectorLabel + ".");
			}
			
			if(destroyObjets == true) {
				isPacked = true; 
			}

			// The newly serialized data replaces the previous object string, even when the sector
			// stays unpacked.
			this.objectData = new StringBuilder(Sector.data.toString());

		} else {
			Console.println("Sector " + this.sectorLabel + " is already packed.");
		}
		
	}
	
	
	/**
	 * Holds the attribute part of a record while save runs; it is null at all other times.
	 */
	public static StringBuilder attributeString;
	
	
	public void save(IntKeyValueDataFile file, boolean destroyActiveObjects) {
		
		Sector.data.clear();
		// The field order here must match load exactly; the empty string is a slot that load skips
		// with eatData.
		Sector.data.putInteger(this.seed);
		Sector.data.putString(this.name);
		this.region.save(Sector.data);
		this.type.save(Sector.data);
		Sector.data.putInteger(this.subType);
		Sector.data.putInteger(this.dangerFactor);
		Sector.data.putInteger(this.flagSpecial);
		Sector.data.putString("");
		
		this.marker.save(Sector.data);
		
		// The attributes are captured now because pack, called below, clears and refills the
		// shared buffer.
		Sector.attributeString = new StringBuilder(Sector.data.toString());
		
		// A live sector is packed first so that objectData reflects its current objects.
		if(!isPacked)	{
			pack(destroyActiveObjects);
		}


		Sector.attributeString.append(this.objectData);
		
		file.write(this.intKey, Sector.attributeString.toString());
		Sector.attributeString = null;
	}	
	
	
	public void load(IntKeyValueDataFile file) {
		
		// Fields are read in the order save wrote them; whatever remains after the marker becomes
		// the object string.
		Sector.data.clearAndParseData(file.readString(this.intKey));
		
		this.seed = Sector.data.getInteger();
		this.name = Sector.data.getString();
		this.region = SectorRegion.load(Sector.data);
		this.type = SectorType.load(Sector.data);
		this.subType = Sector.data.getInteger();
		this.dangerFactor = Sector.data.getInteger();
		this.flagSpecial = Sector.data.getInteger();
		Sector.data.eatData();

		this.marker.load(Sector.data);
		
		this.objectData = new StringBuilder(Sector.data.toString());

	}
	
	
	private int calcDangerFactor() {
		
		// Example: a distance value of 5.7 truncates to 5, and FRINGE adds 2 to give 7; PROTECTED
		// with a distance of 0 gives -1, which is raised to 0 below.
		this.dangerFactor = (int) Utils.distance2D(x, y);
		
		if(this.region == SectorRegion.PROTECTED) {
			this.dangerFactor--;
		} else if(this.region == SectorRegion.HOSTILE) {
			this.dangerFactor++;
		} else if(this.region == SectorRegion.FRINGE) {
			this.dangerFactor += 2;
		} else if(this.region == SectorRegion.ANOMALOUS || this.region == SectorRegion.DUNGEON) {
			this.dangerFactor += 3;
		}
		
		if(this.dangerFactor < 0) {
			this.dangerFactor = 0;
		}
		
		// The callers shown ignore this return value; the field keeps the full value, not the
		// halved one.
		return this.dangerFactor / 2;
		
	}
	
	
	public void addToObjectStack(BaseSpaceObject object) {
		
		if(object != null) {
			this.objectsLoaded.push(object);
		} else {
			Console.printError("Attempted to add NULL pointer to objectsLoaded (clean up); Stack.");
		}
		
	}
	
	
	public void addObject(DataQueue data) {
		
		// A packed sector only appends the raw data for a later unpack; an unpacked sector builds
		// the object immediately.
		if(this.isPacked) {
			this.objectData.append(data.toString());
		} else {
			this.objectsLoaded.push(ObjectLoader.load(data, x, y));
		}
		
	}
	
	
	public boolean isPacked() {
		return isPacked;
	}
	
	
	public int getSectorX() {
		return this.x;
	}
	
	
	public int getSectorY() {
		return this.y;
	}
	
	
	public double getWorldX() {
		// The position is relative to the current sector; for example, sector x 5 with current
		// sector 3 gives (5 - 3) * 6000 = 12000.
		return (this.x - WorldController.sectorX) * TWICE_SIZE;
	}	
	
	
	public double getWorldY() {
		return (this.y - WorldController.sectorY) * TWICE_SIZE;
	}
	
	
	public String getObjectData() {
		return objectData.toString();
	}
	
	
	public void clearObjectData() {
		
		this.objectData = new StringBuilder();
		
	}
	
	
	public int getSeed() {
		return this.seed;
	}	
	
	
	public void setSeed(int seed) {
		this.seed = seed;
	}
	
	
	public SectorRegion getRegion() {
		return this.region;
	}	
	
	
	public void setRegion(SectorRegion regionConstant) {
		this.region = regionConstant;
		this.calcDangerFactor();
	}
	
	
	public String getRegionName() {
		return this.region.getName();
	}
	
	
	public SectorType getType() {
		return this.type;
	}	
	
	
	public void setType(SectorType typeConstant) {
		this.type = typeConstant;
	}
	
	
	public String getTypeName() {
		return this.type.getName();
	}
	
	
	public int getSubType() {
		return this.subType;
	}
	
	
	public int getDangerFactor() {
		return this.dangerFactor;
	}
	
	
	public int getSectorTier() {

		// Divides danger by 1.1 times the grid radius, passes the result through Utils.constrain
		// with limits 0 and 1, then scales by 6 and truncates. Example: danger 5 with radius 10
		// gives 5 / 11 = 0.45, times 6 is 2.7, so tier 2.
		return (int) (Utils.constrain(0, ((double) this.dangerFactor) / (WorldController.sectors.size() * 1.1), 1) * 6);
		
	}
	
	
	public boolean isExplored()	{
		if(this.flagSpecial < 0) {
			return true;
		}
		
		return false;
	}	
	
	
	public void setExplored() {
		if(!isExplored()) {
			// Negating turns FLAG_NORMAL_SECTOR (1) into -1 and FLAG_SPECIAL_SECTOR (2) into -2.
			this.flagSpecial = this.flagSpecial * -1;
		}
	}
	
	
	public String getName() {
		return this.name;
	}	


	public void setTypes(SectorType type, int subType) {
		this.type = type;
		this.subType = subType;
	}
	
	
	public void setSubType(int subType) {
		this.subType = subType;
	}
	
	
	/**
	 * Temporary buffer object for sector data I/O.
	 */
	public static DataQueue data = new DataQueue();
	
}
