/*
 * Keeps running estimates of the current target's shields, armour, hull and resistances, and draws
 * a scan panel for that target. update reads the target from PlayerTarget into targ and moves the
 * shared static estimates. draw only reads targ and those estimates, so it shows whatever the last
 * update left. A player-faction ship reveals its exact values at once, while other ships and
 * asteroids have their estimates creep toward the real values; any other type, or no target,
 * zeroes them.
 */
package menu.sub;

import game.GraphicsLoader;
import game.graphics.SpaceShipDrawer;
import game.objects.Asteroid;
import game.objects.BaseSpaceObject;
import game.objects.LocationObject;
import game.objects.ObjectLoaderInterface;
import game.objects.Planet;
import game.objects.SpaceShip;
import game.objects.Sun;
import game.objects.Wormhole;
import game.targetting.Faction;
import game.targetting.PlayerTarget;
import game.utils.GameUtil;
import game.utils.Hull;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;
import quaneza.core.tools.util.Utils;

public class TargetScanDisplay
{
    /**
     * Estimates survive target changes and only resetStats sets them back to zero, so switching
     * straight from one ship to another starts from the previous ship's figures.
     */
    public static double shieldEst = 0;
    public static double armorEst = 0;
    public static double hullEst = 0;
    public static double shieldResistEst = 0;
    public static double armorResistEst = 0;
    
    /**
     * Target read by the last update; draw uses it so both passes work on the same object.
     */
    public static BaseSpaceObject targ;
    
    public static void update()
    {
        targ = PlayerTarget.getCurrentTargetAsBase();
        if(targ!=null)
            switch(targ.getObjectType())
            {
                case ObjectLoaderInterface.TYPE_ASTEROID:
                    // asteroid: estimate hardness from its hits
                    Asteroid ast = (Asteroid)targ;
                    // Only hullEst is moved for asteroids and is shown as hardness; the other
                    // estimates keep their previous values.
                    hullEst -= Utils.constrain(-2, (hullEst - ast.hits) * 0.05, 75);
                    break;
                case ObjectLoaderInterface.TYPE_STATION:
                case ObjectLoaderInterface.TYPE_DRONE:
                case ObjectLoaderInterface.TYPE_SHIP:
                    // the player's own ships show exact values, others are approached gradually
                    SpaceShip ship = (SpaceShip)targ;
                    Hull hull = ship.hull;
                    if(ship.factionIndex == Faction.PLAYER_FACTION)
                    {
                        shieldEst = hull.shieldStrength;
                        armorEst = hull.armourIntegrity;
                        hullEst = hull.hullIntegrity;
                        shieldResistEst = hull.shieldResistance;
                        armorResistEst  = hull.armourResistance;
                    }
                    else
                    {
                        // Each stat moves 5% of its gap to the real value per update, with the
                        // step bounded by the two literals, so the lower bound limits how fast an
                        // estimate rises and the upper bound how fast it falls. For example, a
                        // shield estimate of 0 against a real 1000 gives a raw step of -50, held
                        // to -15, so it rises 15 per update until within 300 of the target, where
                        // 5% of the gap is 15 or less.
                        shieldEst -= Utils.constrain(-15, (shieldEst - hull.shieldStrength) * 0.05, 500);
                        armorEst -= Utils.constrain(-10, (armorEst - hull.armourIntegrity) * 0.05, 250);
                        hullEst -= Utils.constrain(-5, (hullEst - hull.hullIntegrity) * 0.05, 125);
                        // Resistances are fractions that draw multiplies by 100 to show as
                        // percentages, hence the much smaller step bounds.
                        shieldResistEst -= Utils.constrain(-0.5, (shieldResistEst - hull.shieldResistance) * 0.05, 5);
                        armorResistEst  -= Utils.constrain(-0.25, (armorResistEst - hull.armourResistance) * 0.05, 2.5);
                    }
                    break;
                default:
                    // Suns, planets, wormholes, locations and any other type carry no stats, so
                    // the estimates are cleared.
                    resetStats();
                    break;
            }
        else
        {
            resetStats();
        }
    }
    
    private static void resetStats()
    {
        shieldEst = 0;
        armorEst = 0;
        hullEst = 0;
        shieldResistEst = 0;
        armorResistEst = 0;
    }
    
    public static void draw(int x, int y, int windowWidth, int windowHeight)
    {
        // The clip keeps the target picture and grid inside the window body, leaving 2 pixels at
        // the top and 23 at the bottom uncovered.
        Draw.setScissorRegion(x + 4, y + 2, windowWidth - 8, windowHeight - 25);
        
        // Local copy so both switches use one reference for the whole draw.
        BaseSpaceObject renderTarg = targ;
        if(renderTarg != null)
            switch(renderTarg.getObjectType())
            {
                case ObjectLoaderInterface.TYPE_SUN:
                    Alpha.use(0.75f);
                    Sun sun = (Sun)renderTarg;
                    sun.drawTargetDisplay(x + (windowWidth / 2), y + (windowHeight / 2));
                    break;
                case ObjectLoaderInterface.TYPE_PLANET:
                    Alpha.use(0.75f);
                    Planet planet = (Planet)renderTarg;
                    planet.drawTargetDisplay(x + (windowWidth / 2), y + (windowHeight / 2) - 10);
                    break;
                case ObjectLoaderInterface.TYPE_ASTEROID:
                    Alpha.use(0.75f);
                    Asteroid ast = (Asteroid)renderTarg;
                    ast.draw(x + (windowWidth / 2), y + (windowHeight / 2) - 19);
                    break;
                case ObjectLoaderInterface.TYPE_WORMHOLE:
                    Alpha.use(0.75f);
                    Wormhole hole = (Wormhole)renderTarg;
                    hole.draw(x + (windowWidth / 2), y + (windowHeight / 2));
                    break;
                case ObjectLoaderInterface.TYPE_STATION:
                case ObjectLoaderInterface.TYPE_DRONE:
                case ObjectLoaderInterface.TYPE_SHIP:
                    SpaceShip ship = (SpaceShip)renderTarg;
                    // Ships, drones and stations share SpaceShip, so one branch draws the hull's
                    // mask at its current orientation.
                    SpaceShipDrawer.drawShipMask(90,x + (windowWidth / 2),y+(windowHeight / 2)-19,
                            ship.hull.shipStats.shipRenderIndex,ship.hull.orientation,null,0.75f);
                    break;
                case ObjectLoaderInterface.TYPE_LOCATION:
                    Alpha.OPAQUE.use();
                    LocationObject location = (LocationObject)renderTarg;
                    Text.setAlignment(0, 0);
                    location.color.use();
                    Text.draw(location.name, x + (windowWidth / 2), y+(windowHeight / 2)-22);
                    Color.LT_GREY.use();
                    Text.draw(location.desc, x + (windowWidth / 2), y+(windowHeight / 2)+11);
                    Text.resetAlignment();
                    break;
                default:
                    break;
            }

        // The grid is tiled over the picture at half alpha, still clipped, before the scissor
        // region is reset for the text.
        Alpha.use(0.5f);
        GraphicsLoader.GRID_BACKGROUND.drawTiled(x + 4, y + 2, 4, 4);
        Draw.resetScissorRegion();
   
        Alpha.OPAQUE.use();
        if(renderTarg != null)
            switch(renderTarg.getObjectType())
            {
                case ObjectLoaderInterface.TYPE_SUN:
                    Sun sun = (Sun)renderTarg;
                    Color.LT_GREY.use();
                    Text.alignHorizontalCenter();
                    // Each labelled branch moves x to the window's centre line and draws centred
                    // text, then restores left alignment so later text is unaffected.
                    x += (windowWidth / 2);
                    Text.draw(sun.getLabelString(), x, y + 10);
                    y += 14;
                    Text.alignHorizontalLeft();
                    break;
                case ObjectLoaderInterface.TYPE_PLANET:
                    Planet planet = (Planet)renderTarg;
                    Color.LT_GREY.use();
                    Text.alignHorizontalCenter();
                    x += (windowWidth / 2);
                    Text.draw(planet.getLabelString(), x, y + 10);
                    y += 28;
                    // windowHeight - 79 puts the stat lines in the lower part of the panel; for a
                    // 200 high window the planet lines start 28 + 121 = 149 below the top.
                    y += (windowHeight - 79);
                    Color.GREY.use();
                    Text.draw("Extractor Slots " + planet.getSlotCount(), x, y);
                    if(planet.colony.population > 0)
                    {
                        Text.draw("Colony Population: " + GameUtil.creditDisplay(planet.colony.population), x, y+14);
                    }
                    
                    Text.alignHorizontalLeft();
                    break;
                case ObjectLoaderInterface.TYPE_ASTEROID:
                    Asteroid ast = (Asteroid)renderTarg;
                    Color.LT_GREY.use();
                    Text.alignHorizontalCenter();
                    x += (windowWidth / 2);
                    Text.draw(ast.getLabelString(), x, y + 10);
                    y += 14;
                    y += (windowHeight - 79);
                    Color.GREY.use();
                    // Hardness is the hit-based estimate from update, printed to one decimal.
                    Text.draw("Hardness " + Utils.truncatedDecimalFormat(hullEst, 1), x, y);
                    
                    Text.alignHorizontalLeft();
                    break;
                case ObjectLoaderInterface.TYPE_WORMHOLE:
                    Alpha.use(0.75f);
                    Wormhole hole = (Wormhole)renderTarg;
                    Color.LT_GREY.use();
                    Text.alignHorizontalCenter();
                    x += (windowWidth / 2);
                    Text.draw(hole.getLabelString(), x, y + 10);
                    y += 14;
                    Text.alignHorizontalLeft();
                    break;
                case ObjectLoaderInterface.TYPE_STATION:
                case ObjectLoaderInterface.TYPE_DRONE:
                case ObjectLoaderInterface.TYPE_SHIP:
                    SpaceShip ship = (SpaceShip)renderTarg;
                    Color.LT_GREY.use();
                    Text.alignHorizontalCenter();
                    x += (windowWidth / 2);
                    Text.draw("Type: " + ship.hull.shipStats.name, x, y+3);
                    y += 14;
                    Text.draw("Class: " + ship.classSkill.getProfessionStringFull(), x, y+3);
                    if(ship.factionIndex != Faction.NO_FACTION)
                    {
                        // The faction colour is pushed and popped so the stat colours below keep
                        // their own colour.
                        Color.push();
                        Faction faction = Faction.get(ship.factionIndex);
                        faction.hostilityList.getHostilityColor().use();
                        Text.draw("Faction: " + faction.name, x, y+3+14);
                        Color.pop();
                    }
                    y += (windowHeight - 79);
                    // Shield and armour lines appear only once their estimate passes 0.5, so a
                    // target still being scanned from zero shows just its hull; each shown line
                    // pushes the next one down 14 pixels.
                    if(shieldEst > 0.5)
                    {     
                        Color.LIME.use();
                        Text.draw("Shields " + (int)shieldEst + " " + Utils.truncatedDecimalFormat(shieldResistEst * 100.0, 1) + "%", x, y);
                        y+=14;
                    }
                    if(armorEst > 0.5)
                    {
                        Color.YELLOW.use();
                        Text.draw("Armor " + (int)armorEst + " " + Utils.truncatedDecimalFormat(armorResistEst * 100.0, 1) + "%", x, y);
                        y+=14;
                    }
                    Color.ORANGE.use();
                    Text.draw("Hull " + (int)hullEst, x, y);
                    Text.alignHorizontalLeft();
                    break;
                default:
                    break;
            }
        else
        {
            // With no target, only this message is drawn over the empty grid.
            Text.alignHorizontalCenter();
            Text.draw("No target selected.", x + (windowWidth / 2), y + (windowHeight / 2) - 19);
            Text.alignHorizontalLeft();
        }
    }
}
