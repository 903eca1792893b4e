/*
 * Builds hand-authored sectors over the generated world: each public method resets a given
 * sector's objects, region, type and special flag, then repopulates it with fixed suns, planets
 * with colonies, police stations and their drones, asteroids, wormhole gateways, NPCs and neutral
 * mob batches. Fixed Random seeds keep the random inputs for scrap stations and mob batches
 * identical on every run. Objects that save data are written into the single DataQueue from
 * clearSector and handed to the sector one after another. The boss sectors also reset the
 * surrounding sectors into empty fringe space and fill them through SectorGenerator passes.
 */
package _database;

import game.objects.Asteroid;
import game.objects.Planet;
import game.objects.SpaceShip;
import game.objects.Sun;
import game.objects.Wormhole;
import game.planet.Colony;
import game.targetting.Faction;
import game.world.Sector;
import game.world.SectorGenerator;
import game.world.SectorRegion;
import game.world.SectorType;
import game.world.WorldController;

import quaneza.core.Engine;
import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.Stack;
import quaneza.core.tools.util.Utils;

import java.util.Random;

public class CustomSectors
{
	/**
	 * Resets the sector and returns one new empty queue; callers reuse it for every object, saving
	 * each object into it and then passing it to sector.addObject.
	 */
	private static DataQueue clearSector(Sector sector, SectorRegion regionType, SectorType sectorType, int specialSectorFlag)
	{
		sector.clearObjectData();
		sector.setRegion(regionType);
		sector.setType(sectorType);
		sector.flagSpecial = specialSectorFlag;
		
		return new DataQueue();
	}
	
	/**
	 * Clears up to eight neighbours of sectorCenter, never the centre itself; positions
	 * WorldController.sectors returns null for are skipped. For centre (3,5) the candidates are
	 * (3,6), (3,4), (4,5), (2,5), (4,6), (2,4), (4,4) and (2,6), pushed in that order.
	 */
	private static Stack<Sector> clearArea(Sector sectorCenter, SectorRegion regionType, SectorType sectorType, int specialSectorFlag)
	{
		Stack<Sector> sectors = new Stack<Sector>();
		Sector sec = WorldController.sectors.get(sectorCenter.getSectorX(), sectorCenter.getSectorY() + 1);
		if(sec != null) { clearSector(sec, regionType, sectorType, specialSectorFlag); sectors.push(sec); }

		sec = WorldController.sectors.get(sectorCenter.getSectorX(), sectorCenter.getSectorY() - 1);
		if(sec != null) { clearSector(sec, regionType, sectorType, specialSectorFlag); sectors.push(sec); }

		sec = WorldController.sectors.get(sectorCenter.getSectorX() + 1, sectorCenter.getSectorY());
		if(sec != null) { clearSector(sec, regionType, sectorType, specialSectorFlag); sectors.push(sec); }

		sec = WorldController.sectors.get(sectorCenter.getSectorX() - 1, sectorCenter.getSectorY());
		if(sec != null) { clearSector(sec, regionType, sectorType, specialSectorFlag); sectors.push(sec); }

		sec = WorldController.sectors.get(sectorCenter.getSectorX() + 1, sectorCenter.getSectorY() + 1);
		if(sec != null) { clearSector(sec, regionType, sectorType, specialSectorFlag); sectors.push(sec); }

		sec = WorldController.sectors.get(sectorCenter.getSectorX() - 1, sectorCenter.getSectorY() - 1);
		if(sec != null) { clearSector(sec, regionType, sectorType, specialSectorFlag); sectors.push(sec); }

		sec = WorldController.sectors.get(sectorCenter.getSectorX() + 1, sectorCenter.getSectorY() - 1);
		if(sec != null) { clearSector(sec, regionType, sectorType, specialSectorFlag); sectors.push(sec); }

		sec = WorldController.sectors.get(sectorCenter.getSectorX() - 1, sectorCenter.getSectorY() + 1);
		if(sec != null) { clearSector(sec, regionType, sectorType, specialSectorFlag); sectors.push(sec); }
	
		return sectors;
	}
	
	
	public static void DeveloperSector(Sector sector)
	{
		// Outside developer mode the sector is left as it is. Unlike clearSector, only object data
		// is wiped; region, type and special flag are kept.
		if(!Engine.developerMode)
			return;
				
		sector.clearObjectData();
		SectorGenerator.placeStation(505, sector, 0, 0, 0, Faction.NO_FACTION);
	}
	

	
	public static void Tier1HubSector( Sector sector)
	{
		// Special flag 2 is shared by all hub and boss sectors, while the boss sectors' neighbours
		// get flag 1.
		DataQueue data = clearSector(sector, SectorRegion.PROTECTED, SectorType.STAR_SYSTEM, 2);
		Sun.generateStar(0, 0, 5, -1, 0, 0).save(data); sector.addObject(data);
		Planet planet = Planet.generatePlanet(sector, -50, -50, 22, 725, 120, 0.03d); 
			// The colony is attached before save, so it is already in place when the planet writes
			// itself into the queue.
			planet.colony = new Colony(planet.planetData); planet.save(data); sector.addObject(data);
		planet = Planet.generatePlanet(sector, 0, 0, 25, 925, 60, 0.02d); 
			planet.colony = new Colony(planet.planetData); planet.save(data); sector.addObject(data);
		planet = Planet.generatePlanet(sector, 100, 100, 64, 1800, 240, 0.01d); 
			// This third planet gets a Colony from the no-argument constructor instead of one
			// built from its planetData.
			planet.colony = new Colony(); planet.save(data); sector.addObject(data);
		
		SpaceShip station;
		station = SectorGenerator.placeStation(501, sector, -900, -750, 240, Faction.POLICE_FACTION);
			// Drones spawn at each station's position truncated to int; the final false becomes
			// true in the Tier 3 and void hubs.
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, false);
		station = SectorGenerator.placeStation(502, sector,  1150, 425, 120, Faction.POLICE_FACTION);  
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, false);
		station = SectorGenerator.placeStation(503, sector,  150, 1450, 60,  Faction.POLICE_FACTION);   
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, false);
		station = SectorGenerator.placeStation(504, sector,  650, 937, 45,   Faction.POLICE_FACTION);   
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, false);
		// The scrap station gets its own fixed seed, 100 here and 101 to 103 in the other hubs, so
		// its random inputs repeat on every run.
		station = SectorGenerator.placeScrapStation(false, sector, new Random(100), Faction.POLICE_FACTION);   
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, false);

		// Five police here; the Tier 2, Tier 3 and void hubs spawn 6, 7 and 10.
		for(int i = 0; i < 5; i++) SpawnNPC.spawnPolice(sector);
		
		Asteroid.placeAsteroid(sector, data,  975, 1425, 0.75f, 10, 0,  -0.02f);
		Asteroid.placeAsteroid(sector, data,  850, 1250, 0.70f, 10, 1, 0.01f); 
		Asteroid.placeAsteroid(sector, data,  725, 1500, 0.80f, 10, 2,  -0.01f);
		Asteroid.placeAsteroid(sector, data,  675, 1625, 0.75f, 10, 3,  -0.01f);
		Asteroid.placeAsteroid(sector, data,  550, 1850, 0.70f, 10, 4,  0.02f);
		Asteroid.placeAsteroid(sector, data,  500, 1350, 0.70f, 10, 4,  0.03f);
		Asteroid.placeAsteroid(sector, data,  900, 1825, 0.65f, 10, 5,  -0.03f);		
		
		// saturate zone with neutral units
		SectorGenerator.mobNeutralBatch(sector, new Random(1234));
		SectorGenerator.mobNeutralBatch(sector, new Random(1235));
		SectorGenerator.mobNeutralBatch(sector, new Random(1236));
		SectorGenerator.mobNeutralBatch(sector, new Random(1237));
	}
	
	public static void Tier2HubSector( Sector sector)
	{
		DataQueue data = clearSector(sector, SectorRegion.PROTECTED, SectorType.STAR_SYSTEM, 2);

		Sun.generateStar(0, 0, 6, 150, 0, 0.25d).save(data); sector.addObject(data);
		Sun.generateStar(0, 0, 3, 200, 180, 0.25d).save(data); sector.addObject(data);
			
		Planet planet = Planet.generatePlanet(sector, 0, 50, 23, 690, 0, 0.05d); 
			// Radius is overwritten to 50 after generation and before save, so the value written
			// into the queue is 50, not the generated one.
			planet.colony = new Colony(planet.planetData);  planet.radius = 50;
			planet.save(data); sector.addObject(data);
		planet = Planet.generatePlanet(sector, 50, 0, 24, 690, 180, 0.05d); 
			planet.colony = new Colony(planet.planetData);  planet.radius = 50;
			planet.save(data); sector.addObject(data);
		
		SpaceShip station;
		station = SectorGenerator.placeStation(501, sector, 900, 750, 240, Faction.POLICE_FACTION);
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, false);
		station = SectorGenerator.placeStation(502, sector, -1150, -425, 120, Faction.POLICE_FACTION);  
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, false);
		station = SectorGenerator.placeStation(503, sector, 500, 950, 60,  Faction.POLICE_FACTION);   
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, false);
		station = SectorGenerator.placeStation(504, sector, -650, -937, 45,   Faction.POLICE_FACTION);   
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, false);
		station = SectorGenerator.placeScrapStation(true, sector, new Random(101), Faction.POLICE_FACTION);   
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, false);

		for(int i = 0; i < 6; i++) SpawnNPC.spawnPolice(sector);

		
		// Seeded from the sector's own seed, so the belt repeats for this sector but differs
		// between sectors with different seeds.
		Random rand = new Random(sector.getSeed());
		
		// Circular belt
		for(int i=0;i<35;i++)
		{
			// 35 steps of 10 degrees cover 0 to 340 degrees on an inner ring of radius 1600, while
			// the outer ring at 1750 is offset by 7 degrees, so step 9 places at 90 and 97
			// degrees. Each slot is filled only on a coin flip, and nextInt(20) shifts x and y by
			// 0 to 19. Adding any rand call in this loop shifts every later draw and changes the
			// belt for existing seeds.
			if(rand.nextBoolean())
				Asteroid.placeAsteroid(sector, data, (int)Utils.lengthDegreesX(1600f, i * 10)+rand.nextInt(20),
													 (int)Utils.lengthDegreesY(1600f, i * 10)+rand.nextInt(20), 
													 Utils.random(0.66f, 1f), 9, rand.nextInt(5), Utils.random(-0.05f, 0.05f));
			if(rand.nextBoolean())
				Asteroid.placeAsteroid(sector, data, (int)Utils.lengthDegreesX(1750f, i * 10  + 7)+rand.nextInt(20),
													 (int)Utils.lengthDegreesY(1750f, i * 10 + 7)+rand.nextInt(20), 
													 Utils.random(0.66f, 1f), 9, rand.nextInt(5), Utils.random(-0.05f, 0.05f));
		}		
		
		// The gateway links back to the sector at (0,0); only the void hub passes true as the
		// final argument.
		Wormhole.generateGatewayLinked(sector, WorldController.sectors.get(0, 0), false);

		// saturate zone with neutral units
		SectorGenerator.mobNeutralBatch(sector, new Random(2234));
		SectorGenerator.mobNeutralBatch(sector, new Random(2235));
		SectorGenerator.mobNeutralBatch(sector, new Random(2236));
		SectorGenerator.mobNeutralBatch(sector, new Random(2237));		
	}
	
	public static void Tier3HubSector( Sector sector)
	{
		DataQueue data = clearSector(sector, SectorRegion.PROTECTED, SectorType.STAR_SYSTEM, 2);
		Sun.generateStar(0, 0, 12, -1, 0, 0).save(data); sector.addObject(data);
		
		Planet planet = Planet.generatePlanet(sector, -50, -50, 10, 325, 120, 0.12d); 
			planet.colony = new Colony(planet.planetData); planet.save(data); sector.addObject(data);
		planet = Planet.generatePlanet(sector, 25, 25, 11, 525, 90, 0.05d); 
			planet.colony = new Colony(planet.planetData); planet.save(data); sector.addObject(data);
		planet = Planet.generatePlanet(sector, -50, 50, 12, 825, 180, 0.03d); 
			planet.colony = new Colony(planet.planetData); planet.save(data); sector.addObject(data);
			
	
		SpaceShip station;
		station = SectorGenerator.placeStation(511, sector,  700, 900, 240, Faction.POLICE_FACTION);
			// From Tier 3 on, stations pass true as the drone flag, unlike the Tier 1 and Tier 2
			// hubs.
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, true);
		// (1171, 0) and (0, -1171) lie at the same distance from the origin.
		station = SectorGenerator.placeStation(512, sector, 1171, 0,   120, Faction.POLICE_FACTION);   
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, true);
		station = SectorGenerator.placeStation(513, sector, -900,-700, 60, Faction.POLICE_FACTION);    
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, true);
		station = SectorGenerator.placeStation(514, sector,    0,-1171,45,  Faction.POLICE_FACTION); 
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, true);
		station = SectorGenerator.placeScrapStation(true, sector, new Random(102), Faction.POLICE_FACTION);   
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, true);
			
		for(int i = 0; i < 7; i++) SpawnNPC.spawnPolice(sector);

		
		Wormhole.generateGatewayLinked(sector, WorldController.sectors.get(0, 0), false);

		// saturate zone with neutral units
		SectorGenerator.mobNeutralBatch(sector, new Random(3234));
		SectorGenerator.mobNeutralBatch(sector, new Random(3235));
		SectorGenerator.mobNeutralBatch(sector, new Random(3236));
		SectorGenerator.mobNeutralBatch(sector, new Random(3237));			
	}
	
	public static void VoidHubSector( Sector sector)
	{
		// The returned queue is dropped because no object here saves data; the nebula subtype is
		// set after the reset.
		clearSector(sector, SectorRegion.PROTECTED, SectorType.NEBULA, 2);
		sector.setSubType(4);
		
		SpaceShip station;
		station = SectorGenerator.placeStation(511, sector,-700,-700,240, Faction.POLICE_FACTION);
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, true);
		station = SectorGenerator.placeStation(512, sector, 500,-500,120, Faction.POLICE_FACTION);    
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, true);
		station = SectorGenerator.placeStation(513, sector,-500, 500, 60, Faction.POLICE_FACTION);    
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, true);
		station = SectorGenerator.placeStation(514, sector, 700, 700, 45, Faction.POLICE_FACTION);    
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, true);
		station = SectorGenerator.placeScrapStation(true, sector, new Random(103), Faction.POLICE_FACTION);   
			SectorGenerator.spawnStationDrones((int)station.getX(), (int)station.getY(), sector, Faction.POLICE_FACTION, true);

		for(int i = 0; i < 10; i++)
			SpawnNPC.spawnPolice(sector);
		
		Wormhole.generateGatewayLinked(sector, WorldController.sectors.get(0, 0), true);

		// saturate zone with neutral units
		SectorGenerator.mobNeutralBatch(sector, new Random(4234));
		SectorGenerator.mobNeutralBatch(sector, new Random(4235));
		SectorGenerator.mobNeutralBatch(sector, new Random(4236));
		SectorGenerator.mobNeutralBatch(sector, new Random(4237));		
	}

	public static void LightShardBossSector(Sector sector)			
	{
		clearSector(sector, SectorRegion.DUNGEON, SectorType.NEBULA, 2);
		sector.setSubType(4);
				
		// Bosses are spawned before clearArea, which touches only the neighbours, so they stay in
		// this centre sector.
		for(int i = 0; i < 10; i++) SpawnNPC.spawnShardBoss(sector, false);

		// The up to eight neighbours become FRINGE and EMPTY with flag 1, forming a ring of reset
		// space around the boss sector.
		Stack<Sector> sectors = clearArea(sector,  SectorRegion.FRINGE, SectorType.EMPTY, 1);

		// Each pass gets its own copy, so whatever a pass does to its stack leaves the original
		// intact for the next; placeBlackHoles, called last, receives the original.
		SectorGenerator.placeRoids(sectors.copy());
		SectorGenerator.placeRoids(sectors.copy());
		SectorGenerator.placeRoids(sectors.copy());
		SectorGenerator.placeRoids(sectors.copy());
		SectorGenerator.placeMobs(sectors.copy());
		SectorGenerator.placeMobs(sectors.copy());
		SectorGenerator.placeBlackHoles(sectors);
		
			
		
	}
	
	public static void DarkShardBossSector(Sector sector)			
	{
		clearSector(sector, SectorRegion.DUNGEON, SectorType.NEBULA, 2);
		sector.setSubType(4);
	
		// Same layout as the light boss sector; only the flag passed to spawnShardBoss differs.
		for(int i = 0; i < 10; i++) SpawnNPC.spawnShardBoss(sector, true);

		Stack<Sector> sectors = clearArea(sector,  SectorRegion.FRINGE, SectorType.EMPTY, 1);

		SectorGenerator.placeRoids(sectors.copy());
		SectorGenerator.placeRoids(sectors.copy());
		SectorGenerator.placeRoids(sectors.copy());
		SectorGenerator.placeRoids(sectors.copy());
		SectorGenerator.placeMobs(sectors.copy());
		SectorGenerator.placeMobs(sectors.copy());
		SectorGenerator.placeBlackHoles(sectors);
		
	}
	
	
	
	
	
}
