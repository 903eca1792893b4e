/*
 * Models black holes, natural wormholes and artificial gateways that link sectors, and serializes
 * them to DataQueue records that sectors store. The static generators fill the shared
 * ObjectLoader.TEMP_WORMHOLE and return or store its toData() snapshot, so any field a generator
 * does not set keeps its value from the last use. save and load write and read the same fields in
 * the same order, and load then rebuilds the label text. Each frame update turns the object by
 * rot, and draw picks a visual style by type and scatters FadingPixels tinted with colors[type].
 */
package game.objects;

import game.GraphicsLoader;
import game.graphics.FadingPixel;
import game.targetting.Faction;
import game.utils.GameUtil;
import game.world.Sector;
import game.world.SectorGenerator;
import game.world.WorldController;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.TextureManager;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;

import java.util.Random;

public class Wormhole extends BaseSpaceObject {
    public static Texture tex;
    /**
     * Indexed by the type code, so it holds one entry for each of the seven codes below.
     */
    public static final Color[] colors = new Color[]{Color.GRAY, Color.TANGERINE, Color.MAROON, Color.PURPLE, Color.AQUA, Color.RED, Color.LIME};
    public static final int BLACKHOLE = 0;
    public static final int WORMHOLE_ORANGE = 1;
    public static final int WORMHOLE_RED = 2;
    public static final int WORMHOLE_PURPLE = 3;
    public static final int WORMHOLE_ARTIFICIAL_SAFE = 4;
    public static final int WORMHOLE_ARTIFICIAL_DANGEROUS = 5;
    public static final int WORMHOLE_ARTIFICIAL_DAMAGED = 6;
    public int type;
    public int toSectorX;
    public int toSectorY;
    public double toXPos;
    public double toYPos;
    /**
     * Cached label text, rebuilt by updateInfoString after each load.
     */
    private String infoString = "";
    private double pixelX;
    private double pixelY;
    private double angle;
    private double scale;
    private double rot;
    private float brokenGateFX = 0f;
    public boolean traversable = true;

    public Wormhole() {
        super();
        radius = 55;
    }

    public Wormhole(DataQueue data) {
        this(0.0, 0.0);
        load(data);
        // Set again after load; radius is not in the saved data, so it is always 55.
        radius = 55;
    }

    public Wormhole(final double xPos, final double yPos) {
        super(xPos, yPos);
        radius = 55;
    }

    @Override
    public DataQueue toData() {
        DataQueue data = new DataQueue();
        save(data);
        return data;
    }

    @Override
    public void save(DataQueue data) {
        super.save(data);
        data.putInteger(type);
        data.putInteger(toSectorX);
        data.putInteger(toSectorY);
        data.putDouble(toXPos);
        data.putDouble(toYPos);
        // Orientation is stored as an int, so a reload drops its fractional part.
        data.putInteger((int) orientation);
        data.putDouble(scale);
        data.putDouble(rot);
        // load must read these fields back in exactly this order.
        data.putBoolean(traversable);
    }

    @Override
    public void load(DataQueue data) {
        super.load(data);
        type = data.getInteger();
        toSectorX = data.getInteger();
        toSectorY = data.getInteger();
        toXPos = data.getDouble();
        toYPos = data.getDouble();
        orientation = data.getInteger();
        scale = data.getDouble();
        rot = data.getDouble();
        traversable = data.getBoolean();
        updateInfoString();
    }

    public static void generateGatewayLinked(final Sector from, final Sector to, final boolean dark) {
        // Both ends sit 2100 units from their sector origins along the line between the two
        // sectors, and the second gate is turned 180 degrees from the first.
        final int dir = (int) Utils.directionDegrees(to.getSectorX(), to.getSectorY(), from.getSectorX(), from.getSectorY());
        final int x = (int) Utils.lengthDegreesX(2100.0, dir);
        final int y = (int) Utils.lengthDegreesY(2100.0, dir);

        generateGateway(from, dark, x, y, dir, to.getSectorX(), to.getSectorY());
        SectorGenerator.spawnStationDrones(x, y, from, Faction.POLICE_FACTION, true);
        generateGateway(to, dark, x, y, dir + 180, from.getSectorX(), from.getSectorY());
        SectorGenerator.spawnStationDrones(x, y, to, Faction.POLICE_FACTION, false);
    }

    public static void generateGateway(final double xPos, final double yPos, final boolean dark, final int orientation, final int toSectorX, final int toSectorY) {
        // Convenience overload that places the gateway in the current sector.
        Wormhole.generateGateway(WorldController.getCurrentSector(), dark, xPos, yPos, orientation, toSectorX, toSectorY);
    }

    public static void generateGateway(final Sector sector, final boolean dark, final double xPos, final double yPos, final int orientation, final int toSectorX, final int toSectorY) {
        Wormhole wormhole = ObjectLoader.TEMP_WORMHOLE;
        if (dark) {
            wormhole.type = WORMHOLE_ARTIFICIAL_DANGEROUS;
        } else {
            wormhole.type = WORMHOLE_ARTIFICIAL_SAFE;
        }
        wormhole.toSectorX = toSectorX;
        wormhole.toSectorY = toSectorY;
        wormhole.setPosition(xPos, yPos);
        wormhole.orientation = orientation;
        wormhole.scale = 1d;
        wormhole.rot = 0d;

        // Only the serialized copy is added, so the shared template can be reused straight away.
        sector.addObject(wormhole.toData());
    }

    public static DataQueue generateFrom(final int type, final Sector sector, final Random rand) {
        Wormhole wormhole = ObjectLoader.TEMP_WORMHOLE;
        wormhole.type = type;
        if (type == BLACKHOLE) {
            // A black hole gets one sign for both coordinates, so its target lies in the same sign
            // quadrant, up to one less than the grid size from the origin on each axis.
            double sign = (rand.nextDouble() < 0.5d ? -1 : 1);
            wormhole.toSectorX = (int) (sign * rand.nextInt(SectorGenerator.grid.size()));
            wormhole.toSectorY = (int) (sign * rand.nextInt(SectorGenerator.grid.size()));
        } else {
            // Other wormholes lead near the mirrored sector: the difference of two nextInt(4)
            // values ranges from -3 to 3, so from (5, -2) the target falls within 3 of (-5, 2).
            wormhole.toSectorX = -sector.getSectorX() + rand.nextInt(4) - rand.nextInt(4);
            wormhole.toSectorY = -sector.getSectorY() + rand.nextInt(4) - rand.nextInt(4);
        }
        int dir = rand.nextInt(360);
        // Placed 1600 to 2199 units from the origin at a random angle.
        wormhole.setPosition(Utils.fastLengthDegreesX(1600 + rand.nextInt(600), dir), Utils.fastLengthDegreesY(1600 + rand.nextInt(600), dir));
        // Scale ranges over 1.5-1.833 and spin rate over 0.1-0.2 per update.
        wormhole.scale = 1.5d + rand.nextDouble() * 0.333d;
        wormhole.rot = 0.1d + rand.nextDouble() * 0.1d;

        return wormhole.toData();
    }

    public static DataQueue generateTo(final Sector linkSector, final Random rand) {
        Wormhole wormhole = ObjectLoader.TEMP_WORMHOLE;
        // Only the destination changes; type, position, scale and rot keep the template's last
        // values.
        wormhole.toSectorX = linkSector.getSectorX();
        wormhole.toSectorY = linkSector.getSectorY();

        return wormhole.toData();
    }

    @Override
    public void update() {
        // Safe gateways stay still; every other type turns.
        if (type == WORMHOLE_ARTIFICIAL_SAFE) {
            return;
        }
        orientation -= rot;
        if (orientation < 0) {
            // Wrapping by 1440 rather than 360 keeps the half- and quarter-speed layers drawn in
            // the default case smooth, since 1440 times 0.5 or 0.25 is a whole number of turns.
            orientation += 360 * 4;
        }
    }

    @Override
    public void draw(double x, double y) {
        // Drawing uses the given x and y, while spawnWarpGatePixels works from the object's own
        // world position.
        Blend.ADDITIVE.use();

        switch (type) {
            case WORMHOLE_ARTIFICIAL_SAFE:
                colors[type].use();
                Alpha.use(0.33f);
                // The debris texture gets a new random rotation each frame, so the tinted glow
                // underneath shimmers.
                TextureManager.get(GraphicsLoader.DEBRIS, 0).drawScaledRotated(x, y, 6d, 6d, Utils.random(360));
                GraphicsLoader.GLOW.drawRotatedScaled(x, y, 12.0d + Utils.random(1.0d), 6.5d, orientation);
                Alpha.OPAQUE.use();
                Blend.NORMAL.use();
                Color.WHITE.use();
                tex = TextureManager.get(GraphicsLoader.WORMHOLE, WORMHOLE_ARTIFICIAL_SAFE);
                tex.drawScaledRotated(x, y, 1.5d, 1.5d, orientation);
                spawnWarpGatePixels(50, 2);
                break;
            case WORMHOLE_ARTIFICIAL_DANGEROUS:
                colors[type].use();
                Alpha.use(0.33f);
                TextureManager.get(GraphicsLoader.DEBRIS, 0).drawScaledRotated(x, y, 6d, 6d, Utils.random(360));
                GraphicsLoader.GLOW.drawRotatedScaled(x, y, 12.0d + Utils.random(1.0d), 6.5d, orientation);
                Alpha.OPAQUE.use();
                Blend.NORMAL.use();
                Color.WHITE.use();
                tex = TextureManager.get(GraphicsLoader.WORMHOLE, WORMHOLE_ARTIFICIAL_DANGEROUS);
                tex.drawScaledRotated(x, y, 1.5d, 1.5d, orientation);
                spawnWarpGatePixels(50, 8);
                break;
            case WORMHOLE_ARTIFICIAL_DAMAGED:
                colors[type].use();
                Alpha.use(brokenGateFX);
                // Flicker: ease towards a randomly chosen target alpha
                brokenGateFX -= (brokenGateFX - ((float) Utils.choose((Object[]) new Float[]{0f, 0f, 0f, 0f, 0.25f}))) * 0.25f;
                TextureManager.get(GraphicsLoader.DEBRIS, 0).drawScaledRotated(x, y, 6d, 6d, Utils.random(360));
                GraphicsLoader.GLOW.drawRotatedScaled(x, y, 12.0d + Utils.random(1.0d), 6.5d, orientation);
                Alpha.OPAQUE.use();
                Blend.NORMAL.use();
                Color.WHITE.use();
                tex = TextureManager.get(GraphicsLoader.WORMHOLE, WORMHOLE_ARTIFICIAL_DAMAGED);
                tex.drawScaledRotated(x, y, 1.5d, 1.5d, orientation);
                // brokenGateFX stays between 0 and 0.25, so the roll argument ranges from 26 when
                // dark to 1 at the brightest.
                spawnWarpGatePixels(50, (int) (26f - brokenGateFX * 100f));
                break;
            default:
                // The angle is snapped to 5-degree steps: an orientation of 1437.4 draws at 1435.
                angle = (Math.round(orientation / 5d)) * 5;
                Color.WHITE.use();
                Blend.ADDITIVE.use();
                tex = TextureManager.get(GraphicsLoader.WORMHOLE, type);
                tex.drawScaledRotated(x, y, scale, scale, angle);
                Alpha.use(0.3f);
                // The outer copies are two and three times larger, fainter, and turn at half and
                // quarter speed.
                tex.drawScaledRotated(x, y, scale * 2d, scale * 2d, angle * 0.5d);
                Alpha.use(0.15f);
                tex.drawScaledRotated(x, y, scale * 3d, scale * 3d, angle * 0.25d);
                Blend.NORMAL.use();
                Alpha.use(1.0f);
                spawnWarpGatePixels(128, 2);
                break;
        }
    }

    private void spawnWarpGatePixels(final int dist, final int rollProb) {
        // Picks a point in the square of half-side dist around the object, and keeps it only if it
        // is on screen and inside the circle of radius dist.
        if (Utils.roll(rollProb)) {
            pixelX = getX() + Utils.random(-dist, dist);
            pixelY = getY() + Utils.random(-dist, dist);
            if (GameUtil.onScreenWorldCoordinates(pixelX, pixelY)) {
                if (Utils.distance2D(getX(), getY(), pixelX, pixelY) < dist) {
                    new FadingPixel(pixelX, pixelY, colors[type]);
                }
            }
        }
    }

    private void updateInfoString() {
        switch (type) {
            case BLACKHOLE:
                infoString = "Black Hole";
                break;
            // Only the safe and dangerous gateways show their destination; types 1-3 fall to the
            // default "Wormhole".
            case WORMHOLE_ARTIFICIAL_SAFE:
                infoString = "Gateway to [" + toSectorX + ", " + toSectorY + "]";
                break;
            case WORMHOLE_ARTIFICIAL_DANGEROUS:
                infoString = "Jumpgate to [" + toSectorX + ", " + toSectorY + "]";
                break;
            case WORMHOLE_ARTIFICIAL_DAMAGED:
                infoString = "Ancient Gateway";
                break;
            default:
                infoString = "Wormhole";
                break;
        }
    }

    @Override
    public boolean mouseOver() {
        // Hovering counts within the 55-unit radius, measured in world units.
        if (Mouse.worldDistance(this.getX(), this.getY()) < this.radius) {
            return true;
        }
        return false;
    }

    @Override
    public String getLabelString() {
        return infoString;
    }

    @Override
    public int getLabelX() {
        return (int) this.getX();
    }

    @Override
    public int getLabelY() {
        // The label sits a fixed 90 units above the centre, matching the fixed radius.
        return (int) this.getY() - 90;
    }

    @Override
    public int getObjectType() {
        return TYPE_WORMHOLE;
    }

    @Override
    public double getDistanceTo(BaseSpaceObject obj) {
        return Utils.distance2D(this.getX(), this.getY(), obj.getX(), obj.getY());
    }

    @Override
    public double getX() {
        return this.getXPosition();
    }

    @Override
    public double getY() {
        return this.getYPosition();
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void drawLabel(int x, int y) {
        Text.draw(infoString, x, y);
    }
}
