/*
 * Caches region boundaries for the player's sector and its eight neighbours, so nebula membership
 * can be tested for any point near the player. update must run first, and again whenever the
 * player changes sector, because the nine static fields are rebuilt only there. Until the first
 * update, checkInsideNebula answers false. debug prints the 3x3 grid of nebula flags, and
 * debugDraw draws each boundary that has been built.
 */
package game.targetting;

import game.world.WorldController;

public class NebulaTracker 
{
	public static RegionBoundary top;
	public static RegionBoundary bot;
	
	public static RegionBoundary left;
	public static RegionBoundary right;
	
	public static RegionBoundary center;
	
	public static RegionBoundary top_left;
	public static RegionBoundary top_right;
	
	public static RegionBoundary bot_left;
	public static RegionBoundary bot_right;
	
	public static int debugCounter = 0;
	
	/**
	 * Sector coordinates used by the last update.
	 */
	public static int cur_sec_x = 0;
	public static int cur_sec_y = 0;
	
	/**
	 * Set by the first update; guards checkInsideNebula against boundaries that are not yet built.
	 */
	public static boolean updated = false;
	
	public static void update()
	{
		cur_sec_x = WorldController.sectorX;
		cur_sec_y = WorldController.sectorY;
		
		// y-1 is named top and y+1 bot, matching the row order that debug prints.
		top = new RegionBoundary(WorldController.sectors.get(cur_sec_x,cur_sec_y-1));
		bot = new RegionBoundary(WorldController.sectors.get(cur_sec_x,cur_sec_y+1));
		
		left = new RegionBoundary(WorldController.sectors.get(cur_sec_x-1,cur_sec_y));
		right = new RegionBoundary(WorldController.sectors.get(cur_sec_x+1,cur_sec_y));
		
		// The centre comes from playerSector, not from a lookup at the stored coordinates.
		center = new RegionBoundary(WorldController.playerSector);
		
		top_left = new RegionBoundary(WorldController.sectors.get(cur_sec_x-1,cur_sec_y-1));
		top_right = new RegionBoundary(WorldController.sectors.get(cur_sec_x+1,cur_sec_y-1));
		
		bot_left = new RegionBoundary(WorldController.sectors.get(cur_sec_x-1,cur_sec_y+1));
		bot_right = new RegionBoundary(WorldController.sectors.get(cur_sec_x+1,cur_sec_y+1));
		
		updated = true;
	}
	
	/**
	 * True if any of the nine boundaries contains the point; the tests stop at the first hit.
	 */
	public static boolean checkInsideNebula(double atX, double atY)
	{
		if(!updated) return false;
		
		if(top.checkInsideNebula(atX,atY)) return true;
		if(bot.checkInsideNebula(atX,atY)) return true;
		
		if(left.checkInsideNebula(atX,atY)) return true;
		if(right.checkInsideNebula(atX,atY)) return true;
		
		if(center.checkInsideNebula(atX,atY)) return true;
		
		if(top_left.checkInsideNebula(atX,atY)) return true;
		if(top_right.checkInsideNebula(atX,atY)) return true;
		
		if(bot_left.checkInsideNebula(atX,atY)) return true;
		if(bot_right.checkInsideNebula(atX,atY)) return true;
		
		return false;
	}
	
	public static void debug()
	{
		System.out.println(" " + debugCounter);
		
		System.out.print(top_left.isNebula ? "N" : "-");
		System.out.print(top.isNebula ? "N" : "-");
		System.out.println(top_right.isNebula ? "N" : "-");
		
		System.out.print(left.isNebula ? "N" : "-");
		System.out.print(center.isNebula ? "N" : "-");
		System.out.println(right.isNebula ? "N" : "-");
		
		System.out.print(bot_left.isNebula ? "N" : "-");
		System.out.print(bot.isNebula ? "N" : "-");
		System.out.println(bot_right.isNebula ? "N" : "-");
		
		
		debugCounter++;
	}
	
	public static void debugDraw()
	{
		// The null checks let this run before the first update, in which case it draws nothing.
		if(top!=null) top.debugDraw();
		if(bot!=null) bot.debugDraw();
		if(left!=null) left.debugDraw();
		if(right!=null) right.debugDraw();
		if(center!=null) center.debugDraw();
		
		if(top_left!=null) top_left.debugDraw();
		if(top_right!=null) top_right.debugDraw();
		
		if(bot_left!=null) bot_left.debugDraw();
		if(bot_right!=null) bot_right.debugDraw();
	}
}
