package game.weapons;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Draw;
import quaneza.core.tools.util.Utils;

/**
 * A freakish line fragment generator for Scatter-plasma beams. Positions are either up or down instead of side to side.<p>
 * Use: Instance (which builds the chain), then call draw() to render saw-like curves to the buffer.
 *
 */
public class ArcLineDrawer
{
	private int[] chainX;   // x positions of zag-points
	private int[] chainY;   // y position of zag-points

	private double step;      // movement step along the direction
	private double chainStep; // step length on each iteration (distance split into an exact number of steps)

	/**
	 * A freakish line fragment generator for Scatter-plasma beams. Positions are either up or down instead of side to side.<p>
	 * Use: Instance (which builds the chain), then call draw() to render saw-like curves to the buffer.
	 *
	 * @param distance
	 * @param direction
	 * @param girth
	 * @param chainConst
	 */
	public ArcLineDrawer (double distance,double direction, double girth, int chainConst)
	{
		build(distance,direction,girth,chainConst);
	}

	/**
	 * Generate chain from source to target <gfx>-----\ ---Up,--\ Dn--</gfx>
	 * @param distance
	 * @param direction
	 * @param girth
	 * @param chainConst
	 */
	private void build(double distance,double direction, double girth, int chainConst)
	{
		// Segment count is distance / chainConst, clamped to 4..32. For example, distance 300 with
		// chainConst 20 gives 15 points. A chainConst of 0 divides to Infinity, which casts to int
		// max and clamps to 32.
		int chainSize = Utils.constrain(4, (int)(distance/chainConst), 32);
		     // Points are spaced evenly from 0, so the last point sits one step short of distance.
		     // For example, 300 over 15 points gives a step of 20, and the last point is at 280.
		     chainStep = distance/chainSize; // variance is added onto the step in the direction
		       chainX = new int[chainSize];
		       chainY = new int[chainSize];
		          chainX[0] = 0;
		          chainY[0] = 0;

		step = chainStep;

		// Girth is truncated before scaling, so any girth below 1 gives no jitter and a straight
		// line. Girth 2 gives up to ±16 px per axis on every point after the first.
		final int scaler = ((int)girth)*8;

		for (int i = 1; i < chainSize; i++) // start on second slot in the array
		{
		  chainX[i] = (int)Utils.lengthDegreesX(step, direction) + Utils.random(-scaler, scaler);
		  chainY[i] = (int)Utils.lengthDegreesY(step, direction) + Utils.random(-scaler, scaler);
		  step += chainStep;                                         //^^^^ more girth means bigger offsets from a straight line!
		}

	}

	public void draw(double x, double y, float primaryAlpha)
	{

		Draw.lineSmoothing(true);
		Draw.primitiveBegin(Draw.LINE_STRIP);

	      final int length = chainX.length;
	      for (int i = 0; i < length; i++)
	      {
	    	// Alpha falls linearly from full at the origin to 1/length at the tip. With 4 points
	    	// the factors are 1, 0.75, 0.5 and 0.25.
	    	Alpha.use( primaryAlpha * ((float)(length-i)/(float)length) );  // fade out slowly towards tip
	        Draw.primitiveVertex(x + chainX[i], y + chainY[i]);
	      }

	    Draw.primitiveEnd();
	    // Smoothing is switched off again so it stays on only for this chain.
	    Draw.lineSmoothing(false);

	}

}
