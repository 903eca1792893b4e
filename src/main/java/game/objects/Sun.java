/*
 * Describes a star in a sector: it picks its textures and size from one of fifteen type codes,
 * draws itself with layered glow and flare effects each frame, and builds the stars of a new
 * sector into a DataQueue. generateStars chooses a single, binary or three-star layout and calls
 * generateStar for each star; generateStar fills the shared ObjectLoader.TEMP_SUN, so each result
 * is saved before the next call overwrites it. On load the type chooses the base and shine frames.
 * While StormController.inSolarStorm is set, drawSolarStorm fades in four rotating flare layers,
 * which also brighten the shine drawn by draw.
 */
package game.objects;

import game.GraphicsLoader;
import game.graphics.FadingPixel;
import game.world.StormController;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.TextureManager;
import quaneza.core.graphics.text.Text;
import quaneza.core.tools.util.Utils;

import java.util.Random;

public class Sun extends CelestialObject {
    /**
     * Type codes run dwarf 0-4, normal 5-9 and giant 10-14, each group in the order yellow,
     * orange, red, blue, white; generateStar sizes a star from this grouping, and the code indexes
     * underlay, overlay and types.
     */
    public static final int YELLOW_DWARF = 0;
    public static final int ORANGE_DWARF = 1;
    public static final int RED_DWARF = 2;
    public static final int BLUE_DWARF = 3;
    public static final int WHITE_DWARF = 4;
    public static final int YELLOW = 5;
    public static final int ORANGE = 6;
    public static final int RED = 7;
    public static final int BLUE = 8;
    public static final int WHITE = 9;
    public static final int YELLOW_GIANT = 10;
    public static final int ORANGE_GIANT = 11;
    public static final int RED_GIANT = 12;
    public static final int BLUE_GIANT = 13;
    public static final int WHITE_GIANT = 14;
    /**
     * Storm strength from 0 to 1; it moves 0.01 per drawSolarStorm call, so a full fade in or out
     * takes 100 frames.
     */
    private float solarStormEfx = 0f;
    private float stormTemp = 0f;
    private double stormRotation = 0;
    private double stormScale = 0;

    private Texture texShine;

    // Texture frame per star type
    private static final int[] underlay = new int[]{1, 2, 3, 4, 0, 1, 2, 3, 4, 0, 1, 2, 3, 5, 0};
    /**
     * Indexed by the same type code as underlay; types with the same colour share a shine frame
     * whatever their size.
     */
    private static final int[] overlay = new int[]{1, 2, 2, 3, 0, 1, 2, 2, 3, 0, 1, 2, 2, 3, 0};
    private static final String[] types = new String[]{"Yellow Dwarf Star", "Orange Dwarf Star", "Red Dwarf Star", "Blue Dwarf Star", "White Dwarf Star", "Yellow Star", "Orange Star", "Red Star", "Blue Star", "White Star", "Yellow Giant Star", "Orange Giant Star", "Red Giant Star", "Blue Giant Star", "White Giant Star"};

    public Sun() {
        super(0);
    }

    public Sun(DataQueue data) {
        this(0.0, 0.0);
        load(data);
    }

    public Sun(final double xPos, final double yPos) {
        super(xPos, yPos, 0);
    }


    @Override
    public void load(DataQueue data) {
        super.load(data);
        // Runs after super.load so that the loaded type picks the frames, and the orientation is
        // re-rolled at random rather than read back.
        this.texBase = TextureManager.get(GraphicsLoader.SUN, underlay[type]);
        this.texShine = TextureManager.get(GraphicsLoader.SUN_SHINE, overlay[type]);
        this.orientation = Utils.random(360);
    }

    public void setType(final int type) {
        this.type = type;
    }

    public String getTypeName() {
        // The modulo keeps out-of-range codes inside the name table, so type 17 reads as "Red
        // Dwarf Star".
        return types[type % types.length];
    }

    @Override
    public void draw(double x, double y) {
        // Both x and y are ignored; every layer is drawn at pseudoX/pseudoY, and the storm flares
        // go first so the star covers their centres.
        Color.WHITE.use();
        drawSolarStorm();

        Alpha.OPAQUE.use();
        texBase.drawScaled(pseudoX, pseudoY, radius / 128d);
        // Shine alpha goes from 0.25 with no storm to 0.5 at full storm strength.
        Alpha.use(0.25f + solarStormEfx * 0.25f);
        Blend.ADDITIVE.use();
        texShine.drawScaled(pseudoX, pseudoY, radius / 16d);
        // Two sine terms, one five times the frequency of the other, make an uneven pulse; its
        // absolute value scaled by 0.1 sets the alpha of the wider shine layer.
        double alphaPulse = (Utils.fastSin((int) orientation) * 0.5d) + (Utils.fastSin((int) orientation * 5) * 0.5d);
        Alpha.use((float) (Math.abs(alphaPulse) * 0.1f));
        texShine.drawScaled(pseudoX, pseudoY, radius / 8d);
        // The small random step on each frame drives the pulse.
        orientation += Utils.random(0.2d, 0.4d);
        Alpha.OPAQUE.use();

        Blend.NORMAL.use();
        // Picks a point in the square around the star and keeps it only if it falls inside the
        // disc, giving one chance per frame of a fading pixel on the star's face.
        double pixelX = pseudoX + Utils.random(-radius, radius);
        double pixelY = pseudoY + Utils.random(-radius, radius);
        if (Utils.distance2D(this.pseudoX, this.pseudoY, pixelX, pixelY) < radius) {
            new FadingPixel(pixelX, pixelY, Color.getCurrent());
        }
    }

    public void drawSolarStorm() {
        // Skips the storm if the flare texture has not been loaded.
        if (GraphicsLoader.SUN_FLARE == null) {
            return;
        }
        if (StormController.inSolarStorm) {
            solarStormEfx += 0.01f;
            if (solarStormEfx > 1) {
                solarStormEfx = 1;
            }
        } else {
            solarStormEfx -= 0.01f;
            if (solarStormEfx < 0) {
                solarStormEfx = 0;
            }
        }
        if (solarStormEfx > 0) {
            stormRotation += 0.125d;
            this.orientation += solarStormEfx * 0.25d;
            // First layer alpha is strength times 0.125; each later layer is multiplied by 0.75,
            // so at full strength the layers get 0.125, 0.094, 0.070 and 0.053 times stormAlpha.
            stormTemp = solarStormEfx * 0.125f;
            Alpha.use(stormAlpha(stormRotation, 0.0d) * stormTemp);
            // Layers grow outward: for radius 128 the scales are about 2.33, 2.56, 3.2 and 4.27,
            // and the spin direction and speed differ per layer.
            stormScale = this.radius / 55d;
            GraphicsLoader.SUN_FLARE.drawScaledRotated(pseudoX, pseudoY, stormScale * 0.9d, stormScale, stormRotation);
            stormTemp *= 0.75f;
            Alpha.use(stormAlpha(stormRotation / 2d, 90.0d) * stormTemp);
            stormScale = this.radius / 50d;
            GraphicsLoader.SUN_FLARE.drawScaledRotated(pseudoX, pseudoY, stormScale, stormScale * 0.9d, -stormRotation * 0.75d);
            stormTemp *= 0.75f;
            Alpha.use(stormAlpha(stormRotation / 3d, 180.0d) * stormTemp);
            stormScale = this.radius / 40d;
            GraphicsLoader.SUN_FLARE.drawScaledRotated(pseudoX, pseudoY, stormScale * 0.9d, stormScale, stormRotation * 0.5d);
            stormTemp *= 0.75f;
            Alpha.use(stormAlpha(stormRotation / 3d, 180.0d) * stormTemp);
            stormScale = this.radius / 30d;
            GraphicsLoader.SUN_FLARE.drawScaledRotated(pseudoX, pseudoY, stormScale, stormScale * 0.9d, -stormRotation * 0.25d);
        }
    }

    public void drawTargetDisplay(double x, double y) {
        texBase.drawScaled(x, y, 0.666d);
    }

    private static float stormAlpha(final double rotation, final double offsetRotation) {
        // The sine plus one, quartered and offset by 0.5, makes the result 0.75 when the sine is 0
        // and keeps it between 0.5 and 1 as long as the sine stays in [-1, 1].
        float value = (float) Utils.fastSin((int) (rotation + offsetRotation));
        value += 1f;
        return 0.5f + (value / 4f);
    }

    public static Sun generateStar(final double x, final double y, final int type, final int orbitalRadius, final int orbitalAngle, final double orbitalRate) {
        // Reuses one shared instance, so the caller must save it before the next call.
        Sun sun = ObjectLoader.TEMP_SUN;
        sun.setPosition(x, y);
        sun.type = type;
        // Dwarfs get radius 64, normal stars 128 and giants 192.
        if (type < 5) {
            sun.radius = 64;
        } else if (type > 9) {
            sun.radius = 192;
        } else {
            sun.radius = 128;
        }
        sun.orbitalRadius = orbitalRadius;
        sun.orbitalAngle = orbitalAngle;
        sun.orbitalRate = orbitalRate;

        return sun;
    }


    public static void generateStars(final Random rand, DataQueue data) {
        // The system centre falls within 64 units of the sector origin on each axis.
        double xCenter = (rand.nextDouble() - 0.5d) * 128;
        double yCenter = (rand.nextDouble() - 0.5d) * 128;

        int type = rand.nextInt(types.length);
        int dir = (int) (rand.nextDouble() * 360);
        double rate = (rand.nextDouble() > 0.5d ? 0.1d : -0.1d);
        double config = rand.nextDouble();
        // About 80% of sectors get one fixed star, 15% a binary and the remaining 5% a three-star
        // layout.
        if (config > 0.2d) {
            generateStar(xCenter, yCenter, type, NO_ORBIT, 0, 0).save(data);
        } else if (config < 0.15d) {
            // Binary pair
            generateStar(xCenter, yCenter, type, 256, dir, rate).save(data);
            generateStar(xCenter, yCenter, type, 256, dir + 180, rate).save(data);
        } else {
            if (rand.nextBoolean()) {
                // Three stars spaced evenly on one orbit
                generateStar(xCenter, yCenter, type % 9, 325, dir, rate).save(data);
                generateStar(xCenter, yCenter, type % 9, 325, dir + 120, rate).save(data);
                generateStar(xCenter, yCenter, type % 9, 325, dir + 240, rate).save(data);
            } else {
                // Outer counter-orbiting dwarf around an inner pair
                generateStar(xCenter, yCenter, type % 5, 512, dir + 120, -rate).save(data);
                generateStar(xCenter, yCenter, type % 9, 224, dir + 180, rate).save(data);
                generateStar(xCenter, yCenter, type % 9, 224, dir, rate).save(data);
            }
        }
    }

    @Override
    public String getLabelString() {
        return getTypeName();
    }

    @Override
    public int getLabelX() {
        return (int) pseudoX;
    }

    @Override
    public int getLabelY() {
        // Puts the label 32 units above the top edge of the star.
        return (int) pseudoY - radius - 32;
    }

    @Override
    public int getObjectType() {
        return TYPE_SUN;
    }

    @Override
    public void drawLabel(int x, int y) {
        Text.draw(getTypeName(), x, y);
    }
}
