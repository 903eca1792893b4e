package quaneza.core.objects;

import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;

/**
 * Manages a list of EngineObject instances of one class.
 * 
 */
public class EngineObjectGroup {

	// label shown by toString(); the group itself is keyed by class hash.
	private String handlerLabel = "";

	private List<EngineObject> instanceList;

	// passive draw batch module
	private BatchDrawingQueue drawingBatch;

	// initial capacity of the instance list (default 256)
	private int initialCapacity;

	// current count of entities inside the list.
	int instanceCount;

	/**
	 * Whether the manager updates and draws this group automatically.
	 */
	public boolean automaticUpdates = true;
	public boolean automaticDrawing = true;

	/**
	 * Registers itself in the manager's map under classHash. HashMap.put replaces any group
	 * already stored under that hash.
	 */
	EngineObjectGroup(int classHash, String className) {
		EngineObjectManager.hashMap.put(classHash, this);
		drawingBatch = new BatchDrawingQueue();
		handlerLabel = className;
		initialCapacity = 256;
		this.newInstanceList();
	}

	@Override
	public String toString() {
		return new StringBuilder("[").append(handlerLabel).append("] ")
				.append(instanceCount).toString();
	}

	public String getLabel() {
		return handlerLabel;
	}

	public void addInstance(EngineObject obj) {
		instanceList.add(obj);
	}

	/**
	 * Flags every instance, then swaps in an empty list, so they vanish immediately instead of on
	 * the next update(). instanceCount becomes 0. free() drops both batches, so nothing from this
	 * group is drawn until a later update.
	 */
	public void destroyAll() {

		int listSize = instanceList.size();

		for (int i = 0; i < listSize; i++) {
			EngineObject refObj = instanceList.get(i);

			if (refObj != null) {
				refObj.destroy();
			}
		}

		newInstanceList();
		drawingBatch.free();
	}

	public void update() {
		int listSize = instanceList.size();
		// A fresh queue goes to nextFrame; the previously published frame stays drawable until
		// endBatch().
		drawingBatch.startBatch(); // start new draw batch buffer.

		// The bound is read once. Objects constructed during update() go to the constructor queue,
		// not this list, so the bound still covers it.
		for (int i = 0; i < listSize; i++) {
			EngineObject refObj = instanceList.get(i);

			if (refObj != null) {

				// Flagged objects get neither update() nor a place in the batch.
				if (refObj.destroy) {
					instanceList.remove(i);
				} else {
					refObj.update();

					// add for drawing
					drawingBatch.addBatch(refObj);
				}
			}
		}

		// tidy up the data structure
		instanceList.consolidate();
		// Counts are refreshed only here and in newInstanceList(). numberOf() and size() therefore
		// lag additions until the next update().
		instanceCount = instanceList.size();
	}

	public void draw() {
		drawingBatch.drawBatch();
	}

	public List<EngineObject> getInstanceList() {
		return instanceList;
	}

	public ListIterator<EngineObject> getInstanceListIterator() {
		return instanceList.getIterator();
	}

	// --------------------------------------------------
	// -- Passive Drawing Methods

	void endBatch() {
		drawingBatch.endBatch();
	}

	public Color getColor() {
		return drawingBatch.getColor();
	}

	public void setColor(Color color) {
		drawingBatch.setColor(color);
	}

	public float getAlpha() {
		return drawingBatch.getAlpha();
	}

	public void setAlpha(float alpha) {
		drawingBatch.setAlpha(alpha);
	}

	public Blend getBlend() {
		return drawingBatch.getBlend();
	}

	public void setBlend(Blend blend) {
		drawingBatch.setBlend(blend);
	}

	// --------------------------------------------------

	public int numberOf() {
		return instanceCount;
	}

	public int size() {
		return instanceCount;
	}

	// --------------------------------------------------

	private void newInstanceList() {
		instanceList = new List<EngineObject>(initialCapacity);
		instanceCount = 0;
	}
}
