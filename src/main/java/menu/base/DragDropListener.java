/*
 * Starts dragging the selected cargo item, with a click sound, when the window itself is not being
 * moved, an item is selected and DraggingItem allows grabbing.
 */
package menu.base;

import game.SoundLoader;

import quaneza.core.sound.Sound;

import items.CargoItemList;
import items.Item;

public class DragDropListener {
  

  public void update(GenericWindow window, CargoItemList list) {
    if(window.isDragging()) return;
    
    Item item = list.getSelectedItem();
    if(item == null) return;
    
    if(!DraggingItem.dragCheck()) return;
    
    DraggingItem.grab(window, item);
    Sound.play(SoundLoader.CLICK);
  }
  

}
