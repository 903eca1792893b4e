/*
 * A short lightning flash drawn with a random BOLTS sub-texture and a random rotation. Its alpha
 * starts at 2 for nebula bolts or 0.666 otherwise, is multiplied by 0.9 each update, and the spark
 * is destroyed once it is under 0.01. Nebula bolts are larger and draw additively with an extra
 * white glow. Other sparks draw light azure with whatever blend is current.
 */
package game.graphics;

import game.GraphicsLoader;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.TextureManager;
import quaneza.core.objects.EngineObject;
import quaneza.core.tools.util.Utils;

public class ElectricSpark extends EngineObject {

    public float fadeInAlpha;
    public int subIndex;
    boolean isNebulaBolt = false;


    public ElectricSpark(final double xPos, final double yPos, final boolean isNebulaBolt) {
        super(xPos, yPos);

        orientation = Utils.random(360);
        subIndex = Utils.choose(0, 1, 2, 3);

        if (isNebulaBolt) {
            scale = Utils.random(3.0, 4.0);
            // 2 × 0.9^n falls under 0.01 after 51 updates, while the 0.666 start of a normal spark
            // lasts 40.
            fadeInAlpha = 2f;
        }
        else {
            scale = Utils.random(0.5, 1.0);
            fadeInAlpha = 0.666f;
        }

        this.isNebulaBolt = isNebulaBolt;
    }


    public void setup() {
        //not used
    }


    public void update() {
        fadeInAlpha *= 0.9f;

        //cleanup object
        if (fadeInAlpha < 0.01f) {
            super.destroy();
        }
    }


    public void draw(double x, double y) {
        if (isNebulaBolt) {
            Blend.ADDITIVE.use();
            Color.WHITE.use();

            Alpha.use(fadeInAlpha * 0.33f);
            // The glow is an oval particle, 8 by 7 times the bolt scale, at a third of the spark's
            // alpha.
            GraphicsLoader.PARTICLE.drawScaled(x, y, scale * 8.0, scale * 7.0);

            Alpha.use(fadeInAlpha * 1.25f);

            TextureManager.get(GraphicsLoader.BOLTS, subIndex).drawRotatedScaled(x, y, scale, scale * 0.8, orientation);

            Blend.NORMAL.use();
        }
        else {
            Color.LT_AZURE.use();
            Alpha.use(fadeInAlpha);
            TextureManager.get(GraphicsLoader.BOLTS, subIndex).drawRotatedScaled(x, y, scale, scale, orientation);
        }

        // Restores opaque alpha after either branch so later draws are unaffected.
        Alpha.OPAQUE.use();
    }

}
