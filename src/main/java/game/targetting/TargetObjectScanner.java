/*
 * Attaches TargetIcons to engine objects of one class and object type, and keeps them in its own
 * list for updating and drawing. update must run before scanAdd: it reloads the instance list, and
 * until the first update scanAdd returns null. Each scanAdd moves a cursor one step round that
 * list and checks just that one instance. The object's targetIcon field is the link the two sides
 * share: it is set when an icon is added, cleared by remove, and while set it blocks a second
 * icon. The static clearAllTargets works separately and clears the pilot target of every
 * spaceship.
 */
package game.targetting;

import game.objects.BaseSpaceObject;
import game.objects.ObjectLoader;
import game.objects.SpaceShip;

import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.objects.EngineObject;
import quaneza.core.objects.EngineObjectManager;

import menu.NavigationWindow;

public class TargetObjectScanner <T extends BaseSpaceObject> {

    //--MEMBER OBJECTS--//
    public int index;
    /**
     * Class whose instance list update fetches from the engine object manager each frame.
     */
    private Class<?> dataType;
    private List<EngineObject> objs;
    private List<TargetIcon> targets;
    
    //--SETTINGS--//
    private int iconIndex;
    private int objectType;
    private boolean roundPosition;
    
    //--MEMBER FUNCTIONS--//
    public TargetObjectScanner(Class<?> dataType, int iconIndex, boolean roundPosition, int objectType) {
        
        this.dataType = dataType;
        targets = new List<>();
        this.iconIndex = iconIndex;
        this.roundPosition = roundPosition;
        this.objectType = objectType;
        
    }
    
    public T scanAdd(T ignoreObject) {
        if(objs == null) {
            return null;
        }
        //Get next engine object to scan
        index++;
        if(index >= objs.size()) {
            index = 0;
        }
        //Check for nulls/errors and respective object type
        EngineObject obj = objs.getChecked(index);
        if(obj != null) {
            //Cast it to our known data type
            T newTarget = (T)obj;
            //Ignore loop/inactive or existing target icons
            if(newTarget == ignoreObject || newTarget.isActive() == false ||
               newTarget.getObjectType() != objectType || 
               newTarget.targetIcon != null) {
                // A rejected instance is just skipped until the cursor comes round to it again.
                // Skipping objects that already have an icon keeps each object to one icon.
                return null;
            }
            //Add a target icon for the object to this list
            newTarget.targetIcon = new TargetIcon(newTarget, iconIndex, roundPosition);
            // The icon is stored both on the object and in this list; remove undoes both links.
            targets.add(newTarget.targetIcon);
            return newTarget;
        } else {
            return null;
        }
    }
    
    public static void clearAllTargets() {
        
        //Remove all player weapon targets
        ListIterator<EngineObject> i = ObjectLoader.SPACESHIPS.getInstanceListIterator();
        while(i.hasNext()) {
            EngineObject obj = i.next();
            if(obj != null) {
                SpaceShip s = (SpaceShip)obj;
                if(s.pilot != null) {
                    s.pilot.clearCurrentTarget();
                }
            }
        }
        
    }
    
    public void removeAll() {
        
        //Remove all target icons
        for(int i = 0; i < targets.size(); i++) {
            // consolidate is called once after all the removals rather than after each one.
            remove(i);
        }
        targets.consolidate();
        
    }
    
    public void remove(int index) {
        
        TargetIcon icon = targets.getChecked(index);
        if(icon != null) {
            // Clearing the object's field lets a later scanAdd give it a new icon.
            icon.obj.targetIcon = null;
            targets.remove(index);
        }
        
    }
    
    /**
     * Reloads the instance list, then updates every icon and removes those whose update returns
     * true.
     */
    public void update() {
        
        //Load objects
        objs = EngineObjectManager.instanceList(dataType);
        
        //Update all icons
        if(NavigationWindow.isActiveAndRadarOpen) {
            // clickTargetUpdate runs before update only while the navigation window is active with
            // its radar open.
            for(int i = 0; i < targets.size(); i++) {
                TargetIcon icon = targets.getChecked(i);
                if(icon != null) {
                    icon.clickTargetUpdate();
                    // A true result from update ends the icon: remove clears the object's link as
                    // well as the list slot.
                    if(icon.update()) {
                        remove(i);
                    }
                }
            }
        } else {
            for(int i = 0; i < targets.size(); i++) {
                TargetIcon icon = targets.getChecked(i);
                if(icon != null) {
                    if(icon.update()) {
                        remove(i);
                    }
                }
            }
        }
        
        //Consolidate at this time
        targets.consolidate();
        
    }
    
    public void drawToScreen() {
        
        if(targets == null) {
            return;
        }
        
        //Let all icons draw to screen
        int icons = targets.size();
        // The size is read once before the loop, so the loop covers the icons present when drawing
        // began.
        for(int i = 0; i < icons; i++) {
            TargetIcon icon = targets.getChecked(i);
            if(icon != null) {
                icon.drawToScreen();
            }
        }
        
    }
    
    public void drawToRadar(double xRel, double yRel) {
        
        if(targets == null) {
            return;
        }
        
        //Let all icons draw to radar
        int icons = targets.size();
        for(int i = 0; i < icons; i++) {
            TargetIcon icon = targets.getChecked(i);
            if(icon != null) {
                icon.drawToRadar(xRel, yRel);
            }
        }
        
    }
    
    
} //END CLASS
