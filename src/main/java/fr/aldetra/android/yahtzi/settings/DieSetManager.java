/*
 * Holds the die sets a player can pick and tracks which one is selected. The constructor fills the
 * list with PaperTheme then DarkTheme, then selects the set whose id matches the stored
 * currentTheme setting.
 */
package fr.aldetra.android.yahtzi.settings;

import android.content.Context;

import fr.aldetra.android.yahtzi.api.DieSet;
import fr.aldetra.android.yahtzi.theme.DarkTheme;
import fr.aldetra.android.yahtzi.theme.PaperTheme;

import java.util.ArrayList;
import java.util.List;

public class DieSetManager
{
	private List<DieSet>	sets;
	private DieSet				selectedSet;
	private Settings			settings;

	public DieSetManager(Context context)
	{
		sets = new ArrayList<DieSet>();
		loadSets();
		settings = new Settings(context);
		// Runs after loadSets because selectById falls back to sets.get(0) when no id matches,
		// which needs a non-empty list.
		selectById(settings.currentTheme);
	}

	public int getCount()
	{
		return sets.size();
	}

	public List<DieSet> getSets()
	{
		// This is the manager's own list, so a caller's changes to it change the manager too.
		return sets;
	}

	public int indexOfId(int id)
	{
		for (int i = 0; i < sets.size(); i++)
		{
			if (sets.get(i).getId() == id) return i;
		}

		// Returns 0 both for a match at the first position and when no set has the id.
		return 0;
	}

	public void selectById(int id)
	{
		for (int i = 0; i < sets.size(); i++)
		{
			if (sets.get(i).getId() == id)
			{
				selectedSet = sets.get(i);
				return;
			}
		}
		selectedSet = sets.get(0);
	}

	private void loadSets()
	{
		sets.clear();
		sets.add(new PaperTheme());
		sets.add(new DarkTheme());
	}

	public DieSet getSelected()
	{
		return selectedSet;
	}

	public int getSelectedId()
	{
		return selectedSet.getId();
	}
}
