/*
 * Registers an engine object group for each kind of space object and effect, and converts between
 * serialized DataQueue records and live objects. A spawn goes through spawn, then load (which
 * picks a class by the record's leading type integer), then toSaveStack. Loading a sector goes
 * through loadAll and the relative load, which moves each object from its own sector's frame into
 * the current sector's frame; unload reverses that shift before saving. drawAll draws the groups
 * in a fixed order when autoDraw is off. Every group field stays null until init has run.
 */
package game.objects;

import game.Player;
import game.graphics.CometEfx;
import game.graphics.ElectricSpark;
import game.graphics.Nebula;
import game.graphics.NebulaGas;
import game.graphics.RaisingLabelQueue;
import game.graphics.SectorDebrisFX;
import game.targetting.TargetIconManager;
import game.utils.GameUtil;
import game.utils.SpawnTimer;
import game.weapons.WeaponFX;
import game.world.Sector;
import game.world.WorldController;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.datastructures.Queue;
import quaneza.core.datastructures.Stack;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.io.Console;
import quaneza.core.objects.EngineObject;
import quaneza.core.objects.EngineObjectGroup;
import quaneza.core.objects.EngineObjectManager;

import static game.objects.ObjectLoaderInterface.*;

/**
 * Handles creation and instantiation of all GameObjects.
 */
public final class ObjectLoader {

   /**
    * Redraw objects every frame.
    */
   public static boolean autoDraw = false;

   /* *** Temporary Pointers *** */
   public static Sun TEMP_SUN;
   public static Planet TEMP_PLANET;
   public static Asteroid TEMP_ASTEROID;
   public static SpaceShip TEMP_SPACESHIP;
   public static Wormhole TEMP_WORMHOLE;
   public static LocationObject TEMP_LOCATION;

   /**
    * Created in init with a SpawnTimer of 600.
    */
   public static SpawnTimer TEMP_STANDARD_SPAWN_TIMER;

   public static EngineObjectGroup NEBULA;
   public static EngineObjectGroup SUNS;
   public static EngineObjectGroup WORMHOLES;
   public static EngineObjectGroup PLANETS;
   public static EngineObjectGroup ASTEROIDS;
   public static EngineObjectGroup COMET_FX;
   public static EngineObjectGroup FLOATING_ITEMS;
   public static EngineObjectGroup SPACESHIPS;
   public static EngineObjectGroup WEAPON_FX;
   public static EngineObjectGroup MISSILE_FX;
   public static EngineObjectGroup NEBULA_GAS;
   public static EngineObjectGroup ELECTRIC_SPARK_FX;
   public static EngineObjectGroup LOCATION;
   public static EngineObjectGroup RAISING_LABEL;
   public static EngineObjectGroup RAISING_LABEL_QUEUE;

   /**
    * Initialises all object groups, and Temp_ objects.
    */
   public static void init() {

      // Most groups take autoDraw as their third argument; with autoDraw false, drawAll draws them
      // by hand instead.
      NEBULA = EngineObjectManager.addHandler(Nebula.class, "Nebula", autoDraw, true);
      SUNS = EngineObjectManager.addHandler(Sun.class, "Sun", autoDraw, true);
      // Constructed and then destroyed at once; the field keeps the reference after destroy(). The
      // same pattern is used for the wormhole, planet, asteroid and spaceship templates.
      TEMP_SUN = new Sun();
      TEMP_SUN.destroy();

      WORMHOLES = EngineObjectManager.addHandler(Wormhole.class, "Wormhole",autoDraw, true);
      TEMP_WORMHOLE = new Wormhole();
      TEMP_WORMHOLE.destroy();

      PLANETS = EngineObjectManager.addHandler(Planet.class, "Planet", autoDraw, true);
      TEMP_PLANET = new Planet();
      TEMP_PLANET.destroy();

      ASTEROIDS = EngineObjectManager.addHandler(Asteroid.class, "Asteroid", autoDraw, true);
      TEMP_ASTEROID = new Asteroid();
      TEMP_ASTEROID.destroy();

      COMET_FX = EngineObjectManager.addHandler(CometEfx.class, "Comet FX", autoDraw, true);
      // Comet effects blend additively with a white base colour.
      COMET_FX.setBlend(Blend.ADDITIVE);
      COMET_FX.setColor(Color.WHITE);

      FLOATING_ITEMS = EngineObjectManager.addHandler(FloatingItem.class, "Item Drop", autoDraw, true);
      SPACESHIPS = EngineObjectManager.addHandler(SpaceShip.class, "Spaceship", autoDraw, true);
      TEMP_SPACESHIP = new SpaceShip();
      TEMP_SPACESHIP.destroy();

      // Weapon FX, Missile FX and Electric Spark FX pass true instead of autoDraw, and drawAll
      // never draws them, nor Nebula Gas or the label queue.
      WEAPON_FX = EngineObjectManager.addHandler(WeaponFX.class, "Weapon FX", true, true);
      MISSILE_FX = EngineObjectManager.addHandler(WeaponFX.class, "Missile FX", true, true);

      NEBULA_GAS = EngineObjectManager.addHandler(NebulaGas.class, "Nebula Gas", autoDraw, true);
      ELECTRIC_SPARK_FX = EngineObjectManager.addHandler(ElectricSpark.class, "Electric Spark FX", true, true);
      RAISING_LABEL_QUEUE = EngineObjectManager.addHandler(RaisingLabelQueue.class, "Label Popup Queue", autoDraw, true);

      LOCATION = EngineObjectManager.addHandler(LocationObject.class, "Location", autoDraw, true);

      TEMP_STANDARD_SPAWN_TIMER = new SpawnTimer(600);

      // Called last, after every group above is registered.
      TargetIconManager.init();

   }

   /**
    * Will initialise and spawn an object of the given type at the given position.
    * @returns Returns a reference to the BaseSpaceObject that was created (if there is one.)
    */
   public static BaseSpaceObject spawn(int typeConstant, double xPos, double yPos, DataQueue advancedAttributes) {
      // The record matches what load expects: type, x, y, an empty string, then the extra
      // attributes. The coordinates are truncated toward zero by the int cast, so 10.9 becomes 10
      // and -3.7 becomes -3.
      DataQueue data = new DataQueue();
      data.putInteger(typeConstant); // Type
      data.putInteger((int)xPos);
      data.putInteger((int)yPos);
      data.putString("");
      data.put(advancedAttributes);
      return spawn(data);
   }

   /**
    * Adds the given object (already instanced!) to the current sector's save stack.
    * @param orphan - Object will not be added to the current sector.
    */
   public static void toSaveStack(BaseSpaceObject object, boolean orphan) {
      Sector sector = WorldController.getCurrentSector();
      // The origin sector is taken from the object's position and is set even when the object ends
      // up not being added.
      object.setOriginSector(GameUtil.getSectorXFromXPos(object.getX()), GameUtil.getSectorYFromYPos(object.getY()));
      // Nothing is added for an orphan, when there is no current sector, or when the current
      // sector is packed.
      if (orphan || sector == null || sector.isPacked()) {
         return;
      } else {
         sector.addToObjectStack(object);
      }
   }

   /**
    * Will initialise and spawn an object with the given data queue.
    * @returns Returns a reference to the BaseSpaceObject that was created (if there is one.)
    */
   public static BaseSpaceObject spawn(DataQueue data) {
      // A null result means the type was unknown, so nothing reaches the save stack.
      BaseSpaceObject object = load(data);
      if (object != null) {
         toSaveStack(object, false);
      }
      return object;
   }

   /**
    * Loads every object in the data queue, positioned relative to the given sector.
    */
   public static Stack<BaseSpaceObject> loadAll(DataQueue objectData, int relativeToSectorX, int relativeToSectorY) {
      Stack<BaseSpaceObject> objs = new Stack<>();
      // The loop ends only because each load call consumes data from the queue: the constructors
      // read their record, and the default case calls eatData. A null result is logged and
      // skipped.
      while (objectData.size() > 0) {
         BaseSpaceObject obj = load(objectData, relativeToSectorX, relativeToSectorY);
         if (obj != null) {
            objs.push(obj);
         } else {
            Console.printError("Attempted to add NULL pointer to objectsLoaded (clean up); Stack at loadAll() in SpaceObjectLoader.");
         }
      }
      return objs;
   }

   /**
    * This function creates and loads an object from the data queue, relative to the sector given by the
    * relativeToSectorX, and relativeToSectorY arguments.
    */
   public static BaseSpaceObject load(DataQueue objectData, int relativeToSectorX, int relativeToSectorY) {
      // The origin is set to the given sector, not to one derived from the position as toSaveStack
      // does.
      BaseSpaceObject obj = load(objectData);
      if (obj != null) {
         obj.setOriginSector(relativeToSectorX, relativeToSectorY);
         // The object is shifted into the current sector's frame. For example, an object from
         // sector (3,5) loaded while the current sector is (2,5) moves by +TWICE_SIZE on x and 0
         // on y.
         shiftPositionNormalize(obj, relativeToSectorX, relativeToSectorY);
      }
      return obj;
   }

   /**
    * This function creates and loads an object from the data queue, chosen by its leading type constant.
    * Unknown types are discarded and null is returned.
    */
   public static BaseSpaceObject load(DataQueue objectData) {
      // peekInteger leaves the type in the queue, so each constructor can read its whole record
      // itself.
      int switchId = objectData.peekInteger();
      switch (switchId) {
         case TYPE_SUN:
            return new Sun(objectData);
         case TYPE_PLANET:
            return new Planet(objectData);
         case TYPE_ASTEROID:
            return new Asteroid(objectData);
         case TYPE_WORMHOLE:
            return new Wormhole(objectData);
         // Stations, drones and ships all become SpaceShip. Nebula, moon, container, generic and
         // weapon types fall to the default case.
         case TYPE_STATION:
         case TYPE_DRONE:
         case TYPE_SHIP:
            return new SpaceShip(objectData);
         case TYPE_ITEM:
            return new FloatingItem(objectData);
         case TYPE_LOCATION:
            return new LocationObject(objectData);
         default:
            Console.printError(switchId + " is not an applicable spawn type constant.");
      }
      objectData.eatData();
      return null;
   }

   /**
    * Writes an object's record into objectData, using positions relative to its own sector so that
    * load can shift them back, then either destroys the object or restores its live position.
    */
   public static void unload(BaseSpaceObject object, DataQueue objectData, int relativeToSectorX, int relativeToSectorY, boolean destroyObject) {
      // The shift is undone before save, so the stored position is the one the relative load
      // expects.
      shiftPositionReNormalize(object, relativeToSectorX, relativeToSectorY);
      switch(object.getObjectType()) {
         // Types without a case write nothing but are still shifted and, if asked, destroyed.
         default:
            break;
         case TYPE_SUN:
            ((Sun)object).save(objectData);
            break;
         case TYPE_PLANET:
            ((Planet)object).save(objectData);
            break;
         case TYPE_ASTEROID:
            ((Asteroid)object).save(objectData);
            break;
         case TYPE_WORMHOLE:
            ((Wormhole)object).save(objectData);
            break;
         case TYPE_STATION:
         case TYPE_DRONE:
         case TYPE_SHIP:
            ((SpaceShip)object).save(objectData);
            break;
         case TYPE_ITEM:
            ((FloatingItem)object).save(objectData);
            break;
         case TYPE_LOCATION:
            ((LocationObject)object).save(objectData);
            break;
      }
      if (destroyObject) {
         object.destroy();
      } else {
         // For an object that stays alive, the normalize shift puts it back where it was before
         // the save.
         shiftPositionNormalize(object, relativeToSectorX, relativeToSectorY);
      }
   }

   /**
    * Adds (sector - current sector) × Sector.TWICE_SIZE on each axis. For example, sector X 4 with
    * current X 1 adds 3 × TWICE_SIZE.
    */
   private static void shiftPositionNormalize(BaseSpaceObject obj, int sectorX, int sectorY) {
      obj.addPosition(
            (sectorX - WorldController.sectorX) * Sector.TWICE_SIZE
            , (sectorY - WorldController.sectorY) * Sector.TWICE_SIZE
      );
   }

   /**
    * Negates each offset of shiftPositionNormalize, so running both with the same sector leaves
    * the position unchanged.
    */
   private static void shiftPositionReNormalize(BaseSpaceObject obj, int sectorX, int sectorY) {
      obj.addPosition(
            -((sectorX - WorldController.sectorX) * Sector.TWICE_SIZE)
            , -((sectorY - WorldController.sectorY) * Sector.TWICE_SIZE)
      );
   }

   public static void drawAll() {
      // With autoDraw on, this method draws nothing.
      if (autoDraw) {
         return;
      }
      NEBULA.draw();
      SectorDebrisFX.drawAll();
      SUNS.draw();
      WORMHOLES.draw();
      PLANETS.draw();
      ASTEROIDS.draw();
      COMET_FX.draw();
      // Ships other than stations and drones are held back so they are drawn after the floating
      // items, while stations and drones are drawn before them.
      Queue<SpaceShip> ships = new Queue<>();
      {ListIterator<EngineObject> shipIterator = SPACESHIPS.getInstanceListIterator();
      while (shipIterator.hasNext()) {
         SpaceShip ship = (SpaceShip)shipIterator.next();
         // Destroyed and inactive ships are skipped. The current player is also skipped here
         // because it is drawn last of all.
         if (ship.isDestroyed() || !ship.isActive() || ship == Player.currentPlayer) {
            continue;
         }
         if (ship.getObjectType() == TYPE_STATION || ship.getObjectType() == TYPE_DRONE) {
            ship.draw(ship.getX(), ship.getY());
         } else {
            ships.add(ship);
         }
      }}
      FLOATING_ITEMS.draw();
      while (ships.hasNext()) {
         SpaceShip ship = ships.next();
         // The destroyed, active and player checks are repeated before the held-back ships are
         // drawn.
         if (ship.getObjectType() != TYPE_STATION
            && !ship.isDestroyed() && ship.isActive() && ship != Player.currentPlayer
         ) {
            ship.draw(ship.getX(), ship.getY());
         }
      }
      LOCATION.draw();
      // With no current player, the final draw is skipped.
      if (Player.currentPlayer != null) {
         Player.currentPlayer.draw(Player.currentPlayer.getX(), Player.currentPlayer.getY());
      }
   }

}
