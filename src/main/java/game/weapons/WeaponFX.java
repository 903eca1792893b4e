package game.weapons;

import game.GraphicsLoader;
import game.Player;
import game.SoundLoader;
import game.graphics.EfxObject;
import game.graphics.ExplosionEfx;
import game.objects.BaseSpaceObject;
import game.objects.ObjectLoader;
import game.objects.SpaceShip;
import game.skills.SecondarySkills;
import game.targetting.Faction;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.TextureManager;
import quaneza.core.objects.EngineObject;
import quaneza.core.tools.util.Utils;

import items.Item;

import menu.CargoWindow;
import menu.ChatWindow;

public class WeaponFX extends EngineObject{

	//Fields:
	public EfxObject efx = WeaponFireEfxTable.getNone(); //used for various weapons
	public int weaponType, subType; //used for referencing type	
	
	public static final String[] weapon_names = {"None","", "Laser", "Disruptor", "", "Railgun", "Launcher", "Shockwave", ""};
	private static final String ph = "", em = "";
	public static final String[] weapon_damage_split = {"",
		"",		"", "", "",			"", "", "", ""};
	
	public static final int 
		EMP = 1,
		LASER = 2,
		DISRUPTOR = 3,
		PLASMA = 4,
		RAILGUN = 5,
		MISSILE = 6,
		SHOCKWAVE = 7,
		MINING = 8;
	
	public static final int NO_TARGET_WEAPON_REACH = 1200;		
	
	private int timer;				//used to make beams fade out
	private SpaceShip user;			//shooter of this weapon (space ship)
	private BaseSpaceObject target; //who fired upon
	private WeaponsArray.WeaponContainer source;		//the weapons array position
	private double closingRate;		//speed of a direct projectile
	private double closingDistance; //how far still coming 
	
	public FXCoordinate falsePos = new FXCoordinate();				// fake object position to mask meter offset
	private ArcLineDrawer arcA, arcB; 	//used for drawing disruptors	
	private double offsetX, offsetY; 		//ofsets hit target inside the ranges for the craft
	private double totalDamage = 0.;
	private double EMDamage, PHDamage;
	
	public double ammoBonusEM = 0.;
	public double ammoBonusPH = 0.;
	
	public boolean hasAmmo = false;
	public Color ammoColor = Color.BLACK;
	
	private float coeff;
	
	//computed calc.
	private double probabilityOfHit,
		   direction,  distance,	//this is for beam/instant hits only 
		   stretchCalc;				//used for drawing beams
	

	//make sure the graphical object doesnt draw too soon
	private boolean hitTarget,
					frameSkip = true;
	
	////////////////////////////////////////////////////
	//	FAC:
	
	public WeaponFX(SpaceShip user, BaseSpaceObject target, WeaponsArray.WeaponContainer source,
			double damage, double flatBonusDamage, double percentBonusDamage,
			double accuracy, float range,
			int weaponType, int subType, float coeff, int itemIdIndex){
		
		super(user.getX(), user.getY());
		
		//link objects:
		this.user = user;
		this.target = target;
		this.source = source;
		this.weaponType = weaponType;
		this.coeff = coeff;
		
		//set up required values
		this.subType = subType;
		
		//set offset from center for where the shot lands on the enemy (inner hitting ring)
		double offsetSize = target == null ? 4. : Utils.constrain(4., target.radius * 0.5, 32.);
		offsetX = Utils.random(-offsetSize, offsetSize);
		offsetY = Utils.random(-offsetSize, offsetSize);
		
		//calculate to hit or not
		hitTarget = hitChance(user, target, accuracy, range ); 
		
		//calculate the damage plus bonus and the percent bonus
	  	totalDamage = applyDamageBonuses(user, weaponType, damage, flatBonusDamage, percentBonusDamage);
		
	  	//generate FX based on type by ID:
	  	switch( weaponType ){
	  		
	  	case EMP: 
	  		initNonProjectile(WeaponFireEfxTable.getDefault(), totalDamage, 1.0);
	  		break; 
	  		
	  	case LASER:
	  		SoundLoader.distantSound( user, SoundLoader.LASER_BEAM, 0.5f + Utils.random(0.25f), hitTarget ? 0.5f : 0.2f);
	  		timer = 25;
	  		initNonProjectile(WeaponFireEfxTable.getLASER( subType ), totalDamage, 0.8);
	  		break;
	  		
	  	case DISRUPTOR:
	  		SoundLoader.distantSound( user, SoundLoader.DISRUPTOR, 1.0f + Utils.random(0f, 0.25f), 0.25f);
	  		timer = 15;
	  		initNonProjectile(WeaponFireEfxTable.getDISRUPTOR( subType ), totalDamage, 0.7);
	  		break;
	  		
	  	case PLASMA:
	  		SoundLoader.distantSound( user, SoundLoader.PLASMA_CANNON, 0.5f + Utils.random(0f, 0.3f), 0.333f);
	  		initProjectilePath(WeaponFireEfxTable.getPLASMA( subType ), 8, totalDamage, 0.5, 0, 0);
	  		break; 
	  		
	  	case RAILGUN:
	  		SoundLoader.distantSound( user, SoundLoader.RAIL_GUN, 0.5f + Utils.random(0f, 0.3f), 0.333f);
	  		Item item = RailGunFX.findAmmunition( user );
	  		if(item != null){
	  			RailGunFX.applyToWeaponFX( this, item.getBaseID() );
	  			
	  			//deduct only if player fired
	  			if( user.factionIndex == Faction.PLAYER_FACTION && SecondarySkills.levels[SecondarySkills.GaussSpecialization] > 0 )
	  				if( Utils.flip() )
	  					item.amountOf--;
	  				else{} //apply the benefit
	  			else
	  				item.amountOf--;

	  			if( user.factionIndex == Faction.PLAYER_FACTION )
	  				CargoWindow.refreshAll();
	  		}
	  		initProjectilePath(WeaponFireEfxTable.getRAILGUN( subType ), 12, totalDamage, 0.3, ammoBonusPH, ammoBonusEM);
	  		break;
	  		
	  	case MISSILE:
	  		fireLauncher( subType, accuracy, range );
	  		break;
	  		
	  	case SHOCKWAVE:
	  		initNonProjectile(WeaponFireEfxTable.getDefault(), totalDamage, 0.);
	  		break;  
	  		
	  	case MINING:	  		
	  		SoundLoader.distantSound( user, SoundLoader.MINING_BEAM, 0.75f + Utils.random(0.25f), hitTarget ? 0.33f : 0.2f);
	  		timer = 50;

	  		//look for bonus modifiers
	  		if(target != null){
	  			if( target.getObjectType() == BaseSpaceObject.TYPE_ASTEROID){
	  				
	  				//bonus for non player
	  				if(user.factionIndex != Faction.PLAYER_FACTION){
	  					double skillDamageBonus = SecondarySkills.skillModifier(SecondarySkills.MiningPower, false); 
	  	    			
	  					//apply perk if mining is known
	  	    			if( SecondarySkills.levels[SecondarySkills.Prospecting] > 0 ) 
	  	    				skillDamageBonus += 0.5;
	  	    			
	  					totalDamage *= skillDamageBonus;
	  				}
	  				
	  				//remove flat bonus.
	  				initNonProjectile(WeaponFireEfxTable.getLASER( subType ), totalDamage - flatBonusDamage, 0.5);    				
	  				break;
	  			}
	  		}
	  		initNonProjectile(WeaponFireEfxTable.getLASER( subType ), totalDamage, 0.5);
	  		break;	  	
	  	}
	}
	
	/** Calculates if the shot hit or not. How damage/shots/effects occur */
	private boolean hitChance(BaseSpaceObject source, BaseSpaceObject target, double weaponAccuracy, double weaponRange ){
		
		if(target == null){
			probabilityOfHit = -1;  //the target is the empty area.
			return false;
		}
		
		//this object type is never hit:
		if(target.getObjectType() == BaseSpaceObject.TYPE_LOCATION){
			probabilityOfHit = -1;		
			return false;
		}
		
		
		//1. get distance
		double targetDistance = Utils.distance2D(source.getX(), source.getY(), target.getX(), target.getY() ) + 1.;
		
		//2. adjust weapons accuracy based on range
		if(targetDistance > weaponRange )
			weaponAccuracy = weaponAccuracy * Utils.sqr( weaponRange / targetDistance);
		
		//3. if the ship is cloaked, reduce chance to hit
		if(target.getObjectType() == BaseSpaceObject.TYPE_STATION || 
		   target.getObjectType() == BaseSpaceObject.TYPE_DRONE || 
		   target.getObjectType() == BaseSpaceObject.TYPE_SHIP){
			
			SpaceShip ship = (SpaceShip) target;
			//check if cloaked:
			if( ship.hull.isCloaked )
				weaponAccuracy = weaponAccuracy * (1. - ship.hull.cloakingEvasion);
		}
		
		//4. finally calculate to-hit probability:
		probabilityOfHit = 1.0 - Utils.sqr( 1.0 - weaponAccuracy );		
		return Utils.prob( probabilityOfHit );		
	}
	
	
	/** Gets the weapon damage */
	public static double applyDamageBonuses(SpaceShip user, int weaponType, double baseDamage, double flatBonusDamage, double percentBonusDamage){
		//check for no shooter
		if( user == null )
			return baseDamage + flatBonusDamage;
		
		//prevent bonus 
		if(user.factionIndex != Faction.PLAYER_FACTION)
			return baseDamage + flatBonusDamage;
		
		//apply the player bonus, weapons and general
		
		//general weapons damage bonus
		percentBonusDamage += SecondarySkills.skillModifier( SecondarySkills.DamageEnhancement, true );
		
		//apply the perk bonus for weapons
		if( SecondarySkills.levels[ SecondarySkills.CriticalHitDamage ] > 0 )
			percentBonusDamage += 0.25;		
		
		//apply specific types
		switch(weaponType){
		
		case LASER: 
			percentBonusDamage += SecondarySkills.skillModifier(SecondarySkills.LaserSpecialization, true);
			break;
			
		case DISRUPTOR:
			percentBonusDamage += SecondarySkills.skillModifier(SecondarySkills.RadioSpecialization, true);
			break;
			
		case PLASMA:
			percentBonusDamage += SecondarySkills.skillModifier(SecondarySkills.PlasmaSpecialization, true);
			break;
			
		case RAILGUN:
			percentBonusDamage += SecondarySkills.skillModifier(SecondarySkills.GaussSpecialization, true);
			break;
			
		case MISSILE:
			percentBonusDamage += SecondarySkills.skillModifier(SecondarySkills.MissileSpecialization, true);
			break;
		}	
		
		//finally apply to the total:
		return baseDamage * percentBonusDamage + flatBonusDamage;
	}
	
	public static void clearAll(){
		ObjectLoader.WEAPON_FX.destroyAll();
	}
	
	/** Gets the energy cost bonus of the player's ship in regards to the weapon player*/
	public static double applyEnergyCostBonuses(SpaceShip user, int weaponType, double defaultEnergyCost){
		//check for no shooter
		if( user == null )
			return defaultEnergyCost;
		
		//prevent bonus 
		if(user.factionIndex != Faction.PLAYER_FACTION)
			return defaultEnergyCost;
		
		//apply specific types
		switch(weaponType){
		
		case EMP: //0% reduction
			return defaultEnergyCost;
			
		case LASER: 
			return defaultEnergyCost * 
				SecondarySkills.skillModifier(SecondarySkills.LaserSpecialization, 0.75);
			
		case DISRUPTOR:
			return defaultEnergyCost * 
				SecondarySkills.skillModifier(SecondarySkills.RadioSpecialization, 0.85);
			
		case PLASMA:
			return defaultEnergyCost * 
				SecondarySkills.skillModifier(SecondarySkills.PlasmaSpecialization, 0.90);
			
		case RAILGUN:
			return defaultEnergyCost;
			
		case MISSILE:
			return defaultEnergyCost;
			
		case SHOCKWAVE:
			return defaultEnergyCost;
			
		case MINING://mining beam ignore
			return defaultEnergyCost;
		}
		
		//no bonus
		return defaultEnergyCost;
	}
	
	//////////////////////////////////////////////////

	@Override
	public void setup() {}

	@Override
	public void update() {
		
		//special fx: need to be updated
		switch(weaponType){
		case PLASMA:
		case RAILGUN:
			updateProjectilePath();//false pos.			
			break;
		case EMP:
		case SHOCKWAVE:
			destroy();//damage is dealt on firing and nothing is drawn
			break;
		}		
	}

	@Override
	public void draw(double x, double y) {
		
		//prevent draw on first frame:
		if(frameSkip){
			frameSkip = false;
			return;
		}
		
		
		//draw FX at the source x, y
		switch(weaponType){
		
		case EMP: 
			break; 
			
		case LASER: 
			updateNonProjectiles();			
			drawLaser();			
			break;
			
		case DISRUPTOR: 
			updateNonProjectiles();			
			drawDisruptor();	
			break; 
			
		case PLASMA: 
			drawPlasma();			
			break;
			
		case RAILGUN:	
			drawRailgun();		
			break;
			
		case SHOCKWAVE: 
			break;
			
		case MINING:
			updateNonProjectiles();
			drawLaser();
			break;
				
		}
	}
	
	public void onHitFX(double xPos, double yPos){
		switch( weaponType ){
			
		case EMP: 
			break; 
			
		case LASER: 
			new ExplosionEfx(xPos, yPos, 0.75, 0);
			new ExplosionEfx(xPos, yPos, efx.scale * 0.15, 3, efx.getColorA());
			new ExplosionEfx(xPos, yPos, efx.scale * 0.2, 3, efx.getColorB());			
			break;
			
		case DISRUPTOR:
			new ExplosionEfx(xPos, yPos, 1., 0);
			new ExplosionEfx(xPos + Utils.random(-16, 16) , yPos + Utils.random(-16, 16) , efx.scale * 2., 2, efx.getColorA());
			new ExplosionEfx(xPos + Utils.random(-16, 16) , yPos + Utils.random(-16, 16) , efx.scale * 2., 2, efx.getColorB());
			new ExplosionEfx(xPos + Utils.random(-16, 16) , yPos + Utils.random(-16, 16) , efx.scale * 2., 2, efx.getColorA());
			new ExplosionEfx(xPos + Utils.random(-16, 16) , yPos + Utils.random(-16, 16) , efx.scale * 2., 2, efx.getColorB());
			break; 
			
		case PLASMA:
			new ExplosionEfx(xPos, yPos, efx.scale * 2., 0);
			new ExplosionEfx(xPos, yPos, efx.scale * 0.5, 3, efx.getColorB());
			break;
			
		case RAILGUN: 
			new ExplosionEfx(xPos, yPos, efx.scale * 1.25, 0);
			new ExplosionEfx(xPos, yPos, 1., 0);
			break;
			
		case SHOCKWAVE: 
			break;
			
		case MINING:
			new ExplosionEfx(xPos, yPos, 0.75, 0);
			new ExplosionEfx(xPos, yPos, efx.scale * 0.08, 3, efx.getColorA());
			new ExplosionEfx(xPos, yPos, efx.scale * 0.1, 3, efx.getColorB());		
			break; 
		}
	}
	
	public void doDamage(double x, double y, boolean destroy, double direction, float coeff){
		//check for the explosion ahead of time - to make sure the particle destroys itself next update. //force destroy.
		if( DamageCalculator.doDamage(user, target, x, y, offsetX, offsetY, EMDamage, PHDamage, hitTarget, weaponType, direction, coeff ) ){

			//nothing was hit (a miss, or no active target): destroy this at once, with no hit effect.
			destroy();
		}else 
			onHitFX(x,y);		
		
		if(destroy)			
			destroy();
	}
	
	public void initProjectilePath(EfxObject efx, double speed, double damage, double EMDamageRatio,
			double ammoPHBonus, double ammoEMBonus){
		//reset
		this.efx = efx;
		closingRate = speed;
		
		//position ahead of time for free-objects without x, y to draw:
		if( target != null ){
			if( hitTarget ){
				EMDamage = EMDamageRatio * damage;
				PHDamage = damage - EMDamage;
				EMDamage += ammoEMBonus;
				PHDamage += ammoPHBonus;
				setPosition(target.getX() + offsetX, target.getY() + offsetY );
			}else{
				//else generate fx that runs to max range in the direction of the target:
				direction = Utils.directionDegrees(source.getX(), source.getY(), 
						target.getX() + offsetX, target.getY() + offsetY );

				//set position to traverse towards the max range, then dissipate
				setPosition( 
					Utils.lengthDegreesX(source.getX(), NO_TARGET_WEAPON_REACH, direction), 
					Utils.lengthDegreesY(source.getY(), NO_TARGET_WEAPON_REACH, direction) );				
			}
		}else{//FIRED AT NULLSPACE IN ORIENTATION
			setPosition( 
				Utils.lengthDegreesX(source.getX() + offsetX, NO_TARGET_WEAPON_REACH, user.orientation), 
				Utils.lengthDegreesY(source.getY() + offsetY, NO_TARGET_WEAPON_REACH, user.orientation) );	
		}
		
		//configure:		
		closingDistance = Utils.distance2D(getXPosition(), getYPosition(), source.getX(), source.getY() );
		direction = Utils.directionDegrees(getXPosition(), getYPosition(), source.getX(), source.getY() );
	}
	
	public void initNonProjectile(EfxObject efx, double damage, double EMDamageRatio){
		//reset
		this.efx = efx;		
		
		if(target != null){
			direction = Utils.directionDegrees(source.getX(), source.getY(), offsetX + target.getX(), offsetY + target.getY() );
			
			//do damage now:
			if( hitTarget ){
				EMDamage = EMDamageRatio * damage;
				PHDamage = damage - EMDamage;
				doDamage( this.offsetX + target.getX(), this.offsetY + target.getY(), 
						false, this.direction + 180., coeff );
				distance = Utils.distance2D(source.getX(), source.getY(), offsetX + target.getX(), offsetY + target.getY() );//redo for fx
			}else 
				distance = NO_TARGET_WEAPON_REACH; //dissipate at max range
			
		}else{
			direction = user.orientation + Utils.random( -5., 5.);
			distance = NO_TARGET_WEAPON_REACH; //it goes into far space...
		}
		
		distance = NO_TARGET_WEAPON_REACH; //always drawn at full reach
	}

	public void updateProjectilePath(){
		//alter distance each update
		closingDistance -= closingRate;
		
		if(closingDistance < closingRate){
			//destroy and hit if so:
			doDamage( getXPosition(), getYPosition(), true, direction, coeff);
			return;
		}else{//store object position in case of off-screen miss
			
			//if the object is dead or exists, keep in sync:
			if( target != null )
				if( hitTarget )
					setPosition(target.getX() + offsetX, target.getY() + offsetY );			
		}
		
		//do not set position here, this is where the origin should be..
		//this position is only for draw stuff:
		//update the false position:
		falsePos.setLenDirX(getXPosition(), closingDistance, direction);
		falsePos.setLenDirY(getYPosition(), closingDistance, direction);
	
	}
	
	public void updateNonProjectiles(){
		//count down the beam's lifetime
		timer--;
		if(timer < 1){
			destroy();
			return; //prevent npe for deleted objects for next frame
		}
		
		//update position:
		if( target != null ){
			
			setPosition(source.getX(), source.getY());//hard reset			
			falsePos.setPosition(offsetX + target.getX(), offsetY + target.getY() );
			direction = Utils.directionDegrees(getXPosition(), getYPosition(), falsePos.getX(), falsePos.getY() );
			
			if( hitTarget ){
				distance = Utils.distance2D(getXPosition(), getYPosition(), falsePos.getX(), falsePos.getY());
			}else
				distance = NO_TARGET_WEAPON_REACH;
		}
		
	} 
	
	public void fireLauncher(int itemBaseId, double weaponAccuracy, double weaponRange ){				
		// coeff; how many shots will be fired
		int divAmount = (int)coeff;
		
		//the damage is split across the missiles fired
		if(coeff > 0)
			totalDamage = totalDamage / coeff; 
		
		int ammoIndex = subType;
		if( user.factionIndex == Faction.PLAYER_FACTION ){
			//do not fire if there are not enough:
			Item ammo = MissileFX.findAmmunition(user);
			if( ammo == null )
				return; //secondary check				
			
			//fire up until the rounds are out.
			divAmount = Utils.constrain(0, divAmount, ammo.amountOf);  
			
			if( divAmount <= 0 ) 
				return; //fail covered.
			
			if( user.factionIndex == Faction.PLAYER_FACTION && SecondarySkills.levels[SecondarySkills.MissileSpecialization] > 0 )//checking to save the ammo from being consumed
				if(Utils.flip())
					ammo.amountOf -= divAmount;
				else{}//save ammo
			else
				ammo.amountOf -= divAmount;
			
			//set ammo type:
			ammoIndex = ammo.getBaseID();
			
			//remove it from this window if no more left
			if( ammo.amountOf < 1 ){
				//reload the window.
				user.cargo.refresh();
				
				if(user == Player.currentPlayer)
					ChatWindow.add(Color.RED, "Launcher has consumed all ammunition in the current stack.");
			}
		}

	    //instantiate first missile (always shoot) hit first; then calculate the rest
		double targetDistance = target == null ? 1.0 : user.getDistanceTo(target);
		new MissileFX(user, target, source, ammoIndex, hitTarget, totalDamage, targetDistance );

		//shoot over.
		for(divAmount--; divAmount > 0; divAmount--){
			
			//calculate to hit using the miss chance for each piece of missile:
			new MissileFX(user, target, source, ammoIndex, Utils.prob( probabilityOfHit ), totalDamage, targetDistance );
		}		
		SoundLoader.distantSound( user, SoundLoader.RAIL_GUN, 0.333f + Utils.random(0f, 0.1f), 0.45f);
		
		//destroy this object - we are done shooting and "we missed" are covered.
		destroy();
	}	
	
	//////////////////////////////////////
	
	public void drawRailgun(){
		//draw the glowing projectile ball.		
		efx.useColorA(); 

		//draw ammo cone with properties:
		GraphicsLoader.PLASMA.drawRotatedScaled(falsePos.getX(), falsePos.getY(), efx.scale * 2., 
				efx.scale * 0.333, direction);
		
		//draw raw projectile
		Blend.ADDITIVE.use();
		Alpha.push();
		Alpha.use( 0.333f );
		efx.useColorB();
		TextureManager.get(GraphicsLoader.SUN_SHINE, 2).drawScaled(falsePos.getX(), falsePos.getY(), efx.scale * .35, efx.scale * .35);

		//draw FX
		if(hasAmmo){
			ammoColor.use();
			Alpha.use(0.5f);
			GraphicsLoader.FLARE.drawScaled(falsePos.getX(), falsePos.getY(), efx.scale * 2., efx.scale * 2.);
		}
		
		Alpha.pop();
		
		Blend.NORMAL.use();
	}
	
	public void drawPlasma(){
		//draw the rotating ball of plasma
		efx.useColorA();
		GraphicsLoader.PLASMA2.drawRotatedScaled(falsePos.getX(), falsePos.getY(), efx.scale * .85, 
				efx.scale * .75, Utils.random(360));
		
		Blend.ADDITIVE.use();
		Alpha.push();
		Alpha.use( 0.25f );
		efx.useColorB();

		TextureManager.get(GraphicsLoader.SUN_SHINE, 3).drawScaled(falsePos.getX(), falsePos.getY(), efx.scale * 0.7, efx.scale * 0.7);
		Alpha.pop();
		Blend.NORMAL.use();
	}
	
	public void drawLaser(){
		//compute beam length:
		stretchCalc = distance /128. ; //beam length / texture length ::: beam pixel width.
		
		//generate alpha first:
		if(weaponType == MINING)
			Alpha.use( timer / 20.0f ); //no flicker if receiving
		else 
			Alpha.use( Utils.random(timer/ 20.0f ) );
			
		efx.useColorA();
		GraphicsLoader.BEAM.drawRotatedScaled(source.getX(), source.getY(), 
				stretchCalc, efx.scale * 0.75, direction, 2, 16);
		int flareDir = Utils.random(360);
		GraphicsLoader.FLARE.drawRotatedScaled(source.getX(), source.getY(), 
				efx.scale * 0.75, efx.scale * 0.75, flareDir );		
		
		//fx
		efx.useColorB(); 
		Blend.ADDITIVE.use();
		GraphicsLoader.FLARE.drawRotatedScaled(source.getX(), source.getY(), 
				efx.scale * 0.4, efx.scale * 0.4, flareDir );		
		GraphicsLoader.BEAM.drawRotatedScaled(source.getX(), source.getY(), 
				stretchCalc * 0.95, efx.scale * 0.25, direction, 2, 16);		
		Blend.NORMAL.use();	
		Alpha.OPAQUE.use();
	}
	
	public void drawDisruptor(){
		if(arcA == null ){
			arcA = new ArcLineDrawer( distance, direction, efx.scale * 0.5, 30 );
			arcB = new ArcLineDrawer( distance, direction, efx.scale * 1.0, 20 );

			//beam FX
			stretchCalc = distance /128. ; //width
		}else{
			float primaryAlpha = timer / 10.0f;

			Blend.ADDITIVE.use();
			efx.useColorA();			
			arcA.draw( source.getX(), source.getY(), primaryAlpha );
			arcB.draw( source.getX(), source.getY(), primaryAlpha * .25f );
			efx.useColorB();
			Alpha.use(timer / 100.f);
			GraphicsLoader.BEAM.drawRotatedScaled(source.getX(), source.getY(), 
					stretchCalc * 0.9, efx.scale * 3., direction, 0, 16);	

			Blend.NORMAL.use();	
			Alpha.OPAQUE.use();
		}
	}
	
	public void drawEMP(){
	}
	
	public void drawShockwave(){
	}
	
	//////////////////////////////////
	
	public static void applyKnockback(int weaponType, BaseSpaceObject target, double direction){
		double knockDirection;
		
		if(target != null )
			if( target.getObjectType() == BaseSpaceObject.TYPE_SHIP ){
				
				SpaceShip ship = ((SpaceShip)target);
				knockDirection = direction - Utils.random(160, 200);
				
				switch(weaponType){			
				case PLASMA: ship.hull.takeKnockback(ship, knockDirection, 0.75); break;
				case RAILGUN: ship.hull.takeKnockback(ship, knockDirection, 0.875); break;
				case MISSILE: ship.hull.takeKnockback(ship, knockDirection, 0.625); break;
				case SHOCKWAVE: ship.hull.takeKnockback(ship, knockDirection, 1.125); break;
				}
			}
	}
}
