/*
 * One icon per tracked object, shown on the radar and, when the object is off screen, clamped to
 * the window edge. update fades the icon in or out, recomputes radar and screen positions, and
 * reports when the icon can be removed. A visibility pass limits how far away the icon stays
 * visible in nebula or storm sectors.
 */
package game.targetting;

import game.GraphicsLoader;
import game.Main;
import game.Player;
import game.objects.BaseSpaceObject;
import game.objects.CelestialObject;
import game.objects.Planet;
import game.objects.SpaceShip;
import game.objects.Sun;
import game.world.Sector;
import game.world.SectorStormCellContainer;
import game.world.SectorType;
import game.world.WorldController;

import quaneza.core.DisplayUtils;
import quaneza.core.WorldView;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.TextureManager;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;

public class TargetIcon {

	public static int RADAR_SCALE = 30;
	public static final int OFFSET = 8; // buffer icon is put from edge
	public static Sector tempSec;
	public static Sector playerSec;
	public static SectorStormCellContainer tempContainer;
	public Texture tex;
	private Color col = Color.WHITE;
	public BaseSpaceObject obj;
	public CelestialObject cel = null;
	public float fade = 0, nebulaFade = 0;
	public boolean roundedPositionInRadar, isOffScreen, garbageCollect = false;
	public double fadeDistance = 0;
	private double xObj, yObj, xRadar, yRadar, xCelRadar, yCelRadar, orbAngle;
	private int xOffScreen, yOffScreen, xOnScreen, yOnScreen, orbRadius, orbSides;
	private int clickTargetX, clickTargetY;

	public TargetIcon(BaseSpaceObject obj, int icon, boolean roundPositionInRadar){
		this.obj = obj;
		this.tex = TextureManager.get(GraphicsLoader.TARGET_ICONS, icon);
		this.roundedPositionInRadar = roundPositionInRadar;
		if (obj.getObjectType() == BaseSpaceObject.TYPE_PLANET){
			cel = (CelestialObject) obj;
			if (((Planet) cel).isGasGiant()) this.tex = TextureManager.get(GraphicsLoader.TARGET_ICONS, 3);
		}else if (obj.getObjectType() == BaseSpaceObject.TYPE_SUN && ((Sun) this.obj).hasOrbit())
			this.cel = (CelestialObject) obj;
		this.xObj = obj.getX();
		this.yObj = obj.getY();
		updateVisibiliyStates(true);
	}

	public void modify(int icon, boolean roundPositionInRadar){
		this.tex = TextureManager.get(GraphicsLoader.TARGET_ICONS, icon);
		this.roundedPositionInRadar = roundPositionInRadar;
	}

	/**
	 * Returns true when the icon can be removed: the object is inactive, or it was destroyed and
	 * fade has dropped below zero at 0.04 per update.
	 */
	public boolean update(){

		// fading
		if (!this.obj.isActive()) return true;
		if (this.obj.isDestroyed())
			this.fade -= .04f;
		else{
			if (this.fade < 1f) this.fade += .02f;
			this.xObj = this.obj.getX();
			this.yObj = this.obj.getY();
			// Radar position is the offset from the view divided by RADAR_SCALE, so 600 units
			// right of the view is 20 pixels.
			this.xRadar = (this.xObj - WorldView.getXPosition()) / RADAR_SCALE;
			this.yRadar = (this.yObj - WorldView.getYPosition()) / RADAR_SCALE;
			if (this.cel != null){
				this.xCelRadar = (this.cel.getOriginX() - WorldView.getXPosition()) / TargetIcon.RADAR_SCALE;
				this.yCelRadar = (this.cel.getOriginY() - WorldView.getYPosition()) / TargetIcon.RADAR_SCALE;
				this.orbRadius = this.cel.getOrbitalRadius() / RADAR_SCALE;
				// An orbital radius of 3000 gives a 100-pixel ring drawn with 60 sides.
				this.orbSides = this.orbRadius / 2 + 10;
				this.orbAngle = this.cel.getOrbitCurrentAngle();
			}
		}

		updateVisibiliyStates(false);

		if (this.fade < 0) return true;
		// screen pos
		this.xOffScreen = (int) WorldView.convertWorldToWindowX(this.xObj);
		this.yOffScreen = (int) WorldView.convertWorldToWindowY(this.yObj);
		this.xOnScreen = Utils.constrain(OFFSET, this.xOffScreen, DisplayUtils.width() - OFFSET);
		this.yOnScreen = Utils.constrain(OFFSET, this.yOffScreen, DisplayUtils.height() - OFFSET);
		// Clamping keeps the icon 8 pixels inside the window; if clamping moved either coordinate,
		// the object is off screen.
		this.isOffScreen = this.xOffScreen != this.xOnScreen || this.yOffScreen != this.yOnScreen;
		return false;
	}

	/**
	 * Once per second, or when override is set, the visibility range is rebuilt. It starts at
	 * 3000, meaning no limit. The object's sector caps it at 800 for nebula and 600 for storm. The
	 * player's sector caps it at 1000 for nebula and 800 for storm, keeping the smaller cap. The
	 * static sector fields are scratch shared by all icons.
	 */
	private void updateVisibiliyStates(boolean override){
		if (Main.oneSecondUpdate || override){
			tempSec = WorldController.getCurrentSector(xObj, yObj);
			playerSec = WorldController.getCurrentSector();
			this.fadeDistance = 3000;
			if (tempSec != null){
				if (this.fadeDistance > 800 && tempSec.getType() == SectorType.NEBULA) this.fadeDistance = 800;
				tempContainer = tempSec.stormCellContainer;
				if (this.fadeDistance > 600 && tempContainer != null)
					if (tempContainer.checkStorm(1)) this.fadeDistance = 600;
			}
			if (playerSec != null){
				if (this.fadeDistance > 1000 && playerSec.getType() == SectorType.NEBULA) this.fadeDistance = 1000;
				tempContainer = playerSec.stormCellContainer;
				if (this.fadeDistance > 800 && tempContainer != null)
					if (tempContainer.checkStorm(1)) this.fadeDistance = 800;
			}
		}
		SpaceShip player = Player.currentPlayer;
		// Beyond the range, nebulaFade falls by 0.02 per update; otherwise it rises toward 1.
		if (this.fadeDistance < 3000 && player != null && Utils.distance2D(this.xObj, this.yObj, player.getX(), player.getY()) > this.fadeDistance)
			if (this.nebulaFade > 0) this.nebulaFade -= .02f;
			else return;
		else if (this.nebulaFade < 1) this.nebulaFade += .02f;
	}

	public void clickTargetUpdate(){
		// Uses the radar point stored by the last drawToRadar. Clicks within 10 pixels select the
		// object, only once the icon is over 80% visible.
		if (Mouse.LEFT.press() && this.nebulaFade > .8f)
			if (Mouse.insideWindowRegion(this.clickTargetX - 10, this.clickTargetY - 10, this.clickTargetX + 10, this.clickTargetY + 10))
				PlayerTarget.setTarget(this.obj);
	}

	public void drawToScreen(){
		if (this.isOffScreen) this.drawIcon(this.xOnScreen, this.yOnScreen, this.fade);
	}

	public void drawToRadar(double xRel, double yRel){
		if (this.cel != null && this.cel.hasOrbit() && this.nebulaFade > .8f){
			Draw.lineSmoothing(true);
			// Dashed half orbit from the current orbit angle, at 24% of the current alpha.
			Draw.dashedSemiCircle(	xRel + this.xCelRadar, yRel + this.yCelRadar, this.orbRadius, this.orbSides,
					this.orbAngle, this.orbAngle + 180, Alpha.getCurrent() * .24f, 0);
			Draw.lineSmoothing(false);
		}
		this.clickTargetX = (int) (xRel + this.xRadar);
		this.clickTargetY = (int) (yRel + this.yRadar);
		if (this.roundedPositionInRadar) drawIcon(this.clickTargetX, this.clickTargetY, this.fade);
		else drawIcon(xRel + this.xRadar, yRel + this.yRadar, this.fade);
		if (this.obj == PlayerTarget.getCurrentTarget())
			TextureManager.get(GraphicsLoader.TARGET_ICONS, 4).draw(this.clickTargetX - 7, this.clickTargetY - 7);
	}

	public void setColor(Color col){
		this.col = col;
	}

	public void drawIcon(double x, double y, float alpha){
		// Clamped because the 0.02 steps can overshoot 0 or 1.
		nebulaFade = Utils.constrain(0f, nebulaFade, 1f);
		Alpha.use(alpha * nebulaFade);
		this.col.use();
		this.tex.draw(x - TargetIcon.OFFSET, y - TargetIcon.OFFSET);
	}
}
