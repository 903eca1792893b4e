package items.actions;

import game.Player;
import game.SoundLoader;
import game.objects.SpaceShip;
import game.targetting.Faction;
import game.utils.GameUtil;

import quaneza.core.graphics.Color;
import quaneza.core.io.Mouse;
import quaneza.core.sound.Sound;

import items.Item;

import menu.ChatWindow;
import menu.base.DraggingItem;
import menu.base.GenericWindow;

/* Contains all item actions triggered by double clicking item in menu */
public class ItemAction {

	/*
	 *		Equips item in menu to current player ship 
	 */
	public static void installGear(SpaceShip sp, Item item) {
		if (sp == null || item == null) return;
		// The stack loses one unit only when equip accepts it; stats are recomputed afterwards.
		if (sp.hull.equip(item.itemId, 1)) {
			item.amountOf--;	/* Remove one from the stack */
			sp.hull.updateStats(sp);
			Sound.play(SoundLoader.DOUBLE_CLICK);	
			GenericWindow.refreshAll();
		}
	}
	
	/*
	 *	Unpack ship currently selected in cargo if any
	 */
	public static void unpackShipFromCargo(SpaceShip cPlayer, Item cargoItem) {
		if (cPlayer == null) return;
		// Only the current player's ship can unpack.
		if (cPlayer != Player.currentPlayer) return;
		if (cargoItem == null) return;
		if (cargoItem.getType() != Item.SHIP) return;	/* Ship item type */
		if (DraggingItem.isDraggingItem()) return;	/* Ignore while an item is being dragged */
		// Called on every activation event, but acts only on a left double click.
		if (Mouse.LEFT.doubleClick() == false) return;
		if (GameUtil.checkUseLevel(cargoItem, true) == false) return;
		// Swapping ships needs a docking reference, so unpacking is refused in space.
		if (Player.currentPlayer.isDocked) {	/* Replace current ship with ship in cargo */
			Player.packUnpackShip(cargoItem, Player.dockingReference, false);
			Sound.play(SoundLoader.DOUBLE_CLICK);	
			GenericWindow.refreshAll();
		} else {
			ChatWindow.add(Color.RED, "You must be docked to unpack " + cargoItem.getName() + ".");
		}
	}
	
	/**
	*	Activate item using mouse input
	*/
	public static void activateItem(boolean activationEvent, SpaceShip cPlayer, Item currentItem) {
		if (!activationEvent) return;	/* No event this loop */
		if (DraggingItem.isDraggingItem()) return;	/* Ignore while an item is being dragged */
		if (GameUtil.checkUseLevel(currentItem, true) == false) return;

		// Only player-faction ships run the item handlers. Each handler checks the item itself, so
		// all of them are called in turn.
		boolean isPlayerOwned = cPlayer.factionIndex == Faction.PLAYER_FACTION;
		if (isPlayerOwned) {
			Activatable.run(cPlayer, currentItem);
			ItemAction.installGear(cPlayer, currentItem); 
			// Stations skip extractor and deployable handling.
			if (!cPlayer.isStation()) {
				Extractor.run(cPlayer, currentItem);
				Deployables.run(cPlayer, currentItem);
			}
		}
		
		// For a station the current player is passed, since unpackShipFromCargo rejects any ship
		// other than Player.currentPlayer.
		if (cPlayer.isStation()) ItemAction.unpackShipFromCargo(Player.currentPlayer, currentItem);
		else ItemAction.unpackShipFromCargo(cPlayer, currentItem); 
	}

}
