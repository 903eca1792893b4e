/*
 * Holds one kind of asteroid: its hardness, tint and gem tier constant, plus name forms derived
 * once in the constructor. The getters only return those stored values.
 */
package game.utils;

import quaneza.core.graphics.Color;

public class AsteroidType {
    
    //--MEMBER VARIABLES--//
    String name;
    String labelName;
    String appendName;
    String commodName;
    double hardness;
    Color tint;
    int gemTierConstant;
    
    //--MEMBER FUNCTIONS--//
    public AsteroidType(String name, double hardness, Color tint, int gemTierConstant) {
        
        this.name = name;
        // A name of one character or fewer falls back to the stony wording. For example, "Iron"
        // gives "Iron ", "Iron Asteroid" and "Iron Ore". A null name throws NullPointerException
        // here.
        if(name.length() > 1) {
            appendName = name + " ";
            labelName = name + " Asteroid";
            commodName = name + " Ore";
        } else {
            appendName = "";
            labelName = "Stony Asteroid";
            commodName = "Asteroid Ore";
        }
        this.hardness = hardness;
        // The stored tint is the passed colour merged with white using factor 0.66, not the colour
        // as given.
        this.tint = Color.merge(tint,Color.WHITE,0.66f);
        this.gemTierConstant = gemTierConstant;
        
    }
    
    public double getHardness() {
        return hardness;
    }
    
    public String getCommodityName() {
        return commodName;
    }
    
    public String getSourceName() {
        return name;
    }
    
    public String getLabelName() {
        return labelName;
    }
    
    /**
     * Returns the name with a trailing space, meant for use as a prefix.
     */
    public String getName() {
        return appendName;
    }
    
    public Color getTintColor() {
        return tint;
    }
    
    public int getGemTierConstant() {
        return gemTierConstant;
    }
    
} //END CLASS
