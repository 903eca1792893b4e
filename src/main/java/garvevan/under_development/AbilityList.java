/*
 * Pulls a target ship toward the user ship and scatters light-blue explosion effects around it.
 */
package garvevan.under_development;

import game.graphics.ExplosionEfx;
import game.objects.SpaceShip;

import quaneza.core.graphics.Color;
import quaneza.core.tools.util.Utils;

public class AbilityList {

	public static boolean abilityPull(SpaceShip user, SpaceShip target) {
		if (target == null || user == null) return false;
		if (!target.isShip()) return false;
		// The angle runs from the target's position to the user's, so the added motion pulls
		// rather than pushes.
		double direction = Utils.directionDegrees(target.getX(), target.getY(), user.getX(), user.getY());
		target.addMotion(20, direction);

		for (int i = 0; i < 10; i++) new ExplosionEfx(target.getX() + Utils.random(-64, 64), target.getY() + Utils.random(-64, 64), 1, 2, Color.LT_BLUE);

		return true;
	}

}
