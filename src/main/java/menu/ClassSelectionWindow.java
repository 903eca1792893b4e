/*
 * Lets the player pick one of four class skills, and only while the current player's profession is
 * still NONE. Each choice has a name button that opens a description panel and a "+" button that
 * selects that profession index (1 to 4). The buttons and the description panel are static, so
 * they are shared. updateSkillTraining places the buttons each frame, and drawSkillTraining draws
 * them wherever that update last put them.
 */
package menu;

import game.Player;
import game.objects.SpaceShip;
import game.skills.ClassSkill;

import quaneza.core.graphics.text.Text;

import items.InfoDisplay;

import menu.base.GenericWindow;
import menu.base.SimpleButton;

public class ClassSelectionWindow extends GenericWindow
{
    /**
     * Positions are not fixed here. updateSkillTraining sets them each frame, and
     * drawSkillTraining reads them.
     */
    public static SimpleButton 
    classA = new SimpleButton(ClassSkill.SKILLS[1],7,10), trainButtonClassA = new SimpleButton("+",7,10),
    classB = new SimpleButton(ClassSkill.SKILLS[2],7, 10), trainButtonClassB = new SimpleButton("+",7,10),
    classC = new SimpleButton(ClassSkill.SKILLS[3],7,10), trainButtonClassC = new SimpleButton("+",7,10),
    classD = new SimpleButton(ClassSkill.SKILLS[4],7,10), trainButtonClassD = new SimpleButton("+",7,10);

    /**
     * Stays null until a name button is pressed. Each press replaces it with a new panel.
     */
    public static InfoDisplay skillInfo = null;

    public ClassSelectionWindow(int x, int y, int width, int height)
    {
	super(x, y, width, height);
    }

    public boolean updateLeftPressed(){return false;}
    public boolean updateRightPressed(){return false;}

    public boolean updateLeftReleased(){return false;}
    public boolean updateRightReleased(){return false;}
    public void refresh(){}

    public void draw()
    {
	// Ignores this window's own position and draws at the button positions from the last
	// updateSkillTraining call.
	drawSkillTraining();
    }

    public static void drawSkillTraining()
    {
	SpaceShip ship = Player.currentPlayer;
	if (ship==null)
	{
	    return;
	}
	// Only shown while no class has been chosen yet
	if (ship.classSkill.getProfession() == ClassSkill.NONE)
	{
	    Text.draw("Select your Class Skill", classA.x+2, classA.y-22);
	    classA.draw();
	    trainButtonClassA.draw();
	    // Each class label sits 130 units to the right of its name button, on the same row.
	    Text.draw("Utility Support", classA.x+130, classA.y);
	    classB.draw();
	    trainButtonClassB.draw();
	    Text.draw("Combat Offensive", classB.x+130, classB.y);
	    classC.draw();
	    trainButtonClassC.draw();
	    Text.draw("Ballanced Multirole", classC.x+130, classC.y);
	    classD.draw();
	    trainButtonClassD.draw();
	    Text.draw("Combat Defensive", classD.x+130, classD.y);
	    if (skillInfo!=null)
		skillInfo.draw(0);
	}
    }

    public static void updateSkillTraining(int x, int y)
    {
	SpaceShip ship = Player.currentPlayer;
	if (ship==null)
	{
	    return;
	}
	if (ship.classSkill.getProfession() == ClassSkill.NONE)
	{
	    // Rows are 22 units apart, at y, y+22, y+44 and y+66.
	    if (classA.update(x, y))
		showInfo(ClassSkill.SKILL_DESCRIPTIONS[1]);
	    // The plus button goes 100 units to the right of classA.x, read after classA.update(x, y)
	    // has placed classA in this frame.
	    if (trainButtonClassA.update(classA.x+100, y))
		ClassSkill.selectProfession(1);

	    if (classB.update(x, y+22))
		showInfo(ClassSkill.SKILL_DESCRIPTIONS[2]);
	    if (trainButtonClassB.update(classB.x+100, y+22))
		ClassSkill.selectProfession(2);

	    if (classC.update(x, y+44))
		showInfo(ClassSkill.SKILL_DESCRIPTIONS[3]);
	    if (trainButtonClassC.update(classC.x+100, y+44))
		ClassSkill.selectProfession(3);

	    if (classD.update(x, y+66))
		showInfo(ClassSkill.SKILL_DESCRIPTIONS[4]);
	    if (trainButtonClassD.update(classD.x+100, y+66))
		ClassSkill.selectProfession(4);
	}
	// The panel keeps updating after a profession is chosen, though drawSkillTraining stops
	// drawing it then. It is placed at (x+274, y-42), so x=100, y=200 puts it at (374, 158).
	if (skillInfo!=null)
	    skillInfo.update(x-6+280,y + 18 - 60);
    }

    private static void showInfo(String skillDescription)
    {
	skillInfo = new InfoDisplay("Class Skill", skillDescription,
		248);
    }

}
