/*
 * Shows an equipment window for one spaceship, split into pages. The player's own ship gets five
 * pages: slot layout, stats, fleet management, skills and target scan. Any other ship gets only
 * the first two. Each frame, update handles the arrow or cycle buttons that change the page, plus
 * the controls on the current page. draw renders that page and, on the slot page, records which
 * slot the mouse is over in currentSlot and currentSlotIndex. The mouse handlers then act on that
 * recorded slot: a left press opens item or slot info, a left hold lifts the item into the drag
 * state, and a right press moves it to cargo, the last two recomputing hull stats.
 */
package menu;

import game.GraphicsLoader;
import game.Player;
import game.SoundLoader;
import game.graphics.SpaceShipDrawer;
import game.objects.SpaceShip;
import game.shiputils.AlliedShipManager;
import game.skills.SkillRaster;
import game.targetting.Faction;
import game.utils.Hull;
import game.utils.ShipStatsDisplay;
import game.utils.Slot;

import quaneza.core.DisplayUtils;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.TextureManager;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.sound.Sound;
import quaneza.core.tools.util.Utils;
import quaneza.gui.InternalWindow;

import items.Item;

import menu.base.DraggingItem;
import menu.base.GenericWindow;
import menu.base.HoverTip;
import menu.base.TextureButton;
import menu.sub.AlliedButtons;
import menu.sub.TargetScanDisplay;

public class UtilityWindow extends GenericWindow
{
   //================================= Members =====================================================

   public ShipStatsDisplay statsDisplay; //Used to show ship stats

   public boolean showExitButton = false; //Only show button when the ship is not player

   public static final int SLOT_SPACING = 20;
   /**
    * Index into categoryRef of the page shown. update wraps it and draw indexes categoryRef with
    * it, so it must stay below categoryRef.length (five entries for the player, two otherwise).
    */
   public int category = 0;

   public AlliedButtons alliedButtons;

   /**
    * Shown and handled only on page 0 when the ship is in the player faction and docked; both act
    * only while the window is active.
    */
   public TextureButton uninstallGear = new TextureButton(GraphicsLoader.GEAR_UNINSTALL , "Remove all gear."),
                        installGear   = new TextureButton(GraphicsLoader.GEAR_INSTALL , "Install all gear.");

   /**
    * Each window gets its own copies of these arrays, so the constructor's name prefixing alters
    * only this window's titles. Example: a ship named Scout gets "Scout Systems" and "Scout
    * Status".
    */
   public String[] categoryTitlePlayer = {"Ship Systems","Ship Status","Fleet Management","Character Skills","Target Information"},
                   categoryTitleAI = {" Systems"," Status"} ;

   //Arrows:
   public TextureButton left, right, cycle, exit;

   /**
    * Points at one of the two title arrays; its length sets how many pages the window can cycle
    * through.
    */
   public String [] categoryRef;

   /**
    * Slot under the mouse and its index, cleared at the start of each draw and set again by
    * drawSlot; the mouse handlers act only when both are set.
    */
   public Slot currentSlot = null;
   public int currentSlotIndex = -1;
   /**
    * Slot and index that the most recent grab or right-click removal took an item from.
    */
   public Slot lastSlot = null;
   public int lastSlotIndex = -1;

   /**
    * Shared by all instances: draw stores the position of the window showing the player's ship,
    * and open() with no arguments reopens it there.
    */
   public static int lastXPosition,
                     lastYPosition;
   
   //================================= Constructors ================================================

   public UtilityWindow (int x, int y, SpaceShip shipReference)
   {
      // Fixed 240 by 224 size; the title centred at x plus 120 and the slot layout around the
      // window centre rely on it.
      super (x,  y, 240, 224);

      // TYPE_EQUIPMENT marks this window kind for checkMatch, findMatch and closeMatch. The
      // inventory refresh below looks for TYPE_INVENTORY.
      this.type = TYPE_EQUIPMENT;

      //load the ship reference:
      this.shipReference = shipReference;

      //Check to see if this is the player's ship
      if (this.shipReference == Player.currentPlayer)
      {
         categoryRef = categoryTitlePlayer;
      }
      else //Set the title category for the ship:
      {
         // A custom name from the allied ship manager takes precedence over the ship's own name as
         // the title prefix.
         String customName = AlliedShipManager.getCustomName(shipReference);
         if (customName != null)
         {
            this.categoryTitleAI[0] = customName + categoryTitleAI[0];
            this.categoryTitleAI[1] = customName + categoryTitleAI[1];
         }
         else
         {
            this.categoryTitleAI[0] = shipReference.getNameString() + categoryTitleAI[0];
            this.categoryTitleAI[1] = shipReference.getNameString() + categoryTitleAI[1];
         }
         categoryRef = categoryTitleAI; //point to the title set
      }

      left = new TextureButton (GraphicsLoader.ARROW_LEFT  , "");
      right= new TextureButton (GraphicsLoader.ARROW_RIGHT , "");
      cycle= new TextureButton (GraphicsLoader.ARROW_BOTH , "");
      exit = new TextureButton (GraphicsLoader.EXIT , "");
      // Places the exit button at the top right during construction; updateActive positions it
      // again each time it checks the button.
      exit.update(this, getX()+getWidth()-18, getY()+2);

      statsDisplay = new ShipStatsDisplay(shipReference);

      //Set buttons:
      alliedButtons = new AlliedButtons();

      //Run offline check.
      offlineCheck(true); 
   }

   //================================= Open ========================================================

   public static UtilityWindow open(SpaceShip ship, int x, int y)
   {
      // This toggles the window. If a TYPE_EQUIPMENT window for this ship is already open, it is
      // closed and null is returned.
      if (!GenericWindow.checkMatch(ship, TYPE_EQUIPMENT))
      {
         return new UtilityWindow(x, y, ship);
      }
      else
      {
         GenericWindow.closeMatch(ship, TYPE_EQUIPMENT);
      }
      return null;
   }

   public static UtilityWindow open()
   {
      // Reopens the player's window at the position stored by draw. Like the three-argument form
      // this toggles, so calling it while that window is open closes it and returns null.
      return open(Player.currentPlayer, lastXPosition, lastYPosition);
   }

   /**
    * Unlike open(ship, x, y), takes the position first and always builds a new window without
    * looking for an existing one, so two windows for the same ship can exist at once.
    */
   public static UtilityWindow open(int xPos, int yPos, SpaceShip shipReference)
   {
      return new UtilityWindow(xPos, yPos, shipReference);
   }

   //================================= Close =======================================================

   public void close()
   {
      super.close();
   }

   //================================= Update ======================================================

   public void update()
   {
      offlineCheck(false);

      //Show exit button:
      showExitButton = (shipReference != Player.currentPlayer);

      // xx places the right arrow: x plus 222, the top-right corner, when no exit button is shown,
      // otherwise x plus 18. Only the player branch below uses it.
      int xx;
      if (showExitButton)
      {
         xx = getX() + 18;
      }
      else
      {
         xx = getX()+getWidth()-18;
      }

      if (!offlineWindow)
      {
         // Dragging is disabled first and re-enabled only when no button took the click this
         // frame, so pressing an arrow never also drags the window.
         this.setDraggable(false);

         // Saved before the buttons run so that case 1 can tell the page just changed and refresh
         // the stats once.
         int lastCategory = category;

         if (shipReference == Player.currentPlayer)
         {
            //Left button:
            if (left.update(this, getX() + 2, getY() + 2))
            {
               // Wraps backward: from page 0 the left arrow goes to page 4, the last of the five
               // player titles.
               if ((category - 1) >= 0)
               {
                  category--;
               }
               else
               {
                  category = categoryRef.length-1;
               }
               Sound.play(SoundLoader.CLICK);

            }
            //Right button:
            else if (right.update(this, xx, getY() + 2))
            {
               // Wraps forward: from page 4 the right arrow returns to page 0.
               if ((category + 1) < categoryRef.length)
               {
                  category++;
               }
               else
               {
                  category = 0;
               }
               Sound.play(SoundLoader.CLICK);
            }
            else //allow the window to move if no button has been used
            {
               this.setDraggable(true);
            }
         }
         else //is not player:
         {
            //Cycle button:
            if (cycle.update(this, getX() + 2, getY() + 2))
            {
               // With the two non-player titles, stepping back toggles the page: 0 goes to 1 and 1
               // goes to 0.
               if ((category - 1) >= 0)
               {
                  category--;
               }
               else
               {
                  category = categoryRef.length-1;
               }
               Sound.play(SoundLoader.CLICK);
            }
            else //allow the window to move if no button has been used
            {
               this.setDraggable(true);
            }
         }

         //Mini tab update code:
         switch (category)
         {
           case 0: //Ship systems:

              if (  (shipReference.factionIndex == Faction.PLAYER_FACTION) &&
                    (shipReference.isDocked)   )
              {
                 if (installGear.update(this, getX() + 8, getY() + 24))
                 {
                   // The button is still updated while the window is inactive, but the click
                   // reaches the ship only when isActive() is true.
                   if (isActive())
                   {
                      shipReference.equipeAllGearFromCargo(shipReference);
                   }
                 }

                 if (uninstallGear.update(this, getX() + getWidth() - 24, getY() + 24))
                 {
                   if (isActive())
                   {
                      shipReference.unequipeAllGear(shipReference);
                   }
                 }
              }
           break;

           case 1: //Ship stats:
              if (shipReference != null)
              {
                // A true result opens info for the ship's own item form beside this window, toward
                // the screen centre: to its left when the window's x is past half the display
                // width, else to its right.
                if (statsDisplay.updatePosition(getX() + 5 , getY() + 24))
                {
                   if (getX() > DisplayUtils.halfWidth())
                   {
                      InfoWindow.showEquipInfo(this, shipReference.getItemForm(), (getX() - getWidth()), getY());
                   }
                   else
                   {
                      InfoWindow.showEquipInfo(this, shipReference.getItemForm(), (getX() + getWidth()), getY());
                   }
                }
              }

              //check if there has been a change:
              if (lastCategory != category)
              {
                 statsDisplay.updateStats();
              }
           break;

           case 2: //Fleet management.
              AlliedShipManager.updateSlotMenu(getX() + 4, getY() + 19, this);
           break;

           case 3: //Character Skills
           //update on active only.
           break;

           case 4: //Target information
              //Allied ship buttons
              if (alliedButtons != null)
              {
                 alliedButtons.update(this, getX() + getWidth() - 20, getY() + getHeight() - 54);
              }

              //Target Scan update
              TargetScanDisplay.update();
           break;
         }
      } //end active check
      else //Perform check:
      {
         //check for dragging:
         this.setDraggable( (Mouse.getWindowY() < (getY() + 19)) );
      }
   }

   //================================= UpdateActive ================================================

   public void updateActive()
   {
      super.updateActive();

      //Update exit button.
      if (showExitButton)
      {
         // Exit closes through the base close and plays a select sound; it is only checked when
         // the last update found the ship is not the player's.
         if (  (exit.update(this, getX() + getWidth() - 18, getY() + 2)) &&
                           (shipReference != Player.currentPlayer)    )
         {
            super.close();
            Sound.play(SoundLoader.SELECT);
         }
      }

      //Check skill updates:
      if (category == 3)
      {
         SkillRaster.update(getX() + 4, getY() + 20, shipReference);
      }
   }

   //================================= UpdateLeftPressed ===========================================

   public boolean updateLeftPressed()
   {
      // Starts true; only a press in the top 17 pixels of the window turns it false.
      boolean windowDrag = true;

      if (offlineWindow)
      {
         return false;
      }

      // The slot and index come from the latest draw, so a press targets a slot only when the slot
      // page was drawn with the mouse over one.
      int index = currentSlotIndex;
      if ( (index != -1)&&(currentSlot != null) )
      {
         //select slot, show info, if item is present:
         if  (  (currentSlot.getItem(index) != null)&&
                (!currentSlot.getItem(index).isInvalidItem())     )
         {
            if (getX() > DisplayUtils.halfWidth())
            {
               InfoWindow.showEquipInfo(this, currentSlot.getItem(index), (getX() - getWidth()), getY());
            }
            else
            {
               InfoWindow.showEquipInfo(this, currentSlot.getItem(index), (getX() + getWidth()), getY());
            }
         }
         else  //show slot info
         {
            if (getX() > DisplayUtils.halfWidth())
            {
               InfoWindow.showSlotInfo(this, currentSlot, (getX() - getWidth()), getY());
            }
            else
            {
               InfoWindow.showSlotInfo(this, currentSlot, (getX() + getWidth()), getY());
            }
         }
      }

      //Window drag:
      if (  (Mouse.getWindowY() - getY() ) < 17  )
      {
         windowDrag = false;
      }

      return windowDrag;
   }

   //================================= UpdateLeftHeld ==============================================

   public boolean updateLeftHeld()
   {
      // No pickup while the window itself is being dragged or has no ship.
      if ((shipReference == null) || (isDragging()))
      {
         return false;
      }

      if (offlineWindow)
      {
         return false;
      }

      int index = currentSlotIndex;
      if ((index != -1 )&&(currentSlot != null))
      {
         if ( (currentSlot.getItem(index) != null) &&
              (DraggingItem.dragCheck())              )
         {
            //transfer item from slot 1 to 2
            lastSlot = currentSlot;
            lastSlotIndex = index;

            // The item is handed to DraggingItem before it is removed, since it is read from the
            // slot by index; lastSlot records where it came from.
            DraggingItem.grab (this, (lastSlot.getItem(lastSlotIndex)));
            lastSlot.remove(lastSlotIndex);
            Sound.play(SoundLoader.CLICK);

            // Taking gear off changes the fitted equipment, so the hull stats are recomputed at
            // once.
            shipReference.hull.updateStats(shipReference);
         }
      }
      // Always false, whether or not an item was lifted.
      return false;//drag check
   }

   //================================= UpdateRightPressed ==========================================

   public boolean updateRightPressed()
   {
      if ((shipReference == null) || (isDragging()))
      {
         return false;
      }

      if (offlineWindow)
      {
         return false;
      }

      int index = currentSlotIndex;

      if ( (index != -1 )&&(currentSlot != null) )
      {
         if (  (currentSlot.getItem(index) != null) )
         {
            //transfer item from slot 1 to 2
            lastSlot = currentSlot;
            lastSlotIndex = index;

            // remove returns the item taken from the slot, which goes straight into cargo. Unlike
            // the left-hold path, this runs on the press itself with no drag check.
            shipReference.cargo.add(lastSlot.remove(lastSlotIndex));
            Sound.play(SoundLoader.CLICK);

            shipReference.hull.updateStats(shipReference);

            //Refresh inventory.
            GenericWindow iWindow;
            // Every window in the list is cast to GenericWindow. Those of TYPE_INVENTORY are
            // refreshed so they show the item that was added to cargo.
            for (int i=0; i < InternalWindow.getWindows().size(); i++)
            {
               iWindow = (GenericWindow) InternalWindow.getWindows().get(i);
               if (iWindow.type == TYPE_INVENTORY)
               {
                  iWindow.refresh();
               }
            }
         }
      }
      return false;
   }

   //================================= UpdateLeftReleased ==========================================

   public boolean updateLeftReleased()
   {
      return false;
   }

   //================================= UpdateRightReleased =========================================

   public boolean updateRightReleased()
   {
      return false;
   }

   //================================= drawEngineCooldown ====================================================

   public void drawEngineCooldown (int x, int y)
   {
      if (shipReference == null)
      {
         return;
      }

      // A hull with no jump range shows no readout; returning here also keeps the division below
      // from using a zero maximum.
      if (shipReference.hull.driveJumpDistanceMax == 0)
      {
         return;
      }

      //Calculate jump range readiness:
      double percentJumpLimit =  shipReference.hull.driveJumpDistanceStored / shipReference.hull.driveJumpDistanceMax;
      percentJumpLimit *= 100;

      //set color code:
      Item.TYPE_COLORS[Item.DRIVE].use();
      // The alignment set here is reset at the end so later text draws are unaffected.
      Text.setHorizontalAlignment(0);

      // Any value from 100 up to but not including 101 prints the fixed text "100.0%"; other
      // values go through truncatedDecimalFormat with one decimal place.
      if ( (int)(percentJumpLimit) == 100) //Can be truncated, integer verse double.
      {
         Text.draw("100.0%", x, y);
      }
      else
      {
         Text.draw(Utils.truncatedDecimalFormat(percentJumpLimit, 1) + "%", x, y);
      }

      Text.resetAlignment();
   }

   //================================= draw ========================================================

   public void draw()
   {
      super.draw();
      Alpha.OPAQUE.use();

      // Two pixels below the window top: the title row, which the slot page later moves down by
      // 18.
      int yy = getY() + 2;

      drawHorizontalSpacer(getX(), getY() + 18, getWidth());

      frontColor.use();
      Text.setHorizontalAlignment(0);
      // Centred at x plus 120, half of the fixed 240 width.
      Text.draw(categoryRef[category], getX()+120, yy);
      Text.resetAlignment();

      // The position is saved only for windows without an exit button, which are the player's
      // ship's, so open() returns to where that window was last drawn.
      if (showExitButton)
      {
         exit.draw();
      }
      else  //set last position
      {
         lastXPosition = getX();
         lastYPosition = getY();
      }


      if (!offlineWindow)
      {
         //Left button:
         if (shipReference == Player.currentPlayer)
         {
            //Draw left:
            left.draw();

            //Draw right:
            right.draw();
         }
         else  //draw cycle button:
         {
            cycle.draw();
         }

         // Hover is found again from scratch during this draw; on pages other than 0 it stays
         // cleared, so the mouse handlers act on no slot.
         currentSlot = null;
         currentSlotIndex = -1;

         if (shipReference == null)
         {
            return;
         }

         //referece of hull for slot draw calls.
         Hull hull = shipReference.hull;

         //Mini tab draw code:
         switch (category)
         {
           case 0: // Ship systems:
              
              yy += 18;
              
              // Clips the tiled grid and the ship silhouette to the area below the title spacer,
              // four pixels in from each side.
              Draw.setScissorRegion(getX() + 4, getY() + 21, getWidth() - 8, getHeight()-25);
              Alpha.use(0.666f);
              Blend.ADDITIVE.use();
              GraphicsLoader.GRID_BACKGROUND.drawTiled(getX() + 4, getY() + 21,4,4);
              Blend.NORMAL.use();
              int centerX = getX() + (getWidth()/2);
              int centerY = getY() + (getHeight()/2);
              Alpha.OPAQUE.use();
              // Draws the ship's silhouette rotated by -90 degrees and shifted 16 below the
              // centre, under the slots drawn next.
              SpaceShipDrawer.drawShipMask(128, centerX, centerY + 16, shipReference.hull.shipStats.shipRenderIndex, -90.0, Color.LT_BLACK, 0.5f);
              Draw.resetScissorRegion();
              Color.WHITE.use();

              //install gear button
              Alpha.OPAQUE.use();
              if (  (shipReference.factionIndex == Faction.PLAYER_FACTION) &&
                    (shipReference.isDocked)   )
              {
                 installGear.draw();
                 uninstallGear.draw();
              }
              
              // Weapon, shield and armor slots form three arcs of the same radius, centred 50, 80
              // and 110 below the window centre, so each arc sits 30 pixels below the one before.
              drawSlotArc(hull.weaponSlots, 180, 130, centerX + 2, centerY + 50,  Item.WEAPON);
              drawSlotArc(hull.shieldSlots, 180, 130, centerX + 2, centerY + 80,  Item.SHIELD);
              drawSlotArc(hull.armorSlots,  180, 130, centerX + 2, centerY + 110, Item.ARMOR);
              // The four straight rows start 23 below the centre and step down by 26, 24 and 24.
              // The jump readout sits 29 above the drive row, which is 6 below the centre.
              centerY += 23;
              drawEngineCooldown(centerX, centerY - 29);
              drawSlotLineWidth(hull.driveSlots,  centerX, centerY, Item.DRIVE); centerY+= 26;
              drawSlotLineWidth(hull.energySlots, centerX, centerY, Item.ENERGY); centerY+= 24;
              drawSlotLineWidth(hull.deviceSlots, centerX, centerY, Item.DEVICE); centerY+= 24;
              drawSlotLineWidth(hull.moduleSlots, centerX, centerY, Item.MODULE);
           break;

           case 1: //Ship stats:
              if (shipReference != null)
              {
                 statsDisplay.draw();
              }
           break;

           case 2: //Fleet management.
              AlliedShipManager.drawSlotMenu(getX(), getY() + 19, getWidth());
           break;

           case 3: //Character Skills
              SkillRaster.draw(getX(), getY(), getWidth(), shipReference);
           break;

           case 4: //Target information
              TargetScanDisplay.draw(this.getX(), this.getY() + 19, this.getWidth(), this.getHeight());

              //allied ship buttons
              if (alliedButtons != null)
              {
                 alliedButtons.draw();
              }
           break;
         }
      }
      else //draw offline overlay.
      {
         drawOfflineOverlay();
      }
   }

   //================================= setCurrentCategory ===========================================
   
   public static void setCurrentCategory(int categoryIndex)
   {
       // Sets the page of the player's equipment window if one is open. The index is stored
       // unchecked and draw reads categoryRef with it, so callers must pass 0 to 4.
       if ( Player.currentPlayer == null )return;
       GenericWindow inf = GenericWindow.findMatch(Player.currentPlayer, TYPE_EQUIPMENT);
       if ( inf != null )
       {
           ((UtilityWindow)(inf)).category = categoryIndex;
       }
   }
   
   //================================== drawSlotLineWidth =============================================
   private void drawSlotLineWidth(Slot slot, int x, int y, int type)
   {
      // Lays slots in a row spread evenly around x plus 1. Rows of 2 to 7 use a 26-pixel pitch and
      // rows of 8 or more use 24, and the step is stretched so the first and last slots fall
      // symmetric about that point. Example: 3 slots give widthStep 78 / 2 = 39 and pos 1 - 3 * 13
      // = -38, so offsets -38, 1 and 40.
      int numberOf = slot.numberOf();
      int slowWidth = 0;
      double widthStep = 0, pos;
      if (numberOf < 2) widthStep = 0;
      else if (numberOf < 8) slowWidth = 26;
      else
      {
         slowWidth = 24;
         widthStep = 24;
      }
      widthStep = (double)(numberOf * slowWidth) / (double)(numberOf - 1);
      // slowWidth / 2 is integer division; both pitches are even, so it is exact.
      pos = 1 - (numberOf * (slowWidth / 2));

      for (int i = 0; i < numberOf; i++)
      {
         drawSlot(slot, i, x + (int)(pos) - 10, y - 10, Item.TYPE_COLORS[type]);
         pos += widthStep;
      }
      Alpha.OPAQUE.use();
      Color.WHITE.use();
   }

   private void drawSlotArc(Slot slot, int angleOffset, int radius, int x, int y, int type)
   {
      // The arc spans 90 degrees, from 225 (45 plus the 180 offset) to 315, and a single slot sits
      // alone at 270. Example: 3 slots step by 45 degrees, giving 225, 270 and 315.
      double angle = 45 + angleOffset, degreeStep = 0;
      int numberOf = slot.numberOf();
      if (numberOf < 2) angle += 45;
      else degreeStep = 90.0 / (numberOf - 1);

      for (int i = 0; i < numberOf; i++)
      {
         // The horizontal radius is 12 larger than the vertical one, which stretches the arc
         // sideways.
         drawSlot(slot, i, (int) Utils.lengthDegreesX(x, radius + 12, angle) - 10, (int) Utils.lengthDegreesY(y, radius, angle) - 10, Item.TYPE_COLORS[type]);
         angle += degreeStep;
      }
      Alpha.OPAQUE.use();
      Color.WHITE.use();
   }

   private void drawSlot(Slot slot, int index, int x, int y, Color color)
   {
      Item item = slot.getItem(index);
      HoverTip tip = slot.getHoverTip(index);
      // Set when the item being dragged has the same type as this slot, so compatible targets
      // light up during a drag.
      boolean showCompatible = false;

      if ( DraggingItem.isDraggingItem() )
      {
         Item dragging = DraggingItem.peek();
         if ( dragging != null )
         {
            if ( dragging.getType() == slot.type )
            {
                showCompatible = true;
            }
         }
      }

      // A filled slot counts as hovered only while the window is in focus, drawn at full alpha
      // then and at 0.25 otherwise. An empty slot is tested for hover without the focus check and
      // uses 0.66 and 0.33.
      if (item != null)
      {
         if ( (isInFocus())&&(Mouse.insideWindowBox(x - 2, y - 2, 21, 21))  )
         {
            Alpha.use(1f);
            currentSlot = slot;
            currentSlotIndex = index;
         }
         else
         {
            Alpha.use(0.25f);
         }
         // Subimage 0 is the filled backdrop; the icon is then drawn opaque on top, whatever alpha
         // the backdrop used.
         drawSlotBackdrop(showCompatible, 0, color, x, y);
         Alpha.OPAQUE.use();
         item.drawIcon(x+1, y+1, true);

         if ( (isInFocus()) )
         {
            // The tooltip reacts to the 16 by 16 icon area, smaller than the 21 by 21 box used to
            // select the slot.
            tip.update( Mouse.insideWindowRegion(x+1, y+1, x+16, y+16) );
            tip.draw(); 
         }
      }
      else
      {
         if ( Mouse.insideWindowBox(x - 2, y - 2, 21, 21) )
         {
            Alpha.use(0.66f);
            currentSlot = slot;
            currentSlotIndex = index;
         }
         else
         {
            Alpha.use(0.33f);
         }
         // Subimage 1 is the empty-slot backdrop.
         drawSlotBackdrop(showCompatible, 1, color, x, y);
      }
   }

   /**
    * Subimage 2 is the compatible highlight, drawn at full opacity, with push and pop restoring
    * the caller's alpha afterward. Otherwise the given subimage uses whatever alpha is current.
    * Every variant is drawn 7 pixels up and left of x and y.
    */
   public static void drawSlotBackdrop(boolean showCompatible, int subimage, Color color, int x, int y)
   {
      color.use();
      if ( showCompatible )
      {
         //3 subimage
         Alpha.push();
         Alpha.use(1.0f);
         TextureManager.get(GraphicsLoader.BOX20, 2).draw(x - 7, y - 7);
         Alpha.pop();
      }
      else
      {
         TextureManager.get(GraphicsLoader.BOX20, subimage).draw(x - 7, y - 7);
      }
   }

   /**
    * Refreshes each of the seven slot groups, then recomputes the hull stats once from their
    * refreshed contents.
    */
   public void refresh()
   {
      if (shipReference == null)
         return;

      shipReference.hull.shieldSlots.refresh();
      shipReference.hull.armorSlots.refresh();
      shipReference.hull.driveSlots.refresh();
      shipReference.hull.weaponSlots.refresh();
      shipReference.hull.energySlots.refresh();
      shipReference.hull.deviceSlots.refresh();
      shipReference.hull.moduleSlots.refresh();

      shipReference.hull.updateStats(shipReference);
   }
}
