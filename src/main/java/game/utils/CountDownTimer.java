/*
 * Counts an integer down by one per update while started, and stops at zero. start and stop only
 * toggle counting, and reset restores the start value and also stops. draw shows a labelled
 * countdown once counting has moved the value below its start.
 */
package game.utils;

import quaneza.core.graphics.Color;
import quaneza.core.tools.util.Utils;

public class CountDownTimer {
    
    //--MEMBER VARIABLES--//
    int timerTime;
    int startTime;
    String nameString;
    boolean countDown;
    
    //--MEMBER FUNCTIONS--//
    public CountDownTimer(int time, String nameString) {
        this.timerTime = time;
        this.startTime = time;
        this.nameString = nameString;
        countDown = false;
    }
    
    public void update() {
        // The value never goes below 0, so ended stays true until reset.
        if(countDown && timerTime > 0) {
            timerTime--;
        }
    }
    
    public int getTime() {
        return timerTime;
    }
    
    public int getStartTime() {
        return startTime;
    }
    
    public void start() {
        countDown = true;
    }
    
    public void stop() {
        countDown = false;
    }
    
    public void reset() {
        timerTime = startTime;
        countDown = false;
    }
    
    public boolean ended() {
        if(timerTime == 0) {
            return true;
        } else {
            return false;
        }
    }
    
    public void draw(int x, int y) {
        // Nothing is drawn before the first tick, and nothing after reset.
        if(timerTime < startTime) {
            Color.WHITE.use();
            // Each 60 ticks make one displayed unit, rounded up. For example, 125 gives 125/60+1 =
            // 3 with 3%4 = 3 dots, while 0 still shows 1.
            int count = (timerTime/60)+1;
            GameUtil.drawBlackBoxText(x-64, y,
                    nameString+
                    " in "+count+Utils.repeated(".",count%4), 0.75f, false);
        }
    }
    
}
