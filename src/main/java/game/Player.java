/*
 * Keeps the player's ship and session state in static fields and drives it from the game loop.
 * update runs each tick: it applies cloaking, undocks if the docked ship has died and clears
 * firing while docked. It then calls periodicChecks, which advances the respawn, docking, wormhole
 * and jump timers and, on a slower cadence, completes respawn, wormhole travel and docking.
 * updateControls turns keys and mouse input into movement, scooping, firing and autopilot
 * waypoints. loadPlayer and savePlayer use the same save-file keys, and loadPlayer falls back to
 * newPlayer when the "player" entry is empty.
 */
package game;

import _database.LevelRewards;
import _database.SpawnDatabase;
import _database.SpawnMacro;

import _settings.Key;
import _settings.KeyMap;

import game.graphics.DelayedCreditScoopDisplay;
import game.objects.BaseSpaceObject;
import game.objects.SpaceShip;
import game.objects.Wormhole;
import game.shiputils.AIPilot;
import game.shiputils.AlliedShipManager;
import game.shiputils.JumpDrivePlot;
import game.skills.ClassSkill;
import game.skills.SecondarySkills;
import game.targetting.Faction;
import game.targetting.HostilityList;
import game.targetting.PlayerTarget;
import game.targetting.SafetyLock;
import game.targetting.TargetObjectScanner;
import game.tutorial.TutorialWindows;
import game.utils.CountDownTimer;
import game.utils.DroneRecoveryAction;
import game.utils.Hull;
import game.utils.SimpleTimer;
import game.utils.SpaceCoordinate;
import game.weapons.MissileFX;
import game.weapons.WeaponFX;
import game.world.WorldController;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.graphics.Color;
import quaneza.core.io.Console;
import quaneza.core.io.Mouse;
import quaneza.core.io.files.KeyValueDataFile;
import quaneza.core.objects.EngineObject;
import quaneza.core.objects.EngineObjectManager;
import quaneza.core.sound.Sound;
import quaneza.core.tools.util.Utils;

import items.Item;
import items.database_lists.DeviceList;

import menu.ChatWindow;
import menu.base.GenericWindow;
import menu.sub.ControlButtons;

public class Player {

	/**
	 * Countdown for the slow checks in periodicChecks. It is set to 20 when it drops below zero,
	 * then decremented once per call, so those checks run once every 22 calls.
	 */
	public static int	slowCheck	= 0;

	/**
	 * Players at or below this class level lose no experience on death; see onPlayerDeath.
	 */
	public static final int RESCUE_LEVEL	= 5;

	public static CountDownTimer respawnTimer	= new CountDownTimer(600, "Respawning");
	/**
	 * The docking and wormhole timers are reset on every periodicChecks call while isMoving is
	 * true, so they only count down while the ship holds still.
	 */
	public static CountDownTimer dockingTimer	= new CountDownTimer(170, "Docking");
	public static CountDownTimer wormholeTimer	= new CountDownTimer(170, "Traversing");
	public static CountDownTimer jumpTimer		= new CountDownTimer(600, "Jumping");

	public static SimpleTimer	special1Timer	= new SimpleTimer(30, false);
	public static SimpleTimer	special2Timer	= new SimpleTimer(120, false);

	/**
	 * True when any movement or turn key was held during the last updateControls call. It makes
	 * manual input cancel the pilot's current waypoint.
	 */
	public static boolean		moveKey			= false;
	/**
	 * Firing toggle. It is cleared while docked, when the target changes or becomes null, and by a
	 * second SHOOT press.
	 */
	public static boolean		shootingState	= false;
	public static SpaceShip		dockingReference;
	/**
	 * Station found by dockingCheck within docking range. It is handed to dock when dockingTimer
	 * ends, and cleared when no station qualifies.
	 */
	private static SpaceShip	tempDockingRef;
	public static Wormhole		wormholeReference;

	public static boolean		isMoving		= false;
	public static String		currentPlayerSaveFileName = "";
	public static String		currentPlayerName= "";
	public static SpaceShip		currentPlayer;
	public static SpaceCoordinate respawnLocation = new SpaceCoordinate(-533, -533, 0, 0);
	public static JumpDrivePlot jumpDrivePlot = new JumpDrivePlot();

	/**
	 * Loads into the existing ship object when there is one, so anything already holding
	 * currentPlayer keeps pointing at the live ship.
	 */
	private static SpaceShip directLoadPlayerShip(DataQueue data) {
		if (currentPlayer == null) {
			currentPlayer = new SpaceShip(data);
		}
		else {
			currentPlayer.load(data);
		}
		return currentPlayer;
	}
	/**
	 * Destroys any previous ship, then spawns and equips a fresh one. updateStats runs after the
	 * gear, cargo and skills are set up. Hull integrity is set after that, so it equals the newly
	 * computed maximum.
	 */
	public static void newPlayer(String name) {
		currentPlayerName = name;
		if (currentPlayer != null) {
			currentPlayer.destroy();
		}
		currentPlayer = SpawnMacro.spawnShip(533, 533, HostilityList.ALLIED, 0, Faction.PLAYER_FACTION, false, true);
		currentPlayer.hull.equip(30001, 1);
		currentPlayer.hull.equip(70000, 1);
		currentPlayer.cargo.add(30301, 1);
		currentPlayer.cargo.add(10070, 20);
		currentPlayer.cargo.setCurrency(10000L);
		SecondarySkills.init();
		currentPlayer.hull.updateStats(currentPlayer);
		currentPlayer.respawn();
		currentPlayer.hull.hullIntegrity = currentPlayer.hull.maxHullIntegrity;
		AlliedShipManager.init();
		ChatWindow.add(Color.WHITE, "Spawn Timer: " + currentPlayer.timer.toString() + ", Universe Time: " + WorldController.universeTime);
	}
	/**
	 * An empty "player" entry means no saved ship, so a new player is built and written straight
	 * away. Otherwise the ship, respawn location (defaulting to the current one), skills and
	 * reward index are read. Both paths then load allies, recompute stats and reapply the player
	 * faction's hostility list.
	 */
	public static void loadPlayer(String name, String filename) {
		Main.closeWindows();
		currentPlayerName = name;
		currentPlayerSaveFileName = filename;
		KeyValueDataFile saveFile = new KeyValueDataFile(currentPlayerSaveFileName);
		saveFile.load();
		DataQueue dataQueue = saveFile.readDataQueue("player");
		if (dataQueue.isEmpty()) {
			newPlayer(name);
			savePlayer();
		}
		else {
			directLoadPlayerShip(dataQueue);
			respawnLocation = new SpaceCoordinate(saveFile.readDataQueue("respawn location", respawnLocation.toData()));
			SecondarySkills.init();
			SecondarySkills.load(saveFile.readDataQueue("secondary skills"));
			LevelRewards.rewardsIndex = saveFile.readInteger("level_rewards", 0);
		}
		AlliedShipManager.load(saveFile);
		currentPlayer.hull.updateStats(currentPlayer);
		PlayerTarget.reset();
		currentPlayer.hostilityList = Faction.get(Faction.PLAYER_FACTION).hostilityList;
		String lastWorld = saveFile.readString("last_world_name", "");
		// An empty saved world name always triggers reset(true), even if the current world name is
		// also empty. Sector coordinates are restored only for a matching, non-empty name.
		if (!lastWorld.equals(WorldController.currentWorldName) || lastWorld.length() < 1) {
			reset(true);
		}
		else {
			WorldController.sectorX = saveFile.readInteger("last_sector_x", 0);
			WorldController.sectorY = saveFile.readInteger("last_sector_y", 0);
		}
		TutorialWindows.load(saveFile);
	}
	/**
	 * Returns the player to sector 0,0 with the default respawn location and clears allies. The
	 * message is optional so callers can reset silently.
	 */
	public static void reset(boolean showMessage) {
		WorldController.sectorY = 0;
		WorldController.sectorX = 0;
		respawnLocation = new SpaceCoordinate(-533, -533, 0, 0);
		AlliedShipManager.resetAllies();
		if (showMessage) {
			ChatWindow.add(Color.WHITE, "This galaxy is alien to you, your location has been reset.");
		}
	}
	/**
	 * Does nothing before a ship exists. The file is loaded before writing, and the key names must
	 * match those read in loadPlayer.
	 */
	public static void savePlayer() {
		if (currentPlayer == null) {
			return;
		}
		KeyValueDataFile saveFile = new KeyValueDataFile(currentPlayerSaveFileName);
		saveFile.load();
		saveFile.writeDataQueue("player", currentPlayer.toData());
		saveFile.writeDataQueue("respawn location", respawnLocation.toData());
		saveFile.writeDataQueue("secondary skills", SecondarySkills.toData());
		saveFile.writeInteger("level_rewards", LevelRewards.rewardsIndex);
		AlliedShipManager.save(saveFile);
		saveFile.writeString("last_world_name", WorldController.currentWorldName);
		saveFile.writeString("last", WorldController.currentWorldName);
		saveFile.writeInteger("last_sector_x", WorldController.sectorX);
		saveFile.writeInteger("last_sector_y", WorldController.sectorY);
		TutorialWindows.save(saveFile);
		saveFile.save();
	}
	/**
	 * Moves the ship to respawnLocation, switches the world to its sector, clears the ship's
	 * hostility list and undocks it.
	 */
	public static void respawn() {
		currentPlayer.setPosition(respawnLocation.getX(), respawnLocation.getY());
		WorldController.changeSector(respawnLocation.getSectorX(), respawnLocation.getSectorY());
		currentPlayer.hostilityList.reset();
		currentPlayer.unDock();
	}
	/**
	 * Ignores all input while the ship is docked or mid-jump.
	 */
	public static void updateControls(AIPilot pilot) {
		if (pilot.user.isDocked) {
			return;
		}
		if (pilot.user.hull.isJumping) {
			return;
		}
		moveKey = false;
		// The else-if chains give forward priority over reverse and left priority over right when
		// both keys are held.
		if (KeyMap.MOVE_FORWARD.held()) {
			pilot.user.moveForward();
			moveKey = true;
		}
		else if (KeyMap.MOVE_REVERSE.held()) {
			pilot.user.moveBackwards();
			moveKey = true;
		}
		if (KeyMap.TURN_LEFT.held()) {
			pilot.user.rotateLeft();
			moveKey = true;
		}
		else if (KeyMap.TURN_RIGHT.held()) {
			pilot.user.rotateRight();
			moveKey = true;
		}
		// When one key is bound to both scoop actions, a press toggles scooping. If
		// DroneRecoveryAction.update returns true, the toggle is undone, so scooping ends up
		// unchanged.
		if (Key.isSameKey(KeyMap.SCOOP_ON, KeyMap.SCOOP_OFF)) {
			if (KeyMap.SCOOP_ON.press()) {
				ControlButtons.isScooping = !ControlButtons.isScooping;
				if (DroneRecoveryAction.update()) {
					ControlButtons.isScooping = !ControlButtons.isScooping;
				}
			}
		}
		else {
			if (KeyMap.SCOOP_ON.press()) {
				ControlButtons.isScooping = true;
				DroneRecoveryAction.update();
			}
			else if (KeyMap.SCOOP_OFF.press()) {
				ControlButtons.isScooping = false;
			}
		}
		// A press while firing stops fire. Otherwise, with no current target, the hovered object
		// becomes the target, and fire starts only if SafetyLock accepts that target.
		if (KeyMap.SHOOT.press()) {
			if (isShooting()) {
				shootingState = false;
			}
			else {
				//manual target select for 'safety lock'
				if (PlayerTarget.getCurrentTarget() == null) {
					PlayerTarget.setTarget(PlayerTarget.hoverOver);
					if (PlayerTarget.getCurrentTarget() != null) {
						PlayerTarget.currentTarget = PlayerTarget.getCurrentTargetAsBase();
					}
				}
				if (SafetyLock.checkSafety(PlayerTarget.getCurrentTargetAsShip())) {
					shootingState = true;
				}
				else {
					SafetyLock.printSafetyLockWarning();
				}
			}
		}
		if (isShooting()) {
			// If the selected target differs from the one fire was locked on, firing stops and the
			// lock is moved to the new target. The player must press SHOOT again to fire on it.
			if (PlayerTarget.currentTarget != PlayerTarget.getCurrentTargetAsBase()) {
				shootingState = false;
				PlayerTarget.currentTarget = PlayerTarget.getCurrentTargetAsBase();
			}
			else {
				if (PlayerTarget.currentTarget == null) {
					shootingState = false;
				}
				else {
					pilot.user.fireWeapons(PlayerTarget.currentTarget);
				}
			}
		}
		// Manual steering marks the waypoint reached. Without it, holding AUTO_PILOT heads for the
		// target, or a right-drag outside any window heads for the mouse position.
		if (moveKey) {
			pilot.waypoint.setReached();
		}
		else {
			BaseSpaceObject spaceObj = PlayerTarget.getCurrentTargetAsBase();
			if (KeyMap.AUTO_PILOT.held() && spaceObj != null) {
				pilot.setWaypointCurrent(spaceObj.getX(), spaceObj.getY(), 32);
			}
			else if (!GenericWindow.mouseOverAny() && Mouse.RIGHT.held()) {
				pilot.setWaypointCurrent(Mouse.getWorldX(), Mouse.getWorldY(), 32);
			}
		}
	}
	public static void update() {
		if (currentPlayer == null) {
			return;
		}
		DeviceList.playerCloakingEffect(currentPlayer);
		if (dockingReference != null && !dockingReference.isAlive()) {
			currentPlayer.unDock();
		}
		if (currentPlayer.isDocked) {
			shootingState = false;
		}
		periodicChecks();
		PlayerTarget.update();
		special1Timer.update();
		special2Timer.update();
		if (KeyMap.CYCLE_TARGETS.press()) {
			PlayerTarget.cycleNearestTargets();
		}
		if (KeyMap.ALLIED_WINDOWS.press()) {
			AlliedShipManager.alliedShipSetupAccessWithHotkey();
		}
	}
	/**
	 * Swaps the player into the ship described by item. Any failed check returns false with
	 * nothing changed. showMessages only gates the console errors, and the damaged-hull chat
	 * warning is always shown. On success one unit of the item is consumed, and all gear comes off
	 * the old hull. The old ship goes into cargo in item form, and a new Hull is built from the
	 * item's stats. The class skill is carried across, stats are recomputed and the ship is
	 * recovered.
	 */
	public static boolean packUnpackShip(Item item, SpaceShip dockedAtStation, boolean showMessages) {
		if (item == null) {
			if (showMessages) Console.printError("Item NULL is not a valid Ship type item.");
			return false;
		}
		if (item.amountOf < 1) {
			if (showMessages) Console.printError("Invalid quantity of Item (" + item.amountOf + ") to complete operation.");
			return false;
		}
		if (!SpawnDatabase.checkShipStats(item.getBaseID())) {
			if (showMessages) Console.printError("Item " + item.itemId + " is not a valid Ship type item.");
			return false;
		}
		// Packing needs a fully repaired hull; any difference from maxHullIntegrity blocks the
		// swap.
		if (currentPlayer.hull.hullIntegrity != currentPlayer.hull.maxHullIntegrity) {
			ChatWindow.add(Color.RED, "Cannot pack " + currentPlayer.hull.shipStats.name + " ship, hull is damaged.");
			return false;
		}
		ClassSkill playerSkills = currentPlayer.classSkill;
		item.amountOf--;
		currentPlayer.unequipeAllGear(currentPlayer);
		currentPlayer.cargo.add(currentPlayer.getItemForm());
		ChatWindow.add(Color.LIME, "Packed: " + currentPlayer.hull.shipStats.name + ", the ship and its contents have been moved to your new ships cargo hold.");
		currentPlayer.hull = new Hull(SpawnDatabase.getShipStats(item.getBaseID()));
		currentPlayer.classSkill = playerSkills;
		currentPlayer.hull.updateStats(currentPlayer);
		currentPlayer.recover(true, false, false, false);
		ChatWindow.add(Color.LIME, "Now piloting " + currentPlayer.hull.shipStats.name + " ship.");
		return true;
	}
	private static void periodicChecks() {
		DelayedCreditScoopDisplay.update();
		AlliedShipManager.updateShips();
		respawnTimer.update();
		if (isMoving) {
			wormholeTimer.reset();
			dockingTimer.reset();
		}
		else {
			wormholeTimer.update();
			dockingTimer.update();
		}
		jumpTimer.update();
		// Respawn, wormhole and docking resolution run only when slowCheck expires, not every
		// tick.
		if (slowCheck < 0) {
			slowCheck = 20;
			if (respawnTimer.ended()) {
				respawnTimer.reset();
				currentPlayer.respawn();
				onPlayerRespawn();
			}
			wormholeCheck(currentPlayer);
			if (wormholeTimer.ended()) {
				worm(currentPlayer);
			}
			dockingCheck(currentPlayer);
			if (dockingTimer.ended()) {
				currentPlayer.dock(tempDockingRef);
			}
		}
		else {
			--slowCheck;
		}
	}
	/**
	 * At level 5 or below only rescue messages are shown. Above that, experience is halved with
	 * integer division, e.g. 1001 becomes 500 and "501 EXP was lost" is reported. A location
	 * object is spawned at the wreck, and the respawn timer starts even if there is no ship.
	 */
	public static void onPlayerDeath() {
		SpaceShip player = currentPlayer;
		ChatWindow.add(Color.RED, currentPlayerName + " was destroyed in sector[" + WorldController.sectorX + "," + WorldController.sectorY + "]");
		if (player != null) {
			if (player.classSkill.getLevel() <= RESCUE_LEVEL) {
				ChatWindow.add(Color.WHITE, "A rescue ship responded to your SOS!");
				ChatWindow.add(Color.LIME, "Cargo and credits were succesfully recovered (Level " + RESCUE_LEVEL + " or below).");
			}
			else {
				int expStart = player.classSkill.getExperience();
				player.classSkill.setExperience(expStart / 2);
				ChatWindow.add(Color.GRAY, (expStart - player.classSkill.getExperience()) + " EXP was lost from death.");
			}
			SpawnMacro.spawnLocationObject((int) player.getX(), (int) player.getY(), 1);
		}
		respawnTimer.start();
	}

	/**
	 * Clears weapon and missile effects, faction state and scanner targets, and re-enables the
	 * safety lock, so the respawned player starts with nothing targeted.
	 */
	public static void onPlayerRespawn() {
		WeaponFX.clearAll();
		MissileFX.clearAll();
		Faction.resetAll();
		TargetObjectScanner.clearAllTargets();
		SafetyLock.safetyLock = true;
	}

	/**
	 * The first wormhole within 64 units starts the timer and is remembered. If none is in range
	 * the timer is reset. An inactive ship leaves the timer untouched.
	 */
	private static void wormholeCheck(SpaceShip playerShip) {
		if (!playerShip.isActive()) {
			return;
		}
		Wormhole wormhole;
		ListIterator<EngineObject> wormholeIterator = EngineObjectManager.instanceListIterator(Wormhole.class);
		while (wormholeIterator.hasNext()) {
			wormhole = (Wormhole) wormholeIterator.next();
			if (wormhole != null) {
				if (wormhole.getDistance(playerShip) < 64) {
					wormholeTimer.start();
					wormholeReference = wormhole;
					return;
				}
			}
		}
		wormholeTimer.reset();
	}
	/**
	 * Places the ship 65 units from the wormhole along its own heading, one unit beyond the
	 * 64-unit trigger in wormholeCheck. It then switches to the wormhole's target sector, plays
	 * the jump sound and brings allies along.
	 */
	private static void worm(SpaceShip ship) {
		if (wormholeReference == null || ship == null){
			return;
		}
		int dir = (int)ship.orientation;
		ship.setPosition(Utils.fastLengthDegreesX(wormholeReference.getXPosition(), 65, dir), Utils.fastLengthDegreesY(wormholeReference.getYPosition(), 65, dir));
		WorldController.changeSector(wormholeReference.toSectorX, wormholeReference.toSectorY);
		wormholeReference = null;
		wormholeTimer.reset();
		Sound.play(SoundLoader.WORMHOLE_JUMP);
		AlliedShipManager.jumpShipsToPlayer();
	}

	/**
	 * A station qualifies if it is active and within 48 units, and either belongs to the player
	 * faction or does not count the player as an enemy. With none in range, the timer is reset and
	 * the candidate cleared.
	 */
	private static void dockingCheck(SpaceShip playerShip) {
		if (!playerShip.isActive()) {
			return;
		}
		SpaceShip nearShip;
		ListIterator<EngineObject> shipIterator = EngineObjectManager.instanceListIterator(SpaceShip.class);
		while (shipIterator.hasNext()) {
			nearShip = (SpaceShip) shipIterator.next();
			if (nearShip == null) {
				continue;
			}
			if (nearShip.getObjectType() == BaseSpaceObject.TYPE_STATION && nearShip.isActive()) {
				if (nearShip.factionIndex == Faction.PLAYER_FACTION || !nearShip.hostilityList.isEnemy(currentPlayer)) {
					if (nearShip.getDistance(playerShip) < 48) {
						dockingTimer.start();
						tempDockingRef = nearShip;
						return;
					}
				}
			}
		}
		dockingTimer.reset();
		tempDockingRef = null;
	}

	/**
	 * Only the player's own attacks add enemies, and only against targets that pass the safety
	 * lock and are outside the player faction.
	 */
	public static void makePlayerTargetEnemy(SpaceShip src, SpaceShip target) {
		if (target == null || src == null) {
			return;
		}
		if (src != currentPlayer) {
			return;
		}
		if (!SafetyLock.checkSafety(target)) {
			return;
		}
		if (target.factionIndex == Faction.PLAYER_FACTION) {
			return;
		}
		src.hostilityList.addEnemy(target);
	}

	public static boolean isShooting() {
		return shootingState;
	}
}
