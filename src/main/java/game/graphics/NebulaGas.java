/*
 * Fills a rectangle centred on the object with a grid of slowly spinning gas sprites, and
 * occasionally spawns electric sparks nearby. Each grid node keeps its own orientation, spin rate
 * and scale, chosen once in the constructor. draw skips nodes outside an enlarged view rectangle
 * and advances the spin only of the nodes it draws.
 */
package game.graphics;

import game.GraphicsLoader;

import quaneza.core.DisplayUtils;
import quaneza.core.WorldView;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.TextureManager;
import quaneza.core.objects.EngineObject;
import quaneza.core.tools.util.Utils;

public class NebulaGas extends EngineObject {
	private int border;
	private double maxScale = 5.5, halfWidth = 0.0, halfHeight = 0.0, horzStep, vertStep;
	private int horzNodes, vertNodes;
	private double[] orientation, rotation, scaling;
	private Texture source;
	
	public NebulaGas(int texIndex, double x, double y, double width, double height, int horizontalNodes, int verticalNodes) {
		super(x, y);
		
		source = TextureManager.get(GraphicsLoader.NEBULA_PARTICLE, texIndex);
		// Half the diagonal of the sprite at maxScale, so a sprite whose centre lies just outside
		// the view can still overlap it. A 256-wide texture gives 995.
		border = (int) (source.width * 1.4142 * maxScale / 2.0);
		orientation = new double[horizontalNodes * verticalNodes];
		rotation = new double[horizontalNodes * verticalNodes];
		scaling = new double[horizontalNodes * verticalNodes];
		for (int i = 0; i < orientation.length; i++) {
			orientation[i] = Utils.random(0, 360);
			rotation[i] = Utils.randomSign() * Utils.random(0.05, 0.1);
			// Scales fall between about 2.44 and 5.5.
			scaling[i] = Utils.random((maxScale * 0.444), (maxScale));
		}
		
		halfWidth = (width / 2.0);
		halfHeight = (height / 2.0);
		
		horzNodes = horizontalNodes;
		vertNodes = verticalNodes;
		// Nodes start at the left and top edges and step by size divided by node count, so the
		// last column sits one step short of the right edge.
		horzStep = width / (double) horizontalNodes;
		vertStep = height / (double) verticalNodes;
	}
	
	@Override
	public void setup() {
		//Static object
	}
	
	@Override
	public void update() {
		if (Utils.roll(18)) {
			// Offset by up to 2850 units from the centre on each axis.
			new ElectricSpark(getXPosition() + (Utils.random(-3000.0, 3000.0) * 0.95), getYPosition() + (Utils.random(-3000.0, 3000.0) * 0.95), true);
		}
	}
	
	@Override
	public void draw(double xPos, double yPos) {
		Color.LT_GRAY.use();
		xPos += (source.halfWidth / 2);
		yPos += (source.halfHeight / 2);
		int i = 0;
		
		//Border used to keep particles from popping into view
		double tempBorder = ((double) border * WorldView.invZoom);
		
		double viewx1 = (WorldView.getXPosition() - (DisplayUtils.halfWidth() + tempBorder));
		double viewx2 = (WorldView.getXPosition() + (DisplayUtils.halfWidth() + tempBorder));
		double viewy1 = (WorldView.getYPosition() - (DisplayUtils.halfHeight() + tempBorder));
		double viewy2 = (WorldView.getYPosition() + (DisplayUtils.halfHeight() + tempBorder));
		
		double xx = (xPos - halfWidth), yy; //X position trace
		// Node (x, y) uses index x * vertNodes + y, and i advances for skipped nodes too.
		for (int x = 0; x < horzNodes; x++) {
			yy = (yPos - halfHeight); //Y position trace resets to top for each column
			for (int y = 0; y < vertNodes; y++) {
				if (Utils.insideRegion(xx, yy, viewx1, viewy1, viewx2, viewy2)) {
					calcAlpha(xx, yy);
					source.drawScaledRotated(xx, yy, scaling[i], scaling[i], orientation[i]);
					orientation[i] += rotation[i];
				}
				i++;
				yy += vertStep; //Jump a row
			}
			xx += horzStep; //Jump a column
		}
	}
	
	private static void calcAlpha(double xPos, double yPos) {
		// Alpha is distance from the view centre divided by 2000, kept within 0.04 to 0.4, so a
		// node 400 units away gets 0.2.
		Alpha.use((float) Utils.constrain(0.04, (Utils.distance2D(xPos, yPos, WorldView.getXPosition(), WorldView.getYPosition()) / 2000.0), 0.4));
	}
}
