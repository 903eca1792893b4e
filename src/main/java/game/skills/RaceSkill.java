/*
 * Declares an empty class with no fields or methods.
 */
package game.skills;

public class RaceSkill
{
}
