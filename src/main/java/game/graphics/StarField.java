/*
 * Keeps a field of point stars in parallel arrays of position, parallax and twinkle that share one
 * index. offset scrolls each star by its parallax and wraps it, and the two draw methods emit
 * every star as a point under a shared color transition. enlargeToScreen grows a field to the
 * zoomed display size by cutting a centered hole in a fresh random field and placing the shifted
 * old stars into it.
 */
package game.graphics;

import static quaneza.core.tools.util.Utils.*;

import quaneza.core.DisplayUtils;
import quaneza.core.Engine;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;

public class StarField {

	public int size;
	public int width;
	public int height;
	private double[] starX;
	private double[] starY;
	private float[] starParallax;
	private float[] twinkle;
	
	public ColorTransition color;
	private Color last = Color.BLACK;
	
	/**
	 * Stars per square unit: a 3840 by 2160 field gets (int)(8,294,400 * 0.0000835808) = 693
	 * stars.
	 */
	private static double DENSITY_CONSTANT = 0.0000835808d;
	
	public StarField(double width, double height) {
		this((int)(DENSITY_CONSTANT*width*height), (int)width, (int)height);
		init();
	}
	
	public StarField(int size, int width, int height) {
		this.size = size;
		this.width = width;
		this.height = height;
		this.starX = new double[size];
		this.starY = new double[size];
		this.starParallax = new float[size];
		this.twinkle = new float[size];
		this.color = new ColorTransition(last, Color.WHITE, 1);
	}
	
	public void init() {
		for (int i = 0 ; i < size; i++) {
			starX[i] = random(0, width);
			starY[i] = random(0, height);
			starParallax[i] = random(0.1f, 1f);
			twinkle[i] = random(0.25f, 1f);
		}
	}
	
	public static StarField autoEnlarge(StarField old) {
		double zoomComp = getZoomMultiplier();
		// Enlargement is triggered when either dimension is below the display size times the zoom
		// multiplier.
		if (old.width < DisplayUtils.width()*zoomComp) { 
			return StarField.enlargeToScreen(old);
		} else if (old.height < DisplayUtils.height()*zoomComp) { 
			return StarField.enlargeToScreen(old);
		} else { return old; }
	}
	
	public static StarField enlargeToScreen(StarField old) {
		double zoomComp = getZoomMultiplier();
		if (old.width >= DisplayUtils.width()*zoomComp && old.height >= DisplayUtils.height()*zoomComp) { return old; }
		if (Engine.developerMode)
			System.out.println("Enlarged StarField: "+((double)DisplayUtils.width()*zoomComp)+", "+((double)DisplayUtils.height()*zoomComp));
		StarField newField = new StarField(DisplayUtils.width()*zoomComp, (double)DisplayUtils.height()*zoomComp);
		newField.init();
		newField.color = old.color;
		// Centers the old field: a 1000 by 800 field inside 3840 by 2160 is offset by 1420 and
		// 680. The new stars inside that rectangle are removed before the two fields are joined.
		int x = (newField.width-old.width)/2;
		int y = (newField.height-old.height)/2;
		newField = newField.deleteRegion(x, y, x+old.width, y+old.height);
		old.offsetDirect(x, y);
		return combine(newField, old);
	}
	
	public static double getZoomMultiplier() {
		return 2d;
	}
	
	public void offset(double x, double y) { 
		// Also advances SectorDebrisFX on each call.
		SectorDebrisFX.updateAll();
		for (int i = 0; i < size; i++) {
			starX[i] -= x*starParallax[i];
			starY[i] -= y*starParallax[i];
			
			// A star that wraps across one edge gets a random coordinate on the other axis, so
			// wrapped stars do not come back in the same row or column.
			if (starX[i] < 0) { starX[i] += width; starY[i] = random(0, height); }
			else if (starX[i] > width) { starX[i] -= width; starY[i] = random(0, height); }
			if (starY[i] < 0) { starY[i] += height; starX[i] = random(0, width); }
			else if (starY[i] > height) { starY[i] -= height; starX[i] = random(0, width); }
		}
	}
	
	private void offsetDirect(double x, double y) {
		for (int i = 0; i < size; i++) {
			starX[i] += x;
			starY[i] += y;
		}
	}
	
	private StarField deleteRegion(int x1, int y1, int x2, int y2) {
		int starsMarked = 0;
		for (int i = 0; i < size; i++) {
			// The bounds are strict, so stars lying exactly on the rectangle edge are kept.
			if (starX[i] > x1 && starX[i] < x2 && starY[i] > y1 && starY[i] < y2) { 
				markForDeletion(i); 
				starsMarked++;
			} 
		}
		StarField newField = new StarField(size-starsMarked, width, height);
		
		int newFieldIndex = 0;
		for (int i = 0; i < size; i++) {
			if (!markedForDeletion(i)) {
				newField.starX[newFieldIndex] = starX[i];
				newField.starY[newFieldIndex] = starY[i];
				newField.starParallax[newFieldIndex] = starParallax[i];
				newField.twinkle[newFieldIndex] = twinkle[i];
				newFieldIndex++;
			} 
		}
		newField.color = color;
		return newField;
	}
	
	private static StarField combine(StarField a, StarField b) {
		// The stars of a come first, then those of b. Each dimension is the larger of the two, and
		// the color is taken from a.
		StarField newField = new StarField(a.size+b.size, Math.max(a.width, b.width), Math.max(a.height, b.height));
		int newFieldIndex = 0;
		for (int i = 0; i < a.size; i++) {
			newField.starX[newFieldIndex] = a.starX[i];
			newField.starY[newFieldIndex] = a.starY[i];
			newField.starParallax[newFieldIndex] = a.starParallax[i];
			newField.twinkle[newFieldIndex] = a.twinkle[i];
			newFieldIndex++;
		}
		for (int i = 0; i < b.size; i++) {
			newField.starX[newFieldIndex] = b.starX[i];
			newField.starY[newFieldIndex] = b.starY[i];
			newField.starParallax[newFieldIndex] = b.starParallax[i];
			newField.twinkle[newFieldIndex] = b.twinkle[i];
			newFieldIndex++;
		}
		newField.color = a.color;
		return newField;
	}
	
	private void markForDeletion(int index) {
		// -1 works as a marker because init sets parallax between 0.1 and 1. Marking changes this
		// field's own arrays.
		starParallax[index] = -1f;
	}
	
	private boolean markedForDeletion(int index) {
		if (starParallax[index] == -1f)
			return true;
		else
			return false;
	}
	
	public void changeColor(Color newColor) {
		last = color.get();
		// The current blended color becomes the start, so a change made mid-transition continues
		// from where it is.
		color = new ColorTransition(last, newColor, 120);
	}
	
	public void draw(double x, double y) {
		// Each call gives two random stars a new twinkle, so brightness shifts a little with every
		// draw.
		twinkle[random(0, twinkle.length-1)] = random(0.25f, 1f);
		twinkle[random(0, twinkle.length-1)] = random(0.25f, 1f);
		
		color.useUpdate();
		// stars are drawn as point primitives
		Draw.primitiveBegin(Draw.POINTS);
		for (int i = 0; i < size; i++) {
			Alpha.use(twinkle[i]);
			Draw.primitiveVertex(x+starX[i], y+starY[i]);
		}
		Draw.primitiveEnd();
		Alpha.OPAQUE.use();
	}
	
	public void draw() {
		twinkle[random(0, twinkle.length-1)] = random(0.25f, 1f);
		twinkle[random(0, twinkle.length-1)] = random(0.25f, 1f);
		
		color.useUpdate();
		Draw.primitiveBegin(Draw.POINTS);
		for (int i = 0; i < size; i++) {
			// Unlike the offset draw, alpha here is also scaled by parallax, so stars that scroll
			// less are dimmer; a star with parallax 0.2 and twinkle 1 draws at 0.2.
			Alpha.use(starParallax[i]*twinkle[i]);
			Draw.primitiveVertex(starX[i], starY[i]);
		}
		Draw.primitiveEnd();
		Alpha.OPAQUE.use();
	}
}
