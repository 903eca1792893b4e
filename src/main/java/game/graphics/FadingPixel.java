/*
 * A single-point particle that drifts on a random motion set in setup, fades by a constant factor
 * each update and destroys itself once faint.
 */
package game.graphics;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.objects.EngineObject;
import quaneza.core.tools.util.Utils;

public class FadingPixel extends EngineObject {
	float alpha;
	Color color;

	public FadingPixel(double xPos, double yPos, Color color, float alpha) {
		super(xPos, yPos);
		this.color = color;
		this.alpha = alpha;
	}

	public FadingPixel(double xPos, double yPos, Color color) {
		super(xPos, yPos);
		this.color = color;
		this.alpha = 1.0f;
	}

	@Override
	public void setup() {
		setMotion(Utils.random(0.25), Utils.random(360));
	}

	@Override
	public void update() {
		updateMotion();
		// From alpha 1.0, multiplying by 0.98 drops below 0.1 after 114 updates, when destroy
		// runs.
		alpha *= 0.98f;

		if (alpha < 0.1f) {
			destroy();
		}
	}

	@Override
	public void draw(double x, double y) {
		color.use();
		Alpha.use(alpha);
		Draw.point(x, y);
	}
}
