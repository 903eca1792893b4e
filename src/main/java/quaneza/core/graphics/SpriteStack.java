/*
 * Keeps sprites in last-in, first-out order on a java.util.Stack, offering push, pop and a count.
 */
package quaneza.core.graphics;

import java.util.Stack;

/**A stack of sprites.*/
public class SpriteStack
{
	private Stack<Sprite> animationStack = new Stack<>();

	public void pushSprite(Sprite sprite)
	{
		animationStack.push(sprite);
	}

	public Sprite popSprite()
	{
		// java.util.Stack throws EmptyStackException here when the stack is empty, so check size()
		// first.
		return animationStack.pop();
	}

	public int size()
	{
		return animationStack.size();
	}
}
