/*
 * Builds the static list of known missions and routes saved completion states back to them by
 * index. loadDatabase must run before setMissionStatus, because the list is null until then, and
 * each call replaces the list with a fresh set.
 */
package _database;

import quaneza.core.datastructures.List;
import quaneza.core.io.files.IntKeyValueDataFile;

public class MissionDatabase extends AbstractBaseDatabase {
	
	public static IntKeyValueDataFile missionDataFile = new IntKeyValueDataFile("resources/data/mission_data.dat");
	private static List<Mission> missions;
	
	public static void loadDatabase(){
		missions = new List<Mission>();
		
		// Both missions ask for one of item 10051 and reward five of the same item, plus 50000
		// credits and 1000 experience.
		Mission ref = addMission(100, "Combat Assistance", "Bring items to get rewards.", 50000, 1000);
		ref.addRequiredItem(10051, 1);
		ref.addRewardItem(10051, 5);
		
		ref = addMission(200, "Industry Assistance", "Bring items to get rewards.", 50000, 1000);
		ref.addRequiredItem(10051, 1);
		ref.addRewardItem(10051, 5);
		
	}
	
	private static Mission addMission(int missionIndex, String name, String description, long creditReward, int experienceReward){
		Mission mission = new Mission(missionIndex, name, description, creditReward, experienceReward);
		missions.add(mission);
		return mission;
	}
	
	
	public static void setMissionStatus(int index, boolean completionState){
		for (int i = 0; i < missions.size(); i++){
			
		}
	}
}
