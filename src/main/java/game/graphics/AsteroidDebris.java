/*
 * A FadingPixel particle that draws a randomly chosen rock sub-texture, drifts in a random
 * direction and spins at a fixed rate per update. The constructors pick the scale and texture,
 * setup sets the motion, and update adds spin after the parent update. Draw applies the color and
 * the inherited alpha.
 */
package game.graphics;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.TextureManager;
import quaneza.core.tools.util.Utils;

public class AsteroidDebris extends FadingPixel {

    Texture rockTexture;
    /**
     * The spin magnitude is drawn from 2 to 5 and its sign from flip, so the rock always turns
     * noticeably.
     */
    double spin = Utils.flip() ? Utils.random(-5.0, -2.0) : Utils.random(2.0, 5.0);
    double scale;


    public AsteroidDebris(int texIndex, double xPos, double yPos, Color color) {
        super(xPos, yPos, color);
        scale = Utils.random(0.1, 0.2);
        // The random sub-texture range comes from the sub-texture count minus 2.
        rockTexture = TextureManager.get(texIndex, Utils.random(TextureManager.getNumberOfSubIndexed(texIndex) - 2));
    }


    public AsteroidDebris(int texIndex, double xPos, double yPos, Color color, float scaler) {
        super(xPos, yPos, color);
        // The scaler variants use a 0.2–0.4 base instead of 0.1–0.2; for example, scaler 2 gives
        // 0.4–0.8.
        scale = Utils.random(0.2, 0.4) * scaler;
        rockTexture = TextureManager.get(texIndex, Utils.random(TextureManager.getNumberOfSubIndexed(texIndex) - 2));
    }


    public AsteroidDebris(int texIndex, double xPos, double yPos, float scaler) {
        super(xPos, yPos, Color.WHITE);
        scale = Utils.random(0.2, 0.4) * scaler;
        rockTexture = TextureManager.get(texIndex, Utils.random(TextureManager.getNumberOfSubIndexed(texIndex) - 2));
    }


    public void setup() {
        setMotion(Utils.random(0.1, 2.5), Utils.random(360));
    }


    public void update() {
        super.update();
        orientation += spin;
    }


    public void draw(double x, double y) {
        color.use();
        Alpha.use(alpha);
        // Draws at getXPosition/getYPosition and ignores the x, y arguments.
        rockTexture.drawRotatedScaled(getXPosition(), getYPosition(), scale, scale, orientation);
    }

}
