/*
 * A faint trail particle that drifts roughly along a given direction. It fades in to a peak alpha,
 * then decays exponentially until it destroys itself. The slow flag pairs a slower speed with a
 * quicker, brighter fade: it peaks above 0.25 and decays by 0.97, against 0.125 and 0.992
 * otherwise.
 */
package game.graphics;

import game.GraphicsLoader;
import game.objects.ObjectLoader;

import quaneza.core.graphics.Alpha;
import quaneza.core.objects.EngineObject;
import quaneza.core.tools.util.Utils;

public class CometEfx extends EngineObject {

    double direction;
    boolean fadeIn = true;
    boolean fastFade = false;
    float alpha;


    public CometEfx(double xPos, double yPos, double direction, boolean slow) {
        super(xPos, yPos);

        // Caps the effect: once COMET_FX holds more than 200 instances, a new one destroys itself
        // and skips setup of its fields.
        if (ObjectLoader.COMET_FX.size() > 200) {
            destroy();
            return;
        }

        alpha = 0.0f;
        scale = Utils.random(1.25, 1.75);

        if (slow) {
            fastFade = true;
            // The heading is jittered by the random(-5, 5) offset around the given direction.
            setMotion(Utils.random(0.2, 0.3), direction + Utils.random(-5, 5));
        }
        else {
            setMotion(Utils.random(0.5, 0.65), direction + Utils.random(-5, 5));
        }

        // The draw rotation is fixed at 0; the constructor's direction parameter only steers the
        // motion.
        this.direction = 0.0;
    }


    public void setup() {
    }


    public void update() {
        updateMotion();

        if (fadeIn) {
            if (fastFade) {
                alpha += 0.01;
                if (alpha > 0.25f) fadeIn = false;
            }
            else {
                alpha += 0.006;
                if (alpha > 0.125f) fadeIn = false;
            }
        }
        else {
            if (fastFade) {
                alpha *= 0.97f;
            }
            else {
                alpha *= 0.992f;
            }

            //if below threshold destroy
            if (alpha < 0.006f) {
                destroy();
            }
        }
    }


    public void draw(double x, double y) {
        Alpha.use(alpha);
        GraphicsLoader.PARTICLE.drawRotatedScaled(x, y, scale, scale, direction);
    }

}
