/*
 * Caches which storm events touch one sector, so storm checks don't have to scan every storm each
 * time. update rebuilds the cache from StormController.storms. checkStorm looks up a storm type in
 * the cache and records the match for getLastEvent and for SectorStormCellManager.
 */
package game.world;

import quaneza.core.datastructures.List;

public class SectorStormCellContainer {

	private List<StormEvent> storms = new List<StormEvent>();
	
	public StormEvent lastEvent;
	

	public SectorStormCellContainer() {
		SectorStormCellManager.stormCellsCreated++;
	}
	
	
	public void update(Sector s) {
		List<StormEvent> events = StormController.storms;
		
		// The list is replaced before the null checks, so a null storm list or a null sector
		// leaves it empty.
		this.storms = new List<>();
		if(events == null) {
			return;
		}
		
		if(s == null) {
			return;
		}
		
		StormEvent event;
		for(int i = 0; i < events.size(); i++) {
			event = events.get(i);
			
			if(event != null) {				
				if(event.checkStormy(s.getSectorX(), s.getSectorY())) {
					this.storms.add(event);
				}				
			}			
		}
		
	}
	
	
	public boolean checkStorm(int stormEventType) {
		
		for(int i = 0; i < this.storms.size(); i++) {
			// The first match wins; on a miss lastEvent is cleared, so getLastEvent returns NONE.
			this.lastEvent = this.storms.get(i);
			
			if(this.lastEvent.getType() == stormEventType) {
				SectorStormCellManager.lastEvent = this.lastEvent;
				return true;
			}
			
		}
		
		this.lastEvent = null;
		return false;
		
	}
	
	
	public StormEvent getLastEvent() {
		if(this.lastEvent == null) {
			return SectorStormCellManager.NONE;
		}
		
		return lastEvent;
	}
	
	
	public String listStorms() {
		StringBuilder builder = new StringBuilder();
		
		for(int i = 0; i < this.storms.size(); i++) {
			builder.append(this.storms.get(i).toString()).append("; ");
		}
		
		return builder.toString();
	}
	
}
