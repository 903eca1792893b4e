/*
 * Short-lived spark drawn as an additive plasma sprite twice as long as it is wide. It is launched
 * either within 30 degrees of a given direction or in any direction.
 */
package game.graphics;

import static quaneza.core.tools.util.Utils.*;

import game.GraphicsLoader;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.objects.EngineObject;

public class SparkEfx extends EngineObject {
	
	double direction;
	float alpha = 1f;
	
	public SparkEfx(double xPos, double yPos, double direction) {
		super(xPos, yPos);
		
		scale = random(0.2, 0.3);
		this.setMotion(random(3D, 7D), direction + random(-30, 30));
		this.direction = this.getDirection();
	}
	
	public SparkEfx(double xPos, double yPos) {
		super(xPos, yPos);
		
		scale = random(0.2, 0.3);
		this.setMotion(random(3D, 7D), random(360));
		this.direction = this.getDirection();
	}
	
	public void setup() {}
	
	public void update() {
		updateMotion();
		// Alpha drops by 10 percent per update, and the spark is destroyed once alpha falls below
		// 0.1, after 22 updates (0.9^22 is about 0.098).
		alpha *= 0.9f;
		if (alpha < 0.1f) { destroy(); }
	}

	public void draw(double x, double y) {
		Color.WHITE.use();
		Blend.ADDITIVE.use();
		Alpha.use(alpha);
		GraphicsLoader.PLASMA.drawRotatedScaled(x, y, scale*2.0, scale, direction);
		Blend.NORMAL.use();
	}

}
