/*
 * Blends linearly from start to finish over a set number of update calls and keeps the result in
 * current. get and use read current without advancing; getUpdate and useUpdate advance one step
 * first.
 */
package game.graphics;

import quaneza.core.graphics.Color;

public class ColorTransition {
    private Color start;
    private Color finish;
    private Color current;

    private float tick;
    private float time;


    public ColorTransition(Color start, Color finish, int ticks) {
        //guarantee time will be above zero
        this.time = ((ticks > 0) ? ticks : 1);

        this.tick = 0;
        this.start = start;
        this.finish = finish;
        this.current = start;
    }


    //this MUST be called to get updates
    public void update() {
        // With ticks 4, successive updates give ratios 0, 0.25, 0.5, 0.75 and 1.0; from the sixth
        // call tick is 5 > 4 and current stays finish.
        if (tick > time) {
            current = finish;
        }
        else {
            current = Color.merge(start, finish, tick / time);
            tick++;
        }
    }


    public Color get() {
        return current;
    }


    public void use() {
        current.use();
    }


    public Color getUpdate() {
        update();
        return current;
    }


    public void useUpdate() {
        update();
        current.use();
    }

}
