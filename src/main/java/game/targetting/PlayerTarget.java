/*
 * Keeps the player's hover object and selected target, refreshing them each update and drawing
 * their labels. update rescans all BaseSpaceObject instances every fourth call and rebuilds the
 * forward cone list from that scan. Each update it then takes a radar pick ahead of the ship as
 * the hover object, lets the object under the mouse override it, and a left click selects the
 * mouse pick through setTarget. Between rescans both lists can be up to three updates old, and all
 * state is static and shared.
 */
package game.targetting;

import game.Main;
import game.Player;
import game.objects.Asteroid;
import game.objects.BaseSpaceObject;
import game.objects.LocationObject;
import game.objects.Planet;
import game.objects.SpaceShip;
import game.objects.Sun;

import quaneza.core.WorldView;
import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.datastructures.Queue;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.objects.EngineObject;
import quaneza.core.objects.EngineObjectGroup;
import quaneza.core.objects.EngineObjectManager;
import quaneza.core.tools.util.Utils;

import menu.UtilityWindow;
import menu.base.GenericWindow;

public class PlayerTarget {

	public static List<EngineObject> objects = new List<EngineObject>();
	/**
	 * With divScan 3 the counter goes 0, 1, 2 over three updates and rescans on the fourth, when
	 * it has reached 3.
	 */
	public static int scanCounter = 0, divScan = 3;
	public static List<BaseSpaceObject> targetConeList;
	/**
	 * Not reset when targetConeList is rebuilt, so cycling resumes by position in the new list.
	 */
	public static int targetConeIndex = 0;
	public static BaseSpaceObject hoverOver;
	private static BaseSpaceObject target;
	public static BaseSpaceObject currentTarget;
	
	public static void update(){
		if (Main.inTitleScreen) return;
		
		if (scanCounter >= divScan){
			objects = EngineObjectManager.instanceListInherited(BaseSpaceObject.class);
			targetConeList = getNearestTargetsInAngle(objects, 45);  //cone targeting list gen.
			scanCounter = 0;
		}else
			scanCounter++;
		
		if (hoverOver != null && (!hoverOver.isActive() || hoverOver.isDestroyed())) hoverOver = null; // null check
		// Drop a deactivated or destroyed selection so the getters stop returning it.
		if (target != null && (!target.isActive() || target.isDestroyed())) target = null;
		// Radar pick within 5000 world units; it replaces hoverOver on every update, and the mouse
		// pick below overrides it.
		hoverOver = getNearestTargetTheta(objects, 5000);  // raw radar
		EngineObject mouseOverObj;
		// No mouse picking while the cursor is over an active window, so clicks on menus leave the
		// target alone.
		if (!GenericWindow.mouseOverAnyAndAnyActive()){
			mouseOverObj = hoverScan(objects);
			if (mouseOverObj != null)
				hoverOver = (BaseSpaceObject) mouseOverObj; //this just makes object types easier
			if (Mouse.LEFT.press()){
				// mouseOverObj may be null, so clicking empty space clears the target.
				setTarget((BaseSpaceObject) mouseOverObj);
				hoverOver = null;
			}
		}
	}

	/**
	 * Of all objects under the cursor, returns the one nearest the mouse in world distance,
	 * skipping the player's ship; null when none.
	 */
	private static EngineObject hoverScan(List<EngineObject> objects){ //make this pure engine object list?
		BaseSpaceObject temp = null;
		ListIterator<EngineObject> it = objects.getIterator();
		Queue<BaseSpaceObject> mouseOverObjs = new Queue<BaseSpaceObject>();
		while (it.hasNext()){
			BaseSpaceObject obj = (BaseSpaceObject) it.next();
			if (obj.mouseOver()) mouseOverObjs.add(obj);
		}
		double dist;
		double minDist = Double.MAX_VALUE;
		while (mouseOverObjs.hasNext()){
			BaseSpaceObject obj = mouseOverObjs.next();
			dist = Mouse.worldDistance(obj.getX(), obj.getY());
			if (dist < minDist && obj != Player.currentPlayer){
				minDist = dist;
				temp = obj;
			}
		}
		return temp;
	}

	public static void reset(){
		target = null;
		hoverOver = null;
	}

	public static void setTarget(BaseSpaceObject obj){
		// While the player is shooting, currentTarget keeps its ship and only target changes.
		if (!Player.isShooting()) currentTarget = obj;
		target = obj;
		// Only a non-null selection switches the utility window to category 4.
		if (target != null) UtilityWindow.setCurrentCategory(4);
	}

	/**
	 * Score is angle off heading plus 0.02 per unit of distance (capped at 80), and the lowest
	 * score not above 90 wins. An object 1000 units away and 10 degrees off scores 30. One 4500
	 * units dead ahead scores 80. One 60 degrees off at 2000 units scores 100 and is never picked.
	 * Ties go to the later object, and minDistance acts as the maximum range.
	 */
	private static BaseSpaceObject getNearestTargetTheta(List<EngineObject> objs, int minDistance){
		SpaceShip player = Player.currentPlayer;
		ListIterator<EngineObject> targs = objs.getIterator();
		BaseSpaceObject lastTarg = null;
		double minAngle,lastMinAngle = 90,distance;
		double crossSectionalScalingCoefficient = .02;
		BaseSpaceObject targ;
		EngineObject obj;
		while (targs.hasNext()){
			obj = targs.next();
			if (obj == null) continue;
			targ = (BaseSpaceObject) obj;
			// Filter non-eligible types
			if (targ.getObjectType() == BaseSpaceObject.TYPE_SHIP && ((SpaceShip) targ).factionIndex == Faction.PLAYER_FACTION) continue;
			if (targ.getObjectType() == BaseSpaceObject.TYPE_ITEM || !targ.isActive()) continue;
			distance = Utils.distance2D(targ.getX(), targ.getY(), player.getX(), player.getY());
			if (distance > minDistance) continue;
			minAngle = deltaTheta(player, targ); 
			minAngle += Math.min(distance * crossSectionalScalingCoefficient, 80.0); // dont let really far-off pass this inline
			if (minAngle <= lastMinAngle){
				lastMinAngle = minAngle;
				lastTarg = targ;
			}
		}
		return lastTarg;
	}
	
	/**
	 * Returns active non-item objects other than the player within angleDegrees of the heading, in
	 * iteration order, unsorted and with no range limit.
	 */
	public static List<BaseSpaceObject> getNearestTargetsInAngle(List<EngineObject> objs, int angleDegrees){  
		List<BaseSpaceObject> spaceObjects = new List<BaseSpaceObject>();
		SpaceShip player = Player.currentPlayer;
		ListIterator<EngineObject> targs = objs.getIterator();
		BaseSpaceObject targ;
		EngineObject obj;
		while (targs.hasNext()){
			obj = targs.next();
			if (obj == null) continue;
			targ = (BaseSpaceObject) obj;
			// Filter non-eligible types
			if (targ.getObjectType() == BaseSpaceObject.TYPE_ITEM || targ == player || !targ.isActive()) continue;
			if (deltaTheta(player, targ) <= angleDegrees)
				spaceObjects.add(targ);
		}
		return spaceObjects;
	}
	
	/**
	 * Round-robin over targetConeList, skipping null or inactive entries. Running off the end
	 * while skipping wraps the index and leaves the target unchanged. With three entries and index
	 * 2, this call picks entry 2 and the next call starts from entry 0.
	 */
	public static void cycleNearestTargets(){
		List<BaseSpaceObject> list = targetConeList;
		if (list == null) return;
		if (targetConeIndex >= list.size())
			targetConeIndex = 0;
		BaseSpaceObject nextTarget = list.getChecked(targetConeIndex);
		targetConeIndex++;
		while (true){
			if (nextTarget != null && nextTarget.isActive()) break;
			if (targetConeIndex >= list.size()){
				targetConeIndex = 0;
				return;
			}
			nextTarget = list.getChecked(targetConeIndex);
			targetConeIndex++;
		}
		if (nextTarget != null && nextTarget.isActive())
			setTarget(nextTarget);
	}
	
	/**
	 * Absolute degrees between the ship's orientation and its bearing to the object.
	 */
	private static double deltaTheta(SpaceShip from, BaseSpaceObject to){
		double dir = Utils.directionDegrees(from.getX(), from.getY(), to.getX(), to.getY());
		return Math.abs(Utils.angleDiffDeg(from.orientation, dir));
	}

	/**
	 * Stations and drones are cast to SpaceShip too.
	 */
	public static SpaceShip getCurrentTargetAsShip(){
		if (target == null) return null;
		if (	target.getObjectType() == BaseSpaceObject.TYPE_STATION ||
				target.getObjectType() == BaseSpaceObject.TYPE_DRONE ||
				target.getObjectType() == BaseSpaceObject.TYPE_SHIP) return (SpaceShip) target;
		return null;
	}

	public static Planet getCurrentTargetAsPlanet(){
		if (target == null) return null;
		if (	target.getObjectType() == BaseSpaceObject.TYPE_PLANET) return (Planet) target;
		return null;
	}

	public static Sun getCurrentTargetAsSun(){
		if (target == null) return null;
		if (	target.getObjectType() == BaseSpaceObject.TYPE_SUN) return (Sun) target;
		return null;
	}
	
	public static Asteroid getCurrentTargetAsAsteroid(){
		if (target == null) return null;
		if (	target.getObjectType() == BaseSpaceObject.TYPE_ASTEROID) return (Asteroid) target;
		return null;
	}
	
	public static BaseSpaceObject getCurrentTargetAsBase(){
		if (target == null) return null;
		else return target;
	}
	
	public static EngineObject getCurrentTarget(){
		return target;
	}

	public static EngineObject getHoverTarget(){
		return hoverOver;
	}

	/**
	 * Hover label at 75% alpha, then the target's label opaque; drawOverHeadLabel returns its
	 * argument, so both fields keep their values.
	 */
	public static void draw(){
		if (Main.inTitleScreen) return;
		Text.setAlignment(0, 1);
		Alpha.use(0.75f);
		Color.WHITE.use();
		hoverOver = drawOverHeadLabel(hoverOver);
		Alpha.OPAQUE.use();
		Color.WHITE.use();
		target = drawOverHeadLabel(target);
		Text.resetAlignment();
		drawLocationObjects();
	}

	private static void drawLocationObjects(){
		EngineObjectGroup locations = EngineObjectManager.getHandler(LocationObject.class);
		if (locations == null) return;
		ListIterator<EngineObject> loc = locations.getInstanceListIterator();
		if (loc == null) return;
		LocationObject obj;
		EngineObject primObj;
		while (loc.hasNext()){
			primObj = loc.next();
			if (primObj == null) continue;
			obj = (LocationObject) primObj;
			obj.drawLabel((int) WorldView.convertWorldToWindowX(obj.getLabelX() - 0.5),
					(int) WorldView.convertWorldToWindowY(obj.getLabelY() - 0.5));
		}
	}

	private static BaseSpaceObject drawOverHeadLabel(BaseSpaceObject obj){
		if (obj == null) return null;
		// Location labels come from drawLocationObjects, so drawing them here would duplicate
		// them.
		if (obj.getObjectType() == BaseSpaceObject.TYPE_LOCATION){
			return obj;
		}
		obj.drawLabel((int) WorldView.convertWorldToWindowX(obj.getLabelX() - 0.5),
				(int) WorldView.convertWorldToWindowY(obj.getLabelY() - 0.5));
		return obj;
	}
	
}
