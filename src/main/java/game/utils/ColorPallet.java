/*
 * Supplies a fixed palette of 38 colours that can be picked by index, grouped roughly from greys
 * through reds, oranges, yellows, greens and blues to violets. Any non-negative index is valid,
 * because lookups wrap round the palette.
 */
package game.utils;

import quaneza.core.graphics.Color;

public class ColorPallet {
    
    //--COLOR PALLET PROPERTIES--//
    private static final Color colors[] = {
        
        Color.BLACK,
        Color.DK_GRAY,
        Color.GRAY,
        Color.LT_GRAY,
        Color.WHITE,
        
        Color.MAROON,
        Color.RED,
        Color.CORAL_RED,
        Color.PINK,
        
        Color.ORANGE,
        Color.TANGERINE,
        Color.LT_ORANGE,
        Color.BROWN,
        
        Color.OLIVE,
        Color.YELLOW,
        Color.LT_YELLOW,
        
        Color.LIME,
        Color.DK_LIME,
        Color.EMERALD,
        Color.GREEN,
        Color.DK_GREEN,
        
        Color.DK_NAVY,
        Color.NAVY,
        Color.TEAL,
        Color.AQUA,
        
        Color.TURQUOISE,
        Color.SKY_BLUE,
        Color.LT_BLUE,
        Color.LT_AZURE,
        Color.DK_AZURE,
        Color.AZURE,
        Color.DK_BLUE,
        Color.BLUE,
        
        Color.DK_VIOLET,
        Color.VIOLET,
        Color.LT_VIOLET,
        Color.LAVENDER,
        Color.PURPLE,
        
    };
    
    //--PUBLIC STATIC FUNCTIONS--//
    public static Color getColor(int palletIndex) {
        // The modulo wraps large indices: 40 % 38 = 2, which gives GRAY. A negative index stays
        // negative under Java's % and throws ArrayIndexOutOfBoundsException.
        return colors[palletIndex % colors.length];
    }
    
    public static Color[] getColors() {
        // This returns the backing array itself, so writing into it changes what getColor returns.
        return colors;
    }
    
} //END CLASS
