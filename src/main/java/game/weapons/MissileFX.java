/*
 * Flies a homing missile from a weapon mount to a target point and damages whatever is there on
 * arrival. The constructor chooses that point: the locked target's position, or a random miss
 * point when there is no hit. It also sets the flight timing from the distance and applies the
 * ammo stats. Each update runs shiftDetection, then updateMotion, then followTarget. followTarget
 * steers, accelerates once flightTimeMin has passed, and detonates within 48 units. The static
 * getters share one lazily built dummy instance, so ammo stats can be read without launching a
 * missile. draw keeps three past positions for the exhaust plume.
 */
package game.weapons;

import game.GraphicsLoader;
import game.graphics.ExplosionEfx;
import game.objects.BaseSpaceObject;
import game.objects.ObjectLoader;
import game.objects.SpaceShip;
import game.utils.GameUtil;

import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.objects.EngineObject;
import quaneza.core.tools.util.Utils;

import items.Item;

/**
 * Homing missile effect that damages its destination on arrival.
 *
 */
public class MissileFX extends EngineObject
{

  /**
   * Built lazily by getDummy. configureEFXandBonus overwrites its fields on every static query, so
   * they hold the stats of the last id asked for.
   */
  private static MissileFX DUMMY; // static-level descripton is used only.

  public SpaceShip user; // reference to the ship

  public double bonusDamage = 0.0;
  public double damage = 0.0;
  /**
   * Caps both the acceleration and the speed in followTarget. configureEFXandBonus replaces the
   * 7.0 default, and an unknown id sets it to 0.
   */
  public double SPEED = 7.0;
  BaseSpaceObject destination;
  public int flightTime;
  public int flightTimeMin;
  public int flightTimeMax;

  public float scale;
  public float accel;

  /**
   * dirDrift is an angular offset added to the heading. lastSrc holds the last seen user position,
   * which shiftDetection compares against to detect jumps.
   */
  public double lastSrcX,lastSrcY, destX,destY, dirDrift;

  /**
   * Trail history for the plume, newest first. Integer.MIN_VALUE means not yet filled.
   */
  public double lastX1,lastY1, lastX2,lastY2, lastX3,lastY3;

  // ammunition
  public Color glowColor;
  public Color baseColor;

  private MissileFX() // special for static instance only
  {
    // The dummy only holds configureEFXandBonus results, so it is placed at an extreme position
    // and destroyed at once.
    super(Integer.MIN_VALUE,Integer.MIN_VALUE);

    destroy();

  }

  public MissileFX(SpaceShip user, BaseSpaceObject destination, WeaponsArray.WeaponContainer source, int ammoId, boolean hitTarget, double damage, double targetDistance)
  {
    super(source.getX(), source.getY());

    this.accel = 0.0f;
    this.dirDrift = Utils.random(-45,45);
    // The initial motion of 2.5 in a random direction fans a volley out before homing starts.
    setMotion(2.5,Utils.random(360)); // initial fan-out

    // Tilts the nose 15 to 45 degrees to either side of the user's heading.
    this.orientation = user.orientation + (Utils.flip() ? Utils.random(15, 45) : Utils.random(-45, -15));

    this.user = user;

    if (hitTarget)
    {
      this.destination = destination;
      this.damage = damage;
      this.lastSrcX = this.destX = destination.getX();
      this.lastSrcY = this.destY = destination.getY();
    } else {
      this.destination = null;// no lock, hit nothing
      this.damage = 0.0;
      // The miss point is offset 250 to 600 units on each axis, with a random sign per axis.
      // destination stays null, so nothing is damaged.
      this.lastSrcX = this.destX = source.getX() + (Utils.flip() ? Utils.random(250, 600) : -Utils.random(250, 600));
      this.lastSrcY = this.destY = source.getY() + (Utils.flip() ? Utils.random(250, 600) : -Utils.random(250, 600));
    }

    flightTime = 0;
    // Distance 400 gives 50 + 50 = 100 and a minimum of 33. Distances of 1000 or more cap this at
    // 175 and 58. Only flightTimeMin is used afterwards.
    flightTimeMax = (50 + (int)Math.min(targetDistance / 8, 125));
    flightTimeMin = flightTimeMax / 3;

    lastY1 = Integer.MIN_VALUE;
    lastX1 = Integer.MIN_VALUE;
    lastY2 = Integer.MIN_VALUE;
    lastX2 = Integer.MIN_VALUE;
    lastY3 = Integer.MIN_VALUE;
    lastX3 = Integer.MIN_VALUE;

    // Runs last, so an unknown ammo id destroys the freshly built missile.
    configureEFXandBonus(ammoId);
  }

  @Override
  public void setup()
  {

  }

  public void followTarget()
  {

    final double angle = Utils.directionDegrees(this.getXPosition(), this.getYPosition(), this.destX, this.destY); // calc and store the angle

    double diff = Utils.angleDiffDeg(orientation, angle);

       // Turns 2.5 degrees per update. Within ±5 degrees the orientation is left unchanged.
       if (diff > 5.0)  {orientation -= 2.50;}
    else if (diff < -5.0) {orientation += 2.50;}

        // The drift decays 0.7% per update, so 45 degrees falls to about 22 after 100 updates.
        dirDrift *= 0.993;

        if (flightTime > flightTimeMin)
        {
             // accel grows 0.05 per update, so reaching a SPEED of 6 takes 120 updates of homing.
             // The speed is clamped to SPEED after each push.
             if (this.accel < SPEED) {this.accel += 0.05f;}
             this.addMotion(accel, dirDrift + angle); // head toward goal (or fluttery dude)
             if (getSpeed() > SPEED) {setSpeed(SPEED);}

             // damage on hit
             if (Utils.distance2D(this.getXPosition(), this.getYPosition(), destX, destY) < 48.0)
             {
               // This also runs for a miss point. DamageCalculator ignores a null target, so only
               // the explosion happens.
               doDamage();
             }
        }

        flightTime++;

        // Follows the live target. Miss points stay fixed apart from the jump shifts.
        if (this.destination != null)
        {
          destX = destination.getX();
          destY = destination.getY();
        }

        // A lifetime cap of about 600 updates covers missiles that never come within 48 units.
        if (flightTime > 600)
        {
        this.destroy(); // terminate at once
        }

  }

  public static void clearAll()
  {
    ObjectLoader.MISSILE_FX.destroyAll();
  }

  public void doDamage()
  {

    // Splits the total 20% EM and 80% physical; a total of 30 gives 6 EM and 24 physical. A weapon
    // type of -1 never counts as mining on asteroids.
    double totalDamage = bonusDamage + damage;

    DamageCalculator.doDamage(user, destination, this.getXPosition(), this.getYPosition(), 0, 0, totalDamage * 0.20, totalDamage * 0.80, true, -1, orientation, -1.0f);

    // One large blast at three times the scale, plus four smaller blasts jittered within 16 units.
    new ExplosionEfx(this.getXPosition(), this.getYPosition(), this.scale * 3, 0);
    new ExplosionEfx(this.getXPosition()+Utils.random(-16,16), this.getYPosition()+Utils.random(-16,16), this.scale, 0);
    new ExplosionEfx(this.getXPosition()+Utils.random(-16,16), this.getYPosition()+Utils.random(-16,16), this.scale * 1.1, 0);
    new ExplosionEfx(this.getXPosition()+Utils.random(-16,16), this.getYPosition()+Utils.random(-16,16), this.scale * 1.2, 0);
    new ExplosionEfx(this.getXPosition()+Utils.random(-16,16), this.getYPosition()+Utils.random(-16,16), this.scale * 1.3, 0);

    // Pushes the target along the missile's heading, the reverse of orientation + 180.
    WeaponFX.applyKnockback(WeaponFX.MISSILE, destination, orientation + 180.0);

    this.destroy();
  }

  @Override
  public void update()
  {
   // keep destination in step when the user jumps
   shiftDetection();

   // shiftDetection runs first, so the destination is corrected before this update's steering uses
   // it.
   updateMotion();
   followTarget(); // homing

  }

  public void shiftDetection()
  {
    double amountX = user.getX() - this.lastSrcX; //compare X
    double amountY = user.getY() - this.lastSrcY; //compare Y

    // A move of more than 3000 units on either axis in one update counts as a jump. The
    // destination is moved by the same amount, which keeps its offset from the user.
    if (Math.abs(amountX) > 3000 || Math.abs(amountY) > 3000)
    {
      this.destX += amountX;
      this.destY += amountY;
    }

    this.lastSrcX = user.getX();
    this.lastSrcY = user.getY();
  }

  // find best anmo
  public static Item findAmmunition(SpaceShip user) {return GameUtil.findAmmunition(user, 801, 900);}


  // get dummy
  private static MissileFX getDummy()
  {
    if (DUMMY == null)
    {
      DUMMY = new MissileFX();
    }

    return DUMMY;
  }

  public static double getDamageBonus(float vollies, Item ammoItem)
  {
    if (ammoItem == null)
    {
      return 0.0;
    } else {
      // Clamps volleys to 0 through the carried amount. Three volleys of id 802 give 3 × 6 = 18.
      vollies = Utils.constrain(0.0f, vollies, ammoItem.amountOf);
      return getDamageBonus(vollies, ammoItem.getBaseID());
    }
  }

  public static double getDamageBonus(float vollies, int missileItemBaseId)
  {
       // An unknown id yields 0, because the default case zeroes bonusDamage.
       getDummy().configureEFXandBonus(missileItemBaseId);
       return (vollies * getDummy().bonusDamage);
  }

  public static double getSpeedBonus(int missileItemBaseId)
  {
    getDummy().configureEFXandBonus(missileItemBaseId);
    return getDummy().SPEED;
  }

  public void configureEFXandBonus(int missileItemBaseId)
  {

    // Ids 801 through 812 form tiers of three, where speed and scale rise per tier and bonus
    // damage per slot. Ids 813 through 816 and 899 are faster or stronger single entries.
    switch(missileItemBaseId)
    {
    case 801: // lrm1
      this.SPEED = 6.00;
      this.scale = 0.65f;
      this.bonusDamage = 4.00;
      this.glowColor = Color.DK_ORANGE;
      this.baseColor = Color.LT_GREY;
      break;
    case 802: // lrm2
      this.SPEED = 6.00;
      this.scale = 0.65f;
      this.bonusDamage = 6.00;
      this.glowColor = Color.LT_YELLOW;
      this.baseColor = Color.LT_AZURE;
      break;
    case 803: // lrm3
      this.SPEED = 6.25;
      this.scale = 0.65f;
      this.bonusDamage = 8.00;
      this.glowColor = Color.LT_VIOLET;
      this.baseColor = Color.LT_LAVENDER;
      break;
	  // ----------------------------------------
    case 804: // lrm4
      this.SPEED = 6.25;
      this.scale = 0.70f;
      this.bonusDamage = 7.00;
      this.glowColor = Color.DK_ORANGE;
      this.baseColor = Color.LT_GREY;
      break;
    case 805: // lrm5
      this.SPEED = 6.25;
      this.scale = 0.70f;
      this.bonusDamage = 9.00;
      this.glowColor = Color.LT_YELLOW;
      this.baseColor = Color.LT_AZURE;
      break;
    case 806: // lrm6
      this.SPEED = 6.50;
      this.scale = 0.70f;
      this.bonusDamage = 11.00;
      this.glowColor = Color.LT_VIOLET;
      this.baseColor = Color.LT_LAVENDER;
      break;
	  // ----------------------------------------
    case 807: // lrm7
      this.SPEED = 6.50;
      this.scale = 0.85f;
      this.bonusDamage = 10.00;
      this.glowColor = Color.DK_ORANGE;
      this.baseColor = Color.LT_GREY;
      break;
    case 808: // lrm8
      this.SPEED = 6.50;
      this.scale = 0.85f;
      this.bonusDamage = 12.00;
      this.glowColor = Color.LT_YELLOW;
      this.baseColor = Color.LT_AZURE;
      break;
    case 809: // lrm9
      this.SPEED = 6.75;
      this.scale = 0.85f;
      this.bonusDamage = 14.00;
      this.glowColor = Color.LT_VIOLET;
      this.baseColor = Color.LT_LAVENDER;
      break;
	  // ----------------------------------------
    case 810: // lrm10
      this.SPEED = 7.25;
      this.scale = 0.75f;
      this.bonusDamage = 13.00;
      this.glowColor = Color.DK_ORANGE;
      this.baseColor = Color.LT_GREY;
      break;
    case 811: // lrm11
      this.SPEED = 7.25;
      this.scale = 0.75f;
      this.bonusDamage = 15.00;
      this.glowColor = Color.LT_YELLOW;
      this.baseColor = Color.LT_AZURE;
      break;
    case 812: // lrm12
      this.SPEED = 7.50;
      this.scale = 0.75f;
      this.bonusDamage = 17.00;
      this.glowColor = Color.LT_VIOLET;
      this.baseColor = Color.LT_LAVENDER;
      break;
	  // ----------------------------------------
    case 813: // srm1
      this.SPEED = 9.00;
      this.scale = 0.85f;
      this.bonusDamage = 20.00;
      this.glowColor = Color.LT_AZURE;
      this.baseColor = Color.LT_YELLOW;
      break;
    case 814: // srm2
      this.SPEED = 8.50;
      this.scale = 0.85f;
      this.bonusDamage = 22.00;
      this.glowColor = Color.RED;
      this.baseColor = Color.DK_GREY;
      break;
    case 815: // srm3
      this.SPEED = 6.50;
      this.scale = 0.85f;
      this.bonusDamage = 23.00;
      this.glowColor = Color.LT_AQUA;
      this.baseColor = Color.GREEN;
      break;
    case 816: // srm4
      this.SPEED = 6.25;
      this.scale = 1.00f;
      this.bonusDamage = 26.00;
      this.glowColor = Color.AQUA;
      this.baseColor = Color.LIME;
      break;
      // ----------------------------------------
    case 899: // pyro warhead
      this.SPEED = 11.00;
      this.scale = 1.00f;
      this.bonusDamage = 100.00;
      this.glowColor = Color.VIOLET;
      this.baseColor = Color.LT_RED;
      break;
    default: // non-existent or unknown ammo BaseID
      // The missile is destroyed, and static queries get zero speed and bonus.
      this.SPEED = 0.0;
      this.bonusDamage = 0.0;
      this.destroy();  // don't show
      break;

    }

  }

  @Override
  public void draw(double x, double y)
  {
    // base shape
    baseColor.use();
    GraphicsLoader.MISSILE.drawScaledRotated(x, y, scale, scale, orientation, -4.0, 8.0);

    // glowing plume
    glowColor.use();

    // The plume only appears once the missile is accelerating, after flightTimeMin.
    if (flightTime > flightTimeMin)
    {

	    // Scales 0.65 and 0.70 draw a two-puff trail, and larger scales draw three.
	    if (scale < 0.75) // small and medium
	    {
	          Blend.ADDITIVE.use();
	        GraphicsLoader.EXPLOSION.drawScaled(lastX2, lastY2, 0.15);
	        GraphicsLoader.EXPLOSION.drawScaled(lastX1, lastY1, 0.30);
	              Blend.NORMAL.use();
	        GraphicsLoader.FLARE.drawScaled(x, y, scale * 0.80);
	    } else // big
	    {
	          Blend.ADDITIVE.use();
	        GraphicsLoader.EXPLOSION.drawScaled(lastX3, lastY3, 0.20);
	        GraphicsLoader.EXPLOSION.drawScaled(lastX2, lastY2, 0.30);
	        GraphicsLoader.EXPLOSION.drawScaled(lastX1, lastY1, 0.40);
	              Blend.NORMAL.use();
	        GraphicsLoader.FLARE.drawScaled(x, y, scale * 0.80);
	    }

	        // Shifts the history on every drawn frame and records the current position with a
	        // one-pixel jitter.
	        lastX3 = lastX2;
	        lastY3 = lastY2;
	        lastX2 = lastX1;
	        lastY2 = lastY1;
	        lastX1 = x + Utils.random(-1,1);
	        lastY1 = y + Utils.random(-1,1);
    }

  }

}
