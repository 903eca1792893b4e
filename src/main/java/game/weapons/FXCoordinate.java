package game.weapons;

import game.world.Sector;

import quaneza.core.tools.util.Utils;

/**
 * A single object's position.
 *
 */
public class FXCoordinate
{

  private double xPos;
  private double yPos;

  /** Initializes with an unset position (Double.MAX_VALUE). */
  public FXCoordinate()
  {

    // Double.MAX_VALUE marks an unset position. A displace by any in-game amount leaves it at
    // MAX_VALUE, because the addition rounds away.
    xPos = Double.MAX_VALUE;
    yPos = Double.MAX_VALUE;

  }

  public FXCoordinate(double x, double y)
  {
    xPos = x;
    yPos = y;
  }

  /** Displacement by absolute value. Positive or negative. */
  public void displace(double x, double y)
  {
    xPos += x;
    yPos += y;
  }

  /**
   * Convenience-method for altering a coordinate in a <i>sector set</i> composed of sectors.
   * Translates +/- sector-offsets into 6,000 pixel-wide steps.
   * @param secXdiff
   * @param secYdiff
   */
  public void displaceSector(double secXdiff, double secYdiff)
  {
    // One sector is 6000 pixels on each axis. For example, secXdiff -2 moves x by -12000.
    displace(secXdiff * Sector.TWICE_SIZE, secYdiff * Sector.TWICE_SIZE);
  }

  /** Directly assign position.
   * @param x - X assignment.
   * @param y - Y assignment.
   */
  public void setPosition(final double x, final double y)
  {
    xPos = x;
    yPos = y;
  }

  /** Directly assign position on the X-axis */
  public void setX(final double x)
  {
    xPos = x;
  }

  /** Directly assign position on the Y-axis */
  public void setY(final double y)
  {
    yPos = y;
  }

  /**
   * Access the X-position component
   * @return
   */
  public double getX()
  {
    return xPos;
  }

  /**
   * Access the Y-position component
   * @return
   */
  public double getY()
  {
    return yPos;
  }

  public void setLenDirX(final double xOrigin, final double length, final double dir)
  {
    // This sets only the x component. Pair it with setLenDirY using the same length and dir.
    this.xPos = Utils.lengthDegreesX(xOrigin, length, dir);
  }
  public void setLenDirY(final double yOrigin, final double length, final double dir)
  {
    this.yPos = Utils.lengthDegreesY(yOrigin, length, dir);
  }



}
