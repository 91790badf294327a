package com.sysalio.numbersatack.google;

import android.app.Activity;

import com.sysalio.lib.helpers.Logs;
import com.sysalio.lib.helpers.Shared;
import com.sysalio.numbersatack.R;
import com.google.android.gms.games.Games;

import java.util.Vector;

public class AccomplishmentsOutbox {

	public final String AccomplishmentsOutbox = "AccomplishmentsOutbox";

	private Activity activity;
	private GoogleService googleService;
	private Vector<Achivement> achivements;
	
	/**
	 * Class to manage the achievements...
	 * @param activity
	 * @param googleService
	 */
	public AccomplishmentsOutbox(Activity activity, GoogleService googleService){
		this.activity = activity;
		this.googleService = googleService;
		achivements = new Vector<Achivement>();
		// afegir número de achievements...
		String [] achivementsInformation = activity.getResources().getStringArray(R.array.achivementsInformation);
		// Each entry's position in this list is the index that unlockAchivement takes, so the
		// array order must match the indices used in the check methods below.
		for(int i = 0; i < achivementsInformation.length; i++){
			achivements.add(new Achivement(achivementsInformation[i]));
		}
		Logs.verbose("size achivements: " + achivements.size());
		loadLocal();
	}
	
	public void saveLocal(){
		// Each achievement's reached steps, under its id in the app's preferences.
		for(Achivement a : achivements)
			Shared.saveData(activity, a.getId(), a.getActualSteps());
	}
	
	public void loadLocal(){
		for(Achivement a : achivements)
			a.setActualSteps(Integer.parseInt(Shared.getData(activity, a.getId(), "0")));
	}

	/**
	 * Method that checks for all the possible color achievements..
	 * @param numberColors
	 */
	public void checkForAchievementsColors(int numberColors) {
		
		// at first check...
		switch(numberColors){
		// Only an exact count of 1 to 5 unlocks anything, at index numberColors - 1; any other
		// count unlocks nothing.
		case 1:
			unlockAchivement(0);
			break;
		case 2:
			unlockAchivement(1);
			break;
		case 3:
			unlockAchivement(2);
			break;
		case 4: 
			unlockAchivement(3);
			break;
		case 5: 
			unlockAchivement(4);
			break;
		}
		
		saveLocal();
	}

	/**
	 * Method that checks for all the possible star achievements..
	 * @param numberStars
	 */
	public void checkForAchievementsStars(int numberStars){
		
		// at first check...
		if(numberStars>=10)
			unlockAchivement(5);
		// The thresholds add up, so 100 stars reaches indices 5, 6 and 7 in the same call, and
		// each one not yet unlocked gains one step.
		if(numberStars>=50)
			unlockAchivement(6);
		if(numberStars>=100)
			unlockAchivement(7);
		
		saveLocal();
	}
	
	/**
	 * Method that checks for all the possible level achievements..
	 * @param numberLevel
	 */
	public void checkForAchievementsLevel(int numberLevel){
		
		// at first check...
		if(numberLevel>=10)
			unlockAchivement(8);
		if(numberLevel>=25)
			unlockAchivement(9);
		if(numberLevel>=50)
			unlockAchivement(10);
		
		saveLocal();
	}

	public void unlockAchivement(int posInAchivements){
		Logs.info("update achivement: " + posInAchivements + " achivement size: " + achivements.size());
		Achivement achive = achivements.get(posInAchivements);
		// Once actualSteps reaches steps, further calls do nothing, so each call adds at most one
		// step per achievement.
		if(!achive.isUnlocked()){
			achive.incrementActualSteps();
			Logs.info("achivement unlocked incrementActualSteps++ : " + achive.getActualSteps());
			updateWithGoogle(achive);
		}
		else{
			Logs.debug("No desbloqueja");
		}
	}
	
	/**
	 * Method that updates the achievements in google...
	 * @param achive the achive to unlock or increase steps in Google!
	 * @return true if the achive was sent to Google, false otherwise
	 */
	public boolean updateWithGoogle(Achivement achive) {
		// False only while actualSteps is 0; after incrementActualSteps in unlockAchivement it is
		// always true.
		if(achive.isToSave()){
			Logs.debug("enter acompish and sing in name: " + achive.getName());
			if(achive.isIncremental()){
				Logs.info("steps: " + achive.getActualSteps());
				// Sends a single step, matching the single local increment, so the local and
				// remote counts move together.
				Games.Achievements.increment(googleService.getApiClient(), achive.getId(), 1);
			}
			else{
				Games.Achievements.unlock(googleService.getApiClient(), achive.getId());
			}
			return true;
		}
		return false;
	}

	
	
	/**
	 * Submits the level and the global score to the leaderboards.
	 * @param numberLevel
	 * @param maxScore
	 */
	public void checkForLeaderboards(int numberLevel, int maxScore) {
		Games.Leaderboards.submitScore(googleService.getApiClient(), 
				activity.getString(R.string.leaderboard_level), 
				numberLevel);			
		
		Games.Leaderboards.submitScore(googleService.getApiClient(), 
				activity.getString(R.string.leaderboard_global_score), 
				maxScore);			
		
		saveLocal();
	}
}
