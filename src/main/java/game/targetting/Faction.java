/*
 * Holds the static registry of factions, indexed by faction number, each with a name and a
 * HostilityList, and picks which faction a batch of generated ships belongs to. initAll fills the
 * registry with fixed names and starting levels. saveAll and loadAll swap in a serialized copy,
 * putting each entry back at its stored index. getMobFaction chooses a slot from the sector's
 * region and type, then maps it to a location-based neutral or aggressive faction, a random trade
 * or pirate faction, or none. assignFactionsToShips gives that single result to every ship in the
 * batch.
 */
package game.targetting;

import game.objects.SpaceShip;
import game.world.Sector;
import game.world.SectorGenerator;
import game.world.SectorRegion;
import game.world.SectorType;
import game.world.WorldController;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.tools.util.Utils;

import java.util.Random;

public class Faction
{
	/**
	 * Indexed by faction number: set and loadAll write by index, so an entry's position equals its
	 * myIndex.
	 */
	private static List<Faction> factions = new List<Faction>();

	public static int NO_FACTION = -1;

	/**
	 * Returned by get for NO_FACTION, so ships without a faction all share this object's
	 * HostilityList.
	 */
	private static Faction NO_FACTION_REF = new Faction("<none>", HostilityList.NEUTRAL);
	/**
	 * Returned by get when the registry holds null at the asked index.
	 */
	private static Faction INVALID_FACTION_REF = new Faction("<invalid>", HostilityList.NEUTRAL);

	public static int PLAYER_FACTION = 0;
	public static int POLICE_FACTION = 1;
	public static int LOST_FACTION = 2;
	public static int ALIEN_FACTION = 3;
	public static int SHARD_FACTION = 4;

	public static int ANCIENT_FACTION = 21;

	public static int NEUTRAL_FACTION_1 = 5;
	public static int NEUTRAL_FACTION_2 = 6;
	public static int NEUTRAL_FACTION_3 = 7;
	public static int NEUTRAL_FACTION_4 = 8;

	public static int PIRATE_FACTION_1 = 9;
	public static int PIRATE_FACTION_2 = 10;
	public static int PIRATE_FACTION_3 = 11;
	public static int PIRATE_FACTION_4 = 12;

	public static int ROAMER_FACTION_1 = 13;
	public static int ROAMER_FACTION_2 = 14;
	public static int ROAMER_FACTION_3 = 15;
	public static int ROAMER_FACTION_4 = 16;

	public static int PIRATE_FACTION_5 = 17;
	public static int PIRATE_FACTION_6 = 18;
	public static int PIRATE_FACTION_7 = 19;
	public static int PIRATE_FACTION_8 = 20;

	public String name;
	public HostilityList hostilityList;

	/**
	 * Position in the registry, saved so that loadAll can put the faction back in the same slot.
	 */
	public int myIndex;

	/**
	 * Each set builds a fresh Faction with an empty enemy list. Calling this again therefore drops
	 * all recorded enemies, and any ship still holding an older HostilityList keeps that old
	 * object.
	 */
	public static void initAll()
	{
		factions.clear();
		int me;
		me = PLAYER_FACTION;
		set(me, "Player", HostilityList.ALLIED);
		me = POLICE_FACTION;
		set(me, "The Galactic Alliance", HostilityList.FRIENDLY);
		me = LOST_FACTION;
		set(me, "The Lost Empire", HostilityList.AGGRESSIVE);
		me = ALIEN_FACTION;
		set(me, "Alien Hive Mind", HostilityList.AGGRESSIVE);
		me = SHARD_FACTION;
		set(me, "Celestial Shards", HostilityList.NEUTRAL);
		me = ANCIENT_FACTION;
		set(me, "The Ancients", HostilityList.HOSTILE);

		me = NEUTRAL_FACTION_1;
		set(me, "Deep Space Alliance", HostilityList.NEUTRAL);
		me = NEUTRAL_FACTION_2;
		set(me, "Starborn Syndicate", HostilityList.NEUTRAL);
		me = NEUTRAL_FACTION_3;
		set(me, "Colonial Republic", HostilityList.NEUTRAL);
		me = NEUTRAL_FACTION_4;
		set(me, "United Federation", HostilityList.NEUTRAL);

		me = PIRATE_FACTION_1;
		set(me, "The Insurrection", HostilityList.AGGRESSIVE);
		me = PIRATE_FACTION_2;
		set(me, "Separatist Dominion", HostilityList.AGGRESSIVE);
		me = PIRATE_FACTION_3;
		set(me, "Outer Rim Militia", HostilityList.AGGRESSIVE);
		me = PIRATE_FACTION_4;
		set(me, "Star Revolutionaries", HostilityList.AGGRESSIVE);

		me = ROAMER_FACTION_1;
		set(me, "Roaming Traders", HostilityList.NEUTRAL);
		me = ROAMER_FACTION_2;
		set(me, "Free Capitalists", HostilityList.NEUTRAL);
		me = ROAMER_FACTION_3;
		set(me, "Space Truckers", HostilityList.NEUTRAL);
		me = ROAMER_FACTION_4;
		set(me, "Trade Coalition", HostilityList.NEUTRAL);

		me = PIRATE_FACTION_5;
		set(me, "The Pirate Guild", HostilityList.HOSTILE);
		me = PIRATE_FACTION_6;
		set(me, "Smugglers Cartel", HostilityList.HOSTILE);
		me = PIRATE_FACTION_7;
		set(me, "Rogue Convoy", HostilityList.HOSTILE);
		me = PIRATE_FACTION_8;
		set(me, "Space Pirates", HostilityList.HOSTILE);

		System.out.println("Faction lists generated.");
	}

	/**
	 * Blank faction used by loadAll; load then replaces both fields.
	 */
	public Faction()
	{
		name = "";
		hostilityList = new HostilityList(HostilityList.NEUTRAL);
	}
	public Faction(String factionName, int hostilityConstant)
	{
		name = factionName;
		hostilityList = new HostilityList(hostilityConstant);
	}

	public void save(DataQueue data)
	{
		data.putString(name);
		hostilityList.save(data);
		data.putInteger(myIndex);
	}
	public void load(DataQueue data)
	{
		name = data.getString();
		// Creates a new HostilityList, so ships still pointing at the previous list do not see the
		// loaded enemies.
		hostilityList = new HostilityList(data);
		myIndex = data.getInteger();
	}

	public static DataQueue toData()
	{
		DataQueue data = new DataQueue();
		saveAll(data);
		return data;
	}
	public static void saveAll(DataQueue data)
	{
		data.putInteger(factions.size());
		for(int i = 0; i < factions.size(); i++) factions.get(i).save(data);
		System.out.println("Factions saved: "+factions.size());
	}
	/**
	 * Entries are placed by their saved myIndex, not by read order.
	 */
	public static void loadAll(DataQueue data)
	{
		factions.clear();
		int size = data.getInteger();
		for(int i = 0; i < size; i++)
		{
			Faction faction = new Faction();
			faction.load(data);
			factions.setChecked(faction.myIndex, faction);
		}
		System.out.println("Factions loaded: "+size);
	}

	/**
	 * Replaces the enemy manager inside each existing HostilityList and leaves the hostility
	 * levels as they are. Ships that share those lists are cleared too.
	 */
	public static void resetAll()
	{
		for(int i = 0; i < factions.size(); i++) factions.get(i).hostilityList.reset();
	}
	
	/**
	 * The Random is seeded only by the world seed, so randomAngle is the same for every sector of
	 * a world and only the sector's direction varies. The result is a rotated pie of 45-degree
	 * slices cycling through the four neutral factions. Example: direction 100 with randomAngle
	 * 300 gives 400, which wraps to 40, and pick floor(40/45)+1=1 gives NEUTRAL_FACTION_1. With
	 * randomAngle 50 the sum is 150, and pick 3+1=4 gives NEUTRAL_FACTION_4.
	 */
	public static int getNeutralRegionFactionByLocation(int worldSeed, Sector sec)
	{
		Random random = new Random(worldSeed);
		int randomAngle = random.nextInt(360);
		
		int direction = (int) Utils.directionDegrees(sec.getSectorX(), sec.getSectorY()) + randomAngle;
		// A sum of exactly 360 is not wrapped; it yields pick 9, which the default case maps to
		// NEUTRAL_FACTION_1.
		if(direction > 360) direction = direction - 360;
		
		int pickFaction = (int) Math.floor((direction/45.0)) + 1;		
		
		// Picks 1-4 and 5-8 give the same faction sequence, so slices 180 degrees apart share a
		// faction.
		switch(pickFaction)
		{
			default:
				return NEUTRAL_FACTION_1;
			case 0:
				return NEUTRAL_FACTION_1;
			case 1:
				return NEUTRAL_FACTION_1;
			case 2:
				return NEUTRAL_FACTION_2;
			case 3:
				return NEUTRAL_FACTION_3;
			case 4:
				return NEUTRAL_FACTION_4;
			case 5:
				return NEUTRAL_FACTION_1;
			case 6:
				return NEUTRAL_FACTION_2;
			case 7:
				return NEUTRAL_FACTION_3;
			case 8:
				return NEUTRAL_FACTION_4;
		}
	}
	
	
	/**
	 * Uses the same slice scheme as the neutral picker, with pirate factions 1 to 4. The same seed
	 * gives the same nextInt value, so the slices here sit 23 degrees further round. Example:
	 * direction 100 with nextInt giving 300 makes randomAngle 323 and a sum of 423, which wraps to
	 * 63, and pick floor(63/45)+1=2 gives PIRATE_FACTION_2.
	 */
	public static int getAggressiveRegionFactionByLocation(int worldSeed, Sector sec)
	{
		Random random = new Random(worldSeed);
		int randomAngle = random.nextInt(360) + 23;
		
		int direction = (int) Utils.directionDegrees(sec.getSectorX(), sec.getSectorY()) + randomAngle;
		if(direction > 360) direction = direction - 360;
		
		int pickFaction = (int) Math.floor((direction/45.0)) + 1;		
		
		
				
		switch(pickFaction)
		{
			default:
				return PIRATE_FACTION_1;
			case 0:
				return PIRATE_FACTION_1;
			case 1:
				return PIRATE_FACTION_1;
			case 2:
				return PIRATE_FACTION_2;
			case 3:
				return PIRATE_FACTION_3;
			case 4:
				return PIRATE_FACTION_4;
			case 5:
				return PIRATE_FACTION_1;
			case 6:
				return PIRATE_FACTION_2;
			case 7:
				return PIRATE_FACTION_3;
			case 8:
				return PIRATE_FACTION_4;
		}
	}
	
	/**
	 * nextInt(4) draws 0 to 3, giving pirate factions 8, 5, 6 and 7 with equal chance.
	 */
	public static int getRandomPirateFaction(Random rng)
	{
		int chooseF = rng.nextInt(4);
		
		switch(chooseF)
		{
			default:
				return PIRATE_FACTION_8;
			case 0:
				return PIRATE_FACTION_8;
			case 1:
				return PIRATE_FACTION_5;
			case 2:
				return PIRATE_FACTION_6;
			case 3:
				return PIRATE_FACTION_7;
		}
	}
	
	/**
	 * Same pattern over the four roamer factions, with 0 mapped to ROAMER_FACTION_4.
	 */
	public static int getRandomTradeFaction(Random rng)
	{
		int chooseF = rng.nextInt(4);
		
		switch(chooseF)
		{
			default:
				return ROAMER_FACTION_4;
			case 0:
				return ROAMER_FACTION_4;
			case 1:
				return ROAMER_FACTION_1;
			case 2:
				return ROAMER_FACTION_2;
			case 3:
				return ROAMER_FACTION_3;
		}
	}
	
	/**
	 * Slot meanings in the switch are: 0 no faction, 1-4 neutral by location, 5-6 aggressive by
	 * location, 7 trade, 8 pirate. Outside neutral and protected regions only the coin flip's 5 or
	 * 8 remains. Neutral regions draw 0-8 uniformly. Protected star systems take 1 or 7, and other
	 * protected sectors take 0-7, so they never get a random pirate.
	 */
	public static int getMobFaction(Sector sec)
	{
		// Uses the generator's shared Random when one is set, so this call advances it; otherwise
		// falls back to a Random seeded from the sector.
		Random rng = SectorGenerator.rng;
		if (rng == null) rng = new Random(sec.getSeed());
		
		int chooseX = 0;
		
		
		// The flip is drawn in every case, even when a later branch overwrites the choice, so it
		// always consumes one value from the stream.
		if(rng.nextBoolean()) chooseX = 5; else chooseX = 8;
		
		
		if(sec.getRegion() == SectorRegion.NEUTRAL)
		{
			chooseX = rng.nextInt(9);
		}
		
		if(sec.getRegion() == SectorRegion.PROTECTED)
		{
			if(sec.getType() == SectorType.STAR_SYSTEM)
			{
				if(rng.nextBoolean()) chooseX = 1; else chooseX = 7;
			} else
			{
				chooseX = rng.nextInt(8);
			}
		}
		
		switch(chooseX)
		{
			default:
				return NO_FACTION;
			case 0:
				return NO_FACTION;
			case 1:
				// Location-based picks use the world seed, not rng, so they depend only on that
				// seed and the sector's position.
				return getNeutralRegionFactionByLocation(WorldController.sectors.seed(), sec);
			case 2:
				return getNeutralRegionFactionByLocation(WorldController.sectors.seed(), sec);
			case 3:
				return getNeutralRegionFactionByLocation(WorldController.sectors.seed(), sec);
			case 4:
				return getNeutralRegionFactionByLocation(WorldController.sectors.seed(), sec);
			case 5:
				return getAggressiveRegionFactionByLocation(WorldController.sectors.seed(), sec);
			case 6:
				return getAggressiveRegionFactionByLocation(WorldController.sectors.seed(), sec);
			case 7:
				return getRandomTradeFaction(rng);
			case 8:
				return getRandomPirateFaction(rng);		
		}		
	}

	/**
	 * Draws one faction per call and applies it to the whole batch.
	 */
	public static void assignFactionsToShips(List<SpaceShip> ships, Sector sec)
	{
		if(ships==null) return;

		int pickFaction = getMobFaction(sec);

		for(int i = 0; i < ships.size(); i++)
		{
			SpaceShip ship = ships.get(i);
			ship.factionIndex = pickFaction;
			// Assigns the faction's own HostilityList object, so every ship of that faction shares
			// one enemy list and an enemy added by one ship is an enemy of all.
			ship.hostilityList = Faction.get(pickFaction).hostilityList;
		}
	}

	public static void set(int factionIndex, String name, int hostilityConstant)
	{
		Faction faction = new Faction(name, hostilityConstant);
		faction.myIndex = factionIndex;
		factions.setChecked(factionIndex, faction);
	}
	/**
	 * Index -1 maps to the no-faction placeholder and a null slot maps to the invalid placeholder.
	 */
	public static Faction get(int index)
	{
		if(index==NO_FACTION) return NO_FACTION_REF;
		Faction faction = factions.getChecked(index);
		if(faction==null) return INVALID_FACTION_REF;
		return faction;
	}
}
