/*
 * Models a planet's settlement, where population and market saturation are not stored but derived
 * from two growth timers and a sustainability percent. updateTick, the growth setters and load all
 * recompute these derived fields, so code that reads population or marketSaturation right after
 * changing a timer still sees current values. Tax collection turns population and saturation into
 * credits, class experience and items, then restarts the market timer at 0. save and load write
 * and read the fields in the same fixed order.
 */
package game.planet;

import _database.SpawnMacro;

import game.GraphicsLoader;
import game.Player;
import game.objects.SpaceShip;
import game.skills.SecondarySkills;
import game.utils.SpawnTimer;
import game.world.Sector;

import quaneza.core.Engine;
import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.TextureManager;
import quaneza.core.tools.util.Utils;

import items.Item;

public class Colony
{
	/**
	 * Shared default with sustainability 0, so its maxPopulation and population stay 0 and draw
	 * returns at once.
	 */
	public static Colony NO_COLONY = new Colony();

	/**
	 * Population reached at sustainability 100 and a full growth ratio; draw also scales its
	 * overlay against this value.
	 */
	public static long MAX_POPULATION = 12500000000l;

	public static int COLONY_MATURATION_TIME = 10800;
	public static int MARKET_MATURATION_TIME = 1800;

	public boolean isPlayerOwned = false;
	public long maxPopulation = 0;
	public long population = 0;
	public int sustainability = 0;
	/**
	 * Replaced, not reset, by setColonyGrowthPercent.
	 */
	public SpawnTimer colonyGrowthTimer;	
	public double popRatio = 0;
	public SpawnTimer marketGrowthTimer;
	public int marketSaturation = 0;

	public Colony()
	{
		colonyGrowthTimer = new SpawnTimer( COLONY_MATURATION_TIME );
		marketGrowthTimer = new SpawnTimer( MARKET_MATURATION_TIME );
	}

	/**
	 * INFO : Used when player is building a colony
	 * @param planetData
	 * @param bonusInitialPercent
	 * @param bonusSustainability
	 */
	public Colony( PlanetData planetData , int bonusInitialPercent , int bonusSustainability )
	{
		this();

		this.isPlayerOwned = true;

		// Bonus can push the planet's percent past the range, so it is clamped to 0..100; the
		// world-generation constructor skips this clamp.
		this.sustainability = Utils.constrain( 0 , planetData.getColonySustainPercent() + bonusSustainability , 100);

		setColonyGrowthPercent( bonusInitialPercent );
		setMarketGrowthPercent( 0 );
	}

	/**
	 * INFO : Used when world is initially generated
	 * @param planetData
	 */
	public Colony( PlanetData planetData )
	{
		this();
		
		this.isPlayerOwned = false;
		
		this.sustainability = planetData.getColonySustainPercent();
		setColonyGrowthPercent( 100 );
		setMarketGrowthPercent( 100 );
	}

	public void updateTick()
	{
		updateMarket();
		updatePopulation();
	}

	private void updateMarket()
	{
		if ( Engine.developerMode )
		{
			marketSaturation = 100;
		}
		else
		{
			marketSaturation = (int) (100 * marketGrowthTimer.getTimeRatioRemaining());
		}
	}

	private void updatePopulation()
	{
		// Example: sustainability 40 gives 12,500,000,000 * 0.40 = 5,000,000,000; a timer ratio of
		// 0.5 then gives population 2,500,000,000.
		maxPopulation = (long) ( MAX_POPULATION * ( sustainability * 0.01 ));
		popRatio = colonyGrowthTimer.getTimeRatioRemaining();
		population = (long) ( maxPopulation * popRatio );

		if ( Engine.developerMode )
		{
			population = maxPopulation;
		}
		else
		{
			population = (long) ( maxPopulation * popRatio );
		}
	}

	public int spawnTaxCollectColony( Sector sector , PlanetData planetData , int x , int y )
	{
		// A null sector falls back to the top tier.
		int tier = 4;
		if ( sector != null )
			tier = Utils.constrain( 0 , sector.getSectorTier() , 4 );
		// Credits are computed before getColonyTaxItems runs, so they use the population before
		// any 5% cut made there.
		SpawnMacro.spawnCredits( x , y , getColonyTaxCredits() , Utils.random( 5 , 9 ) );
		getColonyTaxExperience( planetData , tier );
		// planetData is dereferenced here, so it must be non-null even though
		// getColonyTaxExperience tolerates null.
		List<Item> items = getColonyTaxItems( tier , planetData.getPlanetType() );
		SpawnMacro.spawnItems( x , y , items );

		// Collecting empties the market, so the next collection yields little until the timer
		// grows back.
		setMarketGrowthPercent( 0 );

		return items.size();
	}

	public long getTaxCollectColony( Sector sector , PlanetData planetData , SpaceShip collector )
	{
		int tier = 4;
		if ( sector != null )
			tier = Utils.constrain( 0 , sector.getSectorTier() , 4 );
		long credits = getColonyTaxCredits();
		// collector must be non-null; credits go straight into its cargo instead of being spawned
		// in the world.
		collector.cargo.addCurrency( credits );
		getColonyTaxExperience( planetData , tier );
		List<Item> items = getColonyTaxItems( tier , planetData.getPlanetType() );
		for ( int i = 0; i < items.size(); i++ )
		{
			collector.cargo.add( items.get( i ) );
		}

		setMarketGrowthPercent( 0 );

		return credits;
	}

	private long getColonyTaxCredits()
	{
		// Example: population 2,500,000,000 / 5000 = 500,000, times saturation 60 / 100 gives
		// 300,000 before the skill multiplier.
		double calcCredits = population / 5000d * ( marketSaturation / 100d );
		double bonusCredits = SecondarySkills.skillModifier( 19 , false );
		// Any level in skill slot 5 adds a flat 0.25 to the multiplier.
		if ( SecondarySkills.levels[ 5 ] > 0 )
		{
			bonusCredits += 0.25d;
		}
		return (long) (calcCredits * bonusCredits);
	}

	private void getColonyTaxExperience( PlanetData planetData , int tier )
	{
		SpaceShip player = Player.currentPlayer;
		if ( player != null )
		{
			if ( planetData != null )
			{
				player.classSkill.gainExperience( tier , false , planetData.getPlanetName() );
			}
		}
	}
	
	private List<Item> getColonyTaxItems( int tier , int planetType )
	{
		List<Item> items;
		// Example: population 2,500,000,000 has log10 about 9.39, giving 9; the value is
		// constrained to between 1 and 11.
		int amount = (int) Utils.constrain( 1d , Math.log10( population ) , 11d );
		double bonusItemAmount = SecondarySkills.skillModifier( 19 , false );
		if ( SecondarySkills.levels[ 5 ] > 0 )
		{
			bonusItemAmount += 0.25d;
		}
		amount = (int) Math.ceil( amount * bonusItemAmount );
		// random material tier, capped at 3
		int limitMatTier = Utils.random( 0 , Utils.constrain( 0 , tier , 3 ) );
		items = new List<Item>();

		// Below half growth or half saturation, only the possible bonus item at the end can be
		// returned.
		if ( popRatio > 0.5 && marketSaturation > 50 )
		{
			// item ids are base id * 10000
			items.add( new Item( ( 10701 + limitMatTier ) * 10000
							, Utils.choose( 1 , amount ) ) );
			items.add( new Item( ( 10711 + limitMatTier ) * 10000
					, Utils.choose( 1 , amount ) ) );

			// Planet types not listed here get only the two base materials above.
			switch ( planetType )
			{
			case PlanetData.TYPE_DESERT:
				items.add( new Item( 10000
					* Utils.choose( 10075, 10078, 10074, 10059 )
					, Utils.choose( 1 , amount ) ) );
				items.add( new Item( 10000
					* Utils.choose( 10061, 10062, 10063, 10064, 10065, 10066 )
					, Utils.choose( 1 , amount ) ) );
				break;
			case PlanetData.TYPE_ICE:
				items.add( new Item( 10000
					* Utils.choose( 10009, 10078, 10074 )
					, Utils.choose( 1 , amount ) ) );
				
				items.add( new Item( 10000
					* Utils.choose( 10056, 10057, 10058 )
					, Utils.choose( 1 * 3 , amount * 3 ) ) );
				break;
			case PlanetData.TYPE_VOLCANIC:
			case PlanetData.TYPE_ROCKY:
				items.add( new Item( 10000
					* Utils.choose( 10075, 10078, 10074 )
					, Utils.choose( 1 , amount ) ) );
				items.add( new Item( 10000
					* Utils.choose( 10053, 10054, 10051, 10305, 10405 )
					, Utils.choose( 1 * 2 , amount * 2 ) ) );
				break;
			case PlanetData.TYPE_WATER:
			case PlanetData.TYPE_GARDEN:
				items.add( new Item( 10000
					* Utils.choose( 10073, 10076, 10077, 10074 )
					, Utils.choose( 1 , amount ) ) );
				items.add( new Item( 10000
					* Utils.choose( 10069, 10060, 10052, 10105, 10055 )
					, Utils.choose( 1 * 2 , amount * 2 ) ) );
				break;
			}
		}

		// Drawn separately from the material tier, so the two can differ.
		int limitKitTier = Utils.random( 0 , Utils.constrain( 0 , tier , 3 ) );

		// a nearly full colony gives up some population for one extra item
		if ( popRatio > 0.95 )
		{
			// This cut lasts only until updatePopulation next recomputes population from the
			// timer.
			population *= 0.95;
			items.add( new Item( ( 20160 + limitKitTier ) * 10000
											, 1 ) );
		}

		return items;
	}

	public void setColonyGrowthPercent( int percent )
	{
		colonyGrowthTimer = new SpawnTimer( COLONY_MATURATION_TIME );
		colonyGrowthTimer.start( percent );
		// Recomputed at once so population matches the new timer without waiting for a tick.
		updatePopulation();
	}

	public void setMarketGrowthPercent( int percent )
	{
		marketGrowthTimer = new SpawnTimer( Colony.MARKET_MATURATION_TIME );
		marketGrowthTimer.start( percent );
		updateMarket();
	}

	public void save( DataQueue data )
	{
		// load reads these in this exact order; derived fields are not written and are rebuilt on
		// load.
		data.putBoolean( isPlayerOwned );
		data.putInteger( sustainability );
		colonyGrowthTimer.save( data );
		marketGrowthTimer.save( data );
		data.putString( "" ); // unused placeholder string
		data.putString( "" ); // unused placeholder string
	}

	public void load( DataQueue data )
	{
		isPlayerOwned = data.getBoolean();
		sustainability = data.getInteger();
		colonyGrowthTimer.load( data );
		marketGrowthTimer.load( data );
		data.getString(); // unused placeholder string
		data.getString(); // unused placeholder string

		// Derived fields are rebuilt here, since save does not store them.
		updateMarket();
		updatePopulation();
	}

	public void draw( double x , double y , double scale , double dir )
	{
		if ( population < 1 )
			return;
		double popOverlayRatio = Utils.constrain( 0d , ((double) population / (double) MAX_POPULATION ) , 1d);

		// Example: population 5,000,000,000 is 0.4 of the maximum; with 11 frames that gives frame
		// (int)(0.4 * 10) = 4.
		int subimg = (int)(popOverlayRatio * (TextureManager.getNumberOfSubIndexed( GraphicsLoader.COLONY ) - 1 ));
		if ( !TextureManager.exists( GraphicsLoader.COLONY , subimg ) )
		{
			return;
		}
		Blend.ADDITIVE.use();
		TextureManager.get( GraphicsLoader.COLONY , subimg )
			.drawScaledRotated( x, y, scale, scale, dir );
		// Blend and alpha are restored so later drawing is not additive.
		Blend.NORMAL.use();
		Alpha.OPAQUE.use();
	}

}
