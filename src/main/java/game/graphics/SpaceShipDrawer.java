/*
 * Renders ship hulls and their effects through shared static state. drawShipHull stores the hull
 * texture in lastTexture, sets alpha and tint, then calls one style method chosen by object type
 * and render index. Those style methods read lastTexture, so they must only run after it is set.
 * Most styles apply a floating offset and snap the orientation before drawing, and thrust and
 * shields are layered around the texture. The two drawShipMask overloads draw a texture on its own
 * at a chosen size.
 */
package game.graphics;

import static quaneza.core.tools.util.Utils.*;

import game.GraphicsLoader;
import game.objects.BaseSpaceObject;
import game.utils.Hull;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.TextureManager;
import quaneza.core.tools.util.Utils;

import items.database_lists.DeviceList;

public class SpaceShipDrawer {

	public static double normalShipScaler = 0.9;
	
	public static Texture lastTexture;
	public static Texture tempTexture;
	
	public static double drawShipHull(double x, double y, int thrust, Hull hull, double direction) {
		if (hull != null) {
			lastTexture = hull.getHullTexture();
		} else {
			lastTexture = null;
		}
		// A null hull or a null texture skips all drawing and reports a default size of 16.
		if (lastTexture == null) { return 16D; }
		
		if (hull.isCloaked) {
			// Cloaked hulls fade with the combat modifier but never below 0.25; a modifier of 0.9
			// gives 0.1, which is raised to 0.25.
			Alpha.use(Math.max(1f-hull.inCombatCloakModifier, 0.25f));
			Color.merge(hull.hullFx.getColorA(), DeviceList.CLOAK_COLOR, 0.666f).use();
		} else {
			Alpha.OPAQUE.use();
			Color.merge(hull.hullFx.getColorA(), Color.WHITE, 0.333f).use();
		}
		
		// The branches below are tried in order: render indices 4 to 9, 105 and 159 are shards,
		// 100 to 104 are blobs, 136 to 143 are rogue drones, and any other index is a normal hull.
		// Only the last two branches set showWeapons.
		boolean showWeapons = false;
		// object types 8 and 9 are drawn as stationary hulls
		if (hull.getHullObjectType() == BaseSpaceObject.TYPE_STATION || hull.getHullObjectType() == BaseSpaceObject.TYPE_DRONE) {
			drawStationaryHull(x, y, thrust, hull, direction);
		} else if ((hull.shipStats.shipRenderIndex > 3 && hull.shipStats.shipRenderIndex < 10) || 
				hull.shipStats.shipRenderIndex == 105 || hull.shipStats.shipRenderIndex == 159) {
			drawShardHull(x, y, thrust, hull, direction);
		} else if (hull.shipStats.shipRenderIndex > 99 && hull.shipStats.shipRenderIndex <= 104) {
			drawBlobHull(x, y, thrust, hull, direction);
		} else if (hull.shipStats.shipRenderIndex >= 136 && hull.shipStats.shipRenderIndex < 144) {
			drawRogueDroneHull(x, y, thrust, hull, direction);
			showWeapons = true;
		} else {
			drawNormalHull(x, y, thrust, hull, direction);
			showWeapons = true;
		}
		
		int shipSize = Math.max(lastTexture.width, lastTexture.height);
		// Weapons take the floating offset that the style method set, so they drift with the hull.
		hull.weapons.updateWeaponPositions(x+hull.hullFx.floatingX, y+hull.hullFx.floatingY, hull.orientation, showWeapons);
		
		drawShields(x, y, shipSize, hull);
		
		return shipSize;
	}
	
	public static void drawNormalHull(double x, double y, int thrust, Hull hull, double direction) {
		floatHullPosition(hull.hullFx);
		x += hull.hullFx.floatingX;
		y += hull.hullFx.floatingY;
		// Snaps to 30 degree steps: a direction of 44 gives 44/30 = 1.47, which rounds to 1, so
		// 30.
		hull.orientation = Math.round(direction/30D) * 30f;
		// The engine offset is scaled by the same 0.9 as the texture, so the thrust position
		// shrinks with the drawn hull.
		drawShipThrust(hull.driveFX, (int)(hull.shipStats.engineDisplacement*normalShipScaler), x, y, thrust, hull.orientation);
		lastTexture.drawRotatedScaled(x, y, normalShipScaler, normalShipScaler, hull.orientation);
	}
	
	public static EfxObject rogueDroneEfx = new EfxObject(Color.merge(Color.DK_BLUE, Color.BLACK, 0.75f), 
			Color.merge(Color.RED, Color.BLACK, 0.5f), 0.75D);
	
	public static void drawRogueDroneHull(double x, double y, int thrust, Hull hull, double direction) {
		floatHullPosition(hull.hullFx);
		x += hull.hullFx.floatingX;
		y += hull.hullFx.floatingY;
		hull.orientation = Math.round(direction/30D) * 30f;
		drawShipThrust(rogueDroneEfx, hull.shipStats.engineDisplacement, 
				x, y, thrust, hull.orientation);
		lastTexture.drawRotatedScaled(x, y, 1D, 1D, hull.orientation);
	}
	
	public static Color[] shard_colors = new Color[] {
		Color.RED,
		Color.LIME,
		Color.AZURE,
		Color.VIOLET,
		Color.GRAY,
		Color.WHITE,
		Color.NAVY
	};
	
	public static void drawShardHull(double x, double y, int thrust, Hull hull, double direction) {
		// Spark points are picked in a 256-unit square around the position before the float is
		// applied. Only points within the radius checked below of the floated center spawn a
		// FadingPixel, so sparks appear on some frames only.
		double sparkX = x+random(-128, 128);
		double sparkY = y+random(-128, 128);
		
		floatHullPosition(hull.hullFx);
		x += hull.hullFx.floatingX;
		y += hull.hullFx.floatingY;
		// Shards and blobs snap to 45 degrees: 44 gives 0.98, which rounds to 1, so 45.
		hull.orientation = Math.round(direction/45D) * 45L;
		
		switch (hull.shipStats.shipRenderIndex) {
		case 105:
			if (Utils.distance2D(x, y, sparkX, sparkY) < 96D) { new FadingPixel(sparkX, sparkY, shard_colors[random(shard_colors.length-1)]);
			} break;
		case 159:
			if (Utils.distance2D(x, y, sparkX, sparkY) < 96D) { new FadingPixel(sparkX, sparkY, choose(new Color[] { 
				Color.PURPLE, Color.NAVY, Color.MAROON	
			})); } break;
		default:
			// Render indices 4 to 9 map to shard_colors entries 0 to 5; NAVY is reached only
			// through the 105 case.
			if (Utils.distance2D(x, y, sparkX, sparkY) < 64D) { new FadingPixel(sparkX, sparkY, shard_colors[hull.shipStats.shipRenderIndex-4]);
			} break;
		}
		
		lastTexture.drawRotatedScaled(x, y, 1D, 1D, hull.orientation);
	}
	
	public static void drawBlobHull(double x, double y, int thrust, Hull hull, double direction) {
		double sparkX = x+random(-128, 128);
		double sparkY = y+random(-128, 128);
		
		floatHullPosition(hull.hullFx);
		x += hull.hullFx.floatingX;
		y += hull.hullFx.floatingY;
		hull.orientation = Math.round(direction/45D) * 45L;
		
		if (hull.shipStats.shipRenderIndex == 104) {
			if (Utils.distance2D(x, y, sparkX, sparkY) < 48D) { new FadingPixel(sparkX, sparkY, Color.RED_ORANGE);
			} 
		} else {
			if (Utils.distance2D(x, y, sparkX, sparkY) < 48D) { new FadingPixel(sparkX, sparkY, Color.GREEN);
			} 
		} 
		lastTexture.drawRotatedScaled(x, y, 1D, 1D, hull.orientation);
	}
	
	public static void drawStationaryHull(double x, double y, int thrust, Hull hull, double direction) {
		// Stations and drones use the exact direction, with no snapping and no floating offset.
		hull.orientation = direction;
		lastTexture.drawRotatedScaled(x, y, 1D, 1D, hull.orientation);
	}
	
	// occasionally nudges the hull's floating offset so the ship drifts slightly
	public static void floatHullPosition(EfxObject hullFx) {
		if (roll(10)) {
			hullFx.direction += random(3,7); 
			// Y is computed from twice the angle, so the two offsets cycle at different rates
			// within a 3-unit range; both are truncated to whole units.
			hullFx.floatingX = (int)fastLengthDegreesX(3D, hullFx.direction);
			hullFx.floatingY = (int)fastLengthDegreesY(3D, hullFx.direction+hullFx.direction);
		}
	}
	
	public static void drawShields(double x, double y, double shipSize, Hull hull) {
		// Shields are drawn only while the glow is above 0.01 and strength is above zero. The glow
		// decays by 0.965 per call, so repeated draws fade it out.
		if (hull.shieldGlow > 0.01f && hull.shieldStrength > 0f) {
			Color.merge(Color.RED_ORANGE, Color.LIME, hull.shieldStrength/hull.maxShieldStrength).use();
			Alpha.use(hull.shieldGlow);
			Blend.ADDITIVE.use();
			
			// 0.0078125 is 1/128; with shipSize 100 and glow 0.5 the scale is (100+14+6)/128 =
			// 0.9375.
			double scale = (shipSize+14+(12f*hull.shieldGlow))*0.0078125;
			GraphicsLoader.SHIELD_GLOW.drawScaledRotated(x, y, scale, scale, random(360D));
			
			Blend.NORMAL.use();
			Color.WHITE.use();
			Alpha.OPAQUE.use();
			hull.shieldGlow *= 0.965f; 
		}
	}
	
	public static void drawShipThrust(EfxObject efx, int xDisplacement, double xPos, double yPos, double value, double orientation) {
		// Thrust below 2 draws nothing. Otherwise it is multiplied by the effect scale, so 10 with
		// scale 0.75 gives 7.5 and an explosion scale of 1.5.
		if (value < 2) { return; }
		value *= efx.scale;
		Color.push();
		Blend.ADDITIVE.use();
		
		// The exhaust point is a negative xDisplacement along the orientation from the hull
		// position.
		double xx = lengthDegreesX(xPos, -xDisplacement, orientation);
		double yy = lengthDegreesY(yPos, -xDisplacement, orientation);
		
		efx.useColorA();
		GraphicsLoader.EXPLOSION.drawRotatedScaled(xx, yy, 0.2D*value, 0.2D*value, random(360));
		efx.useColorB();
		TextureManager.get(GraphicsLoader.SUN_SHINE, 1).drawRotatedScaled(xx, yy, 0.12D*value, 0.11D*value, orientation);
		Blend.NORMAL.use();
		Color.pop();
	}
	
	public static void drawShipMask(int size, int x, int y, int shipRenderIndex, 
			double direction, Color color, float alpha) {
		Texture tex = GraphicsLoader.SHIP_BASE.getChecked(shipRenderIndex);
		if (tex == null) { return; }
		if (color != null) {
			Color.push();
			color.use();
		}
		Alpha.use(alpha);
		// Scales by width only: a size of 64 on a 128-wide texture gives 0.5.
		double scaler = ((double)size)/((double)(tex.width));
		tex.drawScaledRotated(x, y, scaler, scaler, direction);
		if (color != null) { Color.pop(); }
	}
	
	public static void drawShipMask(int maxSize, int x, int y, Texture shipTexture, EfxObject efx, double angle) {
		if (shipTexture != null) {
			int maxDim = Math.max(shipTexture.width, shipTexture.height);
			double scale = 1.0;
			// Textures are only shrunk to fit maxSize, never enlarged; a 200-wide texture with
			// maxSize 100 gives 0.5.
			if (maxDim > maxSize) { scale = (double)maxSize/(double)maxDim; }
			if (efx == null) {
				Color.WHITE.use();
			} else {
				Color.merge(efx.getColorA(), Color.WHITE, 0.333f).use();
			}
			// The angle is truncated toward zero in 10 degree steps, so 37 becomes 30 and -37
			// becomes -30.
			shipTexture.drawScaledRotated(x, y, scale, scale, (int)(angle/10D)*10D);
			Color.WHITE.use();
		}
	}
	
}
