package quaneza.core.graphics;

import quaneza.core.Engine;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL14;

public interface TextureConstants {
    public static final int LINEAR = GL11.GL_LINEAR;                                            //LINEAR filtering (mix of 4 closest - if minification, average by that amount discard the rest)
    public static final int NEAREST = GL11.GL_NEAREST;                                          //NEAREST filtering (nearest is used - if mag, repeat by that amount, if mini, discard the rest)
    /**
     * Chosen once when the class loads. Elsewhere GL_CLAMP is used, which with LINEAR filtering
     * can blend border colour in at the edges.
     */
    public static final int CLAMP = Engine.IS_MAC_OS? GL12.GL_CLAMP_TO_EDGE : GL11.GL_CLAMP;    //CLAMP (repeat last pixel)
    public static final int REPEAT = GL11.GL_REPEAT;                                            //REPEAT (repeat tiled)
    public static final int MIRRORED_REPEAT = GL14.GL_MIRRORED_REPEAT;                          //MIRROR (the texture is mirrored on every repeat)
}
