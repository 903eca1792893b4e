package _settings;

public class _GameBallancer
{
	//used to change the size of a single ore drop
	public static final int ORE_CLUMP_SIZE_LOW  = 4;//4
	public static final int ORE_CLUMP_SIZE_HIGH = 8;
	
	public static final int ORE_YIELD_MULTIPLIER = 2;
	
	public static final long CREDIT_DROP_LOW = 2000;
	public static final long CREDIT_DROP_HIGH = 10000;
	
	//after killing a boss, it will drop extra credits based on this value
	public static final long CREDIT_BOSS_T1_BONUS = 2500L;
	public static final long CREDIT_BOSS_T2_BONUS = 5000L;
	public static final long CREDIT_BOSS_T3_BONUS = 10000L;
	public static final long CREDIT_BOSS_T4_BONUS = 20000L;
	public static final long CREDIT_BOSS_T5_BONUS = 40000L;
	public static final long CREDIT_BOSS_T6_BONUS = 80000L;
	
	public static final long CREDIT_LEVEL_REWARD = 10000;
	
	//if the loot table does not drop gear, there is a second chance for it to drop
	//out of valid items (if the loot table is set for it)
	public static final int GEAR_DROP_PROBABILITY = 10;//out of 100
	public static final int GEAR_DROP_TRIES = (100/GEAR_DROP_PROBABILITY);
	
	//on spawn, do we give it a modifier, what chance
	public static final int SPAWN_MOD_FIRST_PROBABILITY = 5;//5
	public static final int SPAWN_MOD_SECOND_PROBABILITY = 50;//50
	
	//on drop, do we drop a special item?
	public static final int DROP_MOD_FIRST_PROBABILITY = 5;//5
	public static final int DROP_MOD_SECOND_PROBABILITY = 25;//25
	
	//when player dies there is a random chance they lose their cargo containers (attached items preserved)
	public static final int LOST_CARGO_CONTAINER_PROBABILITY = 3;//3
	
	//chance for a monster to spawn as a comet instead
	public static final int COMET_PROBABILITY = 2;//2
	
	//how many levels are needed to advance to the next tier?
	public static final int LEVELS_REQUIRED_PER_TIER = 10;
	
	//how much experience to give per level
	public static final double EXPERIENCE_MODIFIER_LEVEL0_4 = 3.0;
	public static final double EXPERIENCE_MODIFIER_LEVEL5_9 = 2.0;
	public static final double EXPERIENCE_MODIFIER_LEVEL10_19 = 1.0;
	public static final double EXPERIENCE_MODIFIER_LEVEL20_29 = 0.75;
	public static final double EXPERIENCE_MODIFIER_LEVEL30_100 = 0.5;
	
	
	private static final String[] TIER_DESC = { "[Tier\u00010]",
	"[Tier\u00011]", "[Tier\u00012]", "[Tier\u00013]", "[Tier\u00014]",
	"[Tier\u00015]", "[Tier\u00016]", "[Tier\u00017]", };
	
	public static final int T0 = 0;
	public static final int T1 = 1;
	public static final int T2 = 2;
	public static final int T3 = 3;
	public static final int T4 = 4;
	public static final int T5 = 5;
	public static final int T6 = 6;
	public static final int T7 = 7;
	
	
	//----------------------------------------
	// ITEM PRICE multiplier vs REWARD values:
	//----------------------------------------
	
	//ore value multiplier
	public static final double[] TIER_ORE =
	{ 1.0, 1.75, 2.5, 3.25, 4.0, 4.75, 5.5, 6.0 };
	
	//ship part item price multiplier
	public static final double[] TIER_PRICE =
	{ 1.0, 3.0, 6.0, 12.0, 24.0, 48.0, 96.0, 128.0 };
	
	//ship part item size
	public static final double[] TIER_SIZE =
	{ 1.0, 1.5, 2.0, 2.5, 3.0, 4.0, 4.5, 5.0 };
	
	//ship part item energy required
	public static final double[] TIER_ENERGY =
	{ 1.0, 1.5, 2.0, 2.5, 3.0, 4.0, 5.0, 6.0 };
	
	//ship part item durability/defense
	public static final double[] TIER_DEFENSE =
	{ 1.0, 2.0, 3.0, 4.0, 5.0, 6.5, 7.5, 8.5 };
	
	//ship part item regen if shield battery
	public static final double[] TIER_REGEN =
	{ 1.0, 1.25, 1.5, 1.75, 2.0, 2.5, 3.0, 3.5 };
	
	//ship part item damage/mining power if weapon
	public static final double[] TIER_DAMAGE =
	{ 1.0, 1.5, 2.0, 2.5, 3.0, 4.0, 4.5, 5.0 };
	
	//ship part item range if energy based weapon
	public static final double[] TIER_RANGE =
	{ 1.0, 1.125, 1.25, 1.375, 1.5, 1.75, 2.0, 2.25 };
	
	//ship part cloak value and range
	public static final double[] TIER_CLOAK =
	{ 1.0, 1.075, 1.15, 1.225, 1.3, 1.375, 1.45, 1.5 };
	
	//ship part resist value modifier
	public static final double[] TIER_RESIST =
	{ 1.0, 1.5, 2.0, 2.5, 3.0, 3.5, 4.0, 4.25 };
	
	
	//take the base value of the item, times by a tier multiplier
	public static long tierPrice(int tierLevel, long baseValue)
	{ return (long) (baseValue * TIER_PRICE[tierLevel]); }
			
		
	public static float tierAttrib(double[] tierArray, int tierLevel, float baseValue)
	{ return (float) (baseValue * tierArray[tierLevel]); }
			
	public static float calcArmorResistance(float armorResistanceBonus)
	{ return 1.0f-(100/(100+armorResistanceBonus)); }
			
	public static float calcShieldResistance(float shieldResistanceBonus)
	{ return 1.0f-(100/(100+shieldResistanceBonus)); }
		
	//weapon accuracy and recoil
	public static float calcWeaponRecoil(float weaponRecoilBonus)
	{ return (100/(100+weaponRecoilBonus)); }
	
			
	public static float calcWeaponAccuracy(float currentWeaponAccuracy, float weaponAccuracyBonus)
	{// increment the current weapon accuracy
		final float inaccurateComponent = (1.0f-currentWeaponAccuracy);
		final float improvementComponent = (1.0f-(100/(100+weaponAccuracyBonus)));
		
		return (currentWeaponAccuracy+(inaccurateComponent*improvementComponent));
	}
	
			
	public static String tierDescription(int tierLevel)
	{ return TIER_DESC[tierLevel]; }
	
	
	//--------------------------------------------------------------------------------------------
	//ship defense values for each tier
	//--------------------------------------------------------------------------------------------
	
	public static int[] H0_SHIP = 	{75,150,300,600,1200,2400,4800};
	public static int[] H1_SHIP = 	{100,200,400,800,1600,3200,6400};
	public static int[] H2_SHIP = 	{150,300,600,1000,2400,4800,9600};
	public static int[] H3_SHIP = 	{200,400,800,1600,3200,6400,12800};
	public static int[] H4_SHIP = 	{300,600,1200,2400,4800,9600,19200};
	
}
