package game.weapons;

import quaneza.core.datastructures.List;
import quaneza.core.tools.util.Utils;

/**______________________________________________________________________________
   
   Holds the position of each weapon slot of a hull as an angle and a distance
   relative to the ship's centre. With no direct access to the angle or distance
   we call two helper functions to retrieve them.
         
____________________________________________________________________________**/
public class WeaponTurretPlacement
    {
    private List<Double> angle;
    private List<Double> distance;
    
    private int slotCount = 0;
    
    public WeaponTurretPlacement()
       {
       angle = new List<>();
       distance = new List<>();
       }

    /**
       Adds a weapon slot at the given angle and distance.
    **/
    public void addSlot(double angle, double distance)
        {
        this.angle.add(angle);
        this.distance.add(distance);
        // Both lists grow together on each call, so this count is also the size of the angle list.
        slotCount = this.distance.size();
        }
    
    
    /**
       Returns the total number of added slots.
    **/
    public int getSlotCount()
       { return slotCount; }
    
    
    public double getSlotDistance(int slot)
       {
       Double val = distance.get(slot);
       // A null entry reads as 0 rather than failing.
       if(val == null) return 0;
       return val;
        }
    
    public double getSlotAngle(int slot)
       { 
       Double val = angle.getChecked(slot);
       if(val == null) return 0;
       return val; 
       }
    
    public double getX(int slot, double xPos, double orientation)
       {
       // The summed angle is cast to int, which drops the fraction. For example, orientation 10.7
       // plus a slot angle of 90 uses 100.
       return Utils.fastLengthDegreesX(xPos, getSlotDistance(slot), (int)(orientation + getSlotAngle(slot)));
       }
    
    public double getY(int slot, double yPos, double orientation)
       { 
       return Utils.fastLengthDegreesY(yPos, getSlotDistance(slot), (int)(orientation + getSlotAngle(slot)));
       }
    }
