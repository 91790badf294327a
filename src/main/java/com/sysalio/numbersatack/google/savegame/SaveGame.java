package com.sysalio.numbersatack.google.savegame;

import android.content.SharedPreferences;

import java.util.TreeMap;

/**
 * Player's progress, kept as one string in the preferences: records "slot:level:stars:points"
 * joined by ';'. A level with a record is unlocked.
 */
public class SaveGame {

	// "slot:level" -> {stars, points}
	private TreeMap<String, int[]> nivells = new TreeMap<String, int[]>();

	public SaveGame(SharedPreferences sp, String key){
		for(String r : sp.getString(key, "").split(";")){
			String[] c = r.split(":");
			if(c.length == 4)
				nivells.put(c[0] + ":" + c[1], new int[]{Integer.parseInt(c[2]), Integer.parseInt(c[3])});
		}
	}

	public void save(SharedPreferences sp, String key){
		StringBuilder sb = new StringBuilder();
		for(String k : nivells.keySet()){
			int[] v = nivells.get(k);
			sb.append(k).append(':').append(v[0]).append(':').append(v[1]).append(';');
		}
		sp.edit().putString(key, sb.toString()).commit();
	}

	/**
	 * Keeps the best stars and points of the level, so a replay or an unlock never lowers them.
	 */
	public void setLevelStars(int slot, int level, int stars, int points){
		int[] v = nivells.get(slot + ":" + level);
		if(v == null)
			nivells.put(slot + ":" + level, new int[]{stars, points});
		else {
			v[0] = Math.max(v[0], stars);
			v[1] = Math.max(v[1], points);
		}
	}

	/**
	 * @return the level's stars, or -1 when it has no record (locked)
	 */
	public int getLevelStars(int slot, int level){
		int[] v = nivells.get(slot + ":" + level);
		return v == null ? -1 : v[0];
	}

	public int getLastLevelUnluked(){
		int last = 0;
		for(String k : nivells.keySet())
			last = Math.max(last, Integer.parseInt(k.split(":")[1]));
		return last;
	}

	public int getAllStars(){
		int total = 0;
		for(int[] v : nivells.values())
			total += v[0];
		return total;
	}

	public int getAllPoints(){
		int total = 0;
		for(int[] v : nivells.values())
			total += v[1];
		return total;
	}
}
