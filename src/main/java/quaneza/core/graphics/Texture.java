/*
 * Wraps one GL 2D RGBA texture, created from a Slick texture, from byte or float pixel arrays, or
 * empty for use as a surface's colour attachment. Every constructor finishes by applying CLAMP
 * wrap and LINEAR filtering. The static lastTexBound lets bind skip redundant glBindTexture calls.
 * Any method that binds directly updates it, and setAttributes resets it so the next bind always
 * rebinds. Loading goes through loadExternal or loadInternal into load, which records the outcome
 * in TextureManager.loadState and can premultiply alpha. The draw methods emit immediate-mode
 * quads, with matrix pushes for rotation and scale.
 */
package quaneza.core.graphics;

import quaneza.core.EngineMemoryManager;
import quaneza.core.tools.util.Utils;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.opengl.TextureLoader;

public class Texture implements TextureConstants {

    private final int texType = GL11.GL_TEXTURE_2D;
    private final int TEX_FORMAT = GL11.GL_RGBA;
    /**
     * Shared by all textures because GL has a single 2D binding per texture unit; -1 matches no
     * texture name.
     */
    private static int lastTexBound = - 1;

    private String filename;
    private boolean freedFromMemory = false;
    /**
     * Computed from srcWidth and srcHeight, not from the texture dimensions.
     */
    public final boolean powerTwoDimensions;

    /**
     * Only the Slick constructor can give width and height values that differ from srcWidth and
     * srcHeight; the other constructors set them equal.
     */
    public final int texID;
    public final int width;
    public final int halfWidth;
    public final int height;
    public final int halfHeight;
    public final int srcWidth;    //original width of the image
    public final int srcHeight;   //original height of the image
    /**
     * Number of RGBA components in the whole texture, e.g. 64 x 32 gives 8192; it sizes every
     * pixel buffer below.
     */
    public final int RGBAcount;


    //slick2d implementation
    public Texture(org.newdawn.slick.opengl.Texture tex) {
        texID = tex.getTextureID();
        filename = tex.getTextureRef();
        width = tex.getTextureWidth();
        srcWidth = tex.getImageWidth();
        height = tex.getTextureHeight();
        srcHeight = tex.getImageHeight();
        halfWidth = width / 2;
        halfHeight = height / 2;
        RGBAcount = width * height * 4;
        powerTwoDimensions = isPowerTwo(srcWidth) && isPowerTwo(srcHeight);
        // Binds this texture and resets lastTexBound, so the next bind call always reissues
        // glBindTexture.
        setDefaultAttributes();
    }

    //Byte array constructor
    public Texture(int width, int height, byte[] RGBA) {
        filename = "";
        srcWidth = width;
        this.width = width;
        srcHeight = height;
        this.height = height;
        halfWidth = width / 2;
        halfHeight = height / 2;
        RGBAcount = width * height * 4;
        texID = GL11.glGenTextures();

        // The array is uploaded before powerTwoDimensions is set; it must hold at most RGBAcount
        // bytes.
        writePixelsAsByteArrayRGBA(RGBA);
        powerTwoDimensions = isPowerTwo(srcWidth) && isPowerTwo(srcHeight);
        setDefaultAttributes();
    }

    //Float array constructor
    public Texture(int width, int height, float[] RGBA) {
        filename = "";
        srcWidth = width;
        this.width = width;
        srcHeight = height;
        this.height = height;
        halfWidth = width / 2;
        halfHeight = height / 2;
        RGBAcount = width * height * 4;
        texID = GL11.glGenTextures();

        writePixelsAsFloatArrayRGBA(RGBA);
        powerTwoDimensions = isPowerTwo(srcWidth) && isPowerTwo(srcHeight);
        setDefaultAttributes();
    }

    //Create Empty Texture Constructor
    public Texture(int width, int height) {
        filename = "";
        srcWidth = width;
        this.width = width;
        srcHeight = height;
        this.height = height;
        halfWidth = width / 2;
        halfHeight = height / 2;
        RGBAcount = width * height * 4;
        // The buffer is zero-filled, so the new texture starts as transparent black.
        ByteBuffer texturebuffer = BufferUtils.createByteBuffer(width * height * 4);  //Create a byte buffer to hold nothing
        texID = GL11.glGenTextures();
        GL11.glBindTexture(texType, texID);
        GL11.glTexImage2D(texType, 0, TEX_FORMAT, width, height, 0, TEX_FORMAT, GL11.GL_UNSIGNED_BYTE, texturebuffer); //Creates a blank texture OpenGL side

        powerTwoDimensions = isPowerTwo(srcWidth) && isPowerTwo(srcHeight);
        setDefaultAttributes();
    }

    public void bind() {
        // Skips the GL call when this texture is already the cached binding, which only holds if
        // every other binding path updates lastTexBound.
        if (texID != lastTexBound) {
            lastTexBound = texID;
            GL11.glBindTexture(texType, texID);
        }
    }

    public BufferedImage getBufferedImage() {
        byte[] pixelsRGBA = readPixelsAsByteArrayRGBA();
        int[] intRGB = new int[pixelsRGBA.length / 4];

        int intIndex = 0;
        for (int i = 0; i < intRGB.length; i++) {
            // Packs each pixel as 0xRRGGBB and drops alpha, since the image type is TYPE_INT_RGB.
            intRGB[i] = ((pixelsRGBA[intIndex++] & 0xFF) << 16) + ((pixelsRGBA[intIndex++] & 0xFF) << 8) + (pixelsRGBA[intIndex++] & 0xFF);
            intIndex++; //skip the alpha byte
        }

        BufferedImage bImg = new BufferedImage(srcWidth, srcHeight, BufferedImage.TYPE_INT_RGB);
        // Passing width as the scan size steps over whole texture rows, so only the top-left
        // srcWidth x srcHeight block is copied and any extra columns are skipped.
        bImg.setRGB(0, 0, srcWidth, srcHeight, intRGB, 0, width);
        return bImg;
    }

    public byte[] readPixelsAsByteArrayRGBA() {
        ByteBuffer pixelBuffer = BufferUtils.createByteBuffer(RGBAcount);
        // The cache is set by hand because this method binds directly instead of calling bind.
        lastTexBound = texID;
        GL11.glBindTexture(texType, texID);
        // Reads mip level 0 into a buffer sized for the full texture.
        GL11.glGetTexImage(texType, 0, TEX_FORMAT, GL11.GL_UNSIGNED_BYTE, pixelBuffer);
        byte[] RGBA = new byte[RGBAcount];
        pixelBuffer.get(RGBA);

        return RGBA;
    }

    public void writePixelsAsByteArrayRGBA(byte[] RGBA) {
        ByteBuffer pixelBuffer = BufferUtils.createByteBuffer(RGBAcount);
        // An array longer than RGBAcount throws BufferOverflowException; flip limits the upload to
        // what was written.
        pixelBuffer.put(RGBA);
        pixelBuffer.flip();
        lastTexBound = texID;
        GL11.glBindTexture(texType, texID);
        GL11.glTexImage2D(texType, 0, TEX_FORMAT, width, height, 0, TEX_FORMAT, GL11.GL_UNSIGNED_BYTE, pixelBuffer);
    }

    public float[] readPixelsAsFloatArrayRGBA() {
        FloatBuffer pixelBuffer = BufferUtils.createFloatBuffer(RGBAcount);
        lastTexBound = texID;
        GL11.glBindTexture(texType, texID);
        GL11.glGetTexImage(texType, 0, TEX_FORMAT, GL11.GL_FLOAT, pixelBuffer);
        float[] RGBA = new float[RGBAcount];
        pixelBuffer.get(RGBA);

        return RGBA;
    }

    /**
     * Same flow as the byte version, but with GL_FLOAT components in 0..1.
     */
    public void writePixelsAsFloatArrayRGBA(float[] RGBA) {
        FloatBuffer pixelBuffer = BufferUtils.createFloatBuffer(RGBAcount);
        pixelBuffer.put(RGBA);
        pixelBuffer.flip();
        lastTexBound = texID;
        GL11.glBindTexture(texType, texID);
        GL11.glTexImage2D(texType, 0, TEX_FORMAT, width, height, 0, TEX_FORMAT, GL11.GL_FLOAT, pixelBuffer);
    }

    private void preMultiplyAlpha() {
        // Works on a float copy of the pixels and re-uploads it, e.g. (1.0, 0.5, 0.2, 0.5) becomes
        // (0.5, 0.25, 0.1, 0.5) with alpha untouched.
        float[] pixelsRGBA = readPixelsAsFloatArrayRGBA();
        int length = pixelsRGBA.length / 4;
        for (int i = 0; i < length; i++) {
            int index = i * 4;
            float aF = pixelsRGBA[index + 3];
            pixelsRGBA[index++] *= aF;
            pixelsRGBA[index++] *= aF;
            pixelsRGBA[index]   *= aF;
        }

        writePixelsAsFloatArrayRGBA(pixelsRGBA);
    }

    public void setAttributes(int magFilter, int minFilter) {
        // Resetting to -1 instead of texID makes the next bind reissue glBindTexture whatever else
        // changed the binding.
        lastTexBound = - 1; //need to keep track of this system wide property...
        GL11.glBindTexture(texType, texID);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, minFilter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, magFilter);
    }

    public void setAttributes(int horzEdgeWrap, int vertEdgeWrap, int magFilter, int minFilter) {
        lastTexBound = - 1;
        GL11.glBindTexture(texType, texID);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, horzEdgeWrap);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, vertEdgeWrap);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, minFilter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, magFilter);
    }

    public void setDefaultAttributes() {
        setAttributes(CLAMP, CLAMP, LINEAR, LINEAR);
    }

    /** <br>Texture will not be completely freed from memory until mark/sweep runs.</br> */
    public void free() {
        // Hands the texture to EngineMemoryManager; the GL name stays valid until that manager
        // releases it.
        EngineMemoryManager.free(this);
    }

    /** <br>Deletes the resource texture from memory immediately.</br> */
    public void freeImmediate() {
        // The flag makes repeated calls delete the GL texture only once.
        if (! freedFromMemory) {
            freedFromMemory = true;
            GL11.glDeleteTextures(texID);
        }
    }

    /** <br>Returns the filename for the source directory of the texture if created internally or externally
     * by calling the load method in TextureManager. If texture was not created in this manner, this method will return an empty string.</br>
     * @return String */
    public String getSourceFilename() {
        return filename;
    }

    public boolean existsInMemory() {
        return ! freedFromMemory;
    }

    private boolean isPowerTwo(int x) {
        // x & (~x + 1) is x & -x, which keeps only the lowest set bit, so it equals x only for a
        // single bit: 16 gives 16, but 12 gives 4.
        if ((x != 0) && (x & (~x + 1)) == x)
            return true;
        return false;
    }

    /** <br>Attempt to load a texture from the external resources folder.</br>
     * @param filename - String  (relative to the resources folder)
     * @return Texture
     * @see TextureManager */
    static Texture loadExternal(String filename) {
        if (Utils.checkExternalResourceExists(filename)) {
            // loadState stays EXTERNAL (or INTERNAL below) on success, becomes ERROR on
            // IOException, and becomes MISSING when the resource is missing. Runtime exceptions
            // propagate with the state unchanged.
            TextureManager.loadState = TextureManager.EXTERNAL;
            try {
                return load(filename, Utils.getExternalResourceAsStream(filename));
            } catch (IOException e) {
                System.out.println(e);
                TextureManager.loadState = TextureManager.ERROR;
                return null;
            }
        }
        TextureManager.loadState = TextureManager.MISSING;
        return null;
    }

    /** <br>Attempt to load a texture from the internal resources folder.</br>
     * @param filename - String  (relative to the resources folder)
     * @return Texture
     * @see TextureManager */
    static Texture loadInternal(String filename) {
        // Uses the same loadState rules as loadExternal.
        if (Utils.checkInternalResourceExists(filename)) {
            TextureManager.loadState = TextureManager.INTERNAL;
            try {
                return load(filename, Utils.getInternalResourceAsStream(filename));
            } catch (IOException e) {
                System.out.println(e);
                TextureManager.loadState = TextureManager.ERROR;
                return null;
            }
        }
        TextureManager.loadState = TextureManager.MISSING;
        return null;
    }

    private static Texture load(String filename, InputStream stream) throws IOException {
        Texture tex;
        try {
            // The stream is closed in the finally block whether or not TextureLoader succeeds; on
            // failure the exception propagates and tex is never used.
            tex = new Texture(TextureLoader.getTexture(Utils.getFileExtensionUpperCase(filename), stream));
        } finally {
            if (stream != null)
                stream.close();
        }
        if (TextureManager.isPreMultiplyingAlpha())
            tex.preMultiplyAlpha();
        // Overwrites the reference name taken from the Slick texture with the caller's filename.
        tex.filename = filename;
        return tex;
    }

    public void draw(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4) {
        bind();
        GL11.glBegin(GL11.GL_QUADS);
            // Texture corners go in order (0,0), (1,0), (1,1), (0,1) onto the four given points,
            // so passing the points in a different order mirrors or rotates the image.
            GL11.glTexCoord2d(0, 0);
            GL11.glVertex2d(x1, y1);
            GL11.glTexCoord2d(1, 0);
            GL11.glVertex2d(x2, y2);
            GL11.glTexCoord2d(1, 1);
            GL11.glVertex2d(x3, y3);
            GL11.glTexCoord2d(0, 1);
            GL11.glVertex2d(x4, y4);
        GL11.glEnd();
    }

    public void draw(double x1, double y1, double x2, double y2) {
        // (x1, y1) receives texture (0,0) and (x2, y2) receives (1,1), so swapping y1 and y2 flips
        // the image vertically.
        draw(x1, y1, x2, y1, x2, y2, x1, y2);
    }

    public void draw(double x, double y) {
        // Uses the texture dimensions, so texels map one to one, including any area beyond
        // srcWidth and srcHeight.
        draw(x, y, x + width, y + height);
    }

    public void drawRotated(double x, double y, double rotation, double rotOriginX, double rotOriginY) {
        GL11.glPushMatrix();
            GL11.glTranslated(x, y, 0);
            GL11.glRotated(rotation, 0, 0, 1);
            // Drawing at minus the origin puts that point at (x, y), and rotation pivots on it; an
            // origin of 0,0 rotates about the top-left corner.
            draw(- rotOriginX, - rotOriginY);
        GL11.glPopMatrix();
    }

    public void drawRotated(double x, double y, double rotation) {
        GL11.glPushMatrix();
            GL11.glTranslated(x, y, 0);
            GL11.glRotated(rotation, 0, 0, 1);
            draw(- halfWidth, - halfHeight, halfWidth, - halfHeight, halfWidth, halfHeight, - halfWidth, halfHeight);
        GL11.glPopMatrix();
    }

    public void drawScaled(double x, double y, double xScale, double yScale) {
        GL11.glPushMatrix();
            GL11.glTranslated(x, y, 0);
            GL11.glScaled(xScale, yScale, 1);
            draw(- halfWidth, - halfHeight);
        GL11.glPopMatrix();
    }

    public void drawScaled(double x, double y, double scale) {
        drawScaled(x, y, scale, scale);
    }

    public void drawScaledRotated(double x, double y, double xScale, double yScale, double rotation) {
        GL11.glPushMatrix();
            GL11.glTranslated(x, y, 0);
            GL11.glScaled(xScale, yScale, 1);
            // With matrices composed as translate, scale, rotate, the quad is rotated first and
            // then scaled along screen axes, so unequal scales skew a rotated image.
            GL11.glRotated(rotation, 0, 0, 1);
            draw(- halfWidth, - halfHeight, halfWidth, - halfHeight, halfWidth, halfHeight, - halfWidth, halfHeight);
        GL11.glPopMatrix();
    }

    public void drawScaledRotated(double x, double y, double xScale, double yScale, double rotation, double rotOriginX, double rotOriginY) {
        GL11.glPushMatrix();
            GL11.glTranslated(x, y, 0);
            GL11.glScaled(xScale, yScale, 1);
            GL11.glRotated(rotation, 0, 0, 1);
            draw(- rotOriginX, - rotOriginY);
        GL11.glPopMatrix();
    }

    public void drawRotatedScaled(double x, double y, double xScale, double yScale, double rotation) {
        GL11.glPushMatrix();
            GL11.glTranslated(x, y, 0);
            GL11.glRotated(rotation, 0, 0, 1);
            // Here the order is translate, rotate, scale, so the image is stretched along its own
            // axes before rotating and keeps its right angles.
            GL11.glScaled(xScale, yScale, 1);
            draw(- halfWidth, - halfHeight, halfWidth, - halfHeight, halfWidth, halfHeight, - halfWidth, halfHeight);
        GL11.glPopMatrix();
    }

    public void drawRotatedScaled(double x, double y, double xScale, double yScale, double rotation, double rotOriginX, double rotOriginY) {
        GL11.glPushMatrix();
            GL11.glTranslated(x, y, 0);
            GL11.glRotated(rotation, 0, 0, 1);
            GL11.glScaled(xScale, yScale, 1);
            draw(- rotOriginX, - rotOriginY);
        GL11.glPopMatrix();
    }

    public void drawTiled(double x, double y, double width, double height, int repx, int repy) {
        bind();
        // width and height are the size of one tile, e.g. 32 x 32 with repx 3 gives a
        // 96-pixel-wide quad with texture s running from 0 to 3.
        width *= repx;
        height *= repy;
        // bind must come first because glTexParameteri applies to the bound texture. The REPEAT
        // wrap is not restored, so later draws of this texture keep it.
        if (repx != 1)
            GL11.glTexParameteri(texType, GL11.GL_TEXTURE_WRAP_S, REPEAT);
        if (repy != 1)
            GL11.glTexParameteri(texType, GL11.GL_TEXTURE_WRAP_T, REPEAT);
        GL11.glPushMatrix();
            GL11.glTranslated(x, y, 0);
            GL11.glBegin(GL11.GL_QUADS);
                GL11.glTexCoord2d(0, 0);
                GL11.glVertex2d(0, 0);
                GL11.glTexCoord2d(repx, 0);
                GL11.glVertex2d(width, 0);
                GL11.glTexCoord2d(repx, repy);
                GL11.glVertex2d(width, height);
                GL11.glTexCoord2d(0, repy);
                GL11.glVertex2d(0, height);
            GL11.glEnd();
        GL11.glPopMatrix();
    }

    public void drawTiled(double x, double y, int repx, int repy) {
        drawTiled(x, y, width, height, repx, repy);
    }

    public void drawPartRotatedScaled(double x, double y, double width, double height, double xTex1, double yTex1, double xTex2, double yTex2, double xScale, double yScale, double rotation, double rotOriginX, double rotOriginY) {
        GL11.glPushMatrix();
            GL11.glTranslated(x, y, 0);
            GL11.glRotated(rotation, 0, 0, 1);
            GL11.glScaled(xScale, yScale, 1);
            // The texture rectangle is given in pixels and converted by drawPart; the destination
            // corners are offset so the rotation origin sits at (x, y).
            drawPart(- rotOriginX, - rotOriginY, width - rotOriginX, height - rotOriginY, xTex1, yTex1, xTex2, yTex2);
        GL11.glPopMatrix();
    }

    public void drawPart(double x1, double y1, double x2, double y2, double xTex1, double yTex1, double xTex2, double yTex2) {
        // Converts pixel coordinates to 0..1, e.g. with width 64 a span of 16 to 48 becomes 0.25
        // to 0.75.
        xTex1 /= (double)width;
        xTex2 /= (double)width;
        yTex1 /= (double)height;
        yTex2 /= (double)height;
        bind();
        GL11.glBegin(GL11.GL_QUADS);
            GL11.glTexCoord2d(xTex1, yTex1);
            GL11.glVertex2d(x1, y1);
            GL11.glTexCoord2d(xTex2, yTex1);
            GL11.glVertex2d(x2, y1);
            GL11.glTexCoord2d(xTex2, yTex2);
            GL11.glVertex2d(x2, y2);
            GL11.glTexCoord2d(xTex1, yTex2);
            GL11.glVertex2d(x1, y2);
        GL11.glEnd();
    }

    public void drawPart(double x, double y, double width, double height, double xTex, double yTex) {
        xTex /= (double)this.width;
        // The source rectangle has the same pixel size as the destination, so there is no scaling,
        // e.g. width 16 from xTex 32 on a 64-wide texture samples 0.5 to 0.75.
        double xTex2 = xTex + (width / (double)this.width);
        yTex /= (double)this.height;
        bind();
        GL11.glBegin(GL11.GL_QUADS);
            GL11.glTexCoord2d(xTex, yTex);
            GL11.glVertex2d(x, y);
            GL11.glTexCoord2d(xTex2, yTex);
            GL11.glVertex2d(x + width, y);
            // The bottom edge's t is computed between vertices, so the first two vertices use the
            // top t and the last two use the bottom t.
            yTex += (height / (double)this.height);
            GL11.glTexCoord2d(xTex2, yTex);
            GL11.glVertex2d(x + width, y + height);
            GL11.glTexCoord2d(xTex, yTex);
            GL11.glVertex2d(x, y + height);
        GL11.glEnd();
    }
}
