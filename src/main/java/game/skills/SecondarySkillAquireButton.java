/*
 * Shows a randomly picked list of secondary skills, each row a name button that opens a
 * description and a "+" button that trains it. init fills the shared static list from a seed, so
 * one seed always asks for the same count of 6 to 8; updateAll and drawAll walk that list,
 * stacking rows 22 pixels apart. Both buttons respond only while the skill's level is zero; once
 * trained, the row draws as faded text with its level. Descriptions go to the shared skillInfo
 * panel at stations and to SkillRaster's window elsewhere.
 */
package game.skills;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.graphics.text.Text;

import items.InfoDisplay;

import java.util.Random;

import menu.base.SimpleButton;

public class SecondarySkillAquireButton
{
	private int x;
	private int y;
	private int skillConstant;
	private  SimpleButton infoButton;
	private  SimpleButton trainButton;
	public static List<SecondarySkillAquireButton> skills;
	public static InfoDisplay skillInfo = null;

	public SecondarySkillAquireButton(int skillConstant)
	{
		this.skillConstant = skillConstant;
		infoButton = new SimpleButton(SecondarySkills.names[skillConstant], 7,10);
		trainButton = new SimpleButton("+", 7,10);
	}
	
	/**
	 * skills stays null until this runs, and updateAll and drawAll both read it.
	 */
	public static void init(int seed)
	{
		Random rand = new Random(seed);
		skills = SecondarySkills.pickRandomSkills(rand, (6+rand.nextInt(3)));
	}
	
	public void update(int x, int y, boolean isStation)
	{
		this.x = x; 
		this.y = y;
		if(infoButton.update(this.x, this.y))
			if(SecondarySkills.levels[skillConstant]==0)
			{
				if(isStation)
				skillInfo = new InfoDisplay("Secondary Skill",
					"Skill: "+ SecondarySkills.names[skillConstant] + AdvancedText.DEFAULT_LINE_FEED +
					SecondarySkills.descriptions[skillConstant] + AdvancedText.DEFAULT_LINE_FEED +
					"You can train up to "+ SecondarySkills.MAX_SKILLS
					+ " different secondary skills per character, "
					+"they require 1 skill point per level.", 248);
				else 
				SkillRaster.showInfoWindow( "Secondary Skill", 
					"Skill: "+ SecondarySkills.names[skillConstant] + AdvancedText.DEFAULT_LINE_FEED +
					SecondarySkills.descriptions[skillConstant] + AdvancedText.DEFAULT_LINE_FEED +
					"You can train up to "+ SecondarySkills.MAX_SKILLS
					+ " different secondary skills per character, "
					+"they require 1 skill point per level.");
			}
		// The train button sits 168 pixels right of the info button and trains only an untrained
		// skill.
		if(trainButton.update(infoButton.x+168, this.y))
			if(SecondarySkills.levels[skillConstant]==0)
			SecondarySkills.increaseSkill(skillConstant, true);
	}
	
	public static void updateAll(int x, int y, boolean isStation)
	{
		// The open description panel is drawn offset right and up from the list's origin.
		if(skillInfo!=null) skillInfo.update(x-6+280, y+18-60);
		for(int i=0; i < skills.size(); i++)
		{
			skills.get(i).update(x,y,isStation);
			y+=22;
		}
	}
	
	public void draw()
	{
		if(SecondarySkills.levels[skillConstant]!=0)
		{
		Alpha.use(0.4f);
		Text.draw(SecondarySkills.names[skillConstant]+"  LvL"+(SecondarySkills.levels[skillConstant]), infoButton.x+3,infoButton.y+1);
		Alpha.OPAQUE.use();
		}
		else 
		{
			infoButton.draw();
			trainButton.draw();
		}

	}
	
	public static void drawAll()
	{
		for(int i=0; i < skills.size(); i++)
		{
			skills.get(i).draw();
		}
		if(skillInfo!=null) skillInfo.draw(0);
	}
}
