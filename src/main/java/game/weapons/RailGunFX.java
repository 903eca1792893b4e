package game.weapons;

import game.objects.SpaceShip;
import game.utils.GameUtil;

import quaneza.core.graphics.Color;

import items.Item;

/**
 * Summary - for railgun damage model<p>
 * Electromagnetic + physical damage<p>
 *
 */
public class RailGunFX
{

  public static RailGunFX DUMMY; // static instance for last-listed ammo description

  public double bonusEMDamage = 0.0; // bonus occurs if user is using railgun AND railgun ammo is selected
  public double bonusPHDamage = 0.0;

  public Color glow;

  /**
   * This static flag is shared by all callers. configureEFXandBonus sets it, so it reflects only
   * the most recently configured id.
   */
  public static boolean usingAmmo = false;  // temp change only when this static instance reconfigures

  /**
   * Railgun ammo is searched by base id 901-999. Missiles use 801-900, so the two ranges never
   * overlap.
   */
  public static Item findAmmunition(SpaceShip user) {return GameUtil.findAmmunition(user, 901, 999);}

  // instance for last-listed ammo description
  private static RailGunFX getDummy()
  {
    if (DUMMY == null)
    {
      DUMMY = new RailGunFX();
    }

    return DUMMY;
  }



  public static double getDamageBonus(Item ammoItem)
  {
    if (ammoItem == null)
    {
      return 0.0;
    } else {

      // A stack with zero items gives no bonus. Otherwise the result is PH plus EM, for example
      // 20.5 for rail13.
      if (ammoItem.amountOf > 0)
      {
          return (getDamagePHBonus(ammoItem.getBaseID()) + getDamageEMBonus(ammoItem.getBaseID()));
      } else {
        return 0.0;
      }

    }
  }

  /**
   * An unknown id returns BLACK.
   */
  public static Color getColor(int railAmmoItemBaseId)
  {
    getDummy().configureEFXandBonus(railAmmoItemBaseId);

    return getDummy().glow;
  }


  public static double getDamagePHBonus(int railAmmoItemBaseId)
  {
    getDummy().configureEFXandBonus(railAmmoItemBaseId);

    return getDummy().bonusPHDamage;
  }

  public static double getDamageEMBonus(int railAmmoItemBaseId)
  {
         getDummy().configureEFXandBonus(railAmmoItemBaseId);

       return getDummy().bonusEMDamage;
  }


  // apply ammo bonus to the shot fx
  public static void applyToWeaponFX(WeaponFX obj, int baseAmmoID)
  {

    final RailGunFX fx = getDummy();//  get static instance, which serves as a <basic descriptor>

    // **configure: applies bonus to the actual weapon effect
    fx.configureEFXandBonus(baseAmmoID);

      // This reads the flag that the configure call above just wrote. For an unknown id, obj is
      // left untouched and keeps whatever ammo fields it already had.
      if (usingAmmo) //  <--- is helpful when the user does NOT have ammo, it means no damage bonuses occur
      {
        obj.hasAmmo        = true;
        obj.ammoBonusEM    = fx.bonusEMDamage;
        obj.ammoBonusPH    = fx.bonusPHDamage;
        obj.ammoColor	   = fx.glow;
      }

  }

  // edit this method to change what ammo does
  public void configureEFXandBonus(int railAmmoItemBaseId)
  {

    // Set the flag first so that only the default branch clears it.
    usingAmmo = true;

    switch(railAmmoItemBaseId)
    {
    case 901: // rail1
      this.bonusEMDamage = 1.00;
      this.bonusPHDamage = 1.00;
      this.glow = Color.GREY;
      break;
    case 902: // rail2
      this.bonusEMDamage = 1.00;
      this.bonusPHDamage = 3.00;
      this.glow = Color.YELLOW;
      break;
    case 903: // rail3
      this.bonusEMDamage = 3.00;
      this.bonusPHDamage = 1.00;
      this.glow = Color.AZURE;
      break;
	  // ----------------------------------------
    case 904: // rail4
      this.bonusEMDamage = 2.00;
      this.bonusPHDamage = 2.00;
      this.glow = Color.GREY;
      break;
    case 905: // rail5
      this.bonusEMDamage = 1.00;
      this.bonusPHDamage = 4.00;
      this.glow = Color.YELLOW;
      break;
    case 906: // rail6
      this.bonusEMDamage = 4.00;
      this.bonusPHDamage = 1.00;
      this.glow = Color.AZURE;
      break;
	  // ----------------------------------------
    case 907: // rail7
      this.bonusEMDamage = 3.00;
      this.bonusPHDamage = 3.00;
      this.glow = Color.GREY;
      break;
    case 908: // rail8
      this.bonusEMDamage = 1.00;
      this.bonusPHDamage = 5.00;
      this.glow = Color.YELLOW;
      break;
    case 909: // rail9
      this.bonusEMDamage = 5.00;
      this.bonusPHDamage = 1.00;
      this.glow = Color.AZURE;
      break;
	  // ----------------------------------------
    case 910: // rail10
      this.bonusEMDamage = 4.00;
      this.bonusPHDamage = 4.00;
      this.glow = Color.GREY;
      break;
    case 911: // rail11
      this.bonusEMDamage = 1.00;
      this.bonusPHDamage = 7.00;
      this.glow = Color.YELLOW;
      break;
    case 912: // rail12
      this.bonusEMDamage = 7.00;
      this.bonusPHDamage = 1.00;
      this.glow = Color.AZURE;
      break;
    // ----------------------------------------
    case 913: // rail13
      this.bonusEMDamage = 8.50;
      this.bonusPHDamage = 12.00;
      this.glow = Color.WHITE;
      break;
    case 914: // rail14
      this.bonusEMDamage = 12.00;
      this.bonusPHDamage = 8.50;
      this.glow = Color.RED;
      break;
    case 915: // rail15
      this.bonusEMDamage = 8.00;
      this.bonusPHDamage = 14.00;
      this.glow = Color.LIME;
      break;
    case 916: // rail16
      this.bonusEMDamage = 14.00;
      this.bonusPHDamage = 8.00;
      this.glow = Color.AQUA;
      break;
      // ----------------------------------------
    case 999:
      this.bonusEMDamage = 50.00;
      this.bonusPHDamage = 50.00;
      this.glow = Color.LT_LAVENDER;
      break;
    default: // non-existent or unknown ammo BaseID
      this.bonusEMDamage = 0.00;
      this.bonusPHDamage = 0.00;
      this.glow = Color.BLACK;
      usingAmmo = false;
      break;

    }

  }

}
