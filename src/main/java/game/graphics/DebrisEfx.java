/*
 * A tinted fragment drawn from one of the DEBRIS sub-textures that flies off at a random speed,
 * spins, and loses 1% alpha per update. It destroys itself once alpha is under 0.1. One
 * constructor spreads it within the ±30 jitter around a given direction; the other picks any
 * direction.
 */
package game.graphics;

import game.GraphicsLoader;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.TextureManager;
import quaneza.core.objects.EngineObject;
import quaneza.core.tools.util.Utils;

public class DebrisEfx extends EngineObject {

    int texIndex;
    float alpha;
    Color color;
    double rot;


    public DebrisEfx(double xPos, double yPos, Color color, double direction) {
        super(xPos, yPos);
        this.color = color;
        alpha = 1.0f;
        // Picks which DEBRIS sub-texture draw uses.
        texIndex = Utils.random(0, 3);
        scale = Utils.random(0.25, 1.0);
        // Spin per update comes from -2.5 to 2.0.
        rot = Utils.random(-2.5, 2.0);
        orientation = Utils.random(360);
        setMotion(Utils.random(0.75, 1.5), direction + Utils.random(-30, 30));
    }

    /**
     * This constructor leaves texIndex at its int default of 0.
     */
    public DebrisEfx(double xPos, double yPos, Color color) {
        super(xPos, yPos);
        this.color = color;
        alpha = 1.0f;
        scale = Utils.random(0.25, 1.0);
        rot = Utils.random(-2.5, 2.0);
        orientation = Utils.random(360);
        setMotion(Utils.random(0.75, 1.5), Utils.random(360));
    }


    public void setup() {
    }


    public void update() {
        updateMotion();
        orientation += rot;
        // Starting at 1.0, 0.99^n drops under 0.1 after 230 updates (ln 0.1 / ln 0.99 ≈ 229.1).
        alpha *= 0.99f;

        if (alpha < 0.1f) {
            destroy();
        }
    }


    public void draw(double x, double y) {
        color.use();
        Alpha.use(alpha);
        TextureManager.get(GraphicsLoader.DEBRIS, texIndex).drawRotatedScaled(x, y, scale, scale, orientation);
    }

}
