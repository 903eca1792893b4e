/*
 * A square grid of sectors covering coordinates -size to size on both axes, stored in an array
 * offset by size. The constructor sets up factions, either fresh or from saved data, and creates
 * every sector with a key and a seed drawn from a Random seeded with the world seed. saveToFile
 * writes world metadata under fixed negative keys and each sector under its own key. loadFromFile
 * rebuilds the grid from that metadata, then lets each sector overwrite its generated attributes
 * with the saved ones.
 */
package game.world;

import game.targetting.Faction;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.datastructures.Stack;
import quaneza.core.io.files.IntKeyValueDataFile;
import quaneza.core.tools.util.Utils;

import java.util.Random;

public class SectorGrid {

	private int size, seed, time, width, height;
	/**
	 * These keys are negative so they never clash with sector keys, which start at 0.
	 */
	public static final int WORLD_SIZE_KEY = -100;
	public static final int WORLD_SEED_KEY = -101;
	public static final int WORLD_TIME_KEY = -102;
	public static final int WORLD_FACTION_DATA = -103;

	private Sector[][] sectors;
	
	
	public SectorGrid(int size, int seed) {
		// A time of -1 marks a grid that has no saved time.
		this(size, seed, -1, null);
	}

	
	public SectorGrid(int size, int seed, int time, DataQueue factionData) {
		
		this.size = size;
		this.seed = seed;
		this.time = time;
		// Example: size 2 gives a 5 by 5 grid covering -2 to 2 on each axis.
		this.width = this.height = size * 2 + 1;
		this.sectors = new Sector[this.width][this.height];
		
		if(factionData == null) {
			Faction.initAll();
		} else {
			Faction.loadAll(factionData);
		}
		
		int intKeyCounter = 0;
		// The same world seed always gives the same sequence, so the sector seeds are
		// reproducible.
		Random RNG = new Random(seed);
		for(int y = 0; y < this.height; y++) {
			for(int x = 0; x < this.width; x++) {
				// Keys run row by row from (-size,-size); with size 2, sector (0,0) gets key 2 * 5
				// + 2 = 12.
				this.sectors[x][y] = new Sector(intKeyCounter, (x - size), (y - size), RNG.nextInt());
				intKeyCounter++;
			}
		}
		
	}
	
	
	public static void saveToFile(int universeTime, SectorGrid grid, IntKeyValueDataFile file, boolean destroyObjects) {
		
		file.writeInteger(SectorGrid.WORLD_SIZE_KEY, grid.size());
		file.writeInteger(SectorGrid.WORLD_SEED_KEY, grid.seed());
		file.writeInteger(SectorGrid.WORLD_TIME_KEY, universeTime);
		file.writeDataQueue(SectorGrid.WORLD_FACTION_DATA, Faction.toData());

		for (int y = -grid.size(); y <= grid.size(); y++) {
			for (int x = -grid.size(); x <= grid.size(); x++) {					
				grid.get(x, y).save(file, destroyObjects);							
			}
		}
		
		file.save();
		
	}	
	
	
	public static SectorGrid loadFromFile(IntKeyValueDataFile file) {
		
		// The file must be loaded before the size, seed, time and faction data can be read from
		// it.
		file.load();
		SectorGrid grid = new SectorGrid(file.readInteger(SectorGrid.WORLD_SIZE_KEY),
										 file.readInteger(SectorGrid.WORLD_SEED_KEY),
										 file.readInteger(SectorGrid.WORLD_TIME_KEY),
										 file.readDataQueue(SectorGrid.WORLD_FACTION_DATA));

		for(int y = -grid.size(); y <= grid.size(); y++) {
			for(int x = -grid.size(); x <= grid.size(); x++) {	
				// Each sector load replaces the seed drawn in the constructor with the saved one.
				grid.get(x, y).load(file);
			}
		}
		
		return grid;
		
	}	
	
	
	public Stack<Sector> getSectors() {
				
		Stack<Sector> sectorStack = new Stack<>();

		// Sectors are pushed in reverse order, so the last one pushed, and the first one popped,
		// is (-size,-size).
		for(int y = size(); y >= -size(); y--) {
			for(int x = size(); x >= -size(); x--) {
				sectorStack.push(get(x, y));
			}
		}
		
		return sectorStack;
		
	}	
	
	
	public Sector get(int x, int y) {
		// Returns null for coordinates outside the grid; exists depends on this.
		return (insideGrid(x, y)) ? this.sectors[x + this.size][y + this.size] : null;
	}
	

	public Sector getRandomSectorOfType(SectorType type) {
		
		Sector temp = null;
		
		Stack<Sector> sectorStack = this.getSectors();
		
		List<Sector> sectorPickList = new List<>();
		
		// Collects every matching sector, then picks one at random; the method returns null when
		// none match.
		while(sectorStack.hasNext() == true) {
			temp = sectorStack.next();
			
			if(temp.getType() == type) {
				sectorPickList.add(temp);
			}

		}
		
		if(sectorPickList.size() > 0) {
			return sectorPickList.get(Utils.random(sectorPickList.size() - 1));
		}
		
		return null;
		
	}
	
	
	public int width() {
		return this.width;
	}

	
	public int height() {
		return this.height;
	}

	
	public int size() {
		return this.size;
	}

	
	public int seed() {
		return this.seed;
	}

	
	public int time() {
		return this.time;
	}

	
	public boolean set(int x, int y, Sector sector) {
		if(insideGrid(x, y)) {
			this.sectors[x + this.size][y + this.size] = sector;
			return true;
		} else {
			return false;
		}
	}
	

	public boolean insideGrid(int x, int y) {
		return x <= this.size && 
			   y <= this.size &&
			   x >= -this.size && 
			   y >= -this.size;
	}
	

	public boolean exists(int x, int y) {
		return (get(x, y) != null);
	}
	
}
