package game.planet;

import game.GraphicsLoader;
import game.objects.Planet;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.TextureManager;
import quaneza.core.io.Console;

import java.util.Random;

/**
 * This class loads and stores data relevant to planets.
 */
public class PlanetData
{
	//
	//
	// GLOBALS
	//
	//
	
	/**
	 * The base unknown planet
	 */
	public static PlanetData DEFAULT = null;
	
	/**
	 * The single RNG object.
	 */
	static public Random RNG = new Random();
	
	/**
	 * Possible orbit radius constants.
	 */
	public static final int
		NEAR_ORBIT = 0,
		MID_ORBIT = 1,
		FAR_ORBIT = 2,
		STRANGE_ORBIT = 3;
	
	/**
	 * Possible planets which can be generated for each orbit distance.
	 */
	public static List<PlanetData>
		nearOrbitPlanets = null,
		midOrbitPlanets = null,
		farOrbitPlanets = null,
		allPlanets = null;
	
	/**
	 * Type constants of each slot that is generated on a planet
	 */
	public static final int[] ORBIT_SLOT_TYPE =
	{
		0, 0, 1, 1, 2, 2
	};
	
	/**
	 * Distance of planets from stars
	 */
	public static final int[] ORBIT_SLOT_DIST =
	{
		750, 1150, 1600, 2000, 2400, 2800
	};
	
	//Planet type constants
	
	/**
	 * Gas planets are gaseous... Also includes gas dwarfs.
	 */
	public static final int TYPE_GAS = 0;
	
	/**
	 * Desert and arid worlds
	 */
	public static final int TYPE_DESERT = 1;
	
	/**
	 * Cold planets
	 */
	public static final int TYPE_ICE = 2;
	
	/**
	 * Hot planets. Volcanic, lava, and other similar worlds.
	 */
	public static final int TYPE_VOLCANIC = 3;
	
	/**
	 * Rocky, rough, and mountainous worlds.
	 */
	public static final int TYPE_ROCKY = 4;
	
	/**
	 * Oceanic and water worlds
	 */
	public static final int TYPE_WATER = 5;
	
	/**
	 * Forests, jungles, and garden worlds
	 */
	public static final int TYPE_GARDEN = 6;
	
	/**
	 * Anything is possible on unknown planets...
	 */
	public static final int TYPE_UNKNOWN = 7;
	
	public static final String[] PLANET_TYPE =
	{
		"Gas Planet",
		"Desert Planet",
		"Ice Planet",
		"Volcanic Planet",
		"Rocky Planet",
		"Water Planet",
		"Garden Planet",
		"Unknown Planet"
	};
	
	//
	//
	// FIELDS
	//
	//
	
	private int planetGlobalIndex = -1;
	
	//Data
	private int type, colonySustainPercent, extractorSlots, planetTexture;
	private float planetScale;
	private String name;
	private double ringProbability;
	
	//
	//
	// CONSTRUCTOR
	//
	//
	
	private PlanetData(int t, String n, int pt, float ps, int pct, int slots, double probability)
	{
		this.type = t;
		this.name = n;
		this.planetScale = ps;
		this.planetTexture = pt;
		this.colonySustainPercent = pct;
		this.extractorSlots = slots;
		this.ringProbability = probability;
	}
	
	//
	//
	// METHODS
	//
	//
	
	private static void planet(int t, String n, int pt, float ps, int orbitGroupID,
			int colonySustainPct, int extractorSlots, double ringProbability)
	{
		PlanetData data = null;
		
		data = new PlanetData(t, n, pt, ps, colonySustainPct, extractorSlots, ringProbability);
		
		//add to correct pool
		switch(orbitGroupID)
		{
			case NEAR_ORBIT:
				nearOrbitPlanets.add(data);
				break;
			case FAR_ORBIT:
				farOrbitPlanets.add(data);
				break;
			case MID_ORBIT:
				midOrbitPlanets.add(data);
				break;
		}
		
		//place in global planet pool
		data.planetGlobalIndex = allPlanets.add(data);
	}
	
	/**
	 * Returns a random planet index
	 * @param rand random seed to use for generation
	 * @param orbitDistanceType constant representing the planet distances from the sun.
	 * @return the index of the planet, or -1 if none found.
	 */
	public static int generateIndex(int rand, int orbitDistanceType)
	{
		int index = -1;
		
		// Reseeding the shared RNG makes the pick depend only on rand. The same seed and orbit
		// type always give the same planet, as long as loadPlanets registers the same entries in
		// the same order.
		RNG.setSeed(rand);
		// Halving before Math.abs keeps the result non-negative. Math.abs(Integer.MIN_VALUE) stays
		// negative, but MIN_VALUE / 2 gives -1073741824, whose absolute value is 1073741824. The
		// modulo below then always yields a valid list position.
		index = Math.abs(RNG.nextInt() / 2);
		
		switch(orbitDistanceType)
		{
			case NEAR_ORBIT:
				// Needs loadPlanets to have run first, since an empty pool makes the modulo divide
				// by zero.
				index = nearOrbitPlanets.get(index % nearOrbitPlanets.size()).getPlanetIndex();
				break;
			case FAR_ORBIT:
				index = farOrbitPlanets.get(index % farOrbitPlanets.size()).getPlanetIndex();
				break;
			case MID_ORBIT:
				index = midOrbitPlanets.get(index % midOrbitPlanets.size()).getPlanetIndex();
				break;
			default:
				// DEFAULT is built directly and never added to allPlanets, so its index stays -1.
				// STRANGE_ORBIT or an unknown orbit type therefore returns -1.
				index = DEFAULT.getPlanetIndex();
		}
		
		return index;
	}
	
	/**
	 * Returns the planet data from a global planet index
	 * @param globalPlanetIndex
	 */
	public static PlanetData getPlanetData(int globalPlanetIndex)
	{
		// Java's % keeps the sign. An index past the end wraps (with the 66 planets loaded below,
		// 70 gives 4), while a negative index such as -1 stays negative. A null result falls back
		// to DEFAULT.
		PlanetData data = allPlanets.getChecked(globalPlanetIndex % allPlanets.size());
		return data == null ? DEFAULT : data;
	}
	
	/**
	 * Saves a reference to this planet
	 * @param data
	 */
	public void save(DataQueue data)
	{
		data.putInteger(this.getPlanetIndex());
	}
	
	/**
	 * Loads a planet from the data queue, if the planet index is valid. Returns the default planet otherwise.
	 * @param data
	 */
	public static PlanetData load(DataQueue data)
	{
		return getPlanetData(data.getInteger());
	}
	
	/**
	 * Returns the type of this planet
	 */
	public int getPlanetType()
	{
		return this.type;
	}
	
	/**
	 * Returns the name of this type of this planet
	 */
	public String getPlanetTypeName()
	{
		// PLANET_TYPE is indexed by the TYPE_ constants, so its order must match their values 0 to
		// 7.
		return PLANET_TYPE[this.type];
	}
	
	/**
	 * Returns the name of this planet
	 */
	public String getPlanetName()
	{
		return this.name;
	}

	public int getPlanetTextureIndex()
	{
		return this.planetTexture;
	}
	
	/**
	 * Returns the texture for this planet
	 */
	public Texture getPlanetTexture()
	{
		return TextureManager.get(GraphicsLoader.PLANET, getPlanetTextureIndex());
	}

	/**
	 * Returns the scale of this planet
	 */
	public float getPlanetScale()
	{
		return this.planetScale;
	}
	
	/**
	 * Returns the global index of this planet
	 */
	public int getPlanetIndex()
	{
		return this.planetGlobalIndex;
	}
	
	/**
	 * Returns the subsistence percent for colonies on this planet
	 */
	public int getColonySustainPercent()
	{
		return this.colonySustainPercent;
	}
	
	/**
	 * Returns the number of extractor slots assigned to this planet
	 */
	public int getExtractorSlots()
	{
		return this.extractorSlots;
	}
	
	/**
	 * Sets the given planet object's planet ring type based on a predetermined
	 * probability and seed.
	 * @param planet
	 */
	public void setRingType(Planet planet)
	{
		// Seeded from position and orbital radius, so a planet gets the same tilt and ring each
		// time. Planets whose x + y + radius sums are equal get identical results.
		RNG.setSeed((int)planet.getOriginX() + (int)planet.getOriginY() + planet.getOrbitalRadius());
		RNG.setSeed(RNG.nextLong());
		
		// Tilt lies in [0.1, 0.9).
		planet.ringTilt = 0.1d + (RNG.nextDouble() * 0.8d);
		
		// A ring probability of 0 never gives a ring. The ring value is a sub-index into the ring
		// textures, or -1 for none.
		if(RNG.nextDouble() < this.ringProbability)
		{
			planet.ring = RNG.nextInt(TextureManager.getNumberOfSubIndexed(
					GraphicsLoader.PLANET_RINGS_TOP));
		}
		else
		{
			planet.ring = -1;
		}
	}

	//
	//
	//LOADING
	//
	//
	
	/**
	 * Creates all planets and assigns them to lists for random generation.
	 */
	public static void loadPlanets()
	{
		// Every call builds fresh lists and assigns global indices anew. This must run before
		// planet(), generateIndex or getPlanetData, which all use these lists.
		allPlanets = new List<PlanetData>();
		nearOrbitPlanets = new List<PlanetData>();
		midOrbitPlanets = new List<PlanetData>();
		farOrbitPlanets = new List<PlanetData>();
		
		/*
		 * ASSIGN: Planet type (see constants);
		 * Name;
		 * Texture Index;
		 * UI scale;
		 * Orbit radius type (constants);
		 * Colony subsistence percentage;
		 * Maximum extractor levels;
		 * Probability of ring;
		 * 
		 */
		
		//default, unknowns...
		DEFAULT = new PlanetData(TYPE_UNKNOWN, "Unknown", 45, 1.0f, 0, 0, 0.0);
		
		/* NEAR ORBIT, DESERT, ROCKY, VOLCANIC */
		planet(TYPE_DESERT, "Baked Terrestrial", 0, 0.5f, NEAR_ORBIT, 1, 1, 0);
		planet(TYPE_DESERT, "Baked Terrestrial", 1, 0.5f, NEAR_ORBIT, 1, 1, 0);
		planet(TYPE_DESERT, "Baked Terrestrial", 2, 0.5f, NEAR_ORBIT, 1, 1, 0);
		planet(TYPE_DESERT, "Scorched Terrestrial", 3, 0.5f, NEAR_ORBIT, 2, 2, 0);
		planet(TYPE_DESERT, "Scorched Terrestrial", 4, 0.5f, NEAR_ORBIT, 2, 2, 0);
		planet(TYPE_ROCKY, "Hot Terrestrial", 5, 0.5f, NEAR_ORBIT, 1, 2, 0);
		planet(TYPE_ROCKY, "Hot Terrestrial", 6, 0.5f, NEAR_ORBIT, 1, 2, 0);
		planet(TYPE_ROCKY, "Igneous Terrestrial", 7, 0.5f, NEAR_ORBIT, 2, 3, 0);
		planet(TYPE_ROCKY, "Igneous Terrestrial", 8, 0.5f, NEAR_ORBIT, 2, 3, 0);
		planet(TYPE_ROCKY, "Hot Terrestrial", 9, 0.5f, NEAR_ORBIT, 1, 2, 0);
		
		planet(TYPE_VOLCANIC, "Molten Terrestrial", 10, 0.6f, NEAR_ORBIT, 1, 3, 0);
		planet(TYPE_VOLCANIC, "Molten Terrestrial", 11, 0.6f, NEAR_ORBIT, 1, 3, 0);
		planet(TYPE_VOLCANIC, "Volcanic Terrestrial", 12, 0.6f, NEAR_ORBIT, 2, 4, 0);
		planet(TYPE_VOLCANIC, "Molten Terrestrial", 13, 0.6f, NEAR_ORBIT, 1, 3, 0);
		planet(TYPE_VOLCANIC, "Volcanic Terrestrial", 14, 0.6f, NEAR_ORBIT, 2, 4, 0);
		
		/* NEAR ORBIT, GAS DWARF */
		planet(TYPE_GAS, "Glowing Gas Dwarf", 35, 0.7f, NEAR_ORBIT, 0, 3, 0.15d);
		planet(TYPE_GAS, "Hot Gas Dwarf", 36, 0.7f, NEAR_ORBIT, 0, 2, 0.1d);
		planet(TYPE_GAS, "Hot Gas Dwarf", 37, 0.7f, NEAR_ORBIT, 0, 2, 0.1d);
		planet(TYPE_GAS, "Hot Gas Dwarf", 38, 0.7f, NEAR_ORBIT, 0, 2, 0.1d);
		planet(TYPE_GAS, "Glowing Gas Dwarf", 39, 0.7f, NEAR_ORBIT, 0, 3, 0.15d);
		
		/* MEDIUM ORBIT, GARDEN, ROCKY */
		planet(TYPE_GARDEN, "Forested Terrestrial", 15, 0.8f, MID_ORBIT, 85, 2, 0.1d);
		planet(TYPE_GARDEN, "Forested Terrestrial", 16, 0.8f, MID_ORBIT, 90, 2, 0.1d);
		planet(TYPE_GARDEN, "Forested Terrestrial", 17, 0.8f, MID_ORBIT, 95, 2, 0.1d);
		planet(TYPE_GARDEN, "Lush Terrestrial", 18, 0.8f, MID_ORBIT, 100, 3, 0.1d);
		planet(TYPE_GARDEN, "Lush Terrestrial", 19, 0.8f, MID_ORBIT, 100, 3, 0.1d);
		planet(TYPE_WATER, "Tropical Terrestrial", 20, 0.8f, MID_ORBIT, 50, 3, 0.1d);
		planet(TYPE_WATER, "Oceanic Terrestrial", 21, 0.8f, MID_ORBIT, 45, 2, 0.1d);
		planet(TYPE_WATER, "Tropical Terrestrial", 22, 0.8f, MID_ORBIT, 55, 3, 0.1d);
		planet(TYPE_WATER, "Oceanic Terrestrial", 23, 0.8f, MID_ORBIT, 30, 2, 0.1d);
		planet(TYPE_WATER, "Oceanic Terrestrial", 24, 0.8f, MID_ORBIT, 30, 2, 0.1d);
		
		// Texture indices 0 to 9 are shared with the near-orbit entries under other names and
		// stats. A texture index therefore does not identify a planet; the global index does.
		planet(TYPE_DESERT, "Dry Terrestrial", 0, 0.8f, MID_ORBIT, 10, 2, 0.1d);
		planet(TYPE_DESERT, "Dry Terrestrial", 1, 0.8f, MID_ORBIT, 15, 2, 0.1d);
		planet(TYPE_DESERT, "Dry Terrestrial", 2, 0.8f, MID_ORBIT, 20, 2, 0.1d);
		planet(TYPE_DESERT, "Arid Terrestrial", 3, 0.8f, MID_ORBIT, 25, 3, 0.1d);
		planet(TYPE_DESERT, "Arid Terrestrial", 4, 0.8f, MID_ORBIT, 25, 3, 0.1d);
		planet(TYPE_ROCKY, "Barren Terrestrial", 5, 0.7f, MID_ORBIT, 5, 3, 0.1d);	
		planet(TYPE_ROCKY, "Barren Terrestrial", 6, 0.7f, MID_ORBIT, 5, 3, 0.1d);
		planet(TYPE_ROCKY, "Cavernous Terrestrial", 7, 0.7f, MID_ORBIT, 7, 4, 0.1d);
		planet(TYPE_ROCKY, "Cavernous Terrestrial", 8, 0.7f, MID_ORBIT, 7, 4, 0.1d);
		planet(TYPE_ROCKY, "Barren Terrestrial", 9, 0.7f, MID_ORBIT, 5, 3, 0.1d);
		
		/* MEDIUM ORBIT, GAS DWARF */
		planet(TYPE_GAS, "Temperate Gas Dwarf", 40, 0.8f, MID_ORBIT, 0, 3, 0.5d);
		planet(TYPE_GAS, "Warm Gas Dwarf", 41, 0.8f, MID_ORBIT, 0, 2, 0.4d);
		planet(TYPE_GAS, "Warm Gas Dwarf", 42, 0.8f, MID_ORBIT, 0, 2, 0.4d);
		planet(TYPE_GAS, "Warm Gas Dwarf", 43, 0.8f, MID_ORBIT, 0, 2, 0.4d);
		planet(TYPE_GAS, "Temperate Gas Dwarf", 44, 0.8f, MID_ORBIT, 0, 3, 0.5d);
		
		/* FAR ORBIT, ROCKY */
		planet(TYPE_ROCKY, "Barren Terrestrial", 5, 0.5f, FAR_ORBIT, 3, 3, 0);
		planet(TYPE_ROCKY, "Barren Terrestrial", 6, 0.5f, FAR_ORBIT, 3, 3, 0);
		planet(TYPE_ROCKY, "Craggy Terrestrial", 7, 0.5f, FAR_ORBIT, 4, 4, 0);
		planet(TYPE_ROCKY, "Craggy Terrestrial", 8, 0.5f, FAR_ORBIT, 4, 4, 0);
		planet(TYPE_ROCKY, "Barren Terrestrial", 9, 0.5f, FAR_ORBIT, 3, 3, 0);
		
		/* FAR ORBIT, ICE */
		planet(TYPE_ICE, "Cold Ice Dwarf", 25, 0.5f, FAR_ORBIT, 2, 2, 0.05d);
		planet(TYPE_ICE, "Cold Ice Dwarf", 26, 0.5f, FAR_ORBIT, 2, 2, 0.05d);
		planet(TYPE_ICE, "Cold Ice Dwarf", 27, 0.5f, FAR_ORBIT, 2, 2, 0.05d);
		planet(TYPE_ICE, "Frigid Ice Dwarf", 28, 0.5f, FAR_ORBIT, 3, 3, 0.05d);
		planet(TYPE_ICE, "Frigid Ice Dwarf", 29, 0.5f, FAR_ORBIT, 3, 3, 0.05d);
		
		/* FAR ORBIT, GAS */
		planet(TYPE_GAS, "Cold Gas Giant", 30, 1f, FAR_ORBIT, 0, 4, 0.3d);
		planet(TYPE_GAS, "Freezing Gas Giant", 31, 1f, FAR_ORBIT, 0, 3, 0.25d);
		planet(TYPE_GAS, "Freezing Gas Giant", 32, 1f, FAR_ORBIT, 0, 3, 0.25d);
		planet(TYPE_GAS, "Freezing Gas Giant", 33, 1f, FAR_ORBIT, 0, 3, 0.25d);
		planet(TYPE_GAS, "Cold Gas Giant", 34, 1f, FAR_ORBIT, 0, 4, 0.3d);
		// Textures 40 to 44 are shared with the mid-orbit gas dwarfs, with different names, scale
		// and ring odds.
		planet(TYPE_GAS, "Cold Gas Dwarf", 40, 0.7f, FAR_ORBIT, 0, 3, 0.3d);
		planet(TYPE_GAS, "Freezing Gas Dwarf", 41, 0.7f, FAR_ORBIT, 0, 2, 0.25d);
		planet(TYPE_GAS, "Freezing Gas Dwarf", 42, 0.7f, FAR_ORBIT, 0, 2, 0.25d);
		planet(TYPE_GAS, "Freezing Gas Dwarf", 43, 0.7f, FAR_ORBIT, 0, 2, 0.25d);
		planet(TYPE_GAS, "Cold Gas Dwarf", 44, 0.7f, FAR_ORBIT, 0, 3, 0.3d);
		
		/* STRANGE, UNUSUAL */
		planet(TYPE_UNKNOWN, "Dark World", 45, 0.65f, STRANGE_ORBIT, 0, 0, 0);
		
		Console.println("Loaded " + allPlanets.size() + " planets.");
	}
}
