/*
 * Holds the player's options as public fields backed by the private "settings" SharedPreferences
 * file. load copies each stored key into its field with a default, callers change the fields, and
 * save writes them all back in one commit. The share counter is also written on its own by
 * incrementPlayedShare and resetPlayedShare, and an optional ShareListener is told once that count
 * reaches 75.
 */
package fr.aldetra.android.yahtzi.settings;

import android.content.Context;
import android.content.SharedPreferences;

import fr.aldetra.android.yahtzi.R;

public class Settings
{
	public interface ShareListener
	{
		void onShareMilestone();
	}

	/**
	 * Null unless given through the two-argument constructor or setShareListener; while null, the
	 * milestone check does nothing.
	 */
	private ShareListener shareListener;
	/**
	 * Each public field mirrors one preference key; edits stay in memory until save.
	 */
	public boolean boring;
	public boolean bogue;
	public boolean validBeforeBet;
	public boolean sound;
	public boolean scoreMulti;
	public boolean social;
	public int currentLayout;
	public int volume;
	public int currentTheme;
	public boolean shareEnable;
	public int playedShare;
	public boolean switchEnabled;

	private SharedPreferences prefs;

	public Settings(Context context)
	{
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		load();
	}

	public Settings(Context context, ShareListener shareListener)
	{
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		load();
		setShareListener(shareListener);
	}

	public void setShareListener(ShareListener shareListener)
	{
		this.shareListener = shareListener;
	}

	public void load()
	{
		boring = prefs.getBoolean("Boring", false);
		bogue = prefs.getBoolean("Bogue", false);
		validBeforeBet = prefs.getBoolean("ValidBeforeBet", true);
		sound = prefs.getBoolean("Sound", true);
		scoreMulti = prefs.getBoolean("ScoreMulti", true);
		// Social is not read back: load always sets it to false, though save still writes the key.
		social = false;
		currentLayout = prefs.getInt("CurrentLayout", 0);
		volume = prefs.getInt("Volume", 50);
		currentTheme = prefs.getInt("CurrentTheme", R.style.ThemeDark);
		shareEnable = prefs.getBoolean("ShareEnable", true);
		playedShare = prefs.getInt("PlayedShare", 0);
		switchEnabled = prefs.getBoolean("Switch", true);
	}

	/**
	 * Reading the stored values again discards any unsaved field changes.
	 */
	public void reload()
	{
		load();
	}

	public void disableShare()
	{
		// The field and the stored value both change, so this Settings stops asking at once.
		shareEnable = false;
		SharedPreferences.Editor e = prefs.edit();
		e.putBoolean("ShareEnable", false);
		e.commit();
	}

	/**
	 * Commits the new count before checking it; going from 74 to 75 fires the listener, and so do
	 * later calls until resetPlayedShare sets the count back to 0.
	 */
	public void incrementPlayedShare()
	{
		SharedPreferences.Editor e = prefs.edit();
		playedShare++;
		e.putInt("PlayedShare", playedShare);
		e.commit();
		if(playedShare >= 75 && shareListener != null)
		{
			shareListener.onShareMilestone();
		}
	}

	public void resetPlayedShare()
	{
		SharedPreferences.Editor e = prefs.edit();
		playedShare = 0;
		e.putInt("PlayedShare", 0);
		e.commit();
	}

	public void save()
	{
		// Writes all twelve fields in one commit, so stored playedShare and shareEnable take this
		// instance's values.
		SharedPreferences.Editor e = prefs.edit();
		e.putBoolean("Boring", boring);
		e.putBoolean("Bogue", bogue);
		e.putBoolean("ValidBeforeBet", validBeforeBet);
		e.putBoolean("Sound", sound);
		e.putBoolean("ScoreMulti", scoreMulti);
		e.putBoolean("Social", social);
		e.putInt("CurrentLayout", currentLayout);
		e.putInt("Volume", volume);
		e.putInt("CurrentTheme", currentTheme);
		e.putBoolean("ShareEnable", shareEnable);
		e.putInt("PlayedShare", playedShare);
		e.putBoolean("Switch", switchEnabled);
		e.commit();
	}
}
