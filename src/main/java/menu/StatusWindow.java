/*
 * Shows a ship's title, or the player's name, credits and experience, followed by shield, armor,
 * hull and energy bars. open works as a toggle: a second call for the same ship closes the
 * existing status window. update eases the four displayed values toward the ship's real hull
 * values each frame and decides whether the exit icon is used. draw renders those eased values and
 * resizes the window to fit its rows.
 */
package menu;

import game.GraphicsLoader;
import game.Player;
import game.SoundLoader;
import game.objects.SpaceShip;
import game.shiputils.AlliedShipManager;
import game.utils.GameUtil;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Text;
import quaneza.core.sound.Sound;
import quaneza.core.tools.util.Utils;

import menu.base.GenericWindow;
import menu.base.TextureButton;

public class StatusWindow extends GenericWindow {

    private TextureButton exitButton;
    private boolean useExitButton = false;

    private String titleString = "";
    /**
     * Displayed values that update eases toward the hull's current values; draw shows these, not
     * the raw ones.
     */
    private double armor = 0.0;
    private double shield = 0.0;
    private double hull = 0.0;
    private double energy = 0.0;

    public static GenericWindow open(SpaceShip ship, int x, int y) {
        // Acts as a toggle: if checkMatch finds a match for this ship and TYPE_STATUS, it is closed
        // and null is returned.
        if (!checkMatch(ship, TYPE_STATUS)) {
            return new StatusWindow(x, y, ship);
        } else {
            closeMatch(ship, TYPE_STATUS);
            return null;
        }
    }

    public static final int WINDOW_WIDTH = 240;
    public static final int WINDOW_HEIGHT = 112;

    /**
     * Defaults to the player's ship at (16, 16); calling it again closes that window.
     */
    public static GenericWindow open() {
        return open(Player.currentPlayer, 16, 16);
    }

    public StatusWindow(int x, int y, SpaceShip ship) {
        super(x, y, WINDOW_WIDTH, WINDOW_HEIGHT);

        shipReference = ship;
        // TYPE_STATUS is the value open() passes to checkMatch and closeMatch.
        type = TYPE_STATUS;
        //only offer exit button for enemy windows
        exitButton = new TextureButton(GraphicsLoader.EXIT, "");
        useExitButton = false;
        if (ship.isStation()) {
            useExitButton = false;
        }

        //custom name?
        String customName = AlliedShipManager.getCustomName(shipReference);
        if (customName != null) {
            titleString = customName;
        } else {
            titleString = shipReference.getLabelString();
        }
        offlineCheck(true);
    }

    @Override
    public void update() {
        // A missing or dead ship switches the window to offline mode, in which draw shows only the
        // title and the overlay.
        if (shipReference == null || !shipReference.isAlive()) {
            offlineWindow = true;
        }
        offlineCheck(false);
        // Recomputed every frame: the exit icon is used for any ship that is not the player's own.
        useExitButton = (shipReference != Player.currentPlayer);
        if (useExitButton && exitButton.update(this, getX() + getWidth() - 18, getY() + 2)) {
            //only close when this window is the active one
            if (this == GenericWindow.currentActive()) {
                close();
                Sound.play(SoundLoader.SELECT);
            }
        }

        // Each value moves 5% of its remaining gap per update; once a step would be 0.1 or smaller
        // (a gap of 2 or less) it snaps to the target. Going from 0 toward 100, armor shows 5,
        // then 9.75, then about 14.26.
        double amount = (shipReference.hull.armourIntegrity - armor) * 0.05;
        if (Math.abs(amount) > 0.1) {
            armor += amount;
        } else {
            armor = shipReference.hull.armourIntegrity;
        }
        amount = (shipReference.hull.shieldStrength - shield) * 0.05;
        if (Math.abs(amount) > 0.1) {
            shield += amount;
        } else {
            shield = shipReference.hull.shieldStrength;
        }
        amount = (shipReference.hull.hullIntegrity - hull) * 0.05;
        if (Math.abs(amount) > 0.1) {
            hull += amount;
        } else {
            hull = shipReference.hull.hullIntegrity;
        }
        amount = (shipReference.hull.energyCapacity - energy) * 0.05;
        if (Math.abs(amount) > 0.1) {
            energy += amount;
        } else {
            energy = shipReference.hull.energyCapacity;
        }

    }

    @Override
    public boolean updateLeftPressed() {
        return false;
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
    public void refresh() {
    }

    @Override
    public void draw() {
        // Without a ship nothing is drawn, not even the frame.
        if (shipReference == null) {
            return;
        }

        super.draw();

        Alpha.OPAQUE.use();
        frontColor.use();
        if (useExitButton) {
            exitButton.draw();
        }
        int xx = getX() + 3;
        int yy = getY() + 3;
        if (offlineWindow) {
            Text.draw(titleString, getX() + 8, yy);
            drawOfflineOverlay();
            return;
        }
        Color.WHITE.use();

        // The player's own window adds a name and credits row plus a level and EXP row, with the
        // EXP bar measured against a fixed 10000.
        if (shipReference == Player.currentPlayer) {
            Text.draw(Player.currentPlayerName, xx + 2, yy);
            Color.YELLOW.use();
            Text.setHorizontalAlignment(2);
            // Credits are right-aligned 6 pixels inside the window's right edge.
            Text.draw(GameUtil.creditDisplay(shipReference.cargo.getCurrency()) + " Cr.", getX() + WINDOW_WIDTH - 6, yy);
            Text.resetAlignment();
            yy += 14;
            Color.LT_GRAY.use();
            Text.draw("LvL" + shipReference.classSkill.getLevel(), xx + 2, yy + 2);
            drawBar(xx + 63, yy, WINDOW_WIDTH - 69, "EXP", shipReference.classSkill.getExperience(), 10000.0, Color.M_GRAY, Color.WHITE);
        } //"player" is hovering over an enemy
        else {
            Text.draw(titleString, getX() + 8, yy);
        }
        yy += 17;
        // Resistance is shown as a percentage to one decimal, so 0.25 becomes 25.
        drawBar(xx, yy, WINDOW_WIDTH - 6, "Shield  \u001d " + Utils.truncatedDecimalFormat(shipReference.hull.shieldResistance * 100, 1) + "%", shield, shipReference.hull.maxShieldStrength, Color.LIME, Color.LIME);
        yy += 16;
        drawBar(xx, yy, WINDOW_WIDTH - 6, "Armor   \u001d " + Utils.truncatedDecimalFormat(shipReference.hull.armourResistance * 100, 1) + "%", armor, shipReference.hull.maxArmourIntegrity, Color.YELLOW, Color.YELLOW);
        yy += 16;
        drawBar(xx, yy, WINDOW_WIDTH - 6, "Hull    \u001b", hull, shipReference.hull.maxHullIntegrity, Color.TANGERINE, Color.TANGERINE);
        yy += 16;
        drawBar(xx, yy, WINDOW_WIDTH - 6, "Energy  \u001f", energy, shipReference.hull.maxEnergyCapacity, Color.AZURE, Color.BR_AZURE);

        yy += 22;
        // Height follows the rows drawn: 104 pixels for the player's window and 90 for any other
        // ship.
        setHeight(yy - getY());

        Color.WHITE.use();
        Alpha.OPAQUE.use();
    }

    /**
     * Draws the bar filled by currentValue over maxValue on a blend of black and the given color.
     * The label goes at x + 7, and "current / max" is right-aligned 9 pixels from the bar's end,
     * with both values cut to whole numbers.
     */
    private void drawBar(int x, int y, int width, String Label, double currentValue, double maxValue, Color color, Color text) {
        int yy = y;
        GraphicsLoader.drawBar(x, yy, width, currentValue, maxValue, Color.merge(Color.BLACK, color, 0.6f));
        yy += 2;
        text.use();
        Text.draw(Label, x + 7, yy);
        Text.setHorizontalAlignment(2);
        Text.draw(((int) currentValue) + " / " + ((int) maxValue), x + width - 9, yy);
        Text.resetAlignment();
    }
}
