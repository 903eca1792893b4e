/*
 * Keeps a 3 by 3 block of sectors around a centre unpacked and packs the sectors that fall out of
 * it. unpackAreaSectors flags every sector from the previous block, unpacks the new block while
 * clearing those flags, then packs and destroys the live objects of any sector still flagged.
 * lastLoadedStack holds the current block between calls, and cleanUpStack only holds candidates
 * during a single call.
 */
package game.world;

import game.Main;

import quaneza.core.datastructures.Stack;

public class SectorGridLoader {

	private static final int GRID_SIZE = 3;
	/**
	 * For a block 3 wide this is 1, so the block spans centre - 1 to centre + 1.
	 */
	private static final int MIDDLE_OFFSET = (int)((GRID_SIZE - 1) / 2.0);
	
	private static Stack<Sector> cleanUpStack = new Stack<Sector>();
	private static Stack<Sector> lastLoadedStack = new Stack<Sector>();
	
	
	private static void unpackSector(Sector sector) {
		if(sector != null) {
			SectorGridLoader.lastLoadedStack.push(sector);
			if(sector.isPacked()) {
				sector.unpack();
			}
			
			// Clearing the flag keeps a sector that stays in the block from being packed.
			sector.cleanUpFlag = false;
			// Every sector that enters the block is marked explored.
			sector.setExplored();				
		}		
	}
	
	
	public static void unpackAreaSectors(SectorGrid grid, int centerX, int centerY) {
	
		// Example: moving the centre from (0,0) to (1,0) flags all nine old sectors, clears the
		// flag on the six still in range, and packs the three in column -1.
		SectorGridLoader.flagUnpackedSectors();
		
		SectorGridLoader.unFlagAndUnpackSectors(grid, centerX, centerY);
				
		SectorGridLoader.packFlaggedSectors();
		
		SectorGridLoader.cleanAndUpdate(grid, centerX, centerY);
		
		WorldController.onSectorChange();
		
		Main.updateFogOfWar = true;

	}
	
	
	private static void cleanAndUpdate(SectorGrid grid, int centerX, int centerY) {

		BackgroundObjectCleaner.cleanAll();
	
		Sector centerSector = grid.get(centerX, centerY);
		
		if(centerSector != null) {
			Main.field.changeColor(centerSector.getRegion().getColor());
		} else {
			Main.field.changeColor(SectorRegion.VOID.getColor());
		}
		
		// The player sector is taken from WorldController's coordinates, not from the centre
		// arguments.
		WorldController.playerSector = WorldController.sectors.get(WorldController.sectorX, WorldController.sectorY);

	}
	
	
	private static void flagUnpackedSectors() {
		while(SectorGridLoader.lastLoadedStack.isEmpty() == false) {
			if(SectorGridLoader.lastLoadedStack.peek() != null) {
				SectorGridLoader.cleanUpStack.push(SectorGridLoader.lastLoadedStack.peek());
				SectorGridLoader.lastLoadedStack.pop().cleanUpFlag = true;

			} else {
				SectorGridLoader.lastLoadedStack.pop();
			}
		}		
	}
	
	
	private static void packFlaggedSectors() {
		while(SectorGridLoader.cleanUpStack.isEmpty() == false) {
			if(SectorGridLoader.cleanUpStack.peek().cleanUpFlag == true) {
				SectorGridLoader.cleanUpStack.peek().cleanUpFlag = false;
				SectorGridLoader.cleanUpStack.pop().pack(true);
			} else {
				SectorGridLoader.cleanUpStack.pop();
			}
		}				
	}
	
	
	private static void unFlagAndUnpackSectors(SectorGrid grid, int centerX, int centerY) {		
		for(int x = 0; x < SectorGridLoader.GRID_SIZE; x++) {
			for(int y = 0; y < SectorGridLoader.GRID_SIZE; y++) {
				// Positions off the grid give null from grid.get, and unpackSector skips them.
				SectorGridLoader.unpackSector(grid.get((x + centerX) - SectorGridLoader.MIDDLE_OFFSET, (y + centerY) - SectorGridLoader.MIDDLE_OFFSET));
			}
		}
	}
	
	
	/**
	 * Packs every sector in the current block, keeping or destroying its objects as requested, and
	 * leaves the block empty.
	 */
	public static void unloadAll(boolean destroyObjects) {
		
		while(SectorGridLoader.lastLoadedStack.isEmpty() == false) {
			if(SectorGridLoader.lastLoadedStack.peek() != null) {
				SectorGridLoader.lastLoadedStack.pop().pack(destroyObjects);
			} else {
				SectorGridLoader.lastLoadedStack.pop();
			}
		}
		
		BackgroundObjectCleaner.cleanAll();
		
	}

}
