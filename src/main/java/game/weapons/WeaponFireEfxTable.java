package game.weapons;

import game.graphics.EfxObject;

import quaneza.core.graphics.Color;

/**______________________________________________________________________________
   
   Adds "flavor" to space combat by giving the weapon shots distinct looks.
   The class works like a lookup table. When a ship wants to shoot it looks up
   one of the indices in the functions below and the EfxObject being returned
   can be added to the shot. Indices wrap around the length of each table.
         
____________________________________________________________________________**/
public class WeaponFireEfxTable
    {
    /**
       A black shot without size.
    **/
    private static final EfxObject NONE = new EfxObject(Color.BLACK, Color.BLACK, 0);
    /**
     * NONE is one shared instance: every call returns the same object, so any change made through
     * it shows up on every shot that uses it. Its third value, 0, is the only zero in this file.
     */
    public static EfxObject getNone() { return NONE; }
    
    
    /**
       The default returns a plain white shot.
    **/
    private static final EfxObject DEFAULT = new EfxObject(Color.WHITE, Color.WHITE, 1.0);
    /**
     * DEFAULT is also one shared instance, returned unchanged by every call.
     */
    public static EfxObject getDefault()
       { return DEFAULT; }
    
    
    
    /**
       Returns a shot from the railgun based on a given index. The array is grouped
       by colour.
    **/
    public static EfxObject getRAILGUN(int index)
       { return RAILGUN[index % RAILGUN.length]; }
    
    /**
     * RAILGUN has 25 entries, so getRAILGUN wraps with index % 25. For example, index 30 gives
     * entry 5, the second Burn shot. Java's % keeps the sign of the left operand, so a negative
     * index gives a negative position and the array access throws. Callers must pass 0 or more.
     * Static arrays are built when the class loads, before any getter can run, so declaring them
     * below their getters is fine. Entries 0 to 13 follow the same layout in all four tables
     * (Blaze 0-3, Burn 4-5, Blast 6-9, Lustre 10-13), so up to 13 one index picks the same group
     * name for every weapon. Adding or removing an entry shifts every later index and changes
     * where larger indices wrap.
     */
    private static final EfxObject[] RAILGUN =
        {
            // Blaze / Yellow, Orange - Light Yellow
            new EfxObject(Color.YELLOW, Color.LT_YELLOW, 0.4),
	         new EfxObject(Color.YELLOW, Color.LT_YELLOW, 0.55),
	         new EfxObject(Color.ORANGE, Color.LT_YELLOW, 0.75),
	         new EfxObject(Color.ORANGE, Color.LT_YELLOW, 0.90),
            // Burn / Light Blue - White
            new EfxObject(Color.LT_BLUE, Color.WHITE, 0.95),
  	         new EfxObject(Color.LT_BLUE, Color.WHITE, 1.35),
  	         // Blast / Light Orange, Light Yellow - Light Blue
  	         new EfxObject(Color.LT_ORANGE, Color.LT_BLUE, 0.45),
  	         new EfxObject(Color.LT_ORANGE, Color.LT_BLUE, 0.60),
  	         new EfxObject(Color.LT_YELLOW, Color.LT_BLUE, 0.85),
	         new EfxObject(Color.LT_YELLOW, Color.LT_BLUE, 0.95),
	         // Lustre / Aqua, Light Aqua - Light Red, Red
  	         new EfxObject(Color.AQUA, Color.LT_RED, 0.4),
  	         new EfxObject(Color.AQUA, Color.LT_RED, 0.6),
  	         new EfxObject(Color.LT_AQUA, Color.RED, 0.8),
  	         new EfxObject(Color.LT_AQUA, Color.RED, 0.95),
  	         // Cindle / Red Orange - Aqua
	         new EfxObject(Color.RED_ORANGE, Color.AQUA, 0.55),
	         new EfxObject(Color.RED_ORANGE, Color.AQUA, 0.7),
	         new EfxObject(Color.RED_ORANGE, Color.AQUA, 0.95),
	         new EfxObject(Color.RED_ORANGE, Color.AQUA, 1.05),
	         // Flame / White - Light Azure
  	         new EfxObject(Color.WHITE, Color.LT_AZURE, 0.6),
  	         new EfxObject(Color.WHITE, Color.LT_AZURE, 0.8),
  	         new EfxObject(Color.WHITE, Color.LT_AZURE, 1.0),
  	         new EfxObject(Color.WHITE, Color.LT_AZURE, 1.2),
  	         // Burst / Dark Purple - Red, Light Aqua - Yellow
  	         new EfxObject(Color.DK_PURPLE, Color.RED, 1.6),
  	         new EfxObject(Color.LT_AQUA, Color.YELLOW, 1.6),
  	         // Radiant / White - White
  	         new EfxObject(Color.WHITE, Color.WHITE, 1.00)
  	     };
  	     
    
    
    /**
       Returns a shot from the Plasma based on a given index. The array is grouped
       by colour.
    **/
    public static EfxObject getPLASMA(int index)
       { return PLASMA[index % PLASMA.length]; }
    
    
    /**
     * PLASMA has 35 entries, so index 40 gives 40 % 35 = 5, the second Burn shot. Cindle here is
     * 14-18 and Flame 19-26, while railgun Cindle ends at 17. From index 14 on, the same index no
     * longer lands in the same group as in RAILGUN.
     */
    private static final EfxObject[] PLASMA =
        {
            // Blaze / White - Light Orange, Light Yellow
  	         new EfxObject(Color.WHITE, Color.LT_ORANGE, 0.5),
  	         new EfxObject(Color.WHITE, Color.LT_ORANGE, 0.6),
  	         new EfxObject(Color.WHITE, Color.LT_YELLOW, 0.7),
  	         new EfxObject(Color.WHITE, Color.LT_YELLOW, 0.8),
  	         // Burn / White - Light Blue
  	         new EfxObject(Color.WHITE, Color.LT_BLUE, 0.9),
  	         new EfxObject(Color.WHITE, Color.LT_BLUE, 1.2),
   	      // Blast / Light Orange, Light Yellow - Light Blue
  	         new EfxObject(Color.LT_ORANGE, Color.LT_BLUE, 0.6),
  	         new EfxObject(Color.LT_ORANGE, Color.LT_BLUE, 0.7),
  	         new EfxObject(Color.LT_YELLOW, Color.LT_BLUE, 0.8),
  	         new EfxObject(Color.LT_YELLOW, Color.LT_BLUE, 0.95),
  	         // Lustre / Aqua - Violet, Light Violet
  	         new EfxObject(Color.AQUA, Color.VIOLET, 0.6),
  	         new EfxObject(Color.AQUA, Color.VIOLET, 0.7),
  	         new EfxObject(Color.AQUA, Color.LT_VIOLET, 0.8),
  	         new EfxObject(Color.AQUA, Color.LT_VIOLET, 0.95),
  	         // Cindle / Light Aqua - Lime
  	         new EfxObject(Color.LT_AQUA, Color.LIME, 0.5),
  	         new EfxObject(Color.LT_AQUA, Color.LIME, 0.65),
  	         new EfxObject(Color.LT_AQUA, Color.LIME, 0.8),
  	         new EfxObject(Color.LT_AQUA, Color.LIME, 0.95),
  	         new EfxObject(Color.LT_AQUA, Color.LIME, 1.1),
   	      // Flame / White - Light Aqua, Violet
            new EfxObject(Color.WHITE, Color.LT_AQUA, 0.7),
  	         new EfxObject(Color.WHITE, Color.LT_AQUA, 0.8),
  	         new EfxObject(Color.WHITE, Color.LT_AQUA, 0.9),
  	         new EfxObject(Color.WHITE, Color.LT_AQUA, 1.05),
  	         new EfxObject(Color.WHITE, Color.VIOLET, 0.75),
   	      new EfxObject(Color.WHITE, Color.VIOLET, 0.85),
   	   	   new EfxObject(Color.WHITE, Color.VIOLET, 0.95),
   	   	   new EfxObject(Color.WHITE, Color.VIOLET, 1.10),
   	   	   // Burst / Blue - Red 
  	         new EfxObject(Color.BLUE, Color.RED, 0.55),
  	         new EfxObject(Color.BLUE, Color.RED, 0.70),
  	         new EfxObject(Color.BLUE, Color.RED, 0.85),
  	         new EfxObject(Color.BLUE, Color.RED, 1.00),
  	         new EfxObject(Color.BLUE, Color.RED, 1.15),
  	         // red purple
  	         new EfxObject(Color.RED, Color.PURPLE, 0.9),
  	         new EfxObject(Color.RED, Color.PURPLE, 1.0),
  	         // Radiant / White - White
  	         new EfxObject(Color.WHITE, Color.WHITE, 1.00)
  	     };
  	
  	
  	
  	/**
       Returns a shot from the Laser based on a given index. The array is grouped
       by colour.
    **/
    public static EfxObject getLASER(int index)
       { return LASER[index % LASER.length]; }
    
    
    /**
     * LASER has 53 entries, so index 60 gives 60 % 53 = 7, a Blast shot. Cindle is 14-18,
     * including the dark purple/dark maroon entry. Flame is the single entry 19 and Burst is
     * 20-22. As in every table here, the last entry is a white/white 1.00 shot.
     */
    private static final EfxObject[] LASER =
        {
            // Blaze / Yellow, Orange - White
  	         new EfxObject(Color.YELLOW, Color.WHITE, 0.6),
  	         new EfxObject(Color.YELLOW, Color.WHITE, 0.7),
  	         new EfxObject(Color.ORANGE, Color.WHITE, 0.8),
  	         new EfxObject(Color.ORANGE, Color.WHITE, 1.0),
  	         // Burn / Azure - White
  	         new EfxObject(Color.AZURE, Color.WHITE, 1.25),
  	         new EfxObject(Color.AZURE, Color.WHITE, 2.0),
   	      // Blast / Red - Blue, Azure
  	         new EfxObject(Color.RED, Color.BLUE, 0.6),
  	         new EfxObject(Color.RED, Color.BLUE, 0.7),
  	         new EfxObject(Color.RED, Color.AZURE, 0.9),
  	         new EfxObject(Color.RED, Color.AZURE, 1.05),
  	         // Lustre / Light Aqua, Aqua - Lime, Light Lime
  	         new EfxObject(Color.LT_AQUA, Color.LIME, 0.6),
  	         new EfxObject(Color.LT_AQUA, Color.LIME, 0.7),
  	         new EfxObject(Color.AQUA, Color.LT_LIME, 0.9),
  	         new EfxObject(Color.AQUA, Color.LT_LIME, 1.05),
  	         // Cindle / single colours: Red, Lime, Blue, Violet
  	         new EfxObject(Color.RED, Color.RED, 0.95),
  	         new EfxObject(Color.LIME, Color.LIME, 1.0),
  	         new EfxObject(Color.BLUE, Color.BLUE, 1.05),
	         new EfxObject(Color.VIOLET, Color.VIOLET, 1.1),
	                  // dark purple, dark maroon
	         new EfxObject(Color.DK_PURPLE, Color.DK_MAROON, 1.15),
   	      // Flame / White - White
            new EfxObject(Color.WHITE, Color.WHITE, 2.00),
  	         // Burst / Dark Grey - Dark Green
  	         new EfxObject(Color.DK_GREY, Color.DK_GREEN, 1.0),
  	         new EfxObject(Color.DK_GREY, Color.DK_GREEN, 1.33),
  	         new EfxObject(Color.DK_GREY, Color.DK_GREEN, 1.66),
  	         // green, orange
  	         new EfxObject(Color.DK_GREEN, Color.DK_ORANGE, 1.0),
  	         new EfxObject(Color.DK_GREEN, Color.DK_ORANGE, 1.33),
  	         new EfxObject(Color.DK_GREEN, Color.DK_ORANGE, 1.66),
  	         // green, yellow
  	         new EfxObject(Color.DK_GREEN, Color.DK_YELLOW, 1.0),
  	         new EfxObject(Color.DK_GREEN, Color.DK_YELLOW, 1.33),
  	         new EfxObject(Color.DK_GREEN, Color.DK_YELLOW, 1.66),
  	         // green, dark blue
  	         new EfxObject(Color.DK_GREEN, Color.DK_BLUE, 1.0),
  	         new EfxObject(Color.DK_GREEN, Color.DK_BLUE, 1.33),
   	      new EfxObject(Color.DK_GREEN, Color.DK_BLUE, 1.66),
   	      // dark red, red
            new EfxObject(Color.DK_RED, Color.RED, 2.33),
  	         // purple, red
            new EfxObject(Color.DK_PURPLE, Color.RED, 0.70),
            new EfxObject(Color.DK_PURPLE, Color.RED, 0.80),
            new EfxObject(Color.DK_PURPLE, Color.RED, 1.00),
            new EfxObject(Color.DK_PURPLE, Color.RED, 1.15),
            // green , grey
            new EfxObject(Color.GREEN, Color.GREY, 1.25),
            new EfxObject(Color.GREEN, Color.GREY, 1.50),
            new EfxObject(Color.GREEN, Color.GREY, 1.75),
            // purple, aqua
            new EfxObject(Color.PURPLE, Color.AQUA, 0.90),
            new EfxObject(Color.PURPLE, Color.AQUA, 1.00),
            new EfxObject(Color.PURPLE, Color.AQUA, 1.10),
            new EfxObject(Color.PURPLE, Color.AQUA, 1.20),
            // green, aqua
            new EfxObject(Color.GREEN, Color.AQUA, 1.15),
            new EfxObject(Color.GREEN, Color.AQUA, 1.25),
            new EfxObject(Color.GREEN, Color.AQUA, 1.35),
            // dark purple - red orange, purple - yellow, dark purple - maroon
            new EfxObject(Color.DK_PURPLE, Color.RED_ORANGE, 0.50),
            new EfxObject(Color.DK_PURPLE, Color.RED_ORANGE, 0.75),
            new EfxObject(Color.PURPLE, Color.YELLOW, 0.45),
            new EfxObject(Color.PURPLE, Color.YELLOW, 0.55),
            new EfxObject(Color.DK_PURPLE, Color.MAROON, 1.95),  
  	         new EfxObject(Color.WHITE, Color.WHITE, 1.00)
  	     };   	   	   
  	     
  	
  	/**
       Returns a shot from the Disruptor based on a given index. The array is grouped
       by colour.
    **/
    public static EfxObject getDISRUPTOR(int index)
       { return DISRUPTOR[index % DISRUPTOR.length]; }
    
    
    /**
     * DISRUPTOR has 30 entries, so index 31 gives entry 1. Cindle is 14-19, Flame is 20, Burst is
     * 21-24 and violet/blue is 25-28. Apart from Flame (1.75) and the final white shot (1.00),
     * every third value lies between 2.1 and 3.1. That is above every RAILGUN and PLASMA entry.
     */
    private static final EfxObject[] DISRUPTOR =
        {
            // Blaze / Yellow, Orange - White
  	         new EfxObject(Color.YELLOW, Color.WHITE, 2.1),
  	         new EfxObject(Color.YELLOW, Color.WHITE, 2.15),
  	         new EfxObject(Color.ORANGE, Color.WHITE, 2.2),
  	         new EfxObject(Color.ORANGE, Color.WHITE, 2.25),
  	         // Burn / Light Azure - Azure
  	         new EfxObject(Color.LT_AZURE, Color.AZURE, 2.5),
  	         new EfxObject(Color.LT_AZURE, Color.AZURE, 3.0),
   	      // Blast / Red - Blue, Azure
  	         new EfxObject(Color.RED, Color.BLUE, 2.15),
  	         new EfxObject(Color.RED, Color.BLUE, 2.20),
  	         new EfxObject(Color.RED, Color.AZURE, 2.25),
  	         new EfxObject(Color.RED, Color.AZURE, 2.30),
  	         // Lustre / Light Aqua, Aqua - Lime, Light Lime
  	         new EfxObject(Color.LT_AQUA, Color.LIME, 2.15),
  	         new EfxObject(Color.LT_AQUA, Color.LIME, 2.20),
  	         new EfxObject(Color.AQUA, Color.LT_LIME, 2.25),
  	         new EfxObject(Color.AQUA, Color.LT_LIME, 2.30),
  	         // Cindle ish -burn out - Dark Grey - dk maroon, dk green, dk navy, dk purple, dk grey, light grey
  	         new EfxObject(Color.DK_GREY, Color.DK_MAROON, 2.1),
  	         new EfxObject(Color.DK_GREY, Color.DK_GREEN, 2.3),
  	         new EfxObject(Color.DK_GREY, Color.DK_NAVY, 2.5),
  	         new EfxObject(Color.DK_GREY, Color.DK_PURPLE, 2.7),
  	         new EfxObject(Color.DK_GREY, Color.DK_GREY, 2.9),
  	         new EfxObject(Color.DK_GREY, Color.LT_GREY, 3.1),
   	      // Flame / Dark Maroon
            new EfxObject(Color.DK_MAROON, Color.DK_MAROON, 1.75),
  	         // Burst / Azure - Red
  	         new EfxObject(Color.AZURE, Color.RED, 2.25),
  	         new EfxObject(Color.AZURE, Color.RED, 2.30),
  	         new EfxObject(Color.AZURE, Color.RED, 2.35),
  	         new EfxObject(Color.AZURE, Color.RED, 2.40),
  	         // violet, blue
  	         new EfxObject(Color.VIOLET, Color.BLUE, 2.20),
  	         new EfxObject(Color.VIOLET, Color.BLUE, 2.30),
  	         new EfxObject(Color.VIOLET, Color.BLUE, 2.40),
  	         new EfxObject(Color.VIOLET, Color.BLUE, 2.50),
  	         new EfxObject(Color.WHITE, Color.WHITE, 1.00)
  	     };
    }
