/*
 * Spawns background visuals for a sector. Only nebula sectors get any: a Nebula and a NebulaGas,
 * both at the sector's world position. Each is registered with BackgroundObjectCleaner, which
 * destroys it once the sector is packed.
 */
package game.world;

import game.graphics.Nebula;
import game.graphics.NebulaGas;

/**
 * Loads background objects needed for a sector
 */
public class BackgroundObjectSpawner {

	public static void loadBackgroundObjects(Sector sector) {
		double sectorCenterX = sector.getWorldX();
		double sectorCenterY = sector.getWorldY();
		
		if (sector.getType() == SectorType.NEBULA) {
			// Texture variant taken from the subtype's absolute value, for example subtype -7 with
			// 4 types gives 7 % 4 = 3.
			int texIndex = Math.abs(sector.getSubType()) % Nebula.NUMBER_OF_TYPES;
			Nebula neb = new Nebula(sectorCenterX, sectorCenterY, texIndex, sector);
			BackgroundObjectCleaner.add(neb, sector);
			NebulaGas carpet = new NebulaGas(texIndex,
					sectorCenterX, sectorCenterY,
					6000.0, 6000.0,
					16, 16);
			BackgroundObjectCleaner.add(carpet, sector);
		}
	}
	
}
