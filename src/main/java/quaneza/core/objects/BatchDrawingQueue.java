/*
 * Records objects for one frame and draws them later under one alpha, color and blend setting.
 * startBatch opens a new queue, addBatch appends position snapshots to it, and endBatch publishes
 * it for drawBatch. free clears both queues, so drawing does nothing until the next endBatch.
 */
package quaneza.core.objects;

import quaneza.core.datastructures.RecycledQueue;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;

class BatchDrawingQueue {

	private Blend blend = Blend.NORMAL;
	private Color color = new Color(255f, 255f, 255f);
	private Alpha alpha = new Alpha(1.f);

	RecycledQueue<BatchWrapEngineObject> nextFrame, newFrame;

	public void startBatch() {
		nextFrame = new RecycledQueue<BatchWrapEngineObject>();
	}

	/**
	 * Requires a prior startBatch, because nextFrame is null until then.
	 */
	public void addBatch(EngineObject obj) {
		nextFrame.add(new BatchWrapEngineObject(obj));
	}

	public void endBatch() {
		newFrame = nextFrame;
	}
	
	public void free() {
		newFrame = null;
		nextFrame = null;
	}

	public void drawBatch() {
		// Reads newFrame once, so the whole pass draws a single queue.
		RecycledQueue<BatchWrapEngineObject> temp = newFrame;
		if (temp != null) {
			alpha.use();
			color.use();
			blend.use();

			while (temp.hasNext())
				temp.next().draw();

			temp.swap();
		}
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return this.color;
	}

	public void setAlpha(float alpha) {
		this.alpha = new Alpha(alpha);
	}

	public float getAlpha() {
		return this.alpha.get();
	}

	public void setBlend(Blend blend) {
		this.blend = blend;
	}

	public Blend getBlend() {
		return this.blend;
	}
}
