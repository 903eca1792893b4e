/*
 * Spreads the work of refreshing sector storm caches over many calls, and answers storm-type
 * queries by sector. update takes sectors at random from a work list and refills the list from the
 * whole grid whenever it is empty, so every sector is refreshed once per pass, in random order.
 * The query methods share static scratch fields: each check that reaches a sector sets
 * tempContainer to that sector's container. getLastCheckedContainer and getLastStormEvent read
 * tempContainer back, so they only describe the most recent such check.
 */
package game.world;

import game.objects.SpaceShip;

import quaneza.core.datastructures.List;
import quaneza.core.datastructures.Stack;
import quaneza.core.tools.util.Utils;

public class SectorStormCellManager {

	public static StormEvent NONE = new StormEvent("None", StormEvent.STORM_NONE, 0, 0, 0, 0);
	/**
	 * Fallback returned when there is no grid, no sector or no container.
	 */
	public static SectorStormCellContainer EMPTY = new SectorStormCellContainer();
	
	private static List<Sector> sectorsToUpdate;
	/**
	 * EMPTY's constructor increments this before this initializer runs, so the count is reset to 0
	 * and does not include EMPTY.
	 */
	public static int stormCellsCreated = 0;
	
	
	private static Sector tempSec;
	private static int tempIndex;
	private static int trackListSize = 0;
	private static SectorStormCellContainer tempContainer;
	public static StormEvent lastEvent;
	
	
	public static void update(int updateChunkSize) {
		
		if(sectorsToUpdate == null) {
			sectorsToUpdate = new List<>();
		}
		
		// The list is refilled only once the previous pass is used up.
		if(sectorsToUpdate.size() == 0) {
			
			SectorGrid grid = WorldController.sectors;
			if(grid == null) {
				return;
			}
			
			Stack<Sector> sectors = grid.getSectors();
			
			while(sectors.hasNext()) {
				sectorsToUpdate.add(sectors.pop());
			}
			
		}
			
		// Picking stops once the pass runs out partway through a chunk; for example, 3 sectors
		// left with a chunk of 5 refreshes only 3.
		SectorStormCellManager.trackListSize = sectorsToUpdate.size();
		for(int i = 0; i < updateChunkSize; i++) {
			if(SectorStormCellManager.trackListSize >= 1) {

				// Each pick is random from the sectors that remain, and removing it afterwards
				// limits each sector to one refresh per pass.
				tempIndex = Utils.random(0, sectorsToUpdate.size() - 1);
				tempSec = sectorsToUpdate.getChecked(tempIndex);
				
				if(tempSec != null) {
					tempContainer = tempSec.stormCellContainer;
					if(tempContainer == null) {
						// Containers are created on a sector's first refresh, so sectors not yet
						// reached have none.
						tempContainer = tempSec.stormCellContainer = new SectorStormCellContainer();
					}
					
					tempContainer.update(tempSec);
					
					sectorsToUpdate.remove(tempIndex);
					SectorStormCellManager.trackListSize--;
				}
				
			}
		}
		
		sectorsToUpdate.consolidate();
		
	}
	
	
	public static SectorStormCellContainer getStormCellContainerAt(SpaceShip s) {
		return getStormCellContainerAt(s.getInCurrentSectorX(), s.getInCurrentSectorY());
	}
	
	
	public static SectorStormCellContainer getStormCellContainerAt(int x, int y) {
		
		if(WorldController.sectors == null) {
			return SectorStormCellManager.EMPTY;
		}
		
		tempSec = WorldController.sectors.get(x, y);
		if(tempSec == null) {
			return SectorStormCellManager.EMPTY;
		}
		
		if(tempSec.stormCellContainer == null) {
			return SectorStormCellManager.EMPTY;
		}
		
		return tempSec.stormCellContainer;
	}
	
	
	public static boolean checkStormTypeAt(int stormType, SpaceShip s) {
		return checkStormTypeAt(stormType, s.getInCurrentSectorX(), s.getInCurrentSectorY());
	}
	
	
	public static boolean checkStormTypeAt(int stormType, int x, int y) {
		
		if(WorldController.sectors == null) {
			// tempContainer is reset so that getLastCheckedContainer returns EMPTY after a failed
			// check.
			SectorStormCellManager.tempContainer = null;
			return false;
		}
		
		SectorStormCellManager.tempSec = WorldController.sectors.get(x, y);
		if(SectorStormCellManager.tempSec == null) {
			SectorStormCellManager.tempContainer = null;
			return false;
		}
		
		// A sector without a container also leaves tempContainer null.
		SectorStormCellManager.tempContainer = tempSec.stormCellContainer;
		if(SectorStormCellManager.tempContainer == null) {
			return false;
		}
		
		return SectorStormCellManager.tempContainer.checkStorm(stormType);
		
	}	
	
	
	public static boolean checkStormTypeAtPlayer(int stormType) {
		
		SectorStormCellManager.tempSec = WorldController.getCurrentSector();
		if(SectorStormCellManager.tempSec == null) {
			SectorStormCellManager.tempContainer = null;
			return false;
		}
		
		SectorStormCellManager.tempContainer = SectorStormCellManager.tempSec.stormCellContainer;
		if(SectorStormCellManager.tempContainer == null) {
			return false;
		}
		
		return SectorStormCellManager.tempContainer.checkStorm(stormType);
		
	}	
	
	
	/**
	 * Returns the container from the most recent check, or EMPTY when that check found none.
	 */
	public static SectorStormCellContainer getLastCheckedContainer() {
		
		if(SectorStormCellManager.tempContainer == null) {
			return SectorStormCellManager.EMPTY;
		}
		
		return SectorStormCellManager.tempContainer;
		
	}
	
	
	public static StormEvent getLastStormEvent() {
		
		if(SectorStormCellManager.tempContainer == null) {
			return SectorStormCellManager.NONE;
		}
		
		return SectorStormCellManager.tempContainer.getLastEvent();
		
	}
	
	
	public static boolean checkSectorStormType(int stormType, int sectorX, int sectorY) {
		
		// Requires WorldController.sectors to be set; like the other checks, it leaves
		// tempContainer set to the container it checked.
		tempSec = WorldController.sectors.get(sectorX, sectorY);
		if(tempSec == null) {
			return false;
		}
		
		tempContainer = tempSec.stormCellContainer;
		if(tempContainer == null) {
			return false;
		}
			
		return tempContainer.checkStorm(stormType);
		
	}
	
	
	public static boolean checkRelativeSectorStormType(int stormType, int x, int y) {
		
		// x and y are offsets from the current sector; for example, (1,-1) checks sectorX + 1,
		// sectorY - 1.
		return checkSectorStormType(stormType, WorldController.sectorX + x, WorldController.sectorY + y);
		
	}
	
	
	public static boolean checkRelativeAreaStormType(int stormType) {
		
		// Checks the current sector, then its eight neighbours, and stops at the first hit, so
		// tempContainer then belongs to the sector that matched; with no hit it keeps whatever the
		// last check set.
		if(checkSectorStormType(stormType, WorldController.sectorX    , WorldController.sectorY    )) { return true; }
		if(checkSectorStormType(stormType, WorldController.sectorX + 1, WorldController.sectorY    )) { return true; }
		if(checkSectorStormType(stormType, WorldController.sectorX - 1, WorldController.sectorY    )) { return true; }
		if(checkSectorStormType(stormType, WorldController.sectorX    , WorldController.sectorY + 1)) { return true; }
		if(checkSectorStormType(stormType, WorldController.sectorX    , WorldController.sectorY - 1)) { return true; }
		if(checkSectorStormType(stormType, WorldController.sectorX + 1, WorldController.sectorY + 1)) { return true; }
		if(checkSectorStormType(stormType, WorldController.sectorX + 1, WorldController.sectorY - 1)) { return true; }
		if(checkSectorStormType(stormType, WorldController.sectorX - 1, WorldController.sectorY + 1)) { return true; }
		if(checkSectorStormType(stormType, WorldController.sectorX - 1, WorldController.sectorY - 1)) { return true; }
		
		return false;
		
	}
	
	
}
