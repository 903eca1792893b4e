package quaneza.core.graphics;

/**A render target that can be drawn upon as though it is a rectangular area.<br>
 * A surface is created with a width and height like a texture.
 * The surface must be freed when it is no longer required.<br>
 * @see SurfaceDrawing
 */
public class Surface extends SurfaceDrawing
{
	protected int ID;
	protected int width, height;
	protected Texture surfaceTexture;

	/**Creates a new surface with the specified width and height*/
	public Surface(int width, int height)
	{
		this.width = width;
		this.height = height;
		// Only the size is set and the surface registered with SurfaceManager; ID and
		// surfaceTexture are not assigned in this constructor.
		SurfaceManager.add(this);
	}

	/**Get the texture for the surface*/
	public Texture getTexture()
	{
		return surfaceTexture;
	}

	/**Get the surface's ID*/
	public int getID()
	{
		return ID;
	}

	/**Gets the width of the surface*/
	public int width()
	{
		return width;
	}

	/**Gets the height of the surface*/
	public int height()
	{
		return height;
	}

	/**Frees the surface's texture.*/
	public void free()
	{
		// Needs surfaceTexture to be set, and frees only the texture.
		surfaceTexture.free();
	}
}
