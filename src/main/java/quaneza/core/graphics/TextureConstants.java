package quaneza.core.graphics;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL14;

public interface TextureConstants {
    public static final int LINEAR = GL11.GL_LINEAR;                                            //LINEAR filtering (mix of 4 closest - if minification, average by that amount discard the rest)
    public static final int NEAREST = GL11.GL_NEAREST;                                          //NEAREST filtering (nearest is used - if mag, repeat by that amount, if mini, discard the rest)
    /**
     * GL_CLAMP_TO_EDGE is used on every platform, so LINEAR filtering repeats the edge pixels
     * rather than blending in the border colour.
     */
    public static final int CLAMP = GL12.GL_CLAMP_TO_EDGE;                                      //CLAMP (repeat last pixel)
    public static final int REPEAT = GL11.GL_REPEAT;                                            //REPEAT (repeat tiled)
    public static final int MIRRORED_REPEAT = GL14.GL_MIRRORED_REPEAT;                          //MIRROR (the texture is mirrored on every repeat)
}
