package quaneza.core.graphics;

public class Sprite
{
	private double animationRate = 0, frame = 0;
	private int currentFrame, loopCounter = 0, index, length;
	private Texture currentTexture;
	private boolean loop = true;

	/**Default constructor. Sets index to -1 (no texture) and currentFrame to zero.*/
	public Sprite()
	{
		this(-1);
	}

	/**Sets index to the specified index, currentFrame is zero.*/
	public Sprite(int index)
	{
		this.index = index;
		currentFrame = 0;

		updateCurrentFrame();
	}

	/**Sets index to the specified index, currentFrame is zero. Specifies the animationRate and whether
	 * the sprite loops.*/
	public Sprite(int index, double animationRate, boolean loop)
	{
		this(index);
		setAnimationRate(animationRate);
		this.loop = loop;
	}

	/**Sets index to the specified index. Defines the starting animation frame,
	 * animation rate and looped mode.*/
	public Sprite(int index, int startFrame, double animationRate, boolean loop)
	{
		this(index);
		// Runs while loop still holds its default of true; the flag is set afterwards.
		setAnimationFrame(startFrame);
		setAnimationRate(animationRate);
		this.loop = loop;
	}

	/**Call this once per frame to update the internal frame and loop counters*/
	public void update()
	{
		frame += animationRate;

		updateCurrentFrame();
	}

	/**Updates the sprite's current frame with the updated animation frame. This results in that
	 * frame's texture becoming the sprite's new current texture*/
	private void updateCurrentFrame()
	{
		// A negative index means no texture, so currentTexture is left null.
		if (index < 0)
		{
			currentTexture = null;
			return;
		}
		else if (loop == false && loopCounter > 0)
		{
			// Runs before length is refreshed below, so a finished non-looping sprite is pinned to
			// the last frame of the previously read length, or to frame 0 when it runs backwards.
			frame = animationRate < 0 ? 0 : length - 1;
		}

		length = TextureManager.textureList.get(index).size();

		// A wrap is counted when frame leaves 0..length in either direction, before wrapping. A rate
		// larger than length still counts only once per update.
		if (frame >= length || frame < 0)
		{
			loopCounter += 1;
			if (loop == false)
			{
				frame = animationRate < 0 ? 0 : length - 1;
			}
		}

		// Returning before the modulo avoids a NaN frame from % 0.
		if (length == 0)
		{
			return;
		}

		// Wraps into 0..length. With length 5, frame -1.5 stays -1.5 here, becomes 3.5, and frame
		// 3 is shown.
		frame %= length;
		if (frame < 0)
		{
			frame += length;
		}

		currentFrame = (int) frame;
		currentTexture = TextureManager.get(index, currentFrame);
	}
	/**Draws the sprite at the specified coordinates
	 * @param sprite  The sprite to be drawn
	 * @param x  The x coordinate to draw at
	 * @param y  The y coordinate to draw at
	 */
	public static void draw(Sprite sprite, double x, double y)
	{
		if (sprite != null)
		{
			sprite.draw(x, y);
		}
	}

	/**Draws the sprite at the specified position and rotates and stretches it by the specified values.
	 * @param sprite  The sprite to be drawn
	 * @param x  The x coordinate to draw at
	 * @param y  The y coordinate to draw at
	 * @param xScale  The x scale of the drawn area relative to the area in pixels
	 * @param yScale  The y scale of the drawn area relative to the area in pixels
	 * @param angleDegrees  The angle of rotation for the sprite
	 */
	public static void draw(Sprite sprite, double x, double y, double xScale, double yScale, double angleDegrees)
	{
		if (sprite != null)
		{
			sprite.draw(x, y, xScale, yScale, angleDegrees);
		}
	}

	/**Draws the sprite on-screen at the specified coordinates*/
	public void draw(double x, double y)
	{
		// A sprite with no texture (index -1) draws nothing.
		if (currentTexture != null) currentTexture.draw(x, y);
	}

	/**Draws the sprite at the specified position and rotates and stretches it by the specified values.*/
	public void draw(double x, double y, double xScale, double yScale, double angleDegrees)
	{
		if (currentTexture != null) currentTexture.drawScaledRotated(x, y, xScale, yScale, angleDegrees);
	}

	/**Resets the loop counter to 0.*/
	public void resetLoopCounter()
	{
		loopCounter = 0;
	}

	/**Resets the sprite and its animation frames to the specified startFrame.*/
	public void reset(int startFrame)
	{
		loopCounter = 0;
		frame = startFrame;
		updateCurrentFrame();
	}

	/**Resets the sprite and its animation frame to zero*/
	public void reset()
	{
		loopCounter = 0;
		frame = 0;
		updateCurrentFrame();
	}

	/**Sets the sprite to use the animation with the specified index*/
	public void setIndex(int index)
	{
		this.index = index;
		updateCurrentFrame();
	}

	/**Sets the current image of the sprite to that specified by frame.*/
	public void setAnimationFrame(int frame)
	{
		this.frame = frame;
		updateCurrentFrame();
	}

	/**The animation rate specifies the speed and direction at which the sprite is progressed*/
	public void setAnimationRate(double rate)
	{
		animationRate = rate;
	}

	/**Specifies whether the sprite loops.*/
	public void setLooping(boolean loop)
	{
		this.loop = loop;
	}

	/**Gets the index of the sprite*/
	public int getIndex()
	{
		return index;
	}

	/**Returns true if the sprite is looped*/
	public boolean isLooped()
	{
		return loop;
	}

	/**Gets the number of frames in the sprite's animation*/
	public int getAnimationLength()
	{
		// Value as of the last updateCurrentFrame.
		return length;
	}

	/**Gets the last animation frame number (length - 1)*/
	public int getAnimationLastFrame()
	{
		return length - 1;
	}

	/**Gets the animation's rate (speed and direction) that the sprite is progressed on a per-frame basis*/
	public double getAnimationRate()
	{
		return animationRate;
	}

	/**Gets the current animation frame for the sprite*/
	public int getAnimationFrame()
	{
		return currentFrame;
	}

	/**Gets the number of times the sprite's animation has completed since the last loop counter reset.*/
	public int getAnimationLoopCount()
	{
		return loopCounter;
	}

	/**Returns true if the sprite's animation has cycled through at least once*/
	public boolean hasAnimationEnded()
	{
		// True from the first wrap until resetLoopCounter or reset.
		if (loopCounter > 0)
		{
			return true;
		}
		return false;
	}

	public Texture getCurrentTexture()
	{
		return currentTexture;
	}
}
