/*
 * Shows a station's storage cargo as a selectable list, with a navigator header and a detail panel
 * for the chosen item. The constructor wraps a ship's cargo hold in the list. update handles input
 * and selection, and draw renders the header, spacers, list and panel. All state sits in static
 * fields, so building a new instance replaces what every caller, including getCargoHold, sees.
 */
package menu.sub;

import game.Player;
import game.objects.SpaceShip;

import quaneza.core.io.Mouse;

import items.CargoHold;
import items.CargoItemList;
import items.InfoDisplay;
import items.actions.ItemAction;

import menu.base.GenericWindow;
import menu.base.ListNavigator;

public class StationStorage
{
    private static int listWidth;
    public static CargoItemList cargoList;
    public static ListNavigator navigator;
    public static InfoDisplay itemInfo;
    
    public StationStorage(int listWidth, SpaceShip source)
    {
        StationStorage.listWidth = listWidth;
        navigator = new ListNavigator();
        // Gives the ship an empty hold first, so the list always has a hold to wrap.
        if(source.cargo==null)
        {
            source.cargo = new CargoHold();
        }
        cargoList = new CargoItemList(source.cargo, listWidth - 3, 216);
        itemInfo = null;
    }
    
    public void update(int x, int y, GenericWindow ref)
    {
        if(ref==null || cargoList == null || navigator == null)
            return;
        
        navigator.update(x, y + 37, listWidth, cargoList);
        if(ref.isActive())
            navigator.updateActive(ref.mouseOver());
        
        // A true result rebuilds the detail panel for the selected item and passes that item to
        // ItemAction, with whether the left button double-clicked.
        if(cargoList.update(x + 2, y + 56, ref, Player.currentPlayer == null ? null : Player.currentPlayer.cargo))
        {
            itemInfo = new InfoDisplay(cargoList.getSelectedItem(), 248);
            ItemAction.activateItem(Mouse.LEFT.doubleClick(), Player.dockingReference, cargoList.getSelectedItem());
        }
        if(itemInfo!=null)
            itemInfo.update(x + listWidth, y + 18);
    }

    public void draw(int x, int y, int width, int height)
    {
        if(cargoList == null || navigator == null)
            return;
        GenericWindow.drawVerticalSpacer(x + listWidth - 1, y + 36, height - 36);
        // The list starts at y + 56 and is 216 tall, so this spacer sits just below it at y + 272.
        GenericWindow.drawHorizontalSpacer(x, y + 216 + 56, listWidth);     
        navigator.draw("Storage Locker", true);
        cargoList.draw();
        if(itemInfo!=null)
            itemInfo.draw(listWidth);
    }
    
    public static CargoHold getCargoHold()
    {
        return (cargoList == null) ? null : cargoList.getCargoHold();
    }
    
    public void refresh()
    {
        cargoList.refresh();
    }
}
