package quaneza.core.objects;

import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.datastructures.Queue;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * Top level controller for the event-passing system.
 * 
 */
public final class EngineObjectManager {

	/**
	 * Objects that have never been added to an object list in the the engine. They remain in the
	 * constructorQueue until processNewEngineObjects() is called and the objects are copied into
	 * instanceLists.
	 */
	static Queue<EngineObject> constructorQueue = new Queue<EngineObject>();
	
	/**
	 * A map from class hash codes to their object groups.
	 */
	public static HashMap<Integer,EngineObjectGroup> hashMap = new HashMap<Integer,EngineObjectGroup>();
	
	/**
	 * A linear list of all event handlers present in the engine. Only one reference exists for each EngineObject class type
	 * added to the manager.
	 */
	public static List<EngineObjectGroup> groupList = new List<EngineObjectGroup>();
	
	/**
	 * Last created group.
	 */
	public static EngineObjectGroup lastGroup = null;
	
	/**
	 * Total row count of all EnityObjects in the engine.
	 */
	private static int entities = 0;
	
	/**
	 * Last loop hash.
	 */
	private static int lastHash;
	
	/**
	 * Default updating method for all loops. You can alter this in the middle of the loop so that some events
	 * handle their own update calls.
	 */
	public static boolean automaticUpdates = true;

	/**
	 * Default method drawing method for all loops. You can also alter this in the middle of the loop as required.
	 */
	public static boolean automaticDrawing = true;

	// ----------------------------------------------------------------------------------------------
	// -- BASIC HANDLER GROUP METHODS	
	
	/**
	 * Add a event handler group using the class name as the label.
	 * @param groupClass Class type to add to the handler.
	 * @return A reference to the event handler just created.
	 */
	public static EngineObjectGroup addHandler(Class<?> groupClass) {
		// Uses the simple class name as label, with automatic drawing and updating both on.
		return addHandler(groupClass.hashCode(), groupClass.getSimpleName(), true, true);
	}

	/**
	 * Add a event handler group with a string label. Assign if to the handler store collection. Does not attaching to this
	 * class here, call seperate if required.
	 * @param groupClass Class type to add to the handler.
	 * @param groupLabel Label or name of the group.
	 * @return The handler group that has been created.
	 */
	public static EngineObjectGroup addHandler(Class<?> groupClass, String groupLabel, boolean autoDraw, boolean autoUpdate) {
		return addHandler(groupClass.hashCode(), groupLabel, autoDraw, autoUpdate);
	}

	/**
	 * The final door to creating handlers. The label is only used for tracking.
	 * @param classHashCode
	 * @param groupLabel
	 * @return
	 */
	static EngineObjectGroup addHandler(int classHashCode, String groupLabel, boolean autoDraw, boolean autoUpdate) {
		// The group puts itself into hashMap in its constructor; adding it to groupList here keeps
		// both collections in step. Called twice for one class, the map keeps only the newest
		// group while groupList holds both.
		EngineObjectGroup group = new EngineObjectGroup(classHashCode, groupLabel);
		group.automaticDrawing = autoDraw;
		group.automaticUpdates = autoUpdate;
		groupList.add(group);
		return group;
	}
	
	// ----------------------------------------------------------------------------------------------
	// -- GENERAL USE METHODS	
	
	private static EngineObject addInstance(EngineObject obj) {

		// optimized fetch for the group, if present.
		lastHash = obj.getClass().hashCode();
		// lastHash and lastGroup are overwritten on every added instance. Groups are keyed by
		// exact class, so a subclass gets its own group.
		lastGroup = hashMap.get(lastHash);

		// if not found, create the new group.
		if(lastGroup == null) {
			// Groups created implicitly have an empty label and both automatic flags on.
			lastGroup = addHandler(lastHash, "", true, true);
		}

		// add the new instance to the list 
		lastGroup.addInstance(obj);
		
		// return the reference
		return obj;
	}
	
	static void addInstanceToQueue(EngineObject obj) {
		// Only queues. The object joins a group when processNewEngineObjects() runs.
		constructorQueue.blockingAdd(obj);
	}

	// ----------------------------------------------------------------------------------------------------
	// -- UPDATE HANDLERS
	
	public static void updateAll(boolean enable) {
		
		if(enable) {
			// Passing false skips both updates and batch publishing for this frame.
			updateAll();
		}
	}
	
	/**
	 * Update all loops flagged for updating.
	 */
	public static void updateAll() {
		
		// value to gather total count
		int entityTotal = 0;

		// size() is re-read each pass. Groups that are not auto-updated still add their last known
		// count to the total.
		for(int i = 0; i < groupList.size(); i++) {

			EngineObjectGroup refHandler = groupList.get(i);

			if(refHandler != null) {
				
				// update flagged list
				if(refHandler.automaticUpdates) {
					refHandler.update();
				}

				// add to the total
				entityTotal += refHandler.instanceCount;
			}
		}
		
		// set the new value
		entities = entityTotal;
		
		// now update the render lists
		updateRenderObjectFrames();
	}

	// ----------------------------------------------------------------------------------------------------
	// -- DRAW HANDLERS
	
	public static void drawAll(boolean enable) {
		
		if(enable) {
			// Passing false skips drawing entirely; the published batches remain for a later call.
			drawAll();
		}
	}

	/**
	 * Draws all loops flagged for drawing.
	 */
	public static void drawAll() {

		// Draws only published batches. Before the first updateAll(), every group's newFrame is
		// null and nothing is drawn.
		for(int i = 0; i < groupList.size(); i++) {

			EngineObjectGroup refHandler = groupList.get(i);

			if(refHandler != null) {

				// is the handler set to be redrawn on each frame
				if(refHandler.automaticDrawing) {
					refHandler.draw();
				}
			}
		}
	}

	// ----------------------------------------------------------------------------------------------------
	// -- LOOP RENDERABLE FRAME REFRESH
	
	public static void updateRenderObjectFrames() {
		
		// now, update the render lists
		for(int i = 0; i < groupList.size(); i++) {
			EngineObjectGroup refHandler = groupList.get(i);
			if(refHandler != null) {
				// Runs for every group, including ones with automaticUpdates off. Those republish
				// the last batch their update() built, or null if update() never ran.
				refHandler.endBatch();
			}
		}
	}

	// ----------------------------------------------------------------------------------------------------
	
	public static void processNewEngineObjects() {
		
		// The queue is re-checked each pass, so objects constructed inside setup() are processed
		// in the same call.
		while(!constructorQueue.isEmpty()) {

			EngineObject obj = constructorQueue.blockingRemove();
			// setup() runs before the object is in its group, so it cannot find itself through
			// instanceList().
			obj.setup();
			addInstance(obj);
		}
	}

	// ----------------------------------------------------------------------------------------------------
	// -- DESTROY HANDLERS
	
	/**
	 * Erase all event instances of type EngineObject.
	 * @param baseClass
	 */
	public static void destroyAllInherited(Class<? extends EngineObject> baseClass) {

		ListIterator<EngineObjectGroup> iterator = groupList.getIterator();

		while(iterator.hasNext()) {

			EngineObjectGroup group = iterator.next();

			ListIterator<EngineObject> objectIterator = group.getInstanceList().getIterator();
			// Only the first instance is tested. A group holds one exact class, so one test covers
			// the whole group. Empty groups are skipped.
			if(objectIterator.hasNext()) {

				EngineObject obj = objectIterator.next();

				if(baseClass.isInstance(obj)) {
					destroyAll(group);
				}
			}
		}
	}
	
	// ----------------------------------------------------------------------------------------------------

	public static void destroyAll(Class<?> thisClass) {
		EngineObjectGroup group = hashMap.get(thisClass.hashCode());
		if(group != null) destroyAll(group);
	}

	public static void destroyAll() {
		// Clears every group that has at least one instance, since every instance is an
		// EngineObject.
		destroyAllInherited(EngineObject.class);
	}
	
	// ----------------------------------------------------------------------------------------------------

	public static List<EngineObject> instanceListInherited(Class<?> baseClass) {
		// A new list of references; group membership is unchanged. As in destroyAllInherited, only
		// the first instance of each group decides the match.
		List<EngineObject> list = new List<EngineObject>();

		ListIterator<EngineObjectGroup> iterator = groupList.getIterator();

		while(iterator.hasNext()) {

			EngineObjectGroup group = iterator.next();

			ListIterator<? extends EngineObject> objectIterator = group.getInstanceList().getIterator();
			if(objectIterator.hasNext()) {

				EngineObject obj = objectIterator.next();

				if(baseClass.isInstance(obj)) {

					list.add(obj);

					while(objectIterator.hasNext()) {
						list.add(objectIterator.next());
					}
				}
			}
		}
		
		return list;
	}
	
	public static ListIterator<EngineObject> instanceListInheritedIterator(Class<?> baseClass) {
		return instanceListInherited(baseClass).getIterator();
	}
	
	// ---------------------------------------------------------------------------------------------------------
	
	public static List<EngineObject> instanceList(Class<?> thisClass) {
		// Querying a class with no group creates an empty, auto-updating, auto-drawing group as a
		// side effect.
		return groupFetchList(thisClass.hashCode());
	}
	
	public static ListIterator<EngineObject> instanceListIterator(Class<?> thisClass) {
		return instanceList(thisClass).getIterator();
	}
	
	public static EngineObject createInstanceOf(Class<?> thisClass) {
		try {
			// getConstructor only finds a public no-argument constructor. Every listed failure
			// prints its stack trace and returns null. A class that is not an EngineObject throws
			// ClassCastException after its constructor has run.
			Constructor<?> constructor = thisClass.getConstructor();
			return (EngineObject)constructor.newInstance();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		// instance could not be created
		return null;
	}
	
	public static int instanceCountInherited(Class<? extends EngineObject> baseClass) {
		
		int count = 0;

		ListIterator<EngineObjectGroup> iterator = groupList.getIterator();

		while(iterator.hasNext()) {

			EngineObjectGroup group = iterator.next();

			ListIterator<? extends EngineObject> objectIterator = group.getInstanceList().getIterator();
			if(objectIterator.hasNext()) {

				EngineObject obj = objectIterator.next();

				if(baseClass.isInstance(obj)) {
					// numberOf() is the count from the group's last update(), so instances still
					// queued are not included.
					count += group.numberOf();
				}
			}
		}
		
		return count;
	}
	
	public static int instanceCount(Class<? extends EngineObject> thisClass) {
		// Unlike instanceList(), this does not create a group; a missing group counts as 0.
		EngineObjectGroup group = hashMap.get(thisClass.hashCode());
		if(group != null) return group.instanceCount;
		return 0;
	}
	
	public static int totalInstanceCount() {
		// Sum from the last updateAll(), not a live count.
		return entities;
	}
	
	public static int indexInstanceCount(int index) {
		EngineObjectGroup group = groupList.get(index);
		if(group != null) return group.instanceCount;
		return 0;
	}
	
	// ----------------------------------------------------------------------------------------------------
	
	public static EngineObjectGroup getHandler(Class<? extends EngineObject> thisClass) {
		// Returns null when the class has no group yet.
		return hashMap.get(thisClass.hashCode());
	}

	public static int groupCount() {
		return groupList .size();
	}
	
	public static boolean groupExists(Class<? extends EngineObject> thisClass) {
		if(hashMap.get(thisClass.hashCode()) != null) {
			return true;
		}
		return false;
	}
	
	// ----------------------------------------------------------------------------------------------------

	public static String groupLabelAndCount(int index) {
		EngineObjectGroup group = groupList.get(index);
		if(group != null)
			return group.toString();
		return "Handler not found.";
	}
	
	// ----------------------------------------------------------------------------------------------------
	// -- INTERNAL LOOP CONTROL
	
	static List<EngineObject> groupFetchList(int classHash) {
		EngineObjectGroup group = hashMap.get(classHash);
		if(group == null) {
			// The new group has an empty label, so its toString() shows "[] 0".
			return addHandler(classHash, "", true, true).getInstanceList();
		}
		return group.getInstanceList();
	}
	
	static void destroyAll(EngineObjectGroup group) {
		group.destroyAll();
	}
}
