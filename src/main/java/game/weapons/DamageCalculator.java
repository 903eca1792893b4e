package game.weapons;

import _settings.GlobalSettings;

import game.Player;
import game.objects.Asteroid;
import game.objects.BaseSpaceObject;
import game.objects.SpaceShip;
import game.shiputils.PoliceController;

import quaneza.core.WorldView;
import quaneza.core.graphics.Color;

import items.database_lists.DeviceList;

public class DamageCalculator
{



  /**
   * Applies EM and physical damage to the target, depending on its object type.
   *
   * @return false if the target was hit, true otherwise
   */
  public static boolean doDamage (SpaceShip src, BaseSpaceObject targ, double x, double y, double offsetX, double offsetY, double EMDamage, double PHDamage, boolean hitTarget,int weaponType, double direction, float coeff)
  {

    // The return value is inverted. It is false whenever something was hit and true when the shot
    // missed or the target is null or inactive.
    if (hitTarget && targ != null && targ.isActive())  // 5 - asteroids, 8-10 - ships
    {

      // Object types 5 and 8-10 take real damage. Every other type only gets a grey floating
      // label, with no damage applied.
      final int objType = targ.getObjectType();

      switch (objType) {

      case BaseSpaceObject.TYPE_ASTEROID:

          // Asteroids receive EM and physical damage as one combined value. For example, 3 EM plus
          // 7 PH shows "-10".
          double miningDamage = EMDamage + PHDamage;

          ((Asteroid)targ).hit(src, weaponType == WeaponFX.MINING, miningDamage, coeff);

          targ.displayFloatingLabels.add("-" + ((int)miningDamage),Color.RED);

        break;

      case BaseSpaceObject.TYPE_STATION: case BaseSpaceObject.TYPE_DRONE: case BaseSpaceObject.TYPE_SHIP:

        // ship reference
        SpaceShip ship = (SpaceShip)targ;

        // check police
        PoliceController.checkAdd(src,ship);

        ship.hull.takeDamage(ship, src, offsetX, offsetY, EMDamage, PHDamage, direction, true, true);

        // Shake the view only when the damaged ship is the current player.
        if (targ == Player.currentPlayer)
        {
          WorldView.shake(GlobalSettings.shakeAmount);
        }

        // special tile crippling
        DeviceList.calcCloakDebuff(ship.hull, 0.75f);

        // knockback
        WeaponFX.applyKnockback(weaponType, targ, direction);

        break;

      default: // other objects

        targ.displayFloatingLabels.add("-" + ((int)(EMDamage + PHDamage)),Color.M_GREY);

        break;

      }


      return false; // don't pass go

    }

    return true; // go! pass Go!

  }

}
