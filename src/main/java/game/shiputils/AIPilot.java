/*
 * Drives a ship not under the player's controls as a mode-based state machine layered over the
 * waypoint steering inherited from Pilot. Each update either counts down a docked ship's undock
 * timer, or runs runNavigation, which steers toward the waypoint, turns to faceDirection on
 * arrival and then runs the branch for the current mode. Afterwards update randomly rescans for
 * hostiles and, on one-second ticks, may drop the target and return to defaultMode. Modes hand off
 * to each other through modeSwitch or direct writes to mode. The shared waitTimer paces new
 * waypoint picks and counts down only while the ship sits at its waypoint or is docked. Every
 * waypoint is shifted by the random xOffset and yOffset set by setRandomOffset.
 */
package game.shiputils;

import game.Main;
import game.Player;
import game.SoundLoader;
import game.objects.SpaceShip;
import game.targetting.Faction;
import game.world.WorldController;

import quaneza.core.Engine;
import quaneza.core.tools.util.Utils;

/**
 * Pilot for ships run by the game rather than the player's controls. Modes are the Pilot
 * constants: FOLLOW, ATTACK (combat), EXPLORE (wander), RETREAT (return home), STAY_NEAR_SPAWN
 * (patrol), STAY_AT_SPAWN (stay near origin), FIND_DOCK (docking), STAY_DOCKED, MINE_ASTEROID and
 * WAIT (hold and fire only).
 */
public class AIPilot extends Pilot
{
    /**
     * defaultMode is the mode the pilot falls back to when a target is lost, a dock search fails,
     * mining ends or a ship undocks.
     */
    public AIPilot( SpaceShip user, int defaultMode )
    {
        super( user, defaultMode );
    }
    
    @Override
    public void update()
    {
        // A docked ship only runs its undock countdown this update; navigation, scanning and
        // target handling wait until it is undocked.
        if( user.isDocked )
        {
            undockRoutine();
            return;
        }
        
        runNavigation();

        // On a 1 in 10 roll per update, police ships call PoliceController.targetAggressors.
        if( user.factionIndex == Faction.POLICE_FACTION && Utils.roll( 10 ) )
        {
            PoliceController.targetAggressors( user );
        }
        
        // On a 1 in 10 roll the hostility list rescans, receiving the current target so
        // scannerMacro can keep or replace it. A non-player ship that finds a target while in its
        // default mode switches to ATTACK; ships in other modes such as RETREAT or FIND_DOCK keep
        // their mode.
        if( Utils.roll( 10 ) )
        {
            target = user.hostilityList.scannerMacro( user, target );
            
            if( user.factionIndex != Faction.PLAYER_FACTION
            &&  target != null
            &&  mode == defaultMode )
            {
                modeSwitch( ATTACK );
            }
        }

        // On one-second ticks a 1 in 30 roll clears the target and returns to defaultMode, which
        // breaks off engagements even while the target is still present.
        if( Main.oneSecondUpdate && Utils.roll( 30 ) )
        {
            target = null;
            modeSwitch( defaultMode ); 
        }
    }

    private void runNavigation()
    {
        // Steering runs only when isShip() is true and no jump is in progress, but the mode state
        // machine below runs either way.
        if( user.isShip() )
        {
            if( !user.hull.isJumping )//lock ship in place during jump
            {
                // The waypoint is refreshed with the current position before arrived() is read.
                waypoint.update( user.getXPosition(), user.getYPosition() );

                if( !arrived() )
                {
                    moveTowardsWaypoint();
                }
                else
                {
                    // waitTimer counts down only after arrival, so the mode branches that wait for
                    // waitTimer == 0 pick a new waypoint only once the old one is reached and the
                    // timer has run out.
                    if( waitTimer > 0 )
                    {
                        waitTimer--;
                    }
                }

                if( user == Player.currentPlayer )//set player flight controls
                {
                    // The return also skips the mode state machine and the cloak drop below, so
                    // the player's own ship is driven only by its controls.
                    Player.updateControls( this );
                    return;
                }
                else//player controlled ships should not receive the following AI ship navigation
                {    
                    if( arrived() )
                    {
                        // angleStep compares orientation with faceDirection using a step of 3.0
                        // times rotationSpeedModifier. A result of -1 rotates left, 1 rotates
                        // right and 0 leaves the orientation unchanged.
                        switch( Utils.angleStep( user.orientation, faceDirection, 3.0f*user.rotationSpeedModifier ) )
                        {
                            case -1:
                                user.rotateLeft();
                                break;

                            case 1:
                                user.rotateRight();
                                break;

                            case 0:
                                break;
                        } 
                    }
                }
            }
        }

        //AI state machine
        switch( this.mode )
        {
            case FOLLOW:
                if( follow != null )
                {
                    // The waypoint tracks the followed object every update, in the current
                    // sector's coordinates, with an arrival radius of 32.
                    setWaypointCurrent( follow.getXPosition(), follow.getYPosition(), 32 );
                }

                //Run a couple of toggles and set new waypoints
                if( waitTimer == 0 )
                {
                    // A new timer of 60 to 900 updates and a new offset of 50 to 150 on each axis,
                    // of either sign, pick the next loiter spot around the leader.
                    waitTimer = Utils.random( 60, 900 );
                    setRandomOffset( 50, 150 );
                }
                else if( target != null )
                {
                    combatRoutines();
                }
                else
                {
                    // With no target, a 1 in 1000 roll per update picks a new random heading to
                    // face once arrived.
                    if( Utils.roll( 1000 ) )
                    {
                        this.faceDirection = Utils.random( 360 );
                    }
                }
                break;

            case ATTACK:
                if( target != null )
                {   
                    // The waypoint is set on the target's position, anchored to the ship's own
                    // sector origin.
                    setWaypointRelative( target.getXPosition(), target.getYPosition(), 48 );
                }

                //Run a couple of toggles and set new waypoints
                if( waitTimer == 0 )
                {
                    // The shorter timer (6 to 90) and wider offset (100 to 250) make attackers
                    // reposition around the target often. On the update that resets the timer,
                    // combatRoutines does not run.
                    waitTimer = Utils.random( 6, 90 );
                    setRandomOffset( 100, 250 );
                }
                else if( target != null )
                {
                    combatRoutines();
                }
                else
                {
                    if( Utils.roll( 333 ) )
                    {
                        this.faceDirection = Utils.random( 360 );
                    }
                }
                break;

            case EXPLORE://wander
                if( waitTimer == 0 )
                {
                    waitTimer = Utils.random( 60, 1800 );        
                    // dockTarget is cleared on each cycle, so a station is chosen only when
                    // dockingRuleCheck allows it.
                    dockTarget = null;
                    
                    //(1 in 4) chance to go for base
                    if( dockingRuleCheck() )
                    {
                        dockTarget = findSpaceStation();
                    }

                    // Leaving the wander needs both a 1 in 4 roll and a found station. A coin flip
                    // then sends a ship with a mining weapon to mine; otherwise it heads for the
                    // station with a zero offset, so the waypoint lands exactly on the station.
                    if( Utils.roll( 4 ) && dockTarget != null )
                    {
                        if( Utils.flip() && hasMiningWeapon() )
                        {
                            mode = MINE_ASTEROID;
                        }
                        else
                        {
                            setWaypointCurrent( dockTarget.getX(), dockTarget.getY(), 8 );
                            setRandomOffset( 0, 0 );
                            toggleMove = true;
                            mode = FIND_DOCK;
                        }
                    }
                    else
                    {
                        // Otherwise the ship wanders to a random point with each coordinate
                        // between -3000 and 3000, anchored to its sector origin, using an arrival
                        // radius of 64.
                        setWaypointRelative( Utils.random( -3000.0, 3000.0 ), Utils.random( -3000.0, 3000.0 ), 64 );
                        setRandomOffset( 50, 150 );
                    }
                }                
                else
                {
                    if( Utils.roll( 1000 ) )
                    {
                        this.faceDirection = Utils.random( 360 );
                    }

                    // Between waypoint picks, exploreRoutines turns any target into an ATTACK.
                    exploreRoutines();
                }
                break;

            case STAY_NEAR_SPAWN://patrol around the origin
                if( waitTimer == 0 )
                {
                    waitTimer = Utils.random( 60, 900 );
                    // Patrol points fall within 600 of originX and originY on each axis, plus the
                    // random offset.
                    setWaypointRelative( originX + Utils.random( -600, 600 ), originY + Utils.random( -600, 600 ), 64 );
                    setRandomOffset( 50, 150 );

                    // Each new patrol point has a 1 in 10 chance to send a mining-armed ship to
                    // mine.
                    if( Utils.roll( 10 ) && hasMiningWeapon() )
                    {
                        mode = MINE_ASTEROID;
                    }
                }
                else
                {
                    if( Utils.roll( 1000 ) )
                    {
                        this.faceDirection = Utils.random( 360 );
                    }

                    exploreRoutines();
                }
                break;
                
            case RETREAT://return home
                if( waitTimer == 0 )
                {
                    waitTimer = Utils.random( 120, 900 );
                    
                    //depending on default mode return to a slightly random location near the player or spawn point
                    if( defaultMode == FOLLOW && follow != null )
                    {
                        setWaypointCurrent( follow.getXPosition(), follow.getYPosition(), 32 );
                    }
                    else
                    {
                        setWaypointRelative( originX, originY, 64 );
                    }
                    
                    setRandomOffset( 50, 150 );
                }
                else
                {
                    if( Utils.roll( 1000 ) )
                    {
                        this.faceDirection = Utils.random( 360 );
                    }

                    // exploreRoutines ends the retreat and returns to defaultMode once the ship is
                    // within 64 of home.
                    exploreRoutines();
                }
                break;

            case STAY_AT_SPAWN://stay close to the origin
                if( waitTimer == 0 )
                {
                    waitTimer = Utils.random( 240, 480 );
                    // Compared with the patrol mode, the points lie within 125 on each axis and
                    // the minimum wait of 240 is longer.
                    setWaypointRelative( originX + Utils.random( -125, 125 ), originY + Utils.random( -125, 125 ), 64 );
                    setRandomOffset( 50, 150 );
                }
                else
                {
                    if( Utils.roll( 1000 ) )
                    {
                        this.faceDirection = Utils.random( 360 );
                    }

                    exploreRoutines();
                }
                break;

            case FIND_DOCK:
                if( arrived() )
                {   
                    // On arrival the nearest station within 256 is looked up again, so the ship
                    // docks at the closest live station, whichever station sent it here.
                    dockTarget = findNearestSpaceStation( 256 );
                    if( dockTarget != null && dockTarget.isAlive() )
                    {
                        toggleMove = true;
                        setWaypointCurrent( dockTarget.getX(), dockTarget.getY(), 12 );
                        // Docking happens once the ship is closer than 24 to the station; until
                        // then the waypoint keeps pulling it in.
                        if( Utils.distance2D( user.getX(), user.getY(), dockTarget.getX(), dockTarget.getY() ) < 24 )
                        {
                            dockRoutine();
                        }
                    }
                    else//abandon
                    {
                        // With no live station in range, the ship pauses briefly, picks a random
                        // heading and resumes its default mode.
                        waitTimer = Utils.random( 30, 120 );
                        faceDirection = Utils.random( 360 );
                        mode = defaultMode;
                    }
                }
                break;

            case MINE_ASTEROID:
                miningRoutine();
                break;
                
            case WAIT:
                // WAIT holds position and only fights. AlliedShipManager puts allies in this mode
                // when following is disallowed.
                if( target != null )
                {
                    combatRoutines();
                }
                break;
        }

        //drop cloak when there is no target, or by a random 1 in 600 chance
        if( user.factionIndex != Faction.PLAYER_FACTION )
        {
            // Player-faction ships keep their cloak state. For other ships a missing target always
            // drops the cloak, so a cloak lasts only while a target exists and the 1 in 600 roll
            // misses.
            if( Utils.roll( 600 )
            ||  target == null ) 
            {
                user.hull.stopCloaking( user );
            }
        } 
    }

    public void combatRoutines()
    {
        switch( this.mode )
        {
            case FOLLOW:
                // FOLLOW keeps moving, so a follower fights while staying with its leader.
                toggleMove = true;
                break;

            case ATTACK:
                // In ATTACK, a 1 in 120 roll flips between moving and holding position, which
                // varies the attack runs.
                if( Utils.roll( 120 ) )
                {
                    toggleMove = !toggleMove;
                }

                // Non-player attackers more than 6000 from home retreat, and the return skips
                // firing on that update.
                if( user.factionIndex != Faction.PLAYER_FACTION && user.getDistanceToHome() > 6000 )
                {
                    modeSwitch( RETREAT );
                    return;
                }
                else
                {
                    // A missing, docked or dying target is dropped and the pilot returns to
                    // defaultMode. With target null, the firing block below is skipped.
                    if( target == null || target.isDocked || target.dieing )
                    {
                        target = null;
                        modeSwitch( defaultMode );
                    }
                }
                break;
        }

        if( !user.isDocked && target != null )
        {
            // Weapons fire only within 1200, which is farther than the 400 used for mining.
            if( user.getDistance( target ) < 1200 )
            {
                user.fireWeapons( target );
            }

            // Cloaking starts on a 1 in 300 roll, and only when energy is above half of maximum;
            // for example, 60 of a 100 maximum qualifies.
            if( Utils.roll( 300 )
            &&  user.hull.energyCapacity > user.hull.maxEnergyCapacity*0.50 )
            {
                user.hull.startCloaking( user );
            }
        }  
    }
    
    /**
     * Only EXPLORE uses this check. A false result leaves dockTarget null, so the wander branch is
     * taken.
     */
    public boolean dockingRuleCheck()
    {
        //no docking when hostile or for SHARDS
        if( user.hostilityList.isHostileEntity() )
        {
            return false;
        }
        if( user.factionIndex == Faction.SHARD_FACTION )
        {
            return false;
        }
        
        return true;
    }

    /**
     * Player-faction ships never undock here; AlliedShipManager clears their isDocked when the
     * player undocks.
     */
    public void undockRoutine()
    {
        if( user.isDocked )
        {
            if( waitTimer > 0 )
            {
                waitTimer--;
            }
            if( waitTimer == 0 )
            {
                if( user.factionIndex != Faction.PLAYER_FACTION )
                {
                    user.isDocked = false;
                    // After undocking the ship gets a pause of 120 to 600 updates and a random
                    // heading before resuming its default mode.
                    SoundLoader.distantSound( user, SoundLoader.POWER_UP, 1.0f, 0.5f );
                    waitTimer = Utils.random( 120, 600 );
                    faceDirection = Utils.random( 360 );
                    mode = defaultMode;
                }
            }
        }
    }

    /**
     * The docked time of 600 to 2400 updates is counted down by undockRoutine. Once isDocked is
     * set, update skips navigation entirely, so STAY_DOCKED has no branch in the state machine.
     */
    public void dockRoutine()
    {
        SoundLoader.distantSound( user, SoundLoader.POWER_DOWN, 1.0f, 0.5f );
        waitTimer = Utils.random( 600, 2400 );
        faceDirection = Utils.random( 360 );
        user.isDocked = true;
        mode = STAY_DOCKED;
    }
    
    public void miningRoutine()
    {
        //use lack of mining target to init new mine target
        if( miningTarget == null )
        {
            // A 1 in 10 roll skips the asteroid search, which ends mining below exactly as if no
            // asteroid were found within 2500.
            if( Utils.roll( 10 ) )
            {
                miningTarget = null;
            }
            else
            {
                miningTarget = findNearestAsteroid( 2500 );
            }

            if( miningTarget == null )
            {
                miningTarget = null;
                // With no asteroid, the ship pauses for 60 to 120 updates and returns to its
                // default mode.
                waitTimer = Utils.random( 60, 120 );
                mode = defaultMode;
                return;
            }
            else
            {
                if( Engine.developerMode )
                {
                    System.out.println( user + " Going for an asteroid!" );
                }
            }
        }
        else
        {
            // While an asteroid is held, the waypoint is re-aimed at it every update. The ship
            // fires within 400 and releases the asteroid once isActive() is false, so the next
            // call searches for another.
            setWaypointRelative( miningTarget.getX(), miningTarget.getY(), 64 );

            if( user.getDistance( miningTarget ) < 400 )
            {
                user.fireWeapons( miningTarget );
            }

            if( !miningTarget.isActive() )
            {
                miningTarget = null;
            }
        }

        // Any combat target ends mining at once; the default mode then handles the fight through
        // exploreRoutines or the scanner.
        if( this.target != null )
        {
            miningTarget = null;
            waitTimer = Utils.random( 60, 120 );
            mode = defaultMode;
            return;
        }
    }

    public void exploreRoutines()
    {
        // Called from EXPLORE, STAY_NEAR_SPAWN, RETREAT and STAY_AT_SPAWN while waitTimer is
        // nonzero.
        switch( this.mode )
        {
            case FOLLOW:
                toggleMove = true;
                break;

            case RETREAT:
                toggleMove = true;

                if( user.getDistanceToHome() < 64 )
                {
                    modeSwitch( defaultMode );
                }
                break;

            default:
                if( target != null )
                {
                    modeSwitch( ATTACK );
                }
                break;
        }
    }

    /**
     * Both waypoint setters add the current random offset. This one anchors the point to the
     * ship's own sector origin, while setWaypointCurrent anchors it to the world's current sector,
     * which is used for followed objects and stations.
     */
    public void setWaypointRelative( double x, double y, int minDistance )
    {
        waypoint.setNew( user.sectorOriginX, user.sectorOriginY, x + xOffset, y + yOffset, minDistance );
    }
    
    public void setWaypointCurrent( double x, double y, int minDistance )
    {
        waypoint.setNew( WorldController.sectorX, WorldController.sectorY, x + xOffset, y + yOffset, minDistance );
    }

    public boolean arrived()
    {
        return waypoint.isReached();
    }
    
    /**
     * Returns a magnitude between minVal and maxVal with a random sign. For example, (50, 150)
     * gives a value from -150 to -50 or from 50 to 150, and (0, 0) gives 0.
     */
    private int getRandomOffset( int minVal, int maxVal )
    {
        return ( Utils.flip() ) ? Utils.random( -maxVal, -minVal ) : Utils.random( minVal, maxVal );
    }
    
    private void setRandomOffset( int minVal, int maxVal )
    {
        xOffset = getRandomOffset( minVal, maxVal );
        yOffset = getRandomOffset( minVal, maxVal );
    }
}
