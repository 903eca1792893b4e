/*
 * Builds and runs the docked-station window. open creates the station's storage, crafting, market
 * list and skill buttons, and the constructor picks which menu tabs the station offers. The
 * update, updateActive and draw methods branch on the static index, which updateLeftPressed sets
 * from the ButtonBar. Nearly all state is static and shared by every StationWindow, so closeUndock
 * and refreshAll find station windows by scanning the global window list for TYPE_STATION. The
 * fitting tab uses two helper windows, a UtilityWindow and a StatusWindow, which openManager,
 * positionManager and closeManager create, place under the tab bar and dispose of.
 */
package menu;

import game.GraphicsLoader;
import game.Player;
import game.SoundLoader;
import game.objects.SpaceShip;
import game.skills.ClassSkill;
import game.skills.SecondarySkillAquireButton;
import game.skills.SecondarySkills;
import game.targetting.Faction;
import game.utils.GameUtil;
import game.world.WorldController;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.sound.Sound;
import quaneza.core.tools.util.Utils;
import quaneza.gui.InternalWindow;

import items.CargoHold;
import items.InfoDisplay;
import items.MarketItemList;
import items.markets.Market;
import items.markets.TradeManager;

import java.util.Random;

import menu.base.ButtonBar;
import menu.base.DragDropListener;
import menu.base.GenericWindow;
import menu.base.ListNavigator;
import menu.base.SimpleButton;
import menu.sub.StationCrafting;
import menu.sub.StationStorage;

/**
 * Simple window that provides a docked menu.
 */
public class StationWindow extends GenericWindow {

    /**
     * Written by draw every frame, so the no-argument open reopens the window where it was last
     * drawn.
     */
    public static int lastXPosition;
    public static int lastYPosition;

    /**
     * Replaced by updateMarket; refresh and the trade tab's update and draw use it without a null
     * check, so open must have built it first.
     */
    public static MarketItemList marketItemList;
    public static DragDropListener dragDropListener;

    //all currently available menu types
    public static final int MENU_NONE = -1;
    /**
     * Each constant indexes STRING_MENUS, so the order here must match that array; MENU_NONE falls
     * outside it and shows as "invalid menu index".
     */
    public static final int MENU_LOBBY = 0;
    public static final int MENU_SKILL = 1;
    public static final int MENU_TRADE = 2;
    public static final int MENU_FITTING = 3;
    public static final int MENU_CARGO = 4;
    public static final int MENU_CRAFT = 5;

    public static final String[] STRING_MENUS = {"Lobby", "Skill Training", "Trade Bay", "Fitting", "Storage", "Manufacturing"};

    //which menu is currently active?
    public static int index = StationWindow.MENU_NONE;
    /**
     * Built by the constructor with the tabs this station offers; updateLeftPressed copies its
     * result into index.
     */
    public static ButtonBar buttons;

    /**
     * Falls back to "invalid menu index" for MENU_NONE or any value past the array, so the title
     * never throws on a bad index.
     */
    private static String getMenuString() {
        return (index > -1) && (index < STRING_MENUS.length) ? STRING_MENUS[index] : "invalid menu index";
    }
    /**
     * Shared by every StationWindow and non-null only while the fitting tab holds them open;
     * closeManager resets both to null so openManager can create them again.
     */
    public static UtilityWindow gearWindow = null;
    public static StatusWindow statusWindow = null;
    public static StationStorage storage;
    public static StationCrafting crafting;

    //marketplace magic numbers
    public static final int LIST_DISPLAY_SIZE = 12;
    public static final int ITEM_LIST_WIDTH = 280;
    /**
     * 18 pixels per row times 12 rows gives 216.
     */
    public static final int ITEM_LIST_HEIGHT = 18 * LIST_DISPLAY_SIZE;
    public static final int ITEM_WINDOW_TITLE_Y = 37;
    /**
     * 37 + 19 = 56, the top of the item list just below the list title row.
     */
    public static final int ITEM_WINDOW_Y = ITEM_WINDOW_TITLE_Y + 19;
    /**
     * 280 + 248 = 528; DISPLAY_PANEL_WIDTH is declared below, which compiles because both are
     * compile-time constants referenced through the class name.
     */
    public static final int WINDOW_WIDTH = ITEM_LIST_WIDTH + StationWindow.DISPLAY_PANEL_WIDTH;
    public static final int WINDOW_HEIGHT = 304;
    public static final int DISPLAY_PANEL_WIDTH = 248;

    //market and item display
    public static ListNavigator marketNavigator;
    public static InfoDisplay itemInfo;

    /**
     * Set by the constructor along with the tab choice: true whenever the chosen tab set includes
     * Storage.
     */
    public static boolean hasStorageHold = false;

    //simple button for resetting skill points
    private static SimpleButton resetSkillButton = new SimpleButton("Reset Skills");

    public static StationWindow open() {
        return open(lastXPosition, lastYPosition);
    }

    /**
     * Rebuilds storage, crafting, the market and the skill-acquire buttons only when a sector is
     * loaded; that setup reads Player.dockingReference, so it must be set before calling. The
     * skill buttons get a seed made from this sector's seed plus the station's spawn index.
     */
    public static StationWindow open(int xPos, int yPos) {
        if (WorldController.getCurrentSector() != null) {
            storage = new StationStorage(ITEM_LIST_WIDTH, Player.dockingReference);
            crafting = new StationCrafting(ITEM_LIST_WIDTH, Player.dockingReference);
            updateMarket(true);
            SecondarySkillAquireButton.init(WorldController.getCurrentSector().getSeed() + Player.dockingReference.hull.shipStats.shipSpawnIndex);
        }
        // Cleared so an item panel from a previous docking is not shown.
        itemInfo = null;
        return new StationWindow(xPos, yPos);
    }

    public StationWindow(int x, int y) {

        super(x, y, WINDOW_WIDTH, WINDOW_HEIGHT);
        // TYPE_STATION is how refreshAll and closeUndock find station windows among all open
        // windows.
        type = TYPE_STATION;
        // Every new window starts on the lobby tab.
        index = MENU_LOBBY;

        // A fresh navigator and drag listener for each window, stored in static fields that the
        // static helpers share.
        marketNavigator = new ListNavigator();
        dragDropListener = new DragDropListener();

        if (Player.dockingReference == null) {
            // Without a docking target, only the lobby tab is passed.
            buttons = new ButtonBar(STRING_MENUS, MENU_LOBBY);
        } else {
            if (Player.dockingReference.factionIndex == Faction.PLAYER_FACTION) {
                buttons = new ButtonBar(STRING_MENUS, MENU_LOBBY, MENU_FITTING, MENU_CARGO, MENU_CRAFT);
                hasStorageHold = true;
            } else {
                // The seed comes from the station's sector coordinates and render index, so the
                // same station yields the same tab set on every docking. Math.abs and % 6 give 0
                // to 5, and case 0 falls to default; Integer.MIN_VALUE stays negative under
                // Math.abs, and its remainder of -2 also lands in default.
                int menuType = Math.abs(getRNG(Player.dockingReference).nextInt()) % 6;
                // Render index 505 always gets case 1, the set with trade, skills, storage and
                // crafting.
                if (Player.dockingReference.hull.shipStats.shipRenderIndex == 505) {
                    menuType = 1;
                }
                // Every case includes lobby and trade; hasStorageHold records whether MENU_CARGO
                // is in the set.
                switch (menuType) {
                    case 1:
                        buttons = new ButtonBar(STRING_MENUS, MENU_LOBBY, MENU_TRADE, MENU_SKILL, MENU_CARGO, MENU_CRAFT);
                        hasStorageHold = true;
                        break;
                    case 2:
                        buttons = new ButtonBar(STRING_MENUS, MENU_LOBBY, MENU_TRADE, MENU_SKILL);
                        hasStorageHold = false;
                        break;
                    case 3:
                        buttons = new ButtonBar(STRING_MENUS, MENU_LOBBY, MENU_TRADE, MENU_CARGO);
                        hasStorageHold = true;
                        break;
                    case 4:
                        buttons = new ButtonBar(STRING_MENUS, MENU_LOBBY, MENU_TRADE, MENU_CARGO, MENU_CRAFT);
                        hasStorageHold = true;
                        break;
                    case 5:
                        buttons = new ButtonBar(STRING_MENUS, MENU_LOBBY, MENU_TRADE, MENU_SKILL, MENU_CARGO);
                        hasStorageHold = true;
                        break;
                    default:
                        buttons = new ButtonBar(STRING_MENUS, MENU_LOBBY, MENU_TRADE);
                        hasStorageHold = false;
                        break;
                }
            }
        }
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public boolean updateLeftPressed() {
        // Every left press re-reads the tab bar drawn at y + 19, so index changes only through
        // this call.
        index = buttons.update(getX(), getY() + 19);

        //on EXIT pressed
        if (Utils.insideRegion(Mouse.getWindowX(), Mouse.getWindowY(), getX() + getWidth() - 24, getY(), getX() + getWidth(), getY() + 15)) {
            Sound.play(SoundLoader.SELECT);
            //player has undocked!
            if (Player.currentPlayer != null) {
                // When there is a player ship, undocking is left to unDock; otherwise only the
                // fitting helper windows are closed here.
                Player.currentPlayer.unDock();
            } else {
                closeManager();
            }
            return true;
        }
        // Presses in the top 17 pixels return false, and all lower presses return true.
        return !(Mouse.getWindowY() - getY() < 17.0);
    }

    @Override
    public boolean updateRightPressed() {
        return false;
    }

    @Override
    public boolean updateLeftReleased() {
        return false;
    }

    @Override
    public boolean updateRightReleased() {
        return false;
    }

    @Override
    public boolean updateLeftHeld() {
        return false;
    }

    @Override
    public void updateActive() {
        super.updateActive();
        // Only the skill and trade tabs need per-frame active handling; other indices do nothing
        // here.
        switch (index) {
            case MENU_SKILL:
                SpaceShip ship = Player.currentPlayer;
                if (ship != null) {
                    //player has no class
                    if (ship.classSkill.getProfession() == ClassSkill.NONE) {
                        // Class selection and skill buttons are laid out at (x + 6, y + 60), just
                        // under the skill tab's title row.
                        ClassSelectionWindow.updateSkillTraining(getX() + 6, getY() + 60);
                    } //player has a class already
                    else {
                        SecondarySkillAquireButton.updateAll(getX() + 6, getY() + 60, true);

                        //on reset button pressed
                        if (ship.classSkill.getProfession() != ClassSkill.NONE) {
                            // The reset button sits 26 pixels above the window's bottom edge.
                            if (resetSkillButton.update(getX() + 6, getY() + getHeight() - 26)) {
                                SecondarySkills.resetAllSkills();
                            }
                        }
                    }
                }
                break;
            case MENU_TRADE:
                // mouseOver tells the navigator whether the pointer is over this window.
                marketNavigator.updateActive(mouseOver());
                break;
        }
    }

    /**
     * Asks TradeManager for a new market on each call and wraps it in a list 277 pixels wide
     * (ITEM_LIST_WIDTH - 3) and 216 high.
     */
    public static void updateMarket(boolean showMarketInfoInConsole) {
        marketItemList = new MarketItemList(TradeManager.getNewMarket(showMarketInfoInConsole), ITEM_LIST_WIDTH - 3, ITEM_LIST_HEIGHT);
    }

    @Override
    public void refresh() {
        // Needs marketItemList, storage and crafting, all built by open; each is refreshed in
        // turn.
        marketItemList.refresh();
        storage.refresh();
        crafting.refresh();
    }

    public static void refreshAll() {
        // Checks every open window, not only this class, casting each to GenericWindow to read its
        // type.
        List<InternalWindow> winds = InternalWindow.getWindows();
        for (int i = 0; i < winds.size(); i++) {
            InternalWindow win = winds.getChecked(i);
            if (win != null && ((GenericWindow) win).type == TYPE_STATION) {
                ((GenericWindow) win).refresh();
            }
        }
    }

    @Override
    public void update() {
        // Null when there is no player ship; the trade list receives it as the destination hold.
        CargoHold dest = Player.currentPlayer == null ? null : Player.currentPlayer.cargo;
        // The full 304-pixel height is used unless the fitting tab shrinks it below.
        int windowSize = WINDOW_HEIGHT;
        switch (index) {
            case MENU_TRADE:
                marketNavigator.update(getX(),
                        getY() + ITEM_WINDOW_TITLE_Y,
                        ITEM_LIST_WIDTH, marketItemList);
                // When the list's update returns true, the info panel is rebuilt for the selected
                // item and drawn to the right of the list at x + 280.
                if (marketItemList.update(getX() + 2, getY() + ITEM_WINDOW_Y, this, dest)) {
                    itemInfo = new InfoDisplay(marketItemList.getSelectedItem(), DISPLAY_PANEL_WIDTH);
                }
                if (itemInfo != null) {
                    itemInfo.update(getX() + ITEM_LIST_WIDTH, getY() + 18);
                }
                break;
            case MENU_FITTING:
                // Fitting is shown only for stations of the player's faction. The helper windows
                // are opened once and moved under the tab bar each frame, and the window shrinks
                // to 56 pixels, the y offset at which positionManager places them.
                if (Player.dockingReference != null && Player.dockingReference.factionIndex == Faction.PLAYER_FACTION) {
                    openManager();
                    positionManager();
                    windowSize = 56;
                }
                break;
            case MENU_CARGO:
                storage.update(getX(), getY(), this);
                break;
            case MENU_CRAFT:
                crafting.update(getX(), getY(), this);
                break;
        }

        // Leaving the fitting tab closes the helper windows every frame, so they never outlive the
        // tab.
        if (index != MENU_FITTING) {
            closeManager();
        }
        // Height is set each frame, so returning from fitting restores 304.
        setHeight(windowSize);
    }

    @Override
    public void draw() {
        super.draw();
        //store last location
        lastXPosition = getX();
        lastYPosition = getY();

        frontColor.use();
        // "Undock" sits 64 pixels left of the right edge, beside the exit icon drawn at the end.
        Text.draw("Undock", lastXPosition + (getWidth() - 64), lastYPosition + 2);
        // The spacers at 18 and 36 frame the tab bar drawn at y + 19.
        drawHorizontalSpacer(getX(), getY() + 18, getWidth());
        drawHorizontalSpacer(getX(), getY() + 36, getWidth());
        Alpha.OPAQUE.use();
        frontColor.use();

        buttons.draw(getX(), getY() + 19);

        int yTemp;
        switch (index) {
            case MENU_LOBBY:
                //get current docking target
                SpaceShip dockedAt = Player.dockingReference;
                if (dockedAt != null) {
                    Color.LT_GREY.use();
                    // Lobby text starts at y + 38, just below the lower spacer; each line advances
                    // yTemp by 16, or by 32 after the station name.
                    yTemp = getY() + 38;
                    //draw station name
                    Text.draw(dockedAt.getNameString() + " in " + WorldController.getCurrentSector().getRegionName(), getX() + 10, yTemp);
                    yTemp += 32;
                    if (Market.allowsItemScrapping()) {
                        Color.WHITE.use();
                        Text.draw("This station will buy any item from you at 50% the average market value.", getX() + 10, yTemp);
                        yTemp += 16;
                        Color.RED.use();
                        Text.draw("Sold items will be scrapped, all item transactions are final.", getX() + 10, yTemp);
                        yTemp += 16;
                    }

                    //display a market trend
                    yTemp += 16;
                    // The market trend is drawn one blank line below the last text line.
                    TradeManager.drawMarketTrend(getX() + 10, yTemp);
                }
                break;
            case MENU_TRADE:
                // The vertical line at x + 279 splits the item list from the info panel; the
                // horizontal one at y + 272 (56 + 216) closes off the list.
                drawVerticalSpacer(getX() + ITEM_LIST_WIDTH - 1, getY() + ITEM_WINDOW_TITLE_Y - 1, getHeight() - (ITEM_WINDOW_TITLE_Y - 1));
                drawHorizontalSpacer(getX(), getY() + ITEM_WINDOW_Y + ITEM_LIST_HEIGHT, ITEM_LIST_WIDTH);
                marketNavigator.draw("Market List", true);
                marketItemList.draw();
                if (itemInfo != null) {
                    itemInfo.draw(getWidth());
                }
                break;
            case MENU_SKILL:
                drawVerticalSpacer(getX() + ITEM_LIST_WIDTH - 1, getY() + ITEM_WINDOW_TITLE_Y - 1, getHeight() - (ITEM_WINDOW_TITLE_Y - 1));
                // The extra spacer at y + 55 underlines the "Secondary Skills" title row.
                drawHorizontalSpacer(getX(), getY() + ITEM_WINDOW_TITLE_Y + 18, ITEM_LIST_WIDTH);
                drawHorizontalSpacer(getX(), getY() + ITEM_WINDOW_Y + ITEM_LIST_HEIGHT, ITEM_LIST_WIDTH);

                SpaceShip ship = Player.currentPlayer;
                if (ship != null) {
                    //player needs to choose a class
                    if (ship.classSkill.getProfession() == ClassSkill.NONE) {
                        ClassSelectionWindow.drawSkillTraining();
                    } //player already has a class
                    else {
                        Text.draw("Secondary Skills", getX() + 4, getY() + ITEM_WINDOW_TITLE_Y + 1);
                        // The point total is placed 58 pixels left of the list's right edge.
                        Text.draw(SecondarySkills.currentSkillPoints + " pts.", getX() + ITEM_LIST_WIDTH - 58, getY() + ITEM_WINDOW_TITLE_Y + 1);
                        SecondarySkillAquireButton.drawAll();

                        if (ship.classSkill.getProfession() != ClassSkill.NONE) {
                            resetSkillButton.draw();
                            // The cost label is placed 10 pixels right of the reset button, using
                            // the button's stored x, y and width.
                            Text.draw("Reset Cost: " + GameUtil.creditDisplay(SecondarySkills.getResetCurrencyCost()) + " Cr.", resetSkillButton.x + resetSkillButton.width + 10, resetSkillButton.y + 2);
                        }
                    }
                }
                break;
            case MENU_CARGO:
                storage.draw(getX(), getY(), getWidth(), getHeight());
                break;
            case MENU_CRAFT:
                crafting.draw(getX(), getY(), getWidth(), getHeight());
                break;
        }

        //draw X to show that station is closeable
        frontColor.use();
        GraphicsLoader.EXIT.draw(getX() + (getWidth() - 16) - 3, getY() + 1);

        // Centred alignment is reset right after the title so later text draws are not centred.
        Text.setAlignment(0, 1);
        Text.draw("Station - " + getMenuString(), getX() + (getWidth() / 2), getY() + 2);
        Text.resetAlignment();

    }

    /**
     * Returns null when not docked, the crafting hold while the craft tab is open, and the storage
     * hold for every other tab, lobby and trade included.
     */
    public static CargoHold getCurrentCargoHold() {
        if (Player.dockingReference == null) {
            return null;
        } else if (index == MENU_CRAFT) {
            return StationCrafting.getCargoHold();
        }
        return StationStorage.getCargoHold();
    }

    /**
     * Closes the fitting helper windows before each station window, so none are left open after
     * undocking.
     */
    public static void closeUndock() {
        List<InternalWindow> windows = GenericWindow.getWindows();
        for (int i = 0; i < windows.size(); i++) {
            InternalWindow win = windows.get(i);
            // Any window of TYPE_STATION is assumed to be a StationWindow.
            if (win != null && ((GenericWindow) win).type == TYPE_STATION) {
                ((StationWindow) win).closeManager();
                ((StationWindow) win).close();
            }
        }
    }

    private Random getRNG(SpaceShip station) {
        // Sums the station's sector coordinates and render index into the seed; stations whose
        // sums match get the same tab set.
        return new Random(station.getInCurrentSectorX() + station.getInCurrentSectorY() + station.hull.shipStats.shipRenderIndex);
    }

    /**
     * The gear window goes directly under the tab area at y + 56 and the status window 256 pixels
     * to its right; either one that is not open is skipped.
     */
    public void positionManager() {
        if (gearWindow != null) {
            gearWindow.setPosition(getX(), getY() + 56);
        }
        if (statusWindow != null) {
            statusWindow.setPosition(getX() + 256, getY() + 56);
        }
    }

    public void openManager() {
        if (gearWindow == null) {
            // Created once and reused until closeManager; its own exit button is hidden so it
            // closes only with the tab.
            gearWindow = UtilityWindow.open(getX(), getY() + 56, Player.dockingReference);
            gearWindow.showExitButton = false;
        }
        if (statusWindow == null) {
            statusWindow = new StatusWindow(getX() + 256, getY() + 56, Player.dockingReference);
        }
    }

    public void closeManager() {
        // Each reference is nulled after closing so openManager will create fresh windows.
        if (statusWindow != null) {
            statusWindow.close();
            statusWindow = null;
        }
        if (gearWindow != null) {
            gearWindow.close();
            gearWindow = null;
        }
    }
}
