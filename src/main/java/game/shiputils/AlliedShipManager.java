/*
 * Manages the player's allied ships in a fixed list of SLOT_RESERVED slots, of which only the
 * first slots_usable, taken from the player's class skill, are updated and drawn. init builds
 * empty slots, and createShip spawns a ship from a ship item into a slot when its point cost fits
 * the SLOT_POINTS budget. Each update, updateShips rescales every usable ally's level and
 * profession, then runs shipBehaviourControl to handle docking, firing, cloaking, teleporting and
 * following with the player. setNumberOfSlots compacts occupied slots to the front and packs away
 * ships beyond the usable count. load and save round-trip each slot through indexed keys, and load
 * starts with init and ends with updatePlayerSlots. The slot menu methods lay out and draw the
 * usable slots 33 pixels apart and track which empty slot the mouse is over.
 */
package game.shiputils;

import _database.SpawnMacro;

import game.GraphicsLoader;
import game.Player;
import game.objects.Asteroid;
import game.objects.SpaceShip;
import game.targetting.Faction;
import game.targetting.HostilityList;
import game.targetting.PlayerTarget;

import quaneza.core.Engine;
import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.io.Mouse;
import quaneza.core.io.files.KeyValueDataFile;
import quaneza.core.tools.util.Utils;

import items.Item;

import menu.CargoWindow;
import menu.ChatWindow;
import menu.StatusWindow;
import menu.UtilityWindow;
import menu.base.DraggingItem;
import menu.base.GenericWindow;

public class AlliedShipManager
{
    /**
     * When false, allies whose targets are not set by the player's firing have their target
     * cleared every update.
     */
    public static boolean allowAutoFire = true;

    /**
     * When false, allies are held in WAIT; jumpShipsToPlayer sets it back to true.
     */
    public static boolean allowFollowPlayer = true;

    /**
     * Holds SLOT_RESERVED entries after init or setNumberOfSlots. Entries at or above slots_usable
     * are kept but are not updated or drawn.
     */
    public static List<AlliedShipSlot> slots;

    public final static int SLOT_RESERVED = 6;
    /**
     * Total deployment budget; each assigned slot costs shipLevelToPoints of its item.
     */
    public final static int SLOT_POINTS = 25;
    
    /**
     * The empty usable slot under the mouse, recomputed by updateSlotMenu; null when there is
     * none.
     */
    public static AlliedShipSlot currentSlot = null;

    public static void init()
    {
        slots = new List<>();
        for( int i = 0; i < AlliedShipManager.SLOT_RESERVED; i++ )
        {
            slots.add( new AlliedShipSlot() );
        }
    }

    /**
     * Fails on a null or non-ship item and when the item's cost exceeds the free points. Otherwise
     * it spawns the ship at the player's position and reports success. A null spawn result is
     * still passed to slot.set.
     */
    public static boolean createShip( Item shipItemForm, AlliedShipSlot slot )
    {
        if( shipItemForm == null )
        {
            return false;
        }

        if( shipItemForm.getType() != Item.SHIP )
        {
            return false;
        }

        if( shipLevelToPoints( shipItemForm ) > calculateShipSlotPointsFree() )
        {
            ChatWindow.add( Color.RED, "Failed to deploy ship (" + shipLevelToPoints( shipItemForm ) + ") pts., insufficient slot points remaining. Slot capacity: (" + calculateShipSlotPointsFree() + "/" + SLOT_POINTS + ") pts." );
            return false;
        }
        
        //spawn asset ship
        SpaceShip ship = SpawnMacro.spawnShip
        (
            (int) Player.currentPlayer.getX(), (int) Player.currentPlayer.getY(), HostilityList.NEUTRAL,
            shipItemForm.getBaseID(), Faction.NO_FACTION, false, false
        );
        
        //store the spawned ship and its name in the slot
        slot.customName = ( ship != null ) ? ship.getNameString() : null;
        slot.set( ship );

        if( ship != null )
        {
            // A freshly deployed ship starts with full hull.
            ship.hull.hullIntegrity = ship.hull.maxHullIntegrity;
        }

        ChatWindow.add( Color.LIME, "Allied " + shipItemForm.getName() + " deployed and ready. Slot capacity: (" + calculateShipSlotPointsFree() + "/" + SLOT_POINTS + ") pts." );

        return true;
    }

    /**
     * Sums costs over every assigned slot, including those beyond slots_usable. For example,
     * assigned items with use levels 0 and 25 leave 25 - 1 - 3 = 21 points.
     */
    private static int calculateShipSlotPointsFree()
    {
        int slotPoints = SLOT_POINTS;

        for( int i = 0; i < slots.size(); i++ )
        {
            if( slots.get( i ).isAssigned() )
            {
                slotPoints -= shipLevelToPoints( slots.get( i ).shipItemForm );
            }
        }

        return slotPoints;
    }

    /**
     * The cost is the use level divided by 10 (integer division) plus 1. Levels 0 to 9 cost 1,
     * level 45 costs 5, and level 240 costs 25, the whole budget.
     */
    private static int shipLevelToPoints( Item spaceshipItemForm )
    {
        if( spaceshipItemForm == null )
        {
            return 0;
        }

        return ( spaceshipItemForm.getUseLevel()/10 ) + 1;
    }

    /**
     * Called for each usable ally from updateShips. distanceToPlayer decides docking (within 16)
     * and teleporting (beyond 6000).
     */
    public static void shipBehaviourControl( SpaceShip ship, double distanceToPlayer )
    {
        if( Player.currentPlayer.isDocked )
        {
            // While the player is docked, allies within 16 dock too and farther ones get a
            // waypoint on the player. Once the player undocks, isDocked is cleared on every
            // update, so allies undock with the player instead of using the AIPilot undock timer.
            if( distanceToPlayer < 16 )
            {
                ship.isDocked = true;
            }
            else
            {
                ship.pilot.waypoint.setNew( Player.currentPlayer.getX(), Player.currentPlayer.getY() );
            }
        }
        else
        {
            ship.isDocked = false;
        }

        //inactive ships get no further control
        if( !ship.isActive() )
        {
            return;
        }

        //attack the player's target
        if( Player.isShooting() )
        {
            // Asteroids are fired on directly, while a ship target is only handed to the pilot,
            // whose combat routine does the firing. An ally never takes itself as a target.
            Asteroid asteroid = PlayerTarget.getCurrentTargetAsAsteroid();
            if( asteroid != null )
            {
                ship.fireWeapons( asteroid );
            }
            
            SpaceShip spaceShip = PlayerTarget.getCurrentTargetAsShip();
            if( spaceShip != null && spaceShip != ship )
            {
                ship.pilot.target = spaceShip;
            }
        }
        else//automation
        {
            if( !allowAutoFire )
            {
                // With the player not firing and auto fire off, any target the pilot picked is
                // cleared on every update.
                ship.pilot.target = null;
            }
        }

        //toggle cloaking shields (more effective for cloaked player)
        if( Player.currentPlayer.hull.isCloaked )
        {
            // Cloaking starts on a 1 in 30 roll while the player is cloaked, and stops on a 1 in
            // 120 roll otherwise.
            if( Utils.roll( 30 ) )
            {
                ship.hull.startCloaking( ship );
            }    
        }
        else
        {
            if( Utils.roll( 120 ) )
            {
                ship.hull.stopCloaking( ship );
            }
        }

        //teleport to player when out of range and cargo is not full
        if( distanceToPlayer > 6000 
        &&  ship.cargo.getTotalVolume() < ship.hull.maxCargoVolume )
        {
            // For example, an ally 7000 away with free cargo space is placed within 32 of the
            // player on each axis.
            ship.setPosition( Player.currentPlayer.getX() + Utils.random( -32, 32), Player.currentPlayer.getY() + Utils.random( -32, 32) ); 
        }

        //automation
        if( AlliedShipManager.allowFollowPlayer )
        {
            // ATTACK is left alone so fights continue. Any other mode is reset to FOLLOW, and
            // FOLLOW also becomes the default the pilot returns to.
            if( ship.pilot.mode != Pilot.FOLLOW 
            &&  ship.pilot.mode != Pilot.ATTACK )
            {
                ship.pilot.setDefaultMode( Pilot.FOLLOW );
                ship.pilot.mode = Pilot.FOLLOW;
            }
        }
        else//stop following on disallow
        {
            ship.pilot.mode = Pilot.WAIT;
        }
    }

    /**
     * Places each assigned ship in the usable slots exactly on the player's position, then
     * re-enables following.
     */
    public static void jumpShipsToPlayer()
    {
        if( Player.currentPlayer == null )
        {   
            return;
        }

        for( int i = 0; i < slots_usable; i++ )
        {
            AlliedShipSlot slot = slots.getChecked( i );

            if( slot == null || !slot.isAssigned() )
            {
                continue;
            }

            SpaceShip ship = slot.ship;
            if( ship != null )
            {
                ship.setPosition( Player.currentPlayer.getX(), Player.currentPlayer.getY() );
            }
        }

        allowFollowPlayer = true;
    }

    /**
     * Slots keep their ships; each existing ship is marked dead and its timer is started. On the
     * first call, before any init, it only builds the slots.
     */
    public static void resetAllies()
    {
        if( slots == null )
        {
            init();
            return;
        }

        for( int i = 0; i < slots.size(); i++ )
        {
            AlliedShipSlot ally = slots.getChecked( i );
            if( ally != null )
            {
                if( ally.ship != null )
                {
                    ally.ship.isAlive = false;
                    ally.ship.timer.start();
                }
            }
        }
    }

    /**
     * Makes the usable count follow classSkill.allySlots. It does nothing when there is no player
     * or before init.
     */
    public static void updatePlayerSlots()
    {
        if( Player.currentPlayer == null )
        {
            return;
        }
        if( AlliedShipManager.slots == null )
        {
            return;
        }

        setNumberOfSlots( Player.currentPlayer.classSkill.allySlots );
    }

    /**
     * Number of slots that are updated and drawn; it starts at 1 until updatePlayerSlots runs.
     */
    private static int slots_usable = 1;
    /**
     * Builds a new list in two passes: slots holding a ship are appended in order, which compacts
     * them to the front, and every remaining index up to SLOT_RESERVED gets a fresh slot. For
     * example, ships in slots 1 and 4 move to 0 and 1. Any ship that lands at or beyond the new
     * usable count then has packShip called on it.
     */
    private static void setNumberOfSlots( int slots )
    {
        AlliedShipManager.slots_usable = slots;

        List<AlliedShipSlot> newSlots = new List<>();

        for( int i = 0; i < SLOT_RESERVED; i++ )
        {
            if( AlliedShipManager.slots.get( i ).ship != null )
            {
                newSlots.add( AlliedShipManager.slots.get( i ) );
            }
        }

        for( int i = 0; i < SLOT_RESERVED; i++ )
        {
            if( !newSlots.exists( i ) )
            {   
                newSlots.setChecked( i, new AlliedShipSlot() );
            }
        }

        AlliedShipManager.slots = newSlots;

        //pack up ships that are no longer accessible
        for( int i = slots_usable; i < SLOT_RESERVED; i++ )
        {
            if( AlliedShipManager.slots.get( i ).ship != null )
            {
                AlliedShipManager.slots.get( i ).packShip( true );
            }
        }
    }

    /**
     * Slots whose saved queue is empty stay empty. The final updatePlayerSlots applies the usable
     * count, which can compact the loaded ships and pack some of them away.
     */
    public static void load( KeyValueDataFile loadFile )
    {
        init();
        for( int i = 0; i < slots.size(); i++ )
        {
            DataQueue data = loadFile.readDataQueue( "ally slot " + i );
            if( !data.isEmpty() )
            {
                slots.get( i ).customName = loadFile.readString( "ally slot names " + i );
                SpaceShip ship = slots.get( i ).load( data );
                if( ship != null )
                {
                    ship.hull.updateStats( ship );
                }
            }
        }
        updatePlayerSlots();
    }

    /**
     * Every slot index is written, empty ones as an empty queue, so load finds a key for each
     * index. The names are stored under a separate indexed key.
     */
    public static void save( KeyValueDataFile saveFile )
    {
        for( int i = 0; i < slots.size(); i++ )
        {
            DataQueue data = new DataQueue();
            AlliedShipSlot slot = slots.getChecked( i );
            if( slot != null )
            {
                slot.save( data );
            }
            saveFile.write( "ally slot " + i, data.toString() );
            saveFile.writeString( "ally slot names " + i, slot.customName );
        }
    }

    /**
     * Moves the ship onto the player faction's shared hostility list, makes it follow the current
     * player and recomputes its stats after these changes.
     */
    public static void makePlayerOwned( SpaceShip ship )
    {
        ship.timer.setSpawnDuration( 300 );
        ship.hostilityList = Faction.get( Faction.PLAYER_FACTION ).hostilityList;
        ship.factionIndex = Faction.PLAYER_FACTION;
        ship.pilot.follow = Player.currentPlayer;//follow player
        ship.pilot.mode = Pilot.FOLLOW;
        ship.hull.updateStats( ship );
    }

    /**
     * Places a ship only into an unassigned slot and returns false when the slot is occupied.
     */
    public static boolean set( SpaceShip ship, int slotNumber )
    {
        if( slots.get( slotNumber ).isAssigned() )
        {
            return false;//slot occupied
        }
        else
        {
            slots.get( slotNumber ).set(ship );
            return true;
        }
    }

    public static void updateShips()
    {
        if( Player.currentPlayer == null )
        {
            return;
        }

        // Every ally gets the same level, derived from the player's level and the usable slot
        // count, and the player's profession.
        int allyLevel = getAlleyLevel();
        int allyProfession = Player.currentPlayer.classSkill.getProfession();

        for( int i = 0; i < slots_usable; i++ )
        {
            AlliedShipSlot slot = slots.getChecked( i );

            if( slot == null || !slot.isAssigned() )
            {
                continue;
            }

            SpaceShip ship = slot.ship;
            if( ship != null )
            {
                // Stats are recomputed only when the level or profession changed, not on every
                // update.
                if( ship.classSkill.getLevel() != allyLevel 
                ||  ship.classSkill.getProfession() != allyProfession )
                {
                    ship.classSkill.set( allyLevel, allyProfession );
                    ship.hull.updateStats( ship );  
                }

                shipBehaviourControl( ship, ship.getDistance( Player.currentPlayer ) );
            }
        }
    }

    /**
     * Finds the slot by object identity and returns null when the ship is in no slot.
     */
    public static String getCustomName( SpaceShip ship )
    {
        for( int i = 0; i < slots.size(); i++ )
        {
            if( slots.get( i ).ship == ship )
            {
                return slots.get( i ).customName;
            }
        }

        return null;
    }

    /**
     * Opens status, utility and cargo windows for the targeted ship, stacked downward from the
     * mouse. This is allowed for player-faction ships, or for any targeted ship in developer mode.
     */
    public static void alliedShipSetupAccessWithHotkey()
    {
        SpaceShip ship = PlayerTarget.getCurrentTargetAsShip();
        if( ship == null )
        {
            return;
        }

        if( ( ship.isShip() && ship.factionIndex == Faction.PLAYER_FACTION )
        |   Engine.developerMode )
        {
            // The mouse position is snapped down to an 8-pixel grid; for example, (203, 77)
            // becomes (200, 72).
            int xPos = Math.round( (int) Mouse.getWindowX() /8 )*8;
            int yPos = Math.round( (int) Mouse.getWindowY() /8 )*8;

            GenericWindow win = StatusWindow.open( ship, xPos, yPos );
            if( win != null )
            {
                // Each window starts below the previous one; the utility window is raised by 24 so
                // it overlaps the status window.
                yPos += win.getHeight() -24;
                win.setPosition( win.getX(), win.getY() );
            }

            win = UtilityWindow.open( ship, xPos, yPos );
            if( win != null )
            {
                yPos += win.getHeight();
                win.setPosition( win.getX(), win.getY() );
            }

            win = CargoWindow.open( ship, xPos, yPos );
            if( win != null )
            {
                win.setPosition( win.getX(), win.getY() );
            }
        }
    }

    /**
     * The ally level is the player level times 2.5, divided by the usable slot count clamped to
     * 2..4, then capped at the player's level. At level 20 with 1 slot, the divider is 2, giving
     * 50 / 2 = 25, capped to 20. With 4 slots, 50 / 4 = 12.5, truncated to 12.
     */
    private static int getAlleyLevel()
    {
        SpaceShip player = Player.currentPlayer;

        int slotsDivider = Utils.constrain( 2, slots_usable, 4 );
        if( player == null )
        {
            return 0;
        }
        else
        {
            double levelDistribution = player.classSkill.getLevel()*2.5;
            return (int) Utils.constrain( 0.0, levelDistribution/slotsDivider, player.classSkill.getLevel() );
        }
    }
    
    /**
     * Lets each usable slot update its mouse state at positions 33 apart starting at y. Only an
     * empty slot under the mouse becomes currentSlot.
     */
    public static void updateSlotMenu( int x, int y, GenericWindow ref )
    {
        currentSlot = null;//reset focus
        
        for( int i = 0; i < slots_usable; i++ )
        {
            slots.get( i ).update( ref, x, y );
            if( slots.get( i ).mouseInside )
            {
                if( slots.get( i ).ship == null )
                {
                    currentSlot = slots.get( i );
                }
            }
            y += 33;//offset for multiple slot render positions
        }
    }

    /**
     * Draws each usable slot followed by a spacer. The slots themselves are drawn at their stored
     * xPos and yPos, not at these coordinates.
     */
    public static void drawSlotMenu( int xPos, int yPos, int spacerWidth )
    {
        //y positions are offset by 33 to allow for a top and bottom of a slot
        yPos += 33;

        for( int i = 0; i < slots_usable; i++ )
        {
            draw( i );
            
            Alpha.OPAQUE.use();
            GenericWindow.drawHorizontalSpacer( xPos + 1, yPos, spacerWidth - 2 );
            yPos += 33;
        }
    }

    private static void draw( int index )
    {
        AlliedShipSlot slot = slots.get( index );

        int x = slot.xPos + 2;
        int y = slot.yPos + 7;

        // The slot is highlighted as compatible only while a ship item is being dragged and the
        // slot holds no item.
        boolean showCompatible = false;
        if( DraggingItem.isDraggingItem() )
        {
            Item dragging = DraggingItem.peek();

            if( dragging != null )
            {
                if( dragging.getType() == Item.SHIP )
                {
                    showCompatible = slot.shipItemForm == null;
                }
            }
        }

        // The hover state is passed as 1 or 0.
        UtilityWindow.drawSlotBackdrop( showCompatible, ( slot.mouseInside ) ? 1 : 0, Item.TYPE_COLORS[ Item.SHIP ], x, y );

        if( slot.shipItemForm != null )
        {
            Alpha.OPAQUE.use();
            Color.WHITE.use();
            slot.shipItemForm.drawIcon( x + 1, y + 1, true );

            if( slot.ship != null )
            {
                // A slot whose ship is dead shows a translucent red exit icon over the item icon.
                // It is drawn with false, as are slots without a ship.
                if( !slot.ship.isAlive() )
                {
                    Alpha.use( 0.75f );
                    Color.RED.use();
                    GraphicsLoader.EXIT.draw( x + 1, y + 1 );
                    Alpha.OPAQUE.use();
                    Color.WHITE.use();

                    slot.draw( false );
                }
                else
                {
                    slot.draw( true );
                }
                
            }
            else
            {
                slot.draw( false );
            }
        }
        else
        {
            slot.draw( false );
        }
    }
}
