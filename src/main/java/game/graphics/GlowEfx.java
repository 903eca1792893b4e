/*
 * A two-layer additive flash that follows a ship, spins and fades, then removes itself.
 */
package game.graphics;

import game.GraphicsLoader;
import game.objects.SpaceShip;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.objects.EngineObject;
import quaneza.core.tools.util.Utils;

public class GlowEfx extends EngineObject {
    private SpaceShip ref;
    private int dir;
    private float alpha;
    
    public GlowEfx(SpaceShip ref) {
        // Stays at Integer.MIN_VALUE until the first update copies the ship's position, and stays
        // there if the ship is null.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.ref = ref;
        this.dir = Utils.random(365);
        this.alpha = 1.0f;
    }

    @Override
    public void setup() {
        //Spawned object, keep empty
    }

    @Override
    public void update() {
        if (ref != null) {
            setPosition(ref.getX(), ref.getY());
        }
        dir += 3;
        // Starting at 1.0, alpha falls under 0.002 after 101 updates.
        alpha *= 0.94f;
        if (alpha < 0.002f) {
            destroy();
        }
    }

    @Override
    public void draw(double x, double y) {
        Alpha.use(alpha);
        Blend.ADDITIVE.use();
        // The larger layer turns half as fast in the opposite direction, and integer division
        // drops the odd half step.
        GraphicsLoader.FLASH.drawScaledRotated(x, y, 6.0, 6.0, -dir / 2);
        GraphicsLoader.FLASH.drawScaledRotated(x, y, 4.0, 4.0, dir);
        // Resets alpha and blending so later draws are not additive.
        Alpha.OPAQUE.use();
        Blend.NORMAL.use();
    }
}
