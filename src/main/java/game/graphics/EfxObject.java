package game.graphics;

import game.utils.ColorPallet;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Color;

/**
 * Visual Data structure for storing the values used to determine or change the visual elements of a unique object
 * <p/>
 * = holds 3 pallet indexes that are saved encoded into a single integer
 */
public class EfxObject {
    //=== constants
    public static final int mod = 100;
    /**
     * Packs three palette indexes in decimal. A and B must each be 0 to 99, and C takes the rest.
     * For example, A=4, B=12, C=7 encodes to 71204.
     */
    public static final int mod2 = 10000;

    private Color colorA = Color.WHITE;
    private Color colorB = Color.WHITE;
    private Color colorC = Color.WHITE;

    public int floatingX;
    public int floatingY;
    public int direction = 0;
    public double scale = 1.0;

    /**
     * The Color constructor and merge leave these indexes untouched, so save writes these indexes
     * rather than the colors given there.
     */
    int palletA = 4;
    int palletB = 4;
    int palletC = 4;


    public EfxObject() {
    }


    public EfxObject(final Color colorA, final Color colorB, final double scale) {
        this.colorA = colorA;
        this.colorB = colorB;
        this.scale = scale;
    }


    public EfxObject(final int palletIndexA, final int palletIndexB, final int palletIndexC) {
        setColorA(palletIndexA);
        setColorB(palletIndexB);
        setColorC(palletIndexC);
    }


    //== merges two objects into one 'merged' version
    public static EfxObject merge(final EfxObject efxA, final EfxObject efxB) {

        //== if both null
        if (efxA == null && efxB == null) {
            return null;
        }
        else
        //== if second one is null just return first one
        if (efxB == null) {
            return efxA;
        }
        else
        //== if first one is null
        if (efxA == null) {
            return efxB;
        }
        else {
            // Blends colors A and B half and half and averages scale. Color C and the palette
            // indexes keep their defaults.
            return new EfxObject(new Color(efxA.colorA, efxB.colorA, 0.5f), new Color(efxA.colorB, efxB.colorB, 0.5f), (efxA.scale + efxB.scale) / 2);
        }

    }


    //== save/load ability
    public void save(final DataQueue data) {
        // Only the palette indexes are saved. Floating position, direction and scale are not.
        data.putInteger(encodeInt());
    }


    public void load(final DataQueue data) {
        decodeInt(data.getInteger());
    }


    //== Get/Set ability per color
    public void setColorA(final int palletIndex) {
        palletA = palletIndex;
        colorA = ColorPallet.getColor(palletIndex);
    }


    public void useColorA() {
        colorA.use();
    }


    public Color getColorA() {
        return colorA;
    }


    public int getColorAIndex() {
        return palletA;
    }


    public void setColorB(final int palletIndex) {
        palletB = palletIndex;
        colorB = ColorPallet.getColor(palletIndex);
    }


    public void useColorB() {
        colorB.use();
    }


    public Color getColorB() {
        return colorB;
    }


    public int getColorBIndex() {
        return palletB;
    }


    public void setColorC(final int palletIndex) {
        palletC = palletIndex;
        colorC = ColorPallet.getColor(palletIndex);
    }


    public void useColorC() {
        colorC.use();
    }


    public Color getColorC() {
        return colorC;
    }


    public int getColorCIndex() {
        return palletC;
    }


    //==  == decodes value back into 3 pallet indexes
    private void decodeInt(final int value) {
        // 71204 decodes as 71204 % 100 = 4, then 712 % 100 = 12, then 71204 / 10000 = 7.
        palletA = value % mod;
        colorA = ColorPallet.getColor(palletA);

        palletB = ((value / mod) % mod);
        colorB = ColorPallet.getColor(palletB);

        palletC = value / mod2;
        colorC = ColorPallet.getColor(palletC);
    }


    //==  == encodes the 3 pallet indexes into a single integer to save
    private int encodeInt() {
        return palletA + (palletB * mod) + (palletC * mod2);
    }

}
