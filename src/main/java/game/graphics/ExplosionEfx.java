/*
 * A one-shot explosion sprite whose type constant chooses its textures, growth rate and lifetime.
 * The constructor sets a countdown timer and starting scale, and the small and wave types also
 * play an explosion sound. Update grows the scale by a per-type factor and destroys the object
 * once the timer goes below zero. Draw blends additively, tinted by the given color, with alpha
 * tied to timer / timerMax.
 */
package game.graphics;

import game.GraphicsLoader;
import game.SoundLoader;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.TextureManager;
import quaneza.core.objects.EngineObject;
import quaneza.core.tools.util.Utils;

public class ExplosionEfx extends EngineObject {

    public static final int SMALL_EXPLOSION = 0;
    public static final int WAVE_EXPLOSION = 1;
    public static final int ARC_EXPLOSION = 2;
    public static final int PLASMA_EXPLOSION = 3;

    private int explosionType = SMALL_EXPLOSION;
    /**
     * Hides the scale field inherited from EngineObject, so update and draw here use only this
     * copy.
     */
    private double scale;
    private double direction;
    private float loudness;
    private int timer;
    /**
     * Base lifetime: the small type gets 25 when size is over 3, and the wave type runs 40 updates
     * while timerMax stays 20.
     */
    private int timerMax = 20;
    private int randomIndex = 0;

    private Color color;


    public ExplosionEfx(final double xPos, final double yPos, final double size, int explosionConstant) {
        this(xPos, yPos, size, explosionConstant, Color.WHITE);
    }


    //main constructor
    public ExplosionEfx(final double xPos, final double yPos, final double size, int explosionConstant, final Color color) {
        super(xPos, yPos);

        // Loudness also scales the small explosion's size as well as its volume.
        loudness = Utils.random(0.25f, 0.5f);
        direction = Utils.random(360);
        randomIndex = Utils.choose(0, 1, 2, 3);
        explosionType = explosionConstant;
        this.color = color;

        //init values
        switch (explosionType) {
            case SMALL_EXPLOSION:
                // Example: size 4 gives timerMax 25 and a scale of loudness × 4, between 1 and 2.
                if (size > 3.0) {
                    timerMax += 5;
                }

                timer = timerMax;
                scale = loudness * size;
                SoundLoader.explosionSFX(this, true, loudness * 1.5f);
                break;

            case WAVE_EXPLOSION:
                // Because timerMax stays 20, the wave's particle alpha starts at 2.0 and only
                // falls to 1.0 halfway through its life.
                timer = timerMax + 20;
                scale = size;

                SoundLoader.explosionSFX(this, true, loudness * 1.5f);
                break;

            case ARC_EXPLOSION:
                // The arc and plasma types reset timerMax to 20 and play no sound.
                timerMax = 20;
                timer = timerMax;
                scale = 0.75;
                break;

            case PLASMA_EXPLOSION:
                timerMax = 20;
                timer = timerMax;
                scale = size;
                // A constant matching no case leaves timer at 0 and scale at 0.0, so the first
                // update destroys the object.
                break;
        }
    }


    public void setup() {
        //nothing
    }


    public void update() {
        // The countdown runs before the check, so the object is destroyed on update timerMax + 1;
        // for a small explosion, 20 updates grow the scale about 4.25× (1.075^20).
        timer--;

        switch (explosionType) {
            case SMALL_EXPLOSION:
                scale *= 1.075;
                break;
            case WAVE_EXPLOSION:
                scale *= 1.1;
                break;
            case ARC_EXPLOSION:
                scale *= 1.033;
                break;
            case PLASMA_EXPLOSION:
                scale *= 1.1;
                break;
        }

        //cleanup of object
        if (timer < 0) {
            destroy();
            return;
        }
    }


    public void draw(double x, double y) {
        Blend.ADDITIVE.use();
        color.use();

        switch (explosionType) {
            case SMALL_EXPLOSION:
                //== background
                Alpha.use((float) timer / (timerMax * 2f));
                TextureManager.get(GraphicsLoader.SUN_SHINE, 0).drawScaledRotated(x, y, scale * 0.5, scale * 0.5, 0.0);

                //== explosion particle effects
                Alpha.use((float) timer / (float) timerMax);
                GraphicsLoader.EXPLOSION.drawScaledRotated(x, y, scale, scale, direction);
                break;

            case WAVE_EXPLOSION:
                //== background
                Alpha.use((float) timer / (timerMax * 2f));
                TextureManager.get(GraphicsLoader.SUN_SHINE, 0).drawScaledRotated(x, y, scale * 0.5, scale * 0.5, 0.0);

                //== explosion particle effects
                Alpha.use((float) timer / (float) timerMax);
                GraphicsLoader.BLAST_RING.drawScaledRotated(x, y, scale, scale, direction);
                break;

            case ARC_EXPLOSION:
                // Each draw picks a random value up to timer, so the arc flickers and its ceiling
                // shrinks as the timer runs down; the glow is also capped at 0.2 of that.
                Alpha.use(((float) Utils.random(0, timer) / (float) timerMax) * 0.2f);
                TextureManager.get(GraphicsLoader.SUN_SHINE, 0).drawScaledRotated(x, y, scale, scale, 0.0);

                Alpha.use((float) Utils.random(0, timer) / (float) timerMax);
                TextureManager.get(GraphicsLoader.ARC, randomIndex).drawScaledRotated(x, y, scale, scale, direction);
                break;

            case PLASMA_EXPLOSION:
                Alpha.use((float) Utils.random(0, timer) / (float) timerMax);
                TextureManager.get(GraphicsLoader.SUN_SHINE, 0).drawScaledRotated(x, y, scale, scale, 0.0);
                break;
        }

        //reset
        Alpha.OPAQUE.use();
        Blend.NORMAL.use();
    }

}
