package game.graphics;

import game.Player;
import game.objects.SpaceShip;
import game.utils.GameUtil;

import quaneza.core.graphics.Color;

import menu.ChatWindow;

/**
 * = Simplify display of credit pickup
 */
public class DelayedCreditScoopDisplay {

    //== This display is a workaround to bundle contiuously scooped credit revenue
    public static long creditsScooped = 0L;
    /**
     * The timer starts past TIME_OUT, so nothing is shown before the first add.
     */
    private static int TIME_OUT = 20;
    private static int timer = TIME_OUT + 1;

    //== method MUST be called every update in ship
    public static void update() {
        // Fires exactly TIME_OUT updates after the last add. Further adds restart the count, so
        // continuous pickups show as one total.
        if (timer == TIME_OUT) {
            final SpaceShip spaceship = Player.currentPlayer;
            if (spaceship != null) {
                spaceship.displayFloatingLabels.add("+" + GameUtil.creditDisplay(creditsScooped) + " Cr.", Color.YELLOW);
            }
            ChatWindow.add(Color.YELLOW, "Scooped up " + GameUtil.creditDisplay(creditsScooped) + " Cr.");

            creditsScooped = 0L;
            timer++;
        }
        else {
            timer++;
        }
    }


    //== add scooped credits & delay display
    public static void add(final long credits) {
        // Restarting the timer delays the display until pickups stop.
        timer = 0;
        creditsScooped += credits;
    }


}
