/*
 * Snapshots an object's position when wrapped, so a later draw uses that position even after the
 * object moves.
 */
package quaneza.core.objects;

class BatchWrapEngineObject {
	EngineObject obj;
	public double renderX, renderY;
			
	public BatchWrapEngineObject(EngineObject obj) {
		this.obj = obj;
		renderX = this.obj.getXPosition();
		renderY = this.obj.getYPosition();
	}

	public void draw() {
		obj.draw(renderX, renderY);
	}
}
