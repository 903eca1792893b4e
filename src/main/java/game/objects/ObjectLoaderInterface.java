/*
 * Integer type codes that lead each serialized object record and choose the class in
 * ObjectLoader.load and unload, plus a save and load pair that write and read a DataQueue.
 */
package game.objects;

import quaneza.core.datastructures.DataQueue;

public interface ObjectLoaderInterface {

   static final int TYPE_GENERIC = 0;
   static final int TYPE_NEBULA = 1;
   static final int TYPE_SUN = 2;
   static final int TYPE_PLANET = 3;
   static final int TYPE_MOON = 4;
   static final int TYPE_ASTEROID = 5;
   static final int TYPE_CONTAINER = 6;
   static final int TYPE_WORMHOLE = 7;
   static final int TYPE_STATION = 8;
   static final int TYPE_DRONE = 9;
   static final int TYPE_SHIP = 10;
   static final int TYPE_ITEM = 11;
   static final int TYPE_WEAPON = 12;
   static final int TYPE_LOCATION = 13;

   void save(DataQueue data);
   void load(DataQueue data);

}
