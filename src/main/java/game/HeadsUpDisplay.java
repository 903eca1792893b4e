/*
 * Draws the player's heads-up overlay. update() caches the current target, its world and window
 * position, and its whole-number distance and bearing from the player in static fields. draw()
 * renders a heading pointer, a distance readout pointing toward the target, rotating arrows around
 * the target and a sector banner at the top centre. update() should run before draw() each frame,
 * or draw() works from stale positions. Both skip all work while there is no current player or
 * checkRespawn returns false.
 */
package game;

import game.objects.BaseSpaceObject;
import game.targetting.PlayerTarget;
import game.world.Sector;
import game.world.WorldController;

import quaneza.core.WindowView;
import quaneza.core.WorldView;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;
import quaneza.core.tools.util.Utils;

import menu.base.GenericWindow;

public class HeadsUpDisplay {
	
	/**
	 * When the target becomes null, the other targ fields keep their old values; draw only uses
	 * them while targ is non-null.
	 */
	public static BaseSpaceObject targ;
	public static double targX, targY, targWindowX, targWindowY;
	public static int targDir, targDis;
	
	public static void update(){
		if(Player.currentPlayer == null){
			return;
		}
		if(!Player.currentPlayer.timer.checkRespawn()){
			return;
		}
		targ = PlayerTarget.getCurrentTargetAsBase();
		
		if(targ != null){
			targX = targ.getX();
			targY = targ.getY();
			targWindowX = WorldView.convertWorldToWindowX(targX);
			targWindowY = WorldView.convertWorldToWindowY(targY);
			// Distance and bearing are truncated to whole pixels and degrees before draw uses
			// them.
			targDis = (int)Utils.distance2D(Player.currentPlayer.getXPosition(), Player.currentPlayer.getYPosition(), targX, targY);
			targDir = (int)Utils.directionDegrees(Player.currentPlayer.getXPosition(), Player.currentPlayer.getYPosition(), targX, targY);
		}
	}
	
	public static void draw(){
		if(Player.currentPlayer == null){
			return;
		}
		if(!Player.currentPlayer.timer.checkRespawn()){
			return;
		}
		double centerX = WindowView.convertWorldToWindowX(Player.currentPlayer.getX());
		double centerY = WindowView.convertWorldToWindowY(Player.currentPlayer.getY());
		
		Color.WHITE.use();
		if(Player.currentPlayer.isActive()){
			Alpha.use(0.333f);
			GraphicsLoader.POINTER.drawRotatedScaled(centerX, centerY, 1, 0.666, (int)Player.currentPlayer.orientation, -128, 16);
			Alpha.use(0.666f);
			if(targ != null){
				// The distance and direction pointer appear only when the target is more than 128
				// beyond its radius; for radius 40 the distance must exceed 168. Both are placed
				// 97 out from the player centre along the bearing.
				if(targDis > 128 + targ.radius){
					int xx = (int) Utils.lengthDegreesX(centerX, 97, targDir);
					int yy = (int) Utils.lengthDegreesY(centerY, 97, targDir);
					Text.setAlignment(0, 0);
					Text.draw(""+targDis, xx, yy);
					Text.resetAlignment();
					GraphicsLoader.POINTER.drawRotatedScaled(xx, yy, 1, 0.666, targDir, -32, 16);
				}
			}
		}
		drawTargetOverlay(targ, (int)targWindowX, (int)targWindowY);
		
		centerX = WindowView.halfWidth();
		centerY = WindowView.halfHeight();
		
		String sectorString, test;
		Sector sector = WorldController.getCurrentSector();
		if(sector == null){
			sectorString = "The Deep Void";
			test = "Sector["+WorldController.sectorX+","+WorldController.sectorY+"] "+sectorString;
		} else {
			sectorString = sector.getRegionName()+", "+sector.getTypeName();
			test = "Sector["+WorldController.sectorX+","+WorldController.sectorY+"] "+sectorString+", DF "+sector.getDangerFactor();
		}
		Alpha.OPAQUE.use();
		// Box half-width from the text length: 4 plus 3.5 per character, e.g. 40 characters give 4
		// + 140 = 144, so the box spans centerX - 148 to centerX + 148.
		int width = 4+test.length()*7/2;
		GenericWindow.backColor.use();
		Draw.drawBorderedBox(GraphicsLoader.WINDOW_BACKING, centerX-(width+4), 12, centerX+(width+4), 34, 8);
	
		GenericWindow.frontColor.use();
		Text.setAlignment(0, 1);
		Text.draw(test, (int)centerX, 14);
		Text.resetAlignment();

		Alpha.OPAQUE.use();
		Color.WHITE.use();
	}
	
	public static void drawTargetOverlay(BaseSpaceObject obj, int x, int y){
		if(obj == null){
			return;
		}
		Color.WHITE.use();
		Alpha.use(0.75f);
		// The starting angle advances one degree per universeTime step and wraps at 360, which
		// spins the ring.
		int dir = WorldController.universeTime % 360;
		int radius = obj.radius;
		// Bigger targets get more arrows: radius 90 gives 6 arrows 60 degrees apart, while radius
		// 30 gives 2, raised to 5.
		int arrows = Utils.constrain(5, radius / 15, 12);
		// Integer division; with 7 arrows the step is 51, so the ring spans 357 degrees.
		int dirStep = 360 / arrows;
		radius += 8;
		for(int i = 0; i<arrows; i++){
			GraphicsLoader.POINTER.drawRotatedScaled(Utils.lengthDegreesX(x, radius, dir), Utils.lengthDegreesY(y, radius, dir), 0.5, 0.333, dir - 180);
			dir += dirStep;
		}
		Alpha.OPAQUE.use();
	}
	
	public static void drawPoliceTargetOverlay(BaseSpaceObject obj, int x, int y, int spread){
		if(obj == null){
			return;
		}
		Color.RED.use();
		Alpha.use(0.75f);
		// Steps four degrees per time step, so the ring turns faster than the normal overlay,
		// twice in each 180-step cycle.
		int dir = (WorldController.universeTime % 180) * 4;
		int radius = obj.radius;
		int arrows = Utils.constrain(5, radius / 15, 12);
		int dirStep = 360 / arrows;
		// spread sets the gap outside the radius that drawTargetOverlay fixes at 8.
		radius += spread;
		for(int i = 0; i<arrows; i++){
			GraphicsLoader.POINTER.drawRotatedScaled(Utils.lengthDegreesX(x, radius, dir), Utils.lengthDegreesY(y, radius, dir), 0.5, 0.333, dir - 180);
			dir += dirStep;
		}
		Alpha.OPAQUE.use();
	}

}
