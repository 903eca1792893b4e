/*
 * Builds a grid of draggable nodes plus quads joining neighbouring nodes, then updates and draws
 * them. Quads hold references to the shared node objects, so dragging one node reshapes every quad
 * that uses it.
 */
package test.mesh;

import quaneza.core.datastructures.List;

public class Mesh2D {

	public List<Mesh2DNode> nodeList;
	public Mesh2DNode[][] nodes;
	public List<Mesh2DQuad> quadList;
	public Mesh2DQuad[][] quads;

	public Mesh2D(double x, double y, int resX, int resY, double spanX, double spanY) {
		Mesh2DNode tempNode;
		Mesh2DQuad tempQuad;
		// spanX 100 with resX 4 gives step 25, so the last node column sits at x+75, not x+100.
		double spanXStep = spanX / resX, spanYStep = spanY / resY;

		nodeList = new List<Mesh2DNode>();
		nodes = new Mesh2DNode[resX][resY];
		for (int nX = 0; nX < resX; nX++) {
			for (int nY = 0; nY < resY; nY++) {
				tempNode = new Mesh2DNode(x + nX * spanXStep, y + nY * spanYStep);
				nodes[nX][nY] = tempNode;
				nodeList.add(tempNode);
			}
		}

		// Quads per axis are one fewer than nodes: 4×3 nodes give 3×2 quads.
		resX--;
		resY--;
		quadList = new List<Mesh2DQuad>();
		quads = new Mesh2DQuad[resX][resY];
		for (int qX = 0; qX < resX; qX++) {
			for (int qY = 0; qY < resY; qY++) {
				tempQuad = new Mesh2DQuad(null, 0, 0, 0, 0);
				quads[qX][qY] = tempQuad;
				tempQuad.nodeA = nodes[qX][qY];
				tempQuad.nodeB = nodes[qX + 1][qY];
				tempQuad.nodeC = nodes[qX + 1][qY + 1];
				tempQuad.nodeD = nodes[qX][qY + 1];
				quadList.add(tempQuad);
			}
		}
	}

	public void update() {
		for (int i = 0; i < nodeList.size(); i++) {
			nodeList.get(i).update();
		}
	}

	public void draw() {
		for (int i = 0; i < nodeList.size(); i++) {
			nodeList.get(i).draw();
		}
		for (int i = 0; i < quadList.size(); i++) {
			quadList.get(i).draw();
		}
	}
}
