/*
 * Converts cargo materials into one product unit on a random gate. The switch stores the base,
 * additive and product IDs in shared static fields, which keep the last selection after the call.
 */
package items.actions;

import quaneza.core.tools.util.Utils;

import items.CargoHold;
import items.Item;

public class Factory {

	public static int baseId, addiId, productId;
	public static int requiredBaseAmount = 10, requiredAddiAmount = 2;
	
	/* Randomly converts base and additive materials in the cargo hold into the selected product */
	public static boolean convertMaterials(CargoHold hold, int productBaseId) {
		// Fails early unless Utils.prob(0.1f) succeeds, before any field is changed.
		if (!Utils.prob(0.1f)) return false;
		productId = -1;
		switch (productBaseId) {
			case 1: baseId =  101010000;  addiId = 101040000;  productId =  107010000;  break;
			case 2: baseId =  102010000;  addiId = 102040000;  productId =  107020000;  break;
			case 3: baseId =  103010000;  addiId = 103040000;  productId =  107030000;  break;
			case 4: baseId =  104010000;  addiId = 104040000;  productId =  107040000;  break;
			case 11: baseId =  101020000;  addiId = 101030000;  productId =  107110000;  break;
			case 12: baseId =  102020000;  addiId= 102030000;  productId =  107120000;  break;
			case 13: baseId =  103020000;  addiId = 103030000;  productId =  107130000;  break;
			case 14: baseId =  104020000;  addiId = 104030000;  productId =  107140000;  break;
		default: return false;
		}
		if (productId == -1) return false;
		
		Item baseItem = hold.findExistingItem(baseId);
		Item addiItem = hold.findExistingItem(addiId);
		// With product 1 and a hold of 25 base and 3 additive units, the result is 15 and 1 units
		// left plus one product unit added.
		if (baseItem != null && addiItem != null && baseItem.amountOf >= requiredBaseAmount && addiItem.amountOf >= requiredAddiAmount) {
			baseItem.amountOf -= 10;
			addiItem.amountOf -= 2;
			hold.add(productId, 1);
			return true;
		}

		return false;
	}
}
