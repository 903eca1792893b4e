/*
 * Plots and carries out the player's jump between sectors. set checks the destination against
 * drive charge, distance and nearby masses, and stores the heading and distances. jump later reads
 * these from Player.jumpDrivePlot, moves the ship and its allies along the heading, and drains
 * charge and shields.
 */
package game.shiputils;

import game.Player;
import game.SoundLoader;
import game.graphics.BlastEfx;
import game.objects.Asteroid;
import game.objects.Planet;
import game.objects.SpaceShip;
import game.objects.Sun;
import game.utils.GameUtil;
import game.world.Sector;
import game.world.WorldController;

import quaneza.core.graphics.Color;
import quaneza.core.sound.Sound;
import quaneza.core.tools.util.Utils;

import menu.ChatWindow;

public class JumpDrivePlot 
{
	public int toSectorX;
	public int toSectorY;
	/**
	 * Distance in sectors from the current sector; actualDistance is the same distance in world
	 * units, scaled by Sector.TWICE_SIZE.
	 */
	public double sectorDistance;
	public double actualDistance;
	public double direction;
	public boolean canJump;
		
	public JumpDrivePlot()
	{
		canJump = false;
		toSectorX = 0;
		toSectorY = 0;
		direction = 0;
		actualDistance = 0;
		sectorDistance = 0;
	}
		
	public boolean set(SpaceShip shipRef, int toSectorX, int toSectorY)
	{
		final int minMassDistance = 500;
		
		this.toSectorX = toSectorX;
		this.toSectorY = toSectorY;
	
		// The destination fields are written before validation, so a rejected plot still leaves
		// the new coordinates and heading stored.
		direction = Utils.directionDegrees(WorldController.sectorX, WorldController.sectorY, this.toSectorX, this.toSectorY);
		sectorDistance = Utils.distance2D(WorldController.sectorX, WorldController.sectorY, this.toSectorX, this.toSectorY);
		actualDistance = sectorDistance * Sector.TWICE_SIZE;
			
		// The first failing check wins. With a max of 10 and 4 stored, 4 < 5 fails on charge. With
		// max 0 and stored 0, the charge test passes and the init check rejects.
		if (shipRef.hull.driveJumpDistanceStored < shipRef.hull.driveJumpDistanceMax * 0.5f)
		{
			ChatWindow.add(Color.RED, "Jump drive error: drive must be at least 50% charged.");
			return false;
		}
		else if (shipRef.hull.driveJumpDistanceMax <= 0)
		{
			ChatWindow.add(Color.RED, "Jump drive error: failed to initialize drive.");
			return false;
		}
		else if (sectorDistance < 1.5) // if it's closer than this then it may be just going to a neighbor
									   // sector or not enough
									   // distance to make a difference
		{
			// A diagonal neighbour at about 1.41 sectors is refused, while a sector two steps
			// along one axis, at 2.0, passes.
			ChatWindow.add(Color.RED, "Jump drive error: destination [" + toSectorX + "," + toSectorY + "] is too close to current position.");
			return false;
		}
				
		// check for nearby objects
		Sun sun;
		Planet planet;
		Asteroid asteroid;
		SpaceShip station;
		String errorMsg = "Jump drive error: too near to mass ";
				
		// Only the first mass found within 500 units of the ship's world position is reported,
		// tested in this order: sun, planet, asteroid, station.
		if ((sun = GameUtil.findAnyNearbySun(shipRef.getX(), shipRef.getY(), minMassDistance)) != null)
		{
			ChatWindow.add(Color.RED, errorMsg + sun.getLabelString());
			return false;
		}
		else if ((planet = GameUtil.findAnyNearbyPlanet(shipRef.getX(), shipRef.getY(), minMassDistance)) != null)
		{
			ChatWindow.add(Color.RED, errorMsg + planet.getLabelString());
			return false;
		}
		else if ((asteroid = GameUtil.findAnyNearbyAsteroid(shipRef.getX(), shipRef.getY(), minMassDistance, true)) != null)
		{
			ChatWindow.add(Color.RED, errorMsg + asteroid.getLabelString());
			return false;
		}
		else if ((station = GameUtil.findAnyNearbyStation(shipRef.getX(), shipRef.getY(), minMassDistance)) != null)
		{
			ChatWindow.add(Color.RED, errorMsg + station.getLabelString());
			return false;
		}
	
		toChat(shipRef);
		AlliedShipManager.allowFollowPlayer = true;
			
		return true;
	}
		
	/**
	 * Stored charge is counted in sectors, matching the TWICE_SIZE scaling in jump. For example, 3
	 * stored over 4 sectors gives 75%, and a longer range is capped at 100.
	 */
	private void toChat(SpaceShip shipRef)
	{	
		// get percentage range of jump
		double jumpPercent = (shipRef.hull.driveJumpDistanceStored / sectorDistance) * 100;
		if ((int)jumpPercent > 100)
		{
			jumpPercent = 100;
		}
			
		ChatWindow.add(Color.LIME, "Jump drive cordinates set [" + toSectorX + "," + toSectorY + "], distance: " + 
				Utils.truncatedDecimalFormat(sectorDistance, 1) + ", achievable: " + (int)jumpPercent + "%");
	}   
		
	public static void jumpEffects(SpaceShip shipRef, boolean endJump)
	{
		if (endJump)
		{
			new BlastEfx(shipRef, Color.WHITE, 1.0f, 1.025f, 0.5f);
			AlliedShipManager.jumpShipsToPlayer();
			Sound.play(SoundLoader.WORMHOLE_JUMP, 1, 1);
		}
		else
		{
			// charging effect, fades as the jump timer runs
			float fade = 1 - (Player.jumpTimer.getTime() / 600.0f);
			// Fade falls as the jump timer runs: glow alpha is 0.33 at time 0 and 0.165 at time
			// 300.
			new BlastEfx(shipRef, Color.WHITE, 8.0f, 0.95f, 0.33f * fade);
			new BlastEfx(shipRef, Color.WHITE, 1.0f, 1.05f, 0.33f * fade);
			Sound.play(SoundLoader.WORMHOLE_JUMP, 0.5f, 1.0f);
		}
	}
		
	public static void jump(SpaceShip shipRef) 
	{
		if (shipRef.hull.driveJumpDistanceMax <= 0)
		{
			ChatWindow.add(Color.RED, "Jump drive error: failed to jump.");
			return;
		}
			
		// compute full distance to jump, in units
		double jumpDistance = Utils.constrain(0, 
											shipRef.hull.driveJumpDistanceStored * Sector.TWICE_SIZE, 
											Player.jumpDrivePlot.actualDistance);
		// Charge in world units is clamped between 0 and the plotted actualDistance, so a partial
		// charge stops short along the same heading.
		shipRef.addPosition(
		        Utils.lengthDegreesX(jumpDistance, Player.jumpDrivePlot.direction),
				Utils.lengthDegreesY(jumpDistance, Player.jumpDrivePlot.direction));
		
		// effects
		shipRef.hull.isJumping = false;
		// Zeroing the charge means a full recharge is needed before set will accept a new plot,
		// because set requires at least half charge.
		Player.jumpTimer.reset();
		shipRef.hull.driveJumpDistanceStored = 0;
		shipRef.hull.shieldStrength = 0;
		shipRef.pilot.waypoint.setReached();
		JumpDrivePlot.jumpEffects(shipRef, true);
		
		// reset pilot origin and offset
		shipRef.pilot.setOriginPosition(0, 0);
		shipRef.pilot.setOffset(0, 0);
		
		// move allied ships along with the jump
		SpaceShip allyShip = null;
		// Each ally moves by the same vector, keeping its position relative to the player, and
		// loses charge and shields like the player.
		for (int i = 0; i < AlliedShipManager.slots.size(); i++)
		{
			allyShip = AlliedShipManager.slots.get(i).ship;
			if (allyShip != null)
			{
				allyShip.addPosition(
		        Utils.lengthDegreesX(jumpDistance, Player.jumpDrivePlot.direction),
				Utils.lengthDegreesY(jumpDistance, Player.jumpDrivePlot.direction));
				allyShip.hull.driveJumpDistanceStored = 0;
				allyShip.hull.shieldStrength = 0;
				JumpDrivePlot.jumpEffects(allyShip, true);
			}
		}
	}
}
