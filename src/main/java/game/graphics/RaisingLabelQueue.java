/*
 * Keeps a stack of short text labels that rise and fade above a space object, and destroys itself
 * once that object is destroyed. add lifts earlier labels and appends a new one at offset zero.
 * update ages labels, drops faded ones and stores the newest label's offset in floatingGap. draw
 * places each label relative to the object's current label position.
 */
package game.graphics;

import game.objects.BaseSpaceObject;

import quaneza.core.WorldView;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Text;
import quaneza.core.objects.EngineObject;

public class RaisingLabelQueue extends EngineObject {
	private BaseSpaceObject ref;
	private List<FloatingLabel> list;
	private int floatingGap = 0;
	
	public RaisingLabelQueue(BaseSpaceObject obj) {
		super(obj.getX(), obj.getY());
		this.ref = obj;
		this.list = new List<RaisingLabelQueue.FloatingLabel>();
	}
	
	public void add(String label, Color color) {
		for (int i = 0; i < list.size(); i++) {
			FloatingLabel numb = list.getChecked(i);
			if (numb.alpha <= 0f) {
				continue;
			}
			// floatingGap holds the newest label's offset, which starts at zero and only
			// decreases, so visible labels are lifted 12 units on every add.
			if (floatingGap < 12) {
				numb.yOffset -= 12;
			}
		}
		list.add(new FloatingLabel(label, color));
	}

	@Override
	public void setup() {
		//Empty
	}

	@Override
	public void update() {
		if (ref.isDestroyed()) {
			destroy();
			return;
		}
		
		for (int i = 0; i < list.size(); i++) {
			FloatingLabel numb = list.getChecked(i);
			if (numb.alpha <= 0f) {
				list.remove(i);
			} else {
				numb.update();
			}
		}
		
		list.consolidate();
		if (list != null) {
			FloatingLabel numb = list.getLastElement();
			if (numb != null) {
				floatingGap = (int) numb.yOffset;
			}
		}
	}

	@Override
	public void draw(double x, double y) {
		if (list == null) { return; }
		Text.setAlignment(0, 0);
		
		for (int i = 0; i < list.size(); i++) {
			FloatingLabel numb = list.getChecked(i);
			if (numb != null) {
				numb.draw(ref);
			}
		}
		
		Text.resetAlignment();
		Color.WHITE.use();
	}
	
	class FloatingLabel {
		String label;
		float alpha;
		Color color;
		double yOffGFX;
		double yOffset;
		
		FloatingLabel(String label, Color color) {
			this.label = label;
			// Starts at 2 and loses 0.025 per update, about 80 updates in all. draw caps alpha at
			// 1, so a label stays opaque for the first half and fades over the second.
			this.alpha = 2f;
			this.color = color;
			this.yOffset = 0;
			this.yOffGFX = 0;
		}
		
		public void update() {
			if (alpha > 0f) {
				alpha -= 0.025f;
				yOffset -= 1;
				// Moves the drawn offset a quarter of the way toward yOffset each update,
				// smoothing the 12-unit jumps from add.
				yOffGFX = (yOffGFX + ((yOffset - yOffGFX) * 0.25));
			}
		}
		
		public void draw(BaseSpaceObject obj) {
			color.use();
			if (alpha > 1f) {
				Alpha.use(1f);
			} else {
				Alpha.use(alpha);
			}
			Text.draw(label, (int) WorldView.convertWorldToWindowX(obj.getLabelX()), (int) WorldView.convertWorldToWindowY(obj.getLabelY() + yOffGFX));
		}
	}
}
