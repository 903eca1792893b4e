/*
 * A shockwave sprite that follows a ship while it grows and fades. Each update snaps the position
 * to the referenced ship, multiplies scale by scaleSpeed and multiplies alpha by 0.94. It destroys
 * itself once alpha drops under 0.002. Draw renders the blast texture additively, with color and
 * alpha pushed and popped around it.
 */
package game.graphics;

import game.GraphicsLoader;
import game.objects.SpaceShip;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.objects.EngineObject;
import quaneza.core.tools.util.Utils;

/**
 * Simple 'shockwave' visual effect
 */
public class BlastEfx extends EngineObject {

    private SpaceShip ref;
    private int dir;
    private float alpha;
    private float scaleSpeed;
    private Color color;


    //reference is an engine object
    public BlastEfx(final SpaceShip ref, final Color color, float initScale, float scaleSpeed, final float startAlpha) {
        // Starts far off-screen; the real position comes from ref on the first update, and stays
        // there if ref is null.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);

        this.ref = ref;
        this.dir = Utils.random(365);
        this.alpha = startAlpha;
        this.color = color;

        scale = initScale;
        this.scaleSpeed = scaleSpeed;
    }


    public void setup() {
    }


    public void update() {

        if (ref != null) {
            setPosition(ref.getX(), ref.getY());
        }

        scale *= scaleSpeed;
        // From alpha 1.0, 0.94^n falls under 0.002 after about 101 updates (ln 0.002 / ln 0.94 ≈
        // 100.4).
        alpha *= 0.94f;

        //cleanup object
        if (alpha < 0.002f) {
            destroy();
        }
    }


    public void draw(double x, double y) {

        Color.push();
        Alpha.push();
        Alpha.use(alpha);
        color.use();
        Blend.ADDITIVE.use();

        GraphicsLoader.BLAST.drawScaledRotated(x, y, scale, scale, dir);

        // Blend is not part of the push/pop, so it is reset to NORMAL explicitly.
        Blend.NORMAL.use();
        Color.pop();
        Alpha.pop();
    }

}
