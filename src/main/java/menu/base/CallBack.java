/*
 * A static registry of one-shot actions. add puts a callback in the first null slot or appends it,
 * and returns its index (-1 for null). call removes the entry before running it.
 */
package menu.base;

import quaneza.core.datastructures.List;

public abstract class CallBack {
  
  
  private static List<CallBack> list = new List<>();

  
  public static int add(CallBack callBack) {
    if(callBack == null) return -1;
    int index = list.findFirstNull();
    if(index == -1) return list.add(callBack);
    list.set(index, callBack);
    return index;
  }
  
  
  public static void call(int index) {
    CallBack callBack = list.getChecked(index);
    if(callBack != null) {
      list.remove(index);
      callBack.action();
    }
  }
  
  
  protected abstract void action();
  
  
}
