/*
 * Draws a four-node quad, either textured through immediate-mode OpenGL or as an outline when no
 * texture is set. Corner nodes are assigned after construction, and the quad draws nothing until
 * all four are present.
 */
package test.mesh;

import quaneza.core.graphics.Draw;
import quaneza.core.graphics.Texture;

import org.lwjgl.opengl.GL11;

public class Mesh2DQuad {

	public Mesh2DNode nodeA, nodeB, nodeC, nodeD;
	public Texture sourceTexture;
	public double texPosXA, texPosYA, texPosXB, texPosYB;

	public Mesh2DQuad(Texture sourceTexture, double texPosXA,double texPosYA,double texPosXB,double texPosYB) {
		this.sourceTexture=sourceTexture;
		this.texPosXA=texPosXA;
		this.texPosYA=texPosYA;
		this.texPosXB=texPosXB;
		this.texPosYB=texPosYB;
	}

	public void draw() {
		if (nodeA == null || nodeB == null || nodeC == null || nodeD == null) return;
		if (sourceTexture != null) {
			sourceTexture.bind();
			GL11.glBegin(GL11.GL_QUADS);
			// Texture rectangle corners map A to (XA,YA), B to (XB,YA), C to (XB,YB) and D to
			// (XA,YB), matching the node order around the quad.
			GL11.glTexCoord2d(texPosXA, texPosYA);
			GL11.glVertex2d(nodeA.x, nodeA.y);
			GL11.glTexCoord2d(texPosXB, texPosYA);
			GL11.glVertex2d(nodeB.x, nodeB.y);
			GL11.glTexCoord2d(texPosXB, texPosYB);
			GL11.glVertex2d(nodeC.x, nodeC.y);
			GL11.glTexCoord2d(texPosXA, texPosYB);
			GL11.glVertex2d(nodeD.x, nodeD.y);
			GL11.glEnd();
		} else {
			Draw.line(nodeA.x, nodeA.y, nodeB.x, nodeB.y);
			Draw.line(nodeB.x, nodeB.y, nodeC.x, nodeC.y);
			Draw.line(nodeC.x, nodeC.y, nodeD.x, nodeD.y);
			Draw.line(nodeD.x, nodeD.y, nodeA.x, nodeA.y);
		}

	}

}
