/*
 * Creates and tracks framebuffer-backed surfaces and holds the switches that gate every surface
 * call. init reads driver support into FBOEnabled, and isEnabled requires both that and the user
 * switch. add gives each surface a framebuffer with an empty texture as its colour attachment,
 * checks completeness, then rebinds the framebuffer of currentTarget, the surface that
 * SurfaceDrawing sets as the active target.
 */
package quaneza.core.graphics;

import quaneza.core.Engine;
import quaneza.core.datastructures.List;
import quaneza.core.io.Console;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;

/**
 * Internal class for Surface creation and management on behalf of the Surface class
*/
public class SurfaceManager {
    /**
     * Every surface passed to add is recorded, including ones added without FBO support, which get
     * no ID or texture.
     */
    public  static List<Surface>  surfaceList    = new List<>();
    /**
     * Null means drawing goes to the window; add and bindToTexture read it to rebind the right
     * framebuffer after creating a surface.
     */
    public  static Surface        currentTarget  = null;
    static boolean                surfacesEnabled = true;
    /**
     * Starts true and is replaced in init by the driver's EXT_framebuffer_object support, so
     * isEnabled returns true before init has run.
     */
    static boolean                FBOEnabled      = true;

    public static void init() {
        // GLContext.getCapabilities needs a current GL context, so init must run after the display
        // exists.
        FBOEnabled = GLContext.getCapabilities().GL_EXT_framebuffer_object;
        if (FBOEnabled) {
            if (Engine.showEngineMessages)
                Console.println("Frame buffers are supported.");
            // Framebuffer 0 is the window, so drawing starts on screen.
            EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, 0);
            if (surfacesEnabled) {
                if (Engine.showEngineMessages)
                    Console.println("Enabling surfaces...");
            } else {
                if (Engine.showEngineMessages)
                    Console.printWarning("Surfaces are disabled.");
            }
        } else {
            // Without FBO support surfaces stay off, and setEnabled refuses to turn them back on.
            surfacesEnabled = false;
            if (Engine.showEngineMessages) {
                Console.printWarning("Frame buffers are not supported.");
                Console.printWarning("Cannot enable surfaces.");
            }
        }
    }

    static void add(Surface surface) {
        surfaceList.add(surface);
        // The surface is already in surfaceList when this returns early, with its ID and
        // surfaceTexture left unset.
        if (! FBOEnabled)
            return;

        surface.ID = generateID();
        surface.surfaceTexture = bindToTexture(new Texture(surface.width, surface.height), surface.ID);
        // bindToTexture ends by rebinding the previous target, so the new framebuffer is bound
        // again because the completeness check inspects whatever is bound.
        EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, surface.ID);
        completenesCheck(surface.ID);
        // Restores the previous target so creating a surface mid-frame does not redirect drawing.
        EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, currentTarget != null ? currentTarget.ID : 0);

        if (Engine.showEngineMessages)
            Console.printInternal("  [" + surface.ID + "] Surface created: " + surface.width + ", " + surface.height);
    }

    static void completenesCheck(int ID) {
        // Reads the status of the currently bound framebuffer; ID is used only in the exception
        // messages, and any status other than complete throws.
        int framebuffer = EXTFramebufferObject.glCheckFramebufferStatusEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT);
        switch (framebuffer) {
            case EXTFramebufferObject.GL_FRAMEBUFFER_COMPLETE_EXT:
                break;
            case EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT_EXT: throw new RuntimeException("FrameBuffer: " + ID + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT_EXT exception");
            case EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT_EXT: throw new RuntimeException("FrameBuffer: " + ID + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT_EXT exception");
            case EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS_EXT: throw new RuntimeException("FrameBuffer: " + ID + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS_EXT exception");
            case EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_FORMATS_EXT: throw new RuntimeException("FrameBuffer: " + ID + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_FORMATS_EXT exception");
            case EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER_EXT: throw new RuntimeException("FrameBuffer: " + ID + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER_EXT exception");
            case EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER_EXT: throw new RuntimeException("FrameBuffer: " + ID + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER_EXT exception");
            default: throw new RuntimeException("Unexpected reply from glCheckFramebufferStatusEXT: " + framebuffer);
        }
    }

    static int generateID() {
        // LWJGL needs a direct buffer in native byte order; four bytes hold the one generated
        // name.
        IntBuffer buffer = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder()).asIntBuffer();
        EXTFramebufferObject.glGenFramebuffersEXT(buffer);
        return buffer.get();
    }

    /**
     * Attaches mip level 0 of tex as colour attachment 0, then rebinds the framebuffer of
     * currentTarget, or framebuffer 0 when there is no current target.
     */
    static Texture bindToTexture(Texture tex, int ID) {
        EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, ID);
        EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT, GL11.GL_TEXTURE_2D, tex.texID, 0);
        EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, currentTarget != null ? currentTarget.ID : 0);

        return tex;
    }

    /** <br>Returns true if surface functions are enabled, otherwise false if they <i>are not</i>.</br>
     * @return boolean */
    public static boolean isEnabled() {
        // Requires both driver support, set in init, and the user switch from setEnabled.
        if (surfacesEnabled && FBOEnabled)
            return true;
        return false;
    }

    public static boolean isFBOEnabled() {
        return FBOEnabled;
    }

    /** <br>Enable or disable running of surface functions.</br>
     * @param enable - boolean */
    public static void setEnabled(boolean enable) {
        // Without FBO support, passing true still leaves surfaces off.
        if (! FBOEnabled) {
            if (Engine.showEngineMessages)
                Console.printWarning("Cannot enable surfaces, FBO's are not supported.");
            surfacesEnabled = false;
        } else
            surfacesEnabled = enable;
    }
}
