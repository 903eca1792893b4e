/*
 * A fixed set of engine-drive visual presets, each pairing two colors with a scale. NONE is black
 * with zero scale and DEFAULT is light gray at 0.65. Every getter returns the same shared
 * EfxObject instance, so changing a returned object's public fields changes it for every later
 * caller.
 */
package game.graphics;

import quaneza.core.graphics.Color;

public class DriveEfxTable {
    //== RETURN VALUES
    private static final EfxObject NONE = new EfxObject(Color.BLACK, Color.BLACK, 0.0);

    public static EfxObject getNone() {
        return NONE;
    }

    private static final EfxObject DEFAULT = new EfxObject(Color.LT_GRAY, Color.LT_GRAY, 0.65);

    public static EfxObject getDefault() {
        return DEFAULT;
    }


    /**
     * Twenty presets, grouped by color pair with rising scale within most groups.
     */
    private static final EfxObject[] DRIVES = {
            new EfxObject(Color.DK_ORANGE, Color.DK_YELLOW, 0.75),
            new EfxObject(Color.DK_ORANGE, Color.DK_YELLOW, 0.9),
            new EfxObject(Color.DK_ORANGE, Color.DK_YELLOW, 1.0),

            new EfxObject(Color.GREY, Color.AZURE, 1.0),
            new EfxObject(Color.LT_GREY, Color.AZURE, 1.1),

            new EfxObject(Color.DK_YELLOW, Color.RED_ORANGE, 0.75),
            new EfxObject(Color.DK_YELLOW, Color.RED_ORANGE, 0.9),
            new EfxObject(Color.DK_YELLOW, Color.RED_ORANGE, 1.0),

            new EfxObject(Color.LT_AZURE, Color.LT_VIOLET, 0.75),
            new EfxObject(Color.LT_AZURE, Color.LT_VIOLET, 0.9),
            new EfxObject(Color.LT_AZURE, Color.LT_VIOLET, 1.0),

            new EfxObject(Color.LT_RED, Color.RED, 0.9),
            new EfxObject(Color.LT_LIME, Color.LIME, 0.9),

            new EfxObject(Color.AZURE, Color.AZURE, 0.95),
            new EfxObject(Color.LT_VIOLET, Color.VIOLET, 0.95),

            new EfxObject(Color.DK_MAROON, Color.NAVY, 1.35),

            new EfxObject(Color.WHITE, Color.WHITE, 1.1),
            new EfxObject(Color.DK_MAROON, Color.DK_MAROON, 1.0),

            new EfxObject(Color.AQUA, Color.YELLOW, 1.25),

            new EfxObject(Color.WHITE, Color.WHITE, 1.0)
    };


    public static EfxObject getDRIVES(final int index) {
        // The index wraps modulo the 20 entries, so 23 maps to entry 3; a negative index leaves a
        // negative remainder in Java and throws ArrayIndexOutOfBoundsException.
        return DRIVES[index % DRIVES.length];
    }


}
