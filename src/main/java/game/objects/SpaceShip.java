/*
 * Runs one in-game actor, whose kind (ship, station or drone) comes from its hull, through its
 * whole life: per-update motion decay, encumbrance, pilot, regeneration and device work, a timed
 * death sequence, loot drops, and respawn through its timer. The engine calls update each tick; it
 * moves the ship, runs the death countdown into death(), calls respawn() once the timer allows,
 * and calls onStart once on the fifth update. Drawing sets radius, which mouseOver and the label
 * offsets then read. save and load must read and write fields in the same order. The gear helpers
 * walk the hull slot groups in one fixed order: weapon, armor, shield, energy, device, module,
 * drive.
 */
package game.objects;

import _database.LootTable;
import _database.SpawnMacro;

import game.Main;
import game.Player;
import game.SoundLoader;
import game.graphics.BlastEfx;
import game.graphics.DebrisEfx;
import game.graphics.ExplosionEfx;
import game.graphics.FadingPixel;
import game.graphics.SpaceShipDrawer;
import game.graphics.SparkEfx;
import game.shiputils.AIPilot;
import game.shiputils.AlliedShipManager;
import game.shiputils.ControllerAlliedHealing;
import game.shiputils.DamageTracker;
import game.shiputils.Pilot;
import game.skills.ClassSkill;
import game.targetting.Faction;
import game.targetting.HostilityList;
import game.utils.DroneSpawnUtils;
import game.utils.GameUtil;
import game.utils.Hull;
import game.utils.SpawnTimer;
import game.world.Sector;
import game.world.WorldController;

import quaneza.core.Engine;
import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.datastructures.Stack;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.objects.EngineObject;
import quaneza.core.objects.EngineObjectManager;
import quaneza.core.sound.Sound;
import quaneza.core.tools.util.Utils;

import items.CargoHold;
import items.Item;
import items.ItemModifier;
import items.actions.Deployables;
import items.actions.Device;
import items.database_lists.DeviceList;

import menu.StationWindow;
import menu.base.GenericWindow;

import garvevan.under_development.SpecialAbilitySlots;

/**
 * The base class for most in-game actors. Extensions under this class create the foundation for player-controlled
 * ships, computer controlled ships, neutral entities such as space stations, and in some cases secondary entities
 * such as player deployed drones. This class will run the logic handling of ship motion and control, as well as
 * play host to other systems such as cargo holds, contact lists, ship pilots, autonomous controllers, weapons,
 * and saving and loading of all ship related data.
 *
 */
public class SpaceShip extends BaseSpaceObject
{ 
	/**
	 * Cached copy of the hull's object type that getObjectType returns. It stays TYPE_SHIP until
	 * updateObjectType runs, which load does; isShip, isStation and isDrone read the hull directly
	 * instead.
	 */
	private int hullObjectType = TYPE_SHIP;
	private String customName = "";
	public Hull hull;  //Definiton of Ship Structure incl. gear and reequiped slots, etc. The Ship object uses the Hull's values for calcing attributes
	public DamageTracker damageTracker = new DamageTracker(); //Also the ship object and the hull has damage tracking data
	public boolean isTemp = false; //temporary ships for use reference won't save data
	public Item dyeDrop = null; //items can optionally have various effects on drop. These include setting attributes this unit will drop
	public String nameAffix = "";
	/**
	 * Counts the first updates; on the fifth update onStart runs and the counter moves to 6, so it
	 * never fires again. It does not count while dying, because that branch returns early.
	 */
	public int onStartCounter = 0;
	/**
	 * The isAlive field alone is not the full alive test; isAlive() also requires the respawn
	 * timer check to pass.
	 */
	public boolean isAlive = true, isDocked = false;
	public static final int DOCKING_DISTANCE = 48;
	public static final int WORMHOLE_DISTANCE = 64;
	public static final float DIR_DIV = 30f;
	/**
	 * Speed caps rather than pushes: move only adds motion while the current speed is below the
	 * cap it is given.
	 */
	public static final float FORWARD_SPEED = 4f, REVERSE_SPEED = 2f;
	public static final float ROTATION_SPEED = 3f;
	/**
	 * encumberedModifier is recalculated every update from cargo volume, so only the storm limiter
	 * and the other modifiers persist between updates.
	 */
	public float rotationSpeedModifier = 1f, thrustSpeedModifier = 1f, encumberedModifier = 1f, stormShipMovementLimiter =1f;
	/**
	 * Counts consecutive forward-thrust calls while thrustSpeedModifier exceeds 1; the boosted
	 * speed applies only after 120 of them.
	 */
	public float thrustTimer = 0f; 
	/**
	 * Countdown set to 7, 5 or 4 by the movement methods and lowered by one per alive update;
	 * isMoving is true while it is above zero.
	 */
	public int thrusting = 0; //tell drawer how to draw
	public Pilot pilot = new AIPilot(this, 3);
	public ControllerAlliedHealing healingController = new ControllerAlliedHealing();
	public ClassSkill classSkill;  //Class skill effects both combat and non-combat ai and spawn behavior
	public SpecialAbilitySlots specialAbilities;
	public long myTargetID;
	public HostilityList hostilityList; 
	/**
	 * With -1 the ship owns its own hostility list, which is saved with it; otherwise it shares
	 * the faction's list.
	 */
	public int factionIndex = -1;  //-1 = none
	public CargoHold cargo, crafting;
	private boolean firstCreated = false;
	/**
	 * shake decays by 0.95 per drawn frame until it falls below 0.1. shipSize is whatever the
	 * drawer returns, and it sets radius.
	 */
	public double shake = 0, shipSize = 16;
	public boolean dieing = false;
	/**
	 * death() runs on the update where deathTimer first exceeds this value, which is update 141 of
	 * the sequence.
	 */
	public static final double DEATH_SEQUENCE_TIME = 140; //this many updates to die
	public int deathTimer = 0;
	public SpawnTimer timer = new SpawnTimer();
	
	public SpaceShip()
	{ 
		specialAbilities = new SpecialAbilitySlots();
		// With a random start between 0 and 60, ships reach the 60-tick device threshold on
		// different frames.
		deviceSlotTimer = Utils.random(0, 60); //offsets when each ship runs device updates loop, distributing it somewhat evenly during the processing period
	}
	
	public SpaceShip(DataQueue record) 
	{ 
		// Calls this() first so the ability slots and the device offset exist before load reads
		// the record.
		this();
		load(record);
	}
	
	public DataQueue toData()
	{ 
		// For a temp ship the returned queue stays empty, because save returns before writing.
		DataQueue save = new DataQueue();
		save(save);
		return save;
	}
	
	public void save(DataQueue record) 
	{ 
		if(isTemp) return;
		super.save(record);
		record.putString(customName);
		hull.save(record);
		// Crafting is never written on its own; its contents persist only by being merged into
		// cargo here before cargo is saved.
		if(!Main.isAutoSave) cargo.add(crafting); //don't do this when auto-saving world
		cargo.save(record);
		classSkill.save(record);
		pilot.save(record);
		// Orientation is truncated to a whole degree, so a reload loses the fraction.
		record.putInteger((int)orientation);
		record.putBoolean(isDocked);
		record.putBoolean(isAlive && !dieing);
		record.putLong(myTargetID);
		record.putInteger(factionIndex);
		// The hostility list is written only for factionless ships; load reads it back under the
		// same condition.
		if(factionIndex == -1) hostilityList.save(record);
		if(dieing) timer.start();
		timer.save(record);
	}
	
	public void load(DataQueue record)
	{ 
		// Reads in exactly the order save writes: base data, name, hull, cargo, class skill,
		// pilot, orientation, docked, alive, target, faction, optional hostility list, timer.
		super.load(record);
		customName = record.getString();
		hull = new Hull(record);
		cargo = new CargoHold(record);
		classSkill = new ClassSkill(record);
		pilot.load(record);
		orientation = record.getInteger();
		isDocked = record.getBoolean();
		isAlive = record.getBoolean();
		myTargetID = record.getLong();
		factionIndex = record.getInteger();
		hostilityList = factionIndex == -1? new HostilityList(this, record) : Faction.get(factionIndex).hostilityList;
		timer = new SpawnTimer(record);
		//custom setup
		hull.updateStats(this);
		// Runs after the hull is rebuilt so that getObjectType reflects the loaded hull rather
		// than the TYPE_SHIP default.
		updateObjectType();
	}
	
	public void update()
	{ 
		// Motion is applied first, then speed decays by 10% per update and snaps to zero below
		// 0.1. A speed of 4 falls below 0.1 after 36 decays and is zeroed on the next update.
		super.updateMotion();

		//fall towards zero motion
		double speed = getSpeed();
		if(speed != 0d)
		{ 
			if(speed < 0.1) super.setSpeed(0d);
			else super.setSpeed(speed*0.9);
		}
		// The boost timer resets once the thrusting countdown runs out, so any pause in forward
		// thrust restarts the 120-call wait.
		if(!isMoving() && thrustTimer > 0f) thrustTimer = 0f;
		
		//auto rotate XML objects
		if(getObjectType() == TYPE_STATION) orientation = WorldController.universeTime*0.1;
		else if(getObjectType() == TYPE_DRONE) orientation = 0;
		
		// Example with maxCargoVolume 100: volume 250 gives 0 (no thrust or turning), 150 gives
		// 0.25, and 100 or less falls back to the storm limiter.
		if(cargo.getTotalVolume() > hull.maxCargoVolume*2.0f) encumberedModifier = 0f;
		else if(cargo.getTotalVolume() > hull.maxCargoVolume) encumberedModifier = 0.25f;
		else encumberedModifier = stormShipMovementLimiter; //makes slower if storm is taking effect
		
		// While dying, the explosion probability argument rises linearly from near 0 to 0.5; at
		// deathTimer 70 it is 0.25. The return skips pilot, regeneration, respawn and onStart
		// counting until death() runs.
		if(dieing)
		{ 
			deathTimer++;
			if(Utils.prob(0.5*(deathTimer/DEATH_SEQUENCE_TIME))) new ExplosionEfx(this.getXPosition() + Utils.random(-24, 24), this.getYPosition() + Utils.random(-24, 24), 0.75, 0);
			if(deathTimer > DEATH_SEQUENCE_TIME) death();
			return;
		}
		if(isAlive)
		{ 
			if(!isDocked && hull.isCloaked && Utils.roll(4)) new FadingPixel(this.getXPosition() + Utils.random(-32, 32), this.getYPosition() + Utils.random(-32, 32), Color.LAVENDER, hull.inCombatCloakModifier);
			pilot.update();
			if(thrusting > 0) thrusting --;
			hull.weapons.updateRecoils();
		
			hull.updateRegenAndRepair(this);
						
			deviceUpdateContinuous();
					
			// On a ship's first alive update, a pending Deployables.newlyDeployedBy marks this
			// ship as the drone just deployed. Clearing the static afterwards means only one ship
			// claims it.
			if(!firstCreated)
			{ 
				firstCreated = true;
				if(Deployables.newlyDeployedBy != null)
				{ 
					DroneSpawnUtils.updateDeployedDrone(Deployables.newlyDeployedBy, this);
					Deployables.newlyDeployedBy = null;
				}
			}
		}
		else if(timer.checkRespawn()) respawn();
		
		if(onStartCounter < 5) onStartCounter++;
		if(onStartCounter == 5) 
		{ 
			onStart();
			onStartCounter++;
		}
	}
	
	public int deviceSlotTimer = 0;
	
	/**
	 * Returns before incrementing when energy is zero or below, so an unpowered ship's timer
	 * freezes. Every 60 powered calls it runs Device.run on each occupied module slot, then the
	 * healing controller when undocked.
	 */
	public void deviceUpdateContinuous()
	{ 
		if(hull.energyCapacity <= 0f) return; //no power, go away
		deviceSlotTimer++; //offset by random at creation to distribute ship update the time period evenly
		if(deviceSlotTimer < 60) return;
		deviceSlotTimer = 0;
		//none of these will work without energy
		for(int i = 0; i < hull.moduleSlots.numberOf; i++)
		{ 		
			Item item = hull.moduleSlots.getItem(i);
			if(item != null)
			{ 
				Device.run(this, item);
			}
		}
		if(!isDocked) healingController.update(this);
	}
	
	/**
	 * Only the docked flag is saved, so the station is found again here by proximity (within 32
	 * units). If none is found the flag is cleared instead of leaving the ship docked to nothing.
	 */
	public void onStart()
	{ 
		//SECTION derive docking info
		if(isDocked)
		{ 
			SpaceShip dockingReference = getNearbyStation();
			System.out.println(this.getXPosition() + ", "+ this.getYPosition() + " is nearby to station: " + dockingReference);
			if(dockingReference != null)
			{ 
				System.out.println("nearby station: " + dockingReference.getXPosition() + ", "+ dockingReference.getYPosition());
				dock(dockingReference);
			}
			else isDocked = false;
		}
		if(this.equals(Player.currentPlayer))
		{
			// For the current player, the global player respawn timer is started when this ship's
			// own respawn check does not yet pass.
			if(!timer.checkRespawn()) Player.respawnTimer.start();
		}
		
		//SECTION correct player Timer bug
		//If the player assets placed in world, and are used immediately, the respawn timer can be wrong and cause respawn problems
		if(this.factionIndex == Faction.PLAYER_FACTION && timer.getTimeRemaining() > 600)
		{ 
			System.out.println("Player asset @(" + getX() + "," + getY() + ") " + this + " violates maximum respawn time (" + timer.getTimeRemaining() + "s); Player asset timer has been reset.");
			timer.stop();
			timer.clearHold();
		}
	}
	
	/**
	 * The player-kill flag is read before resetting the tracker, because the reset would erase it.
	 * The respawn timer starts here, so update's respawn check takes over once isAlive is false.
	 */
	public void death()
	{ 
		dieing = false;
		deathTimer = 0;
		boolean killedByPlayer = damageTracker.wasPlayerKilled();
		damageTracker.resetTracker();
		timer.start();
		this.isAlive = false;
		//ANIMATION EFFECTS
		SoundLoader.explosionSFX(this, false, 0.8f);
		for(int i = 0; i < 5; i++) new ExplosionEfx(this.getXPosition() + Utils.random(-20, 20), this.getYPosition() + Utils.random(-20, 20), 1.5, 0);
		new ExplosionEfx(this.getXPosition(), this.getYPosition(), 4, 0);
		// Non-ship bodies get a smaller blast scale: radius 100 gives 0.8 here versus 2.0 for a
		// ship.
		if(getObjectType() != TYPE_SHIP) new BlastEfx(this, Color.DK_ORANGE, this.radius/125f, 1.02f, 1f);
		else new BlastEfx(this, Color.DK_ORANGE, this.radius/50f, 1.03f, 1f);
		for(int i = 0; i < 10; i++)
		{ 
			new DebrisEfx(this.getXPosition() + Utils.random(-16, 16), this.getYPosition() + Utils.random(-16, 16), Color.WHITE);
			new DebrisEfx(this.getXPosition() + Utils.random(-20, 20), this.getYPosition() + Utils.random(-20, 20), Color.LT_GREY);
			new SparkEfx(this.getXPosition() + Utils.random(-16, 16), this.getYPosition() + Utils.random(-16, 16));
		}
		
		// Player-faction non-ships are destroyed outright and never respawn. Player-faction ships
		// drop loot only when the current player's level, not this ship's, is above 5, and they
		// recover only hull integrity.
		if(this.factionIndex == Faction.PLAYER_FACTION) //if player's in this faction
		{ 
			if(getObjectType() != TYPE_SHIP) 
			{ 
				destroy();
				return; //not for these things
			}
			//LOOT
			if(Player.currentPlayer.classSkill.getLevel() > 5) dropLoot(false, false);//only apply loot drop above level 5
			if(this == Player.currentPlayer) Player.onPlayerDeath();
			recover(true, false, false, false); //respawn with hull recovered
		}
		else //from different factions
		{ 
			//LOOT STUFF ONLY IF KILLEDBY player
			if(killedByPlayer) 
			{ 
				LootTable.dropRandomLootAndRemains(this);
				if(this.isShip()) dropSlotGear(10, 10); //drop slot gear with a 10% chance of occurance
			}
			dropLoot(true, killedByPlayer);    //actually spawns loot for the player to collect, using parameters
			recover(true, true, true, true);   //respawn with everything refreshed!
		}
	}
	
	public void respawn()
	{
		// Player-faction ships other than the current player revive only while the player is
		// docked, and then they jump to the player's position. Otherwise they return with the
		// timer still running, and the next update calls respawn again.
		if(this != Player.currentPlayer && this.factionIndex == Faction.PLAYER_FACTION) 
		{ 
			if(Player.currentPlayer != null && Player.currentPlayer.isDocked)
			{ 
				isAlive = true;
				timer.stop();
				this.setPosition(Player.currentPlayer.getXPosition(), Player.currentPlayer.getYPosition());
			}
			return; //claw back respawn through main player, not others
		}
		isAlive = true;
		timer.stop();
		pilot.reset();
		if(factionIndex == Faction.NO_FACTION) hostilityList.reset();
		if(this == Player.currentPlayer) Player.respawn();
	}
	
	/**
	 * Reads the hull's stats directly, so the answer can differ from getObjectType until
	 * updateObjectType has run.
	 */
	public boolean isShip()
	{ 
		if(hull.shipStats.getHullObjectType() == TYPE_SHIP) return true;
		return false;
	}
	
	public boolean isStation()
	{ 
		if(hull.shipStats.getHullObjectType() == TYPE_STATION) return true;
		return false;
	}
	
	public boolean isDrone()
	{ 
		if(hull.shipStats.getHullObjectType() == TYPE_DRONE) return true;
		return false;
	}
	
	/**
	 * Each flag refills its own pool to maximum. The hull parameter shadows the field, hence
	 * this.hull.
	 */
	public void recover(boolean hull, boolean armour, boolean shields, boolean power)
	{ 
		if(hull) this.hull.hullIntegrity = this.hull.maxHullIntegrity;
		if(armour) this.hull.armourIntegrity = this.hull.maxArmourIntegrity;
		if(shields) this.hull.shieldStrength = this.hull.maxShieldStrength;
		if(power) this.hull.energyCapacity = this.hull.maxEnergyCapacity;
	}
	
	//DRAW ----------------------------------------------------------------------------------------------------------
	public void draw(double x, double y)
	{
		if(dieing)
		{ 
			// Jitter grows with the death timer: at deathTimer 70 the hull is offset by up to 2
			// units each axis, and it is drawn without thrust.
			double amount = (((double)deathTimer)/DEATH_SEQUENCE_TIME)*4;
			shipSize = SpaceShipDrawer.drawShipHull(x + Utils.random(-amount, amount), y + Utils.random(-amount, amount), 0, hull, orientation);
			if(Utils.roll(4)) new DebrisEfx(x + Utils.random(-16, 16), y + Utils.random(-16, 16), Color.LT_GREY);
			if(Utils.roll(4)) new SparkEfx(x + Utils.random(-16, 16), y + Utils.random(-16, 16));
		}
		else
		{
			// Inactive ships (dead, waiting to respawn or docked) draw nothing and return before
			// radius is updated, so radius keeps its last drawn value.
			if(!isActive()) return; //not in care of processor
			if(shake < 0.1) shipSize = SpaceShipDrawer.drawShipHull((int)x, (int)y, thrusting, hull, orientation);
			else 
			{
				shipSize = SpaceShipDrawer.drawShipHull(x + Utils.random(-shake, shake), y + Utils.random(-shake, shake), thrusting, hull, orientation);
				shake*=0.95;
			}
			if(healingController != null) healingController.draw();
		}
		// radius follows the last drawn size, and mouseOver and collision-style distance checks
		// read it.
		radius = (int)shipSize/2;
	}
	
	/**
	 * All slot items are pulled into one stack and then pushed into cargo; with no cargo nothing
	 * is removed. Stats are recalculated with the passed user, but only for player-faction ships
	 * along with the UI refresh.
	 */
	public void unequipeAllGear(SpaceShip user)
	{ 
		if(cargo == null) return;
		Stack<Item> itemStack = new Stack<Item>();
		hull.weaponSlots.removeAll(itemStack);
		hull.armorSlots.removeAll(itemStack);
		hull.shieldSlots.removeAll(itemStack);
		hull.energySlots.removeAll(itemStack);
		hull.deviceSlots.removeAll(itemStack);
		hull.moduleSlots.removeAll(itemStack);
		hull.driveSlots.removeAll(itemStack);
		while(!itemStack.isEmpty()) cargo.add(itemStack.pop());
		if(factionIndex == Faction.PLAYER_FACTION)
		{ 
			GenericWindow.refreshAll();
			Sound.play(SoundLoader.CLICK, 1f, 1f);
			hull.updateStats(user);
			cargo.refresh();
		}
	}
	
	/**
	 * Each cargo entry gets at most 10 equip attempts, and each success lowers its amount by one.
	 * A stack of 25 tries 10, and entries that fail the level check are skipped.
	 */
	public void equipeAllGearFromCargo(SpaceShip user)
	{ 
		if(cargo == null) return;
		List<Item> itemList = cargo.getItems();
		int itemCount;
		for(int i = 0; i < itemList.size(); i++) 
		{ 
			itemCount = Math.min(itemList.get(i).amountOf, 10);
			for(int x = 0; x < itemCount; x++)
			{ 
				if(GameUtil.checkUseLevel(itemList.get(i), false) && hull.equip(itemList.get(i).itemId, 1)) itemList.get(i).amountOf--;
			}
		}
		if(factionIndex == Faction.PLAYER_FACTION) 
		{ 
			GenericWindow.refreshAll();
			Sound.play(SoundLoader.DOUBLE_CLICK, 1f, 1f);
			hull.updateStats(user);
			cargo.refresh();
		}
	}
	
	public Stack<Item> copyAllGear()
	{ 
		Stack<Item> itemStack = new Stack<Item>();
		hull.weaponSlots.copyAll(itemStack);
		hull.armorSlots.copyAll(itemStack);
		hull.shieldSlots.copyAll(itemStack);
		hull.energySlots.copyAll(itemStack);
		hull.deviceSlots.copyAll(itemStack);
		hull.moduleSlots.copyAll(itemStack);
		hull.driveSlots.copyAll(itemStack);
		return itemStack;
	}
	
	public List<Item> copyAllGearAsList()
	{ 
		List<Item> itemList = new List<Item>();
		hull.weaponSlots.copyAllAsList(itemList);
		hull.armorSlots.copyAllAsList(itemList);
		hull.shieldSlots.copyAllAsList(itemList);
		hull.energySlots.copyAllAsList(itemList);
		hull.deviceSlots.copyAllAsList(itemList);
		hull.moduleSlots.copyAllAsList(itemList);
		hull.driveSlots.copyAllAsList(itemList);
		return itemList;
	}
	
	public Stack<Item> referenceAllGear()
	{ 
		Stack<Item> itemStack = new Stack<Item>();
		hull.weaponSlots.stackAllReference(itemStack);
		hull.armorSlots.stackAllReference(itemStack);
		hull.shieldSlots.stackAllReference(itemStack);
		hull.energySlots.stackAllReference(itemStack);
		hull.deviceSlots.stackAllReference(itemStack);
		hull.moduleSlots.stackAllReference(itemStack);
		hull.driveSlots.stackAllReference(itemStack);
		return itemStack;
	}
	
	public List<Item> referenceAllGearList()
	{ 
		List<Item> itemStack = new List<Item>();
		hull.weaponSlots.listAllReference(itemStack);
		hull.armorSlots.listAllReference(itemStack);
		hull.shieldSlots.listAllReference(itemStack);
		hull.energySlots.listAllReference(itemStack);
		hull.deviceSlots.listAllReference(itemStack);
		hull.moduleSlots.listAllReference(itemStack);
		hull.driveSlots.listAllReference(itemStack);
		return itemStack;
	}
	
	public void modAllSlotGear()
	{ 
		// Uses references rather than copies so that the rolled mods land on the items actually
		// equipped.
		Stack<Item> stack = referenceAllGear();
		while(!stack.isEmpty()) ItemModifier.rollForRandomModToItem(stack.pop());
	}
	
	public void dropSlotGear(int dropRolls, int dropRollProbability)
	{ 
		List<Item> list = copyAllGearAsList();
		// Limits rolls to between 0 and half the gear count: 10 rolls with 7 items gives 3, and a
		// single item gives 0. This also keeps dropGearAttempt away from an empty list.
		dropRolls = Utils.constrain(0, dropRolls, list.size()/2); //at most half total roll count, no less than 0
		for(int i = 0; i < dropRolls; i++) dropGearAttempt(list, dropRollProbability);
		// Mods are rolled after drops, so they apply to the equipped gear and not to the copies
		// already spawned.
		modAllSlotGear(); //roll random mods onto the equipped slot gear
	}
	
	/**
	 * Removing the chosen entry from the copied list stops the same item from being picked twice.
	 * A null slot entry uses up the roll without dropping anything.
	 */
	private void dropGearAttempt(List<Item> list, int dropRollProbability)
	{ 
		int index = Utils.random(0, list.size()-1);
		Item item = list.getChecked(index);
		if(item != null) 
		{ 
			list.remove(index);
			list.consolidate(); //remove empties that may have sunk to the list bottom
			if(Utils.roll(dropRollProbability)) SpawnMacro.spawnItem(getXPosition(), getYPosition(), item);
		}
	}
	
	public void dropLoot(boolean isNPC, boolean wasPlayerKilled)
	{ 
		if(isNPC)
		{ 
			// The NPC's carried currency is not reduced here; the drop only reads it.
			long amountBonus = (long)(cargo.getCurrency()*Utils.random(0.75, 1.0)); //0.75 to 1.0 times the carried currency
			// Example: level 3 with a roll of 5000 gives 15000; adding 0.8 of a 4000 balance gives
			// 18200, or 1820 if the player did not make the kill.
			long amountLevel = classSkill.getLevel()*Utils.random(2000L, 10000L);
			//full amount if the player killed it, otherwise a tenth
			if(wasPlayerKilled) creditDropper(amountLevel + amountBonus);
			else creditDropper((amountLevel + amountBonus)/10);
			
			// NPC items are spawned only on a player kill and stay in the NPC's cargo.
			if(wasPlayerKilled) inventoryDropper(true);
		}
		else 
		{ 
			// The player loses 10% of currency, but only the amount actually spawned is deducted.
			// With 12345 and 5 piles, 1234 becomes 5 piles of 246, so 1230 is removed.
			long amountFractional = (long)(cargo.getCurrency()*0.1);
			long dropped = creditDropper(amountFractional);
			cargo.setCurrency(cargo.getCurrency()-dropped); //remove dropped amount from player cargot (enforces it is even spent)
			inventoryDropper(false); //actually drops inventory at your feet as items
		}
	}
	
	private void inventoryDropper(boolean isNPC)
	{
		// For NPCs the items are spawned as copies of the cargo entries and kept; for the player
		// each spawned entry is removed from cargo.
		if(cargo != null)
		{
			List<Item> list = cargo.getItems();
			ListIterator<Item> i = list.getIterator();
			int index;
			while(i.hasNext())
			{ 
				index = i.nextIndex();
				SpawnMacro.spawnItem(getXPosition(), getYPosition(), list.get(index));
				if(!isNPC) list.remove(index);
			}
			if(!isNPC) cargo.refresh(); //dump inventory from player view
		}
	}
	
	/**
	 * Splits the amount into 4 to 6 piles, plus one more for each threshold passed (50k, 100k,
	 * 150k, 200k), up to 10 piles. Example: 120000 with a base of 5 gives 7 piles of 17142 and
	 * returns 119994; the remainder is never spawned.
	 */
	private long creditDropper(long amount)
	{ 
		int div = Utils.random(4,6);
		if(amount > 50000) div++;
		if(amount > 100000) div++;
		if(amount > 150000) div++;
		if(amount > 200000) div++;
		// Amounts smaller than the pile count would give zero-value piles, so nothing is dropped
		// and 0 is returned.
		if(amount < div) return 0; //don't drop useless tiny amounts
		long amountPerDrop = amount/div;
		long totalDropped = 0;
		for(int i = 0; i < div; i++) //drop multiple piles
		{ 
			SpawnMacro.spawnCredits(getXPosition(), getYPosition(), amountPerDrop);
			totalDropped += amountPerDrop;
		}
		return totalDropped;
	}
	
	public void setBonusCredits(long bonusCreditAmount)
	{ 
		// Replaces the current currency rather than adding to it, and the amount scales with class
		// level.
		cargo.setCurrency(classSkill.getLevel()*bonusCreditAmount);
	}
	
	public void fireWeapons(BaseSpaceObject target)
	{ 
		hull.weapons.fireWeapons(this, target);
	}
	
	public boolean isMoving()
	{ 
		if(thrusting > 0) return true;
		else return false;
	}
	
	/**
	 * Only actual ships move; stations and drones ignore thrust. Each call adds 10% of the cap
	 * while below it, and any thrust wears down the cloak through the debuff.
	 */
	private void move(int relativeDirection, float speed)
	{ 
		if(getObjectType() != TYPE_SHIP) return;
		if(getSpeed() < speed) this.addMotion(speed*0.1f, relativeDirection);
		DeviceList.calcCloakDebuff(hull, 0.995f);
	}
	
	public void moveForward()
	{ 
		// With a thrust bonus, the first 120 calls use base speed and later calls use the boosted
		// cap; the timer is clamped at 121 so it never overflows. thrusting 7 tells the drawer the
		// boost is active.
		if(thrustSpeedModifier > 1)
		{ 
			thrustTimer += 1;
			if(thrustTimer > 120) 
			{ 
				thrustTimer = 121;
				move((int)orientation, FORWARD_SPEED*thrustSpeedModifier*encumberedModifier);
				thrusting = 7;
			}
			else 
			{ 
				move((int)orientation, FORWARD_SPEED*encumberedModifier);
				thrusting = 5;
			}
		}
		else 
		{ 
			thrustTimer = 0f;
			move((int)orientation, FORWARD_SPEED*encumberedModifier);
			thrusting = 5;
		}
	}
	
	public void moveBackwards()
	{ 
		// Reverse applies thrustSpeedModifier at once with no warm-up, and it cancels any forward
		// boost.
		move(((int)orientation)-180, REVERSE_SPEED*thrustSpeedModifier*encumberedModifier);
		thrusting = 4;
		thrustTimer = 0f;
	}
	
	/**
	 * Turning cancels the player's forward boost. Orientation wraps back into 0 to 360: at 1 with
	 * a turn of 3 it becomes 358.
	 */
	public void rotateLeft()
	{ 
		this.orientation -= ROTATION_SPEED*rotationSpeedModifier*encumberedModifier;
		if(this == Player.currentPlayer) thrustTimer = 0f;
		if(orientation < 0) orientation += 360;
	}
	
	public void rotateRight()
	{ 
		this.orientation += ROTATION_SPEED*rotationSpeedModifier*encumberedModifier;
		if(this == Player.currentPlayer) thrustTimer = 0f;
		if(orientation > 360) orientation -= 360;
	}
	
	public void moveTowardsPoint(double x, double y)
	{ 
		// The ship thrusts only when facing within 45 degrees of the point, and turns only when
		// off by more than 6 degrees, which stops it oscillating around the heading.
		double directionDifference = Utils.angleDiffDeg(Utils.directionDegrees(getXPosition(), getYPosition(), x, y), orientation);
		if(Math.abs(directionDifference) < 45) this.moveForward();
		
		if(directionDifference < -6) rotateLeft();
		else if(directionDifference > 6) rotateRight();
	}
	
	public int getInCurrentSectorX() { return GameUtil.getSectorXFromXPos(getXPosition()); }
	
	public int getInCurrentSectorY() { return GameUtil.getSectorYFromYPos(getYPosition()); }

	public boolean atHomeSector()
	{ 
		if(getInCurrentSectorX() == sectorOriginX && getInCurrentSectorY() == sectorOriginY) return true;
		else return false;
	}
	
	/**
	 * The home position is measured relative to the world's current sector, with one sector step
	 * equal to Sector.TWICE_SIZE in position units.
	 */
	public double getDistanceToHome()
	{ 
		return Utils.distance2D(getXPosition(), getYPosition(), (sectorOriginX-WorldController.sectorX)*Sector.TWICE_SIZE, (sectorOriginY-WorldController.sectorY)*Sector.TWICE_SIZE); 
	}
	
	/**
	 * Returns the first station found within 32 units, scanning every SpaceShip instance; null if
	 * none.
	 */
	public SpaceShip getNearbyStation()
	{ 
		ListIterator<EngineObject> i = EngineObjectManager.instanceListIterator(SpaceShip.class);
		SpaceShip check;
		while(i.hasNext())
		{ 
			check = (SpaceShip)i.next();
			if(check == null) continue;
			if(check.getObjectType() != TYPE_STATION) continue;
			if(check.getDistance(this) < 32) return check;
		}
		return null;
	}
	
	public void dock(SpaceShip dockingRef)
	{ 
		if(dockingRef == null) return;
		// The ship snaps onto the station's position. The window, sound and respawn location are
		// updated only for the current player's ship.
		this.setPosition(dockingRef.getXPosition(), dockingRef.getYPosition());
		isDocked = true;
		if(this == Player.currentPlayer)
		{ 
			Player.dockingReference = dockingRef;
			Sound.play(SoundLoader.POWER_DOWN, 1f, 0.666f);
			Player.dockingTimer.reset();
			StationWindow.open();
			Player.respawnLocation.setCurrent(Player.currentPlayer); //assume respawns at last dock
		}
	}
	
	public void unDock()
	{ 
		isDocked = false;
		if(this == Player.currentPlayer) 
		{ 
			Player.dockingReference = null;
			Player.currentPlayer.isDocked = false;
			Sound.play(SoundLoader.POWER_UP);
			StationWindow.closeUndock();
		}
	}
	
	public Item getItemForm()
	{ 
		// A ship with no hull yields a blank Item instead of failing.
		if(hull == null) return new Item();
		return hull.getItemForm();
	}
	
	public boolean mouseOver()
	{ 
		if(isActive() && !isDestroyed())
		{
			// Uses radius from the last drawn frame, so a ship that has not been drawn yet has
			// only its initial radius.
			if(Mouse.worldDistance(getXPosition(), getYPosition()) < radius) return true;
			else return false;
		}
		else return false;
	}
	
	public int getLabelX() { return (int)getXPosition(); }
	public int getLabelY()
	{ 
		//space stations override for also title label, therefore add labels further out to avoid overlap
		if(getObjectType() == TYPE_STATION) return (int)(this.getYPosition()-shipSize*0.45);
		else return (int)(this.getYPosition()-(shipSize*0.5+20));
	}
	/**
	 * Both must hold: a dead ship is not alive, and neither is a revived one whose timer is still
	 * holding it.
	 */
	public boolean isAlive() { return (timer.checkRespawn() && isAlive); }
	public boolean isActive() { return (isAlive() && !isDocked); }
	public void updateObjectType(){ hullObjectType = hull.getHullObjectType(); }
	public int getObjectType() { return hullObjectType; }
	
	public double getDistanceTo(BaseSpaceObject obj) { return Utils.distance2D(getX(), getY(), obj.getX(), obj.getY()); }

	public double getX() { return getXPosition(); }
	
	public double getY() { return getYPosition(); }
	
	public String getLabelString() { return hull.shipStats.name + " " + classSkill.getTargetSummaryString(); }
	public String getNameString() { return hull.shipStats.name; }
	
	public void drawLabel(int drawX, int drawY)
	{ 
		// Cloaked ships draw labels at half alpha, and the hostility colour tints the text.
		Alpha.use((hull.isCloaked)? 0.5f:1f);
		hostilityList.getHostilityColor().use();
		//if is essentially an XML object no level or 'class skill' exist, else do
		if(getObjectType() == TYPE_STATION || getObjectType() == TYPE_DRONE)
		{ 
			Text.draw(nameAffix + hull.shipStats.name, drawX, drawY);
		}
		else
		{ 
			Text.draw(classSkill.getTargetSummaryString(), drawX, drawY); 	//target overlay affects colors to these text draws
			drawY -= 16; 												//(may not affect static embedded color coded strings)
			if(factionIndex == Faction.PLAYER_FACTION) 
			{ 
				String alliedName = AlliedShipManager.getCustomName(this);
				if(alliedName == null) alliedName = nameAffix + hull.shipStats.name;
				Text.draw(alliedName, drawX, drawY);
			}
			else Text.draw(nameAffix + hull.shipStats.name, drawX, drawY);
		}
		// Player-faction health always shows. For others it shows only while shaken, fading with
		// shake: 0.25 gives alpha 0.5.
		if(shake > 0.1 || factionIndex == Faction.PLAYER_FACTION) 
		{ 
			if(factionIndex != Faction.PLAYER_FACTION) Alpha.use((float)Utils.constrain(0, shake/0.5, 1));
			drawHealthPercent(drawX, drawY-17);
		}
	}
	//17px is the Health Drawer offset
	public void drawEnergyPercent(int drawX, int drawY)
	{ 
		if(hull.maxEnergyCapacity > 0f)
		{ 
			// Energy ratio is clamped to 0..1 and drives both the colour blend and the percentage
			// shown after the glyph character.
			float percent = Utils.constrain(0f, hull.energyCapacity/hull.maxEnergyCapacity, 1f);
			Color.merge(Color.AZURE, Color.LT_AZURE, percent).use();
			Text.draw("" + ((char)31) + ((int)(percent*100f)) + "%", drawX, drawY);
		}
		else 
		{ 
			Color.AZURE.use();
			Text.draw(((char)31) + "0%", drawX, drawY);
		}
	}
	
	public void drawHealthPercent(int drawX, int drawY)
	{ 
		if(hull.maxHullIntegrity > 0f)
		{
			double totalHealth = hull.maxShieldStrength + hull.maxArmourIntegrity + hull.maxHullIntegrity;
			double health = hull.shieldStrength + hull.armourIntegrity + hull.hullIntegrity;
			// Example with all maxima at 100: shields 0, armour 50 and hull 50 give 100/300 × 0.5,
			// shown as 16%; a full hull with the same 150 total would show 50%.
			double percent = (health/totalHealth)*(hull.hullIntegrity/hull.maxHullIntegrity); //scaled by hull integrity so that lower hp ships appear lower health
			Color.merge(Color.RED_ORANGE, Color.LIME, (float)percent).use();
			Text.draw("" + ((char)27) + ((int)(percent*100f)) + "%", drawX, drawY);
		}
		else 
		{ 
			Color.RED_ORANGE.use();
			Text.draw(((char)27) + "0%", drawX, drawY);
		}
	}
	
	/**
	 * Pushes and pops the colour so the debug text does not change the colour state for later
	 * draws; it appears only in developer mode.
	 */
	public void drawTargetDebug(int drawX, int drawY)
	{
		if(Engine.developerMode)
		{ 
			Color.push();
			Color.RED.use();
			Text.draw("(" + Pilot.debugModes[pilot.mode] + " Target:" + pilot.target + "), FI:" + factionIndex, drawX, drawY-34);
			Color.pop();
		}
	}
}
