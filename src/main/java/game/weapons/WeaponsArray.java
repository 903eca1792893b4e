package game.weapons;

import _settings._GameBallancer;

import game.Player;
import game.objects.BaseSpaceObject;
import game.objects.SpaceShip;
import game.utils.GameUtil;
import game.utils.Hull;
import game.utils.Slot;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;

import items.Item;

/**______________________________________________________________________________
   
   Bundles together the weapons of a hull and allows fast iteration over the
   main weapon system. In addition this class draws the position of each weapon
   on the screen.
   
   This class also handles the selection of the weapons to be fired
   
   See Also:
         WeaponTurretPlacement.java
         
____________________________________________________________________________**/
public class WeaponsArray
    {
    /**
       Keeps track if any loaded weapon is a mining weapon.
    **/
    private boolean hasMiningWeapon = false;
    
    /**
       The following group of ints will track the index of the current weapon and
       the delay until the next weapon may fire.
    **/
    private int weaponIndex = 0; // stores what weapon to fire
    private int weaponSwitchTimer = 0;
    
    /**
       Below is group of temporary variables which are set by calling the update weapon
       function which will track the ships draw position and orientation in space.
    **/
    private double drawOrientation;
    private double hullXPos;  
    private double hullYPos;
    
    /**
       Number of ticks to wait after a weapon fired before the next one may fire.
    **/
    public static int WEAPON_SWITCH_DELAY = 3;
    
    
    /**
       One container per weapon slot, holding the weapon's data in fast readable form.
    **/
    private List<WeaponContainer> weapons = new List<WeaponContainer>();   
    private WeaponContainer weapon;
    private WeaponTurretPlacement placement;
    
    public WeaponsArray(Hull hull)
        {
        WeaponTurretPlacement placement = hull.shipStats.weaponSlots;
        Slot slot = hull.weaponSlots;
        this.placement = placement;
              
        // The count comes from the placement, not from the hull's Slot, so container i always
        // pairs with placement slot i. updateWeaponPositions relies on this when it passes i. The
        // item for container i is read from the Slot at the same i.
        int numberOfSlots = placement.getSlotCount();
        for(int i = 0; i < numberOfSlots; ++i)
            {
            weapons.add(new WeaponContainer(hull, slot.getItemChecked(i)));
            }
        }

    public void updateRecoils()
        {
        // update the wait time between shots
        hasMiningWeapon = false;
        // The flag is cleared above and rebuilt from loaded weapons only, so fireWeapons sees the
        // mining state as of the last call here. Unloaded containers neither count nor tick their
        // reload.
        for(int i = 0; i < weapons.size(); ++i)
            {
            weapon = weapons.get(i);
            if(weapon.loaded){
                weapon.updateRecoil();
                
                if(weapon.weaponType == WeaponFX.MINING) // mining weapon
                    hasMiningWeapon = true;
                }
            }
        }
    
    public void updateWeaponPositions(double x, double y, double orientation, boolean weaponMountVisible)
        {
        // move each weapon and find the x,y position in space
        drawOrientation = orientation;
        hullXPos = x; 
        hullYPos = y;
        
        // Weapon mountings are rather used for temporary illumination so we reduce the 
        // amount of alpha applied to them else they take center stage which we would not like.
        Alpha.push();
        // push and pop must stay paired, or the 0.75 factor carries into all later drawing. For
        // example, a current alpha of 0.8 draws mounts at 0.6.
        Alpha.use(Alpha.getCurrent()* 0.75f);
        for(int i = 0; i < weapons.size(); ++i)
            {
            weapon = weapons.get(i);
            
            if(weapon.loaded){
                weapon.updateAndDrawPosition(weaponMountVisible, i);
                }
            }
        Alpha.pop();
        
        }
    
    public int size()
        { return weapons.size(); }
    
    public WeaponContainer getWeapon(int index)
        { return weapons.get(index); }
    
    /**
       Fires the weapons one after another, each once the switch timer has run out.
       Against an asteroid only mining weapons fire; a ship without mining weapons
       fires at it only if it is the current player's.
    **/
    public void fireWeapons(SpaceShip user, BaseSpaceObject target)
        {
        if(weapons.size() < 1) return;
                
        if(target != null && target.getObjectType() == BaseSpaceObject.TYPE_ASTEROID)
            {
            if(hasMiningWeapon)
                {
                // After a shot the timer counts down 3, 2, 1, 0 over the next calls. With
                // WEAPON_SWITCH_DELAY 3, a new shot can come at most every fourth call.
                if(weaponSwitchTimer <= 0)
                    {
                    // The index moves before the shot, so the first shot after construction uses
                    // weapon 1, and weapon 0 fires only after a wrap. With a single weapon it
                    // wraps straight back to 0. The timer is set only on a successful shot, so a
                    // weapon that cannot fire is passed over and the next one is tried on the next
                    // call.
                    weaponIndex++;
                    if(weaponIndex >= weapons.size()) weaponIndex = 0;
                    
                    // only mining weapons fire against an asteroid
                    WeaponContainer container = weapons.get(weaponIndex);
                    // A non-mining weapon at this index is skipped without firing, but the index
                    // has still moved on.
                    if(container.isMiningType())
                        {
                        if(container.fireWeapon(user, target))
                            weaponSwitchTimer = WEAPON_SWITCH_DELAY;
                        }
                    }
                else weaponSwitchTimer--;
                }
                else if(user == Player.currentPlayer)
                    {
                    if(weaponSwitchTimer <= 0)
                        {
                        weaponIndex++;
                        if(weaponIndex >= weapons.size()) weaponIndex = 0; 
                        if(weapons.get(weaponIndex).fireWeapon(user, target))
                            weaponSwitchTimer = WEAPON_SWITCH_DELAY;
                        }
                    else weaponSwitchTimer--; 
                    }
            }
        else
            {
            // we can aim at anything we want now
            if(weaponSwitchTimer <= 0)
                {
                weaponIndex++;
                if(weaponIndex >= weapons.size()) weaponIndex = 0;
                if(weapons.get(weaponIndex).fireWeapon(user, target))
                    weaponSwitchTimer = WEAPON_SWITCH_DELAY;
                }
            else weaponSwitchTimer--;
            }
        }
    
    /**
       Holds the stats of the weapon in one slot and its position in space.
    **/
    public class WeaponContainer
        {
        Item itemRef;
        public int tier, weaponType, effectType, reloadTime, reloadTimer;
        public float range, damage, flatBonusDamage, percentBonusDamage, accuracy, energyUsage; 
        public float coeff;
        
        public double xPos;
        public double yPos;
        public boolean loaded;
        
        public WeaponContainer(Hull hull, Item item)
            {
            itemRef = item;
            
            if(item == null || item.isInvalidItem())
                {
                // In this branch flatBonusDamage, accuracy and coeff keep their default 0, and
                // itemRef may be null. loaded = false keeps the container out of drawing, and
                // canShoot() keeps it from firing.
                effectType = 0;
                weaponType = 0;
                tier = 0;
                reloadTime = 0;
                range = 0;
                energyUsage = 0;
                damage = 0;
                loaded = false;
                }
            else
                {
                // Identical calls fill different fields, so the values are taken in sequence. Keep
                // these reads in their current order.
                DataQueue data = item.getData();
                             
                tier = data.getInteger(0);
                weaponType = data.getInteger(0);
                effectType = data.getInteger(0);
                damage = data.getFloat(0);
                flatBonusDamage = hull.weaponDamageFlat;
                percentBonusDamage = hull.weaponDamagePerc;
                accuracy = _GameBallancer.calcWeaponAccuracy(data.getFloat(0),hull.weaponAccuracy);
                range = data.getFloat(0) + hull.weaponRange;
                // The cast truncates, so 25 * 0.9 = 22.5 gives a reload of 22 ticks.
                reloadTime = (int)(data.getFloat(-1) * hull.weaponReloadTime);
                energyUsage = data.getFloat(0) * percentBonusDamage;
                coeff = data.getFloat(0);
                loaded = true;
                }
            
            reloadTimer = 0;
            } 

        public void updateRecoil()
            {
            if(!canShoot()) reloadTimer++;
            }
        
        public boolean canShoot()
            {
            // With reloadTime 0, a loaded weapon is ready at once.
            if(loaded && reloadTimer >= reloadTime) return true;
            return false;
            }
        
        public void resetTimer()
            { reloadTimer = 0; }
        
        public void updateAndDrawPosition(boolean visible, int slotPlacementIndex)
            {
            this.xPos = placement.getX(slotPlacementIndex, hullXPos, drawOrientation);
            this.yPos = placement.getY(slotPlacementIndex, hullYPos, drawOrientation); 
                        
            if(visible)
                itemRef.drawIconAsMount(xPos, yPos, drawOrientation);
            }
       
        public double getDPS(SpaceShip user)
            {
            float seconds = reloadTime;
            
            // Flooring at WEAPON_SWITCH_DELAY ticks also keeps a 0 reload from dividing by zero.
            // Ticks become seconds at 60 per second. For example, reloadTime 30 gives 0.5 s, so 10
            // damage is 20 DPS.
            if(seconds < WEAPON_SWITCH_DELAY)
                seconds = WEAPON_SWITCH_DELAY;
           
            seconds /= 60;
            
            switch(weaponType)
                {
                case WeaponFX.RAILGUN:
                    // A railgun with no ammunition in ids 901-999 falls through to the final
                    // return: plain damage, no ammo bonus. A missile launcher with none in 801-900
                    // reports 0.
                    Item ammo = GameUtil.findAmmunition(user, 901, 999);
                    if(ammo != null){
                        return (WeaponFX.applyDamageBonuses(user, weaponType, damage, 
                                                           flatBonusDamage, percentBonusDamage) + 
                                RailGunFX.getDamageBonus(ammo)) / seconds;
                        }
                      else break;
                  
                case WeaponFX.MISSILE:
                    ammo = GameUtil.findAmmunition(user, 801, 900);
                    if(ammo == null) return 0;
                    
                    return (WeaponFX.applyDamageBonuses(user, weaponType, damage, 
                                                        flatBonusDamage, percentBonusDamage) +  
                            MissileFX.getDamageBonus(coeff, ammo)) / seconds;
                
                default:
                    return WeaponFX.applyDamageBonuses(user, weaponType, damage, 
                                                       flatBonusDamage, percentBonusDamage) / seconds;
                }
            
            return WeaponFX.applyDamageBonuses(user, weaponType, damage, 
                                               flatBonusDamage, percentBonusDamage) / seconds;
            }
        
        public double getEPS(SpaceShip user)
            {
            float seconds = reloadTime;
            
            if(seconds < WEAPON_SWITCH_DELAY)
                seconds = WEAPON_SWITCH_DELAY;
           
            seconds /= 60;
            
            return WeaponFX.applyEnergyCostBonuses(user, weaponType, energyUsage) / seconds; 
            }
        
        public double getX()
            { return this.xPos; }
        
        public double getY()
            { return this.yPos; } 
        
        public boolean isMiningType()
           {
           if(weaponType == WeaponFX.MINING) return true;
           else return false;
           }
        
        public boolean fireWeapon(SpaceShip user, BaseSpaceObject target)
            {
            double modifiedEnergyUsage = WeaponFX.applyEnergyCostBonuses(user, weaponType, this.energyUsage);
            // canShoot() is tested first, so an empty slot returns false before itemRef is used.
            // Energy is taken only when the full modified cost fits, and capacity may end at
            // exactly 0.
            if(canShoot() && user.hull.energyCapacity - modifiedEnergyUsage >= 0)
                {
                new WeaponFX(user, target, this, this.damage, this.flatBonusDamage, this.percentBonusDamage, 
                             this.accuracy,this.range, weaponType, effectType, this.coeff, itemRef.getBaseID());
             
                // Every successful shot sets inCombatCloakModifier to 0.
                user.hull.inCombatCloakModifier = 0.0f;
                user.hull.energyCapacity -= modifiedEnergyUsage;
                resetTimer();
                return true;
                }
            return false;
            }
        }     
    }
