/*
 * Declares NewsGenerator in the planet package, with no fields or methods.
 */
package game.planet;

public class NewsGenerator
{
}
