/*
 * Renders one secondary-skill row: a button named after the skill that opens an info window, a "+"
 * button that spends a skill point on it, and a level label. update stores the row position and
 * handles both clicks, and draw relies on the button positions set there, so update must run first
 * each frame. The level is reread from SecondarySkills.levels on each call.
 */
package game.skills;

import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.graphics.text.Text;
import quaneza.core.tools.util.Utils;

import menu.base.SimpleButton;

/**
 * Draws a single skill button, containing the name, level, info window etc.
 */
public class SecondarySkillButton {
    private int x;
    private int y;
    private int skillConstant;
    private SimpleButton infoButton;
    private SimpleButton trainButton;

    public SecondarySkillButton(int skillConstant) {
        this.skillConstant = skillConstant;
        this.infoButton = new SimpleButton(SecondarySkills.names[skillConstant], 7, 10);
        this.trainButton = new SimpleButton("+", 7, 10);
    }

    public void update(int x, int y) {
        this.x = x;
        this.y = y;

        int level = SecondarySkills.levels[this.skillConstant];

        if (this.infoButton.update(this.x, this.y)) {
            // The percentage is bonus times level times 100, truncated to one decimal; a 0.005
            // bonus at level 40 shows 20.0%.
            SkillRaster.showInfoWindow("Secondary Skill", new StringBuilder()
                    .append("Skill: ").append(SecondarySkills.names[this.skillConstant]).append(AdvancedText.DEFAULT_LINE_FEED)
                    .append("Level: ").append(level).append("/100 (").append(Utils.truncatedDecimalFormat(SecondarySkills.bonuses[this.skillConstant] * level * 100, 1)).append("%)").append(AdvancedText.DEFAULT_LINE_FEED)
                    .append(SecondarySkills.descriptions[this.skillConstant]).append(AdvancedText.DEFAULT_LINE_FEED)
                    .append("You can train up to ").append(SecondarySkills.MAX_SKILLS).append(" different secondary skills per character, they require 1 skill point per level.").toString());        }
        // The "+" button sits 168 pixels right of the info button, on the same row.
        if (this.trainButton.update(this.infoButton.x + 168, this.y)) {
            if (level < 100) SecondarySkills.increaseSkill(this.skillConstant, true);
        }
    }

    public void draw() {
        this.infoButton.draw();

        int level = SecondarySkills.levels[this.skillConstant];
        if (level < 100) this.trainButton.draw();
        Text.draw("LvL" + level, this.trainButton.x + this.trainButton.width + 3, this.y + 2);
    }
}
