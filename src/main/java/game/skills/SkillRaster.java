/*
 * Lays out and draws the skills panel: a class-skill button, then one row for each secondary skill
 * with a nonzero level. Level changes only set the static refresh flag. The next update then
 * rebuilds the row list in skill-constant order and recomputes the player's hull stats. update
 * must come before draw each frame, because it sets the class button's label, width and position
 * and each row's position. showInfoWindow is shared by all of these buttons.
 */
package game.skills;

import game.Player;
import game.objects.SpaceShip;

import quaneza.core.DisplayUtils;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.text.Text;

import menu.InfoWindow;
import menu.base.GenericWindow;
import menu.base.SimpleButton;

/**
 * Class that contains the View and Controller for a ships skills is drawn and functions.
 */
public class SkillRaster {
    public static List<SecondarySkillButton> playerSkillButtons = new List<>();
    public static SimpleButton classButton = new SimpleButton("");
    public static InfoWindow window;

    public static boolean refresh = false;
    
    static void refreshSkillInterface() { refresh = true; }

    public static void update(int x, int y, SpaceShip ship) {
        if (refresh) {
            refresh = false;
            List<SecondarySkillButton> buttons = new List<>();
            for (int i = 0; i < SecondarySkills.SKILLS; i++) {
                if (SecondarySkills.levels[i] > 0) { buttons.add(new SecondarySkillButton(i)); }
            }
            if (Player.currentPlayer != null) { Player.currentPlayer.hull.updateStats(Player.currentPlayer); }
            playerSkillButtons = buttons;
        }
        if (classButton.update(x, y + 21)) {
            showInfoWindow("Class Skill", ship.classSkill.getProfessionDescription());
        }
        classButton.label = ship.classSkill.getProfessionInfoString();
        // Width is about 7 pixels per character plus 10, so a 20-character label gives 150.
        classButton.width = classButton.label.length() * 7 + 10;
        // Rows start 66 pixels below the panel top and step 22, so the third row is at y + 110.
        y += 66;
        for (int i = 0; i < playerSkillButtons.size(); i++) {
            playerSkillButtons.get(i).update(x, y);
            y += 22;
        }
    }

    public static void draw(int x, int y, int width, SpaceShip ship) {
        GenericWindow.drawHorizontalSpacer(x, y + 37, width);
        Text.draw("Class Skill", x + 4, y + 21);
        classButton.draw();
        Text.draw("LvL" + ship.classSkill.getLevel(), classButton.x + 188, classButton.y);
        GenericWindow.drawHorizontalSpacer(x, y + 62, width);
        Text.draw("Secondary Skills", x + 4, y + 64);
        Text.draw(SecondarySkills.currentSkillPoints + " pts.", x + width - 58, y + 64);
        GenericWindow.drawHorizontalSpacer(x, y + 82, width);

        for (int i = 0; i < playerSkillButtons.size(); i++) {
            playerSkillButtons.get(i).draw();
        }
    }

    public static void showInfoWindow(String title, String text) {
        int tempX = DisplayUtils.halfWidth() - 120;
        int tempY = DisplayUtils.halfHeight() - 64;
        if (window != null) {
            tempX = window.getX();
            tempY = window.getY();
            // An unpinned window is closed and replaced at the same spot; a pinned one stays, and
            // the new window opens 16 pixels down and to the right of it.
            if (!window.isPinned) {
                window.close();
            } else {
                tempX += 16;
                tempY += 16;
            }
        }
        window = InfoWindow.showTextInfo(title, text, tempX, tempY);
    }
}
