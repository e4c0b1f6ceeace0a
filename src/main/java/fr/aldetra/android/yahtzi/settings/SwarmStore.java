/*
 * Reads the integer SwarmID from the "swarmid" preferences file, defaulting to 0, and answers
 * feature queries by looking for a bracketed code in the unlocked string.
 */
package fr.aldetra.android.yahtzi.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class SwarmStore
{
	private Context context;
	private String unlocked = "";
	private SharedPreferences prefs;
	private int swarmId;

	public SwarmStore(Context context)
	{
		this.context = context;
		prefs = context.getSharedPreferences("swarmid", 0);
		loadSwarmId();
		validateSwarmId();
	}

	private void loadSwarmId()
	{
		swarmId = prefs.getInt("SwarmID", 0);
	}

	public boolean isUnlocked(int featureCode)
	{
		// Brackets keep codes apart: 20 searches for "[20]", so it does not match inside "[200]".
		if (unlocked.contains("[" + featureCode + "]")) return true;
		return false;
	}

	private void validateSwarmId()
	{
		@SuppressWarnings("unused")
		int a = swarmId;
	}
}
