/*
 * Defers texture release: free queues textures on a stack, and freeAll, run by the render loop
 * each frame, frees them immediately.
 */
package quaneza.core;

import quaneza.core.datastructures.Stack;
import quaneza.core.graphics.Texture;

public final class EngineMemoryManager
{
	private static Stack<Texture> textureFreeStack = new Stack<Texture>();

	public static void free(Texture texture)
	{
		textureFreeStack.push(texture);
	}

	static void freeAll()
	{
		while (!textureFreeStack.isEmpty())
			textureFreeStack.pop().freeImmediate();
	}

}
