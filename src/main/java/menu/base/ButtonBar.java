/*
 * A horizontal row of menu buttons. Each button stands for an index into a label array, and the
 * bar remembers the index of the button clicked most recently.
 */
package menu.base;

import quaneza.core.datastructures.List;

public class ButtonBar {
  
  int x, y, index;
  
  List<MenuButton> buttons = new List<MenuButton>();
  List<Integer> indexRef = new List<Integer>();


  /**
   * For example, source {A, B, C} with indices 2, 0 makes button C and then button A, and clicking
   * them gives 2 or 0.
   */
  public ButtonBar(String[] source, int... indices) {
    for(int i = 0; i < indices.length; i++) {
      int x = indices[i];
      this.add(source[x], x);
    }
  }
  
  
  public void add(String label, int index) {
    buttons.add(new MenuButton(label, 0, 0));
    indexRef.add(index);
  }

  
  /**
   * The buttons start 2 px right of x, and each one is placed after the previous button's width.
   * index stays at its default 0 until some button reports a click.
   */
  public int update(int x, int y) {
    x += 2;
    this.x = x;
    this.y = y;
    for(int i = 0; i < buttons.size(); i++) {
      if(buttons.get(i).update(x, y)) index = indexRef.get(i);
      x += buttons.get(i).width;
    }
    return index;
  }
  
  public void draw(int x, int y) {
    x += 2;
    this.x = x;
    this.y = y;
    for(int i = 0; i < buttons.size(); i++) {
      if(indexRef.get(i) == index) buttons.get(i).drawSelected(x, this.y);
      else buttons.get(i).draw(x, this.y);
      x += buttons.get(i).width;
    }
  }

}
