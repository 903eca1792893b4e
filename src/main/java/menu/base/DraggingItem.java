/*
 * Holds the one item being dragged between menu windows, as static state shared by every caller.
 * update is fed the mouse state each frame: a left press records the start point, holding the
 * button more than 4 px away enables grabbing, and a release drops the item over whichever window
 * is under the cursor. grab marks the item as held and remembers its source window. drop and
 * dropAll split the amount off the held item as a new Item. dropOverWindow routes that Item by
 * window type into a station hold, a ship's cargo, an equipment slot, an allied ship slot, or
 * space beside a ship.
 */
package menu.base;

import game.Player;
import game.SoundLoader;
import game.objects.SpaceShip;
import game.shiputils.AlliedShipManager;
import game.utils.GameUtil;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.io.Console;
import quaneza.core.io.Mouse;
import quaneza.core.sound.Sound;
import quaneza.core.tools.util.Utils;

import items.CargoHold;
import items.Item;

import menu.CargoWindow;
import menu.StationWindow;
import menu.UtilityWindow;
import menu.sub.ControlButtons;

public class DraggingItem {

  
  /**
   * grabbed stays true from grab until a drop or a cancel. enableGrabbing is set only by update,
   * once the mouse has moved far enough while held.
   */
  private static boolean grabbed = false;
  private static boolean enableGrabbing = false;

  /**
   * These are the window coordinates of the last left press, and the drag threshold is measured
   * from them.
   */
  private static int startCordX = 0, startCordY = 0;

  /**
   * drop subtracts from this object's amountOf in place and then refreshes source.
   */
  private static Item itemObj;

  private static GenericWindow source;
  

  /**
   * Null items and invalid items are ignored. A ship selects utility category 2, and any other
   * item that is not a commodity or consumable selects category 0.
   */
  public static void grab(GenericWindow sourceWindow, Item item) {
    if(item == null) return;
    if(item.isInvalidItem()) return;

    // Item types 1 and 2 leave the current category unchanged
    if(item.isType(Item.SHIP)) UtilityWindow.setCurrentCategory(2);
    else if(!item.isType(Item.COMMODITY) && !item.isType(Item.CONSUMABLE)) UtilityWindow.setCurrentCategory(0);
    
    grabbed = true;
    itemObj = item;
    source = sourceWindow;
  }

  
  public static GenericWindow getSourceWindow() {return source;}
  

  /**
   * Returns null whenever nothing is held, even though itemObj keeps its last reference.
   */
  public static Item peek() {return grabbed ? itemObj : null;}

  
  /**
   * Hands over the whole stack, or returns null if nothing is held.
   */
  public static Item dropAll() {
    if(grabbed && itemObj != null) return drop(itemObj.amountOf);
    return null;
  }
  

  /**
   * The amount must be within 1..amountOf. For example, holding 5, drop(2) leaves 3 and returns a
   * new Item of 2, while drop(0) or drop(6) returns null. Either way the drag ends, so callers may
   * pass null on to add.
   */
  public static Item drop(int amount) {
    if(grabbed && itemObj != null) {
      if((amount > 0) && (amount <= itemObj.amountOf)) {
        itemObj.amountOf -= amount;
        source.refresh();
        grabbed = false;
        return new Item(itemObj.itemId, amount);
      }
      grabbed = false;
      return null;
    }
    return null;
  }
  

  /**
   * Ends the drag without removing anything from the held item. The item is also not grabbed again
   * until the mouse has moved past the threshold once more.
   */
  public static void cancelDrag() {
    grabbed = false;
    enableGrabbing = false;
  }
  

  public static boolean isDraggingItem() {return grabbed;}
  
  
  public static boolean dragCheck() {
    if(enableGrabbing && !grabbed) return true;
    return false;
  }
  
  
  public static void update() {
    // A release is tested first, so a held item is dropped before any other state changes.
    if(Mouse.LEFT.release()) {
      if(DraggingItem.isDraggingItem()) {
        // currentMouseOver can give null when no window is under the cursor, and dropOverWindow
        // treats a null destination as a drop into space.
        DraggingItem.dropOverWindow((GenericWindow) GenericWindow.currentMouseOver());
      }
      enableGrabbing = false;

    } else if(Mouse.LEFT.press()) {
      startCordX = (int) Mouse.getWindowX();
      startCordY = (int) Mouse.getWindowY();
      // A fresh press clears grabbing, so every new drag must travel past the threshold again.
      enableGrabbing = false;

    } else if((!Mouse.LEFT.press()) && (!Mouse.LEFT.doubleClick()) && Mouse.LEFT.held()) {
      // Example: a press at (100,100) and the cursor at (103,103) gives about 4.24, which is over
      // 4 and enables grabbing. At (102,102) the distance is about 2.83, so grabbing stays off.
      if(Utils.distance2D(Mouse.getWindowX(), Mouse.getWindowY(), startCordX, startCordY) > 4) {
        enableGrabbing = true;
      }

    } else if(Mouse.LEFT.release()) {
      cancelDrag();
    }
  }
  
  
  public static void draw() {
    if(!grabbed) return;

    Alpha.OPAQUE.use();
    Color.WHITE.use();

    // The item icon is drawn 12 px up and left of the cursor.
    int xx = (int) (Mouse.getWindowX() - 12);
    int yy = (int) (Mouse.getWindowY() - 12);

    // An empty stack ends the drag instead of being drawn.
    if(itemObj.amountOf >= 1) {
      itemObj.draw(xx, yy, true);
    } else {
      cancelDrag();
    }
  }
  
  
  public static void dropOverWindow(GenericWindow destination) {
    CargoHold cargo;

    // A station destination takes the whole stack into the current station cargo hold. A drag from
    // one station window to another, or a drop with no current hold, just ends the drag.
    if((destination != null) && (destination.type == GenericWindow.TYPE_STATION)) {
      if(source.type == GenericWindow.TYPE_STATION) {
        cancelDrag();
        Sound.play(SoundLoader.TRANSFER);
      } else {
        cargo = StationWindow.getCurrentCargoHold();
        if(cargo != null) {
          cargo.add(dropAll());
          Sound.play(SoundLoader.TRANSFER);
        } else {
          cancelDrag();
          Sound.play(SoundLoader.TRANSFER);
        }
      }

    } else if((destination != null) && (destination.type == GenericWindow.TYPE_INVENTORY)
              && (source != destination)) {
      // An inventory window other than the source takes the whole stack into its ship's cargo,
      // unless offlineCheck has marked it offline.
      if(destination.offlineWindow) {
        cancelDrag();
        Sound.play(SoundLoader.TRANSFER);
      } else {
        ((CargoWindow) destination).shipReference.cargo.add(dropAll());
        Sound.play(SoundLoader.TRANSFER);
      }

    } else if((destination != null) && (destination.type == GenericWindow.TYPE_EQUIPMENT)) {
      DraggingItem.dropIntoEquipmentWindow((UtilityWindow) destination);

    } else if(GenericWindow.mouseOverAny()) {
      // Dropped over some other window: a drag from equipment puts one unit back into the source's
      // last slot and recomputes the player's hull stats, while a drag from inventory or station
      // is cancelled.
      if(source.type == GenericWindow.TYPE_EQUIPMENT) {
        UtilityWindow equipment = (UtilityWindow) source;
        if(equipment.lastSlot != null && equipment.lastSlotIndex != -1) {
          equipment.lastSlot.add(DraggingItem.drop(1), equipment.lastSlotIndex);
          Player.currentPlayer.hull.updateStats(Player.currentPlayer);
          Sound.play(SoundLoader.DOUBLE_CLICK);
        }
      } else if((source.type == GenericWindow.TYPE_INVENTORY) ||
                (source.type == GenericWindow.TYPE_STATION)) {
        cancelDrag();
        Sound.play(SoundLoader.TRANSFER);
      }

    } else {
      // Dropped over no window: the whole stack is spawned in space at the source ship, or at the
      // player for a station source, and scooping is turned off.
      if(source.type == GenericWindow.TYPE_INVENTORY) {
        SpaceShip ship = ((CargoWindow) source).shipReference;
        _database.SpawnMacro.spawnItem(ship.getX(), ship.getY(), dropAll());
        Sound.playRangedPitch(SoundLoader.DROP, 0.25f);
        if(ControlButtons.isScooping) ControlButtons.isScooping = false;

      } else if(source.type == GenericWindow.TYPE_EQUIPMENT) {
        SpaceShip ship = ((UtilityWindow) source).shipReference;
        _database.SpawnMacro.spawnItem(ship.getX(), ship.getY(), dropAll());
        Sound.playRangedPitch(SoundLoader.DROP, 0.25f);
        if(ControlButtons.isScooping) ControlButtons.isScooping = false;

      } else if(source.type == GenericWindow.TYPE_STATION) {
        _database.SpawnMacro.spawnItem(Player.currentPlayer.getX(), Player.currentPlayer.getY(), dropAll());
        Sound.playRangedPitch(SoundLoader.DROP, 0.25f);
        if(ControlButtons.isScooping) ControlButtons.isScooping = false;
      }

    }


    // Both windows are refreshed so that their displays show the moved amounts.
    if(source != null) source.refresh();
    if(destination != null) destination.refresh();
  }


  private static void dropIntoEquipmentWindow(UtilityWindow equip) {

    // This branch handles a source that is not an inventory or station window, which is treated as
    // a UtilityWindow. A matching empty slot takes one unit, a matching occupied slot swaps with
    // the source's last slot, and anything else goes back to the last slot.
    if((source.type != GenericWindow.TYPE_INVENTORY) && (source.type != GenericWindow.TYPE_STATION)) {
      if(equip.currentSlot != null && equip.currentSlotIndex != -1) {
        if(equip.currentSlot.type == peek().getType()) {
          if(equip.currentSlot.getItem(equip.currentSlotIndex) == null) {
            equip.currentSlot.add(drop(1), equip.currentSlotIndex);

            if(equip != null) equip.refresh();
            Sound.play(SoundLoader.DOUBLE_CLICK);

          } else {
            DraggingItem.swapLastWithCurrentEquipmentSlot((UtilityWindow) source, equip);
          }
        } else {
          returnToPreviousEquipmentSlot((UtilityWindow) source);
        }

      } else {
        returnToPreviousEquipmentSlot((UtilityWindow) source);

      }

    } else if((equip.category == 2) && (peek().getType() == Item.SHIP)) {
      // An allied ship needs a chosen allied slot, a passing use-level check and a successful
      // createShip. Only then is one unit consumed by drop(1), whose returned Item is discarded.
      if(AlliedShipManager.currentSlot != null) {
        if(!GameUtil.checkUseLevel(peek(), true)) {    //MINIMUM USE CHECK
          cancelDrag();
          Sound.play(SoundLoader.TRANSFER);
          return;
        }
        if(AlliedShipManager.createShip(peek(), AlliedShipManager.currentSlot) == false) {
          cancelDrag();
          Sound.play(SoundLoader.TRANSFER);
          return;
        }
        drop(1);
        Sound.play(SoundLoader.DOUBLE_CLICK);
      } else {
        Console.println("NO ALLY SLOT");
        cancelDrag();
        Sound.play(SoundLoader.TRANSFER);
        return;
      }

    } else {                                            //BASE EQUIPMENT WINDOW
      // The base equipment path: the slot must exist, match the item's type and pass the use-level
      // check before a unit is placed.
      if(equip.currentSlot != null && equip.currentSlotIndex != -1) {
        if(equip.currentSlot.type == peek().getType()) {
          if(!GameUtil.checkUseLevel(peek(), true)) {    //MINIMUM USE CHECK
            cancelDrag();
            Sound.play(SoundLoader.TRANSFER);
            return;
          }
          if(equip.currentSlot.getItem(equip.currentSlotIndex) == null) {
            equip.currentSlot.add(drop(1), equip.currentSlotIndex);
            if(equip != null) equip.refresh();
            Sound.play(SoundLoader.DOUBLE_CLICK);

          } else {
            // The item already in the slot is moved back into the source's cargo (the ship's hold
            // for inventory, the current station hold for a station) before the dragged unit takes
            // its place.
            switch(source.type) {
              case GenericWindow.TYPE_INVENTORY:{
                            ((CargoWindow) source).shipReference.cargo.add(equip.currentSlot.remove(equip.currentSlotIndex));
                            break;
                          }
              case GenericWindow.TYPE_STATION:{
                            CargoHold cargo = StationWindow.getCurrentCargoHold();
                            if(cargo != null) {
                              cargo.add(equip.currentSlot.remove(equip.currentSlotIndex));
                            }
                            break;
                          }
            }

            equip.currentSlot.add(DraggingItem.drop(1), equip.currentSlotIndex);
            if(equip != null) equip.refresh();
            Sound.play(SoundLoader.DOUBLE_CLICK);
          }

        } else {
          DraggingItem.cancelDrag();
          Sound.play(SoundLoader.TRANSFER);
        }

      } else {
        DraggingItem.cancelDrag();
        Sound.play(SoundLoader.TRANSFER);
      }
    }
  }
  

  /**
   * One unit goes back only when the last slot exists and is empty. Otherwise an error is logged
   * and the drag stays active, because drop is never called.
   */
  private static void returnToPreviousEquipmentSlot(UtilityWindow source) {
    if(source.lastSlot != null && source.lastSlotIndex != -1) {
      if(source.lastSlot.getItem(source.lastSlotIndex) == null) {
        source.lastSlot.add(DraggingItem.drop(1), source.lastSlotIndex);

        if(source != null) source.refresh();
        Sound.play(SoundLoader.DOUBLE_CLICK);

      } else {
        Console.printError("While returning to last: Last slot was not free, could not return current DraggingItem to last slot.");
      }

    } else {
      Console.printError("While returning to last: Last slot doesn't exist, either NULL slot or invalid index.");
    }
  }
  

  private static void swapLastWithCurrentEquipmentSlot(UtilityWindow source, UtilityWindow destination) {
    if(source.lastSlot != null && source.lastSlotIndex != -1) {
      if(destination.currentSlot != null && destination.currentSlotIndex != -1) {
        // The item in the current slot is removed into the last slot first, which frees the
        // current slot for the dragged unit. When either slot is missing, an error is logged and
        // the drag stays active.
        source.lastSlot.add(destination.currentSlot.remove(
                            destination.currentSlotIndex), source.lastSlotIndex);

        destination.currentSlot.add(DraggingItem.drop(1), destination.currentSlotIndex);

        if(source != null) source.refresh();
        if(destination != null) destination.refresh();
        Sound.play(SoundLoader.DOUBLE_CLICK);

      } else {
        Console.printError("While swapping: Current slot doesn't exist, either NULL slot or invalid index.");
      }

    } else {
      Console.printError("While swapping: Last slot doesn't exist, either NULL slot or invalid index.");
    }
  }
  

}
