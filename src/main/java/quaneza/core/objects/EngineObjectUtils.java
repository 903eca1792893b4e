package quaneza.core.objects;

import quaneza.core.datastructures.ListIterator;
import quaneza.core.tools.util.Utils;

/**
 * Static helpers inherited by every EngineObject.
 */
public abstract class EngineObjectUtils {
	
	public static double distance(EngineObject objA, EngineObject  objB) {
		return objA.getDistance(objB);
	}

	public static double direction(EngineObject objA, EngineObject  objB) {
		return objA.getDirection(objB);
	}
	
	/**
	 * Get the nearest EntityObject to the instance you pass in.
	 * 
	 * @param thisClass
	 * @param minimumDistance
	 * @return
	 */
	public static EngineObject getNearestInstance(EngineObject instance, Class<?> thisClass, double minimumDistance) {
		
		// Start with the minimum distance and no
		// reference to the closest [Entity]object.
		EngineObject nearestObj = null;
		// minimumDistance acts as the search radius. Only objects strictly closer are returned, so
		// one at exactly that distance is excluded. On ties, the earlier object in the list wins.
		double nearestDistance = minimumDistance;
		
		// Fetch the instance list of the target class
		ListIterator<EngineObject> iterator = EngineObjectManager.instanceList(thisClass).getIterator();
		
		// Uses instanceList(), so a class with no group gets an empty one and the result is null.
		while(iterator.hasNext()) {
			
			EngineObject obj = iterator.next();

			// cannot pick yourself...
			if(obj.equals(instance)) continue;
			
			// Get the distance between the object and the loop
			// that is being checked.
			double distance = instance.getDistance(obj);

			// Check if the nearer than any other object  
			if(distance < nearestDistance) {
				nearestDistance = distance;
				nearestObj = obj;
			}
		}

		// Return the found object. If no instance is found within range,
		// this value will be null.
		return nearestObj;
	}

	/**
	 * Get the nearest EntityObject to the position you pass in.
	 * 
	 * @param thisClass
	 * @param minimumDistance
	 * @return
	 */
	public static EngineObject getNearestInstance(double x, double y, Class<?> thisClass, double minimumDistance) {
		
		// Start with the minimum distance and no
		// reference to the closest [Entity]object.
		EngineObject nearestObj = null;
		// Same radius rule as above, but no object is skipped, so an instance sitting at (x, y)
		// returns itself at distance 0.
		double nearestDistance = minimumDistance;
		
		// Fetch the instance list of the target class
		ListIterator<EngineObject> iterator = EngineObjectManager.instanceList(thisClass).getIterator();
		
		while(iterator.hasNext()) {
			
			EngineObject obj = iterator.next();
			
			// Get the distance between the object and the position
			// that is being checked.
			double distance = Utils.distance2D(x, y, obj.getXPosition(), obj.getYPosition());

			// Check if the nearer than any other object  
			if(distance < nearestDistance) {
				nearestDistance = distance;
				nearestObj = obj;
			}
		}

		// Return the found object. If no instance is found within range,
		// this value will be null.
		return nearestObj;
	}
}
