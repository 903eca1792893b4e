/*
 * A Sprite built with no texture must draw through both draw forms without throwing.
 */
package quaneza.core.graphics;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

class SpriteTest {

	@Test
	void aSpriteWithNoTextureDrawsNothing() {
		Sprite none = new Sprite();
		assertDoesNotThrow(() -> {
			Sprite.draw(none, 0, 0);
			none.draw(0, 0, 1, 1, 0);
		});
	}
}
