package game.targetting;

import game.world.Sector;
import game.world.SectorType;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;
import quaneza.core.tools.util.Utils;

/* Simple pseudo-rectangle class for procedural testing
 * -Use region boundary class to check if in a given region
 * -mostly for testing sectors and their types on-the-fly
 * -does nothing if object is passed null
 * */

public class RegionBoundary 
{
	double x1,y1,x2,y2;
	boolean isNebula;
	boolean isNull;
	
	/**
	 * A null sector gives a boundary for which every check returns false.
	 */
	public RegionBoundary(Sector targetSector)
	{
		if (targetSector==null)
		{
			isNull = true; 
		}
		else
		{
			isNull = false; 
			// Sectors are 6000 units wide and placed relative to the tracker's current sector, so
			// the box spans ±3000 around the sector's offset. One sector to the right gives x1 =
			// 3000 and x2 = 9000.
			x1 = (targetSector.getSectorX() - NebulaTracker.cur_sec_x) * Sector.TWICE_SIZE;
			y1 = (targetSector.getSectorY() - NebulaTracker.cur_sec_y) * Sector.TWICE_SIZE;
			x1 -= Sector.SIZE;
			y1 -= Sector.SIZE;
			x2 = x1 + Sector.TWICE_SIZE;
			y2 = y1 + Sector.TWICE_SIZE;
			isNebula = targetSector.getType() == SectorType.NEBULA;
		}
	}
	
	public boolean checkInside(double atX, double atY)
	{
		if (isNull)
		{
			return false;
		}
		else
		{
			return Utils.insideRegion(atX, atY, x1, y1, x2, y2);	
		}
	}
	

	/**
	 * True only when the sector is a nebula and the point lies inside its box.
	 */
	public boolean checkInsideNebula(double atX, double atY)
	{
		if (isNull)
		{
			return false;
		}
		else
		{
			if (isNebula && Utils.insideRegion(atX, atY, x1, y1, x2, y2)) 
			{
				return true;
			}
			else 
			{
				return false;
			}
		}
	}
	
	
	// box and text display of the region for debugging
	public void debugDraw()
	{
		Alpha.use(0.5f);
		Color.RED.use();
		Draw.filledRectangle(x1, y1, x2, y2);
		Color.WHITE.use();
		Draw.rectangle(x1, y1, x2, y2);
		Text.draw("Debug: x1:" + x1 + ", y1:" + y1, (int) x1 + 4, (int) y1 + 4);
	}
}
