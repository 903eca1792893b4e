package menu;

import game.GraphicsLoader;
import game.Player;
import game.SoundLoader;
import game.objects.SpaceShip;
import game.shiputils.AlliedShipManager;
import game.utils.GameUtil;
import game.world.WorldController;

import quaneza.core.DisplayUtils;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.sound.Sound;
import quaneza.gui.InternalWindow;

import items.CargoHold;
import items.CargoItemList;
import items.Item;
import items.actions.ItemAction;

import menu.base.GenericWindow;
import menu.base.ListNavigator;
import menu.base.TextureButton;

/**
 * Window listing one ship's cargo hold; it can belong to the player or to another ship.
 */
public class CargoWindow extends GenericWindow
{
    public static final int LIST_DISPLAY_SIZE = 8, LIST_SPACING = 18, LIST_OFFSET = 19;
    public ListNavigator navigator;
    public static int lastXPosition, lastYPosition;

    String title;

    public CargoHold inventory;

    public TextureButton exit;
    public CargoItemList cargoList;

    public Item lastSelected = null;

    public CargoWindow(String title, SpaceShip shipReference, int x, int y)
    {
	super(x, y, 240, 206);
	// TYPE_INVENTORY marks cargo windows; checkMatch, closeMatch and refreshAll all look for it.
	type = TYPE_INVENTORY;
	this.title = title;
	this.shipReference = shipReference;
	inventory = shipReference.cargo;
	cargoList = new CargoItemList(inventory, getWidth()-4, (LIST_DISPLAY_SIZE)*LIST_SPACING);

	navigator = new ListNavigator();
	exit = new TextureButton(GraphicsLoader.EXIT,"");
	exit.update(this, getX()+getWidth()-18, getY()+2); 

	offlineCheck(true);
    }

    /**
     * Toggles: creates a window if this ship has none open, otherwise closes it. Returns null when
     * closing.
     */
    public static GenericWindow open(SpaceShip ship, int x, int y)
    {
	if (!checkMatch(ship,TYPE_INVENTORY))
	{
	    String customName = AlliedShipManager.getCustomName(ship);
	    if (customName!=null)
		return new CargoWindow(customName+" "+"Cargo",ship, x, y);
	    else
		return new CargoWindow(ship.getNameString()+" "+"Cargo",ship, x, y);
	}
	else
	    closeMatch(ship,TYPE_INVENTORY);
	return null;
    }

    public static void open()
    {
	// Reopens the player's cargo window at the position draw last recorded.
	open(lastXPosition, lastYPosition);
    }

    public static void open(int xPos, int yPos)
    {
	if (!checkMatch(Player.currentPlayer,TYPE_INVENTORY))
	{
	    new CargoWindow("Ship Cargo", Player.currentPlayer, xPos, yPos);
	}
	else
	    closeMatch(Player.currentPlayer, TYPE_INVENTORY);
    }

    @Override
    public void close()
    {
	super.close();
    }

    public static void refreshAll()
    {
	List<InternalWindow> winds = InternalWindow.getWindows();
	for (int i=0;i<winds.size(); i++)
	{
	    // Null entries are skipped; every window in the list is cast to GenericWindow.
	    InternalWindow win = winds.getChecked(i);
	    if (win!=null)
	    {
		if (((GenericWindow) win).type == TYPE_INVENTORY)
		    ((GenericWindow)win).refresh();
	    }
	}
    }

    public void refresh()
    {
	inventory.refresh();
    }

    public void update()
    {
	offlineCheck(false);
	navigator.update(getX(), getY(), getWidth(), cargoList);
	// The window can only be dragged by the title strip above the list, where y is less than the
	// top plus 19.
	setDraggable(Mouse.getWindowY() < (getY()+LIST_OFFSET));

	// An offline window still navigates and drags but skips list interaction.
	if (offlineWindow)
	    return;

	// Get the handle to the cargo hold that you want to transfer contents to
	CargoHold dest = StationWindow.getCurrentCargoHold();
	boolean selected = cargoList.update(getX()+2, getY()+LIST_OFFSET, this, dest);

	// Update select information window if item has changed
	if (selected && cargoList.getSelectedItem() != null)
	{
	    // The info window is only reopened when the selection changes. It goes on the side facing
	    // the screen centre, left of this window when it lies past half the screen width.
	    if (lastSelected != cargoList.getSelectedItem())
	    {
		InfoWindow.showItemInfo(this, cargoList.getSelectedItem(), 
			(getX()>DisplayUtils.halfWidth())? getX()-getWidth():getX()+getWidth(), getY());
		lastSelected = cargoList.getSelectedItem();
		makeActiveBringFront();
	    }
	}

	if (selected)
	{
	    // Activation runs on every update with a selection; whether it was a double click is
	    // passed along.
	    ItemAction.activateItem(Mouse.LEFT.doubleClick(), shipReference, cargoList.getSelectedItem());
	}
    }

    public void updateActive()
    {
	super.updateActive();
	// Always offer the option to close the ships inventory if it is the players
	// ship
	if (shipReference == Player.currentPlayer)
	    navigator.isPlayers = true;
	// Show an icon button on the right side of this window to revert to the selected 
	// cargo inventory
	else
	{
	    navigator.isPlayers = false;
	    // The exit button is offered only for another ship's cargo.
	    if (exit.update(this, getX()+getWidth()-18, getY()+2))
	    {
		if (shipReference!=Player.currentPlayer)
		{
		    super.close();
		    Sound.play(SoundLoader.SELECT);
		}
	    }
	}
	if (offlineWindow)
	    return;

	navigator.updateActive(mouseOver());
    }

    public boolean updateLeftHeld()
    {
	return false;
    }

    public boolean updateLeftPressed()
    {
	return false;
    }
    public boolean updateRightPressed()
    {
	return false;
    }

    public boolean updateLeftReleased()
    {
	return false;
    }
    public boolean updateRightReleased()
    {
	return false;
    }

    public void draw()
    {
	super.draw();
	Alpha.OPAQUE.use();

	if (!offlineWindow)
	{
	    // Draw cargo volume text on the bottom of this window
	    drawHorizontalSpacer(getX(), getY()+(getHeight()-43),getWidth());
	    drawHorizontalSpacer(getX(), getY()+(getHeight()-17),getWidth());
	    // Update color to default text value
	    frontColor.use();
	    // Over capacity, the volume text flashes: universeTime % 9 of 0 to 4 draws red, 5 to 8
	    // maroon.
	    if (inventory.getTotalVolume()>shipReference.hull.maxCargoVolume)
	    {
		if (WorldController.universeTime%9<=4)
		    Color.RED.use();
		else
		    Color.MAROON.use();
	    }

	    Text.draw("Cargo Volume", getX()+7, getY()+(getHeight()-17));
	    Text.setHorizontalAlignment(2);
	    Text.draw(GameUtil.volumeDisplay(inventory.getTotalVolume())+"/"
		    +GameUtil.volumeDisplay(shipReference.hull.maxCargoVolume)+"L", 
		    getX() +getWidth()-7, getY()+(getHeight()-17));
	    Text.resetAlignment();
	}

	frontColor.use();
	navigator.draw(title,!offlineWindow);

	// Draw an icon at the top right of the window if exiting from 
	// selected inventory will revert back to the players ships
	// inventory
	if (shipReference != Player.currentPlayer)
	    exit.draw();
	else
	{
	    // The position is recorded only for the player's own window, which open() reuses.
	    lastXPosition = getX();
	    lastYPosition = getY();
	}

	if (offlineWindow)
	{
	    drawOfflineOverlay();
	    // Offline windows show the overlay in place of the cargo list.
	    return;
	}

	// Draw the main cargo list
	cargoList.draw();

    }
}
