/*
 * Keeps the dice themes a player can choose from and builds face drawables for the selected one.
 * Indexes 0 to 7 are built-in sets drawn from bundled drawables, and each index from 8 up maps to
 * themes.get(index - 8), a DiceTheme added only when SwarmStore reports its feature code unlocked.
 * The previews list follows the same numbering, so loadPreviews must run before loadThemes, and
 * reload rebuilds both lists together. A caller picks an index with selectTheme, then calls
 * getFaces and getHighlightFaces.
 */
package fr.aldetra.android.yahtzi.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;

import fr.aldetra.android.yahtzi.R;
import fr.aldetra.android.yahtzi.api.DiceTheme;
import fr.aldetra.android.yahtzi.themes.Theme10;
import fr.aldetra.android.yahtzi.themes.Theme11;
import fr.aldetra.android.yahtzi.themes.Theme12;
import fr.aldetra.android.yahtzi.themes.Theme13;
import fr.aldetra.android.yahtzi.themes.Theme8;
import fr.aldetra.android.yahtzi.themes.Theme9;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThemeManager
{
	/**
	 * Built-in previews at 0 to 7, then one per loaded theme in the order of themes; its size
	 * bounds selectTheme.
	 */
	private List<Drawable>	previews;
	/**
	 * Only themes that passed loadThemes' checks; element i belongs to selection index i + 8.
	 */
	private List<DiceTheme>	themes;
	private SwarmStore		swarmStore;
	private Context					context;
	/**
	 * Read by both getFaces and getHighlightFaces; starts at 0, the first built-in set.
	 */
	private int								selectedIndex	= 0;

	public ThemeManager(Context context)
	{
		previews = new ArrayList<Drawable>();
		themes = new ArrayList<DiceTheme>();
		this.swarmStore = new SwarmStore(context);
		this.context = context;
		// Built-in previews must fill slots 0 to 7 before loadThemes appends theme previews after
		// them; false adds unlocked themes without checking files on disk.
		loadPreviews();
		loadThemes(false);
	}

	/**
	 * An index at or past the preview count falls back to 0: with two themes loaded there are 10
	 * previews, so 9 is kept and 10 becomes 0. A negative index is stored unchanged.
	 */
	public void selectTheme(int index)
	{
		if (index < previews.size())	selectedIndex = index;
		else selectedIndex = 0;
	}

	/**
	 * Builds a new array of normal faces for selectedIndex, with element 0 holding face 1, each
	 * sized to its intrinsic bounds.
	 */
	public Drawable[] getFaces()
	{
		Drawable[] drawables;

		if (selectedIndex < 8)
		{
			switch (selectedIndex)
			{
				case 0:
					drawables = new Drawable[]{ getDrawable(R.drawable.d1_normal), getDrawable(R.drawable.d2_normal), getDrawable(R.drawable.d3_normal), getDrawable(R.drawable.d4_normal), getDrawable(R.drawable.d5_normal), getDrawable(R.drawable.d6_normal) };
					break;
				case 1:
					drawables = new Drawable[]{ getDrawable(R.drawable.d11_normal), getDrawable(R.drawable.d12_normal), getDrawable(R.drawable.d13_normal), getDrawable(R.drawable.d14_normal), getDrawable(R.drawable.d15_normal), getDrawable(R.drawable.d16_normal) };
					break;
				case 2:
					drawables = new Drawable[]{ getDrawable(R.drawable.d21_normal), getDrawable(R.drawable.d22_normal), getDrawable(R.drawable.d23_normal), getDrawable(R.drawable.d24_normal), getDrawable(R.drawable.d25_normal), getDrawable(R.drawable.d26_normal) };
					break;
				case 3:
					drawables = new Drawable[]{ getDrawable(R.drawable.d31_normal), getDrawable(R.drawable.d32_normal), getDrawable(R.drawable.d33_normal), getDrawable(R.drawable.d34_normal), getDrawable(R.drawable.d35_normal), getDrawable(R.drawable.d36_normal) };
					break;
				case 4:
					drawables = new Drawable[]{ getDrawable(R.drawable.d41_normal), getDrawable(R.drawable.d42_normal), getDrawable(R.drawable.d43_normal), getDrawable(R.drawable.d44_normal), getDrawable(R.drawable.d45_normal), getDrawable(R.drawable.d46_normal) };
					break;
				case 5:
					drawables = new Drawable[]{ getDrawable(R.drawable.d51_normal), getDrawable(R.drawable.d52_normal), getDrawable(R.drawable.d53_normal), getDrawable(R.drawable.d54_normal), getDrawable(R.drawable.d55_normal), getDrawable(R.drawable.d56_normal) };
					break;
				case 6:
					drawables = new Drawable[]{ getDrawable(R.drawable.d61_normal), getDrawable(R.drawable.d62_normal), getDrawable(R.drawable.d63_normal), getDrawable(R.drawable.d64_normal), getDrawable(R.drawable.d65_normal), getDrawable(R.drawable.d66_normal) };
					break;
				case 7:
					drawables = new Drawable[]{ getDrawable(R.drawable.d71_normal_normal), getDrawable(R.drawable.d72_normal_normal), getDrawable(R.drawable.d73_normal_normal), getDrawable(R.drawable.d74_normal_normal), getDrawable(R.drawable.d75_normal_normal), getDrawable(R.drawable.d76_normal_normal) };
					break;
				// Reached only for a negative selectedIndex, which shows set 0's faces.
				default:
					drawables = new Drawable[]{ getDrawable(R.drawable.d1_normal), getDrawable(R.drawable.d2_normal), getDrawable(R.drawable.d3_normal), getDrawable(R.drawable.d4_normal), getDrawable(R.drawable.d5_normal), getDrawable(R.drawable.d6_normal) };
					break;
			}
		}
		else
		{
			// Index 10 reads themes.get(2). Theme8 to Theme13 all return code 200, so they take
			// this branch and load PNGs from disk; code -100 switches to bundled resource ids.
			if (themes.get(selectedIndex - 8).getCode() != -100)
			{
				drawables = themes.get(selectedIndex - 8).getNormalFaces();
			}
			else
			{
				// The ids come from the last theme in the list.
				int[] ids = themes.get(themes.size() - 1).getResourceIds();
				drawables = new Drawable[ids.length];
				for (int i = 0; i < ids.length; i++)
				{
					drawables[i] = getDrawable(ids[i]);
				}
			}
		}

		// Each face gets bounds of its own size; a 64x64 image gets (0, 0, 64, 64).
		for (int i = 0; i < drawables.length; i++)
			if (drawables != null && drawables.length > 0)
				drawables[i].setBounds(0, 0, drawables[i].getIntrinsicWidth(), drawables[i].getIntrinsicHeight());
		return drawables;
	}

	/**
	 * Same index rules as getFaces, returning the highlighted variant of each face, also sized to
	 * its intrinsic bounds.
	 */
	public Drawable[] getHighlightFaces()
	{
		Drawable[] drawables;

		if (selectedIndex < 8)
		{
			switch (selectedIndex)
			{
				case 0:
					drawables = new Drawable[]{ getDrawable(R.drawable.d1h_normal), getDrawable(R.drawable.d2h_normal), getDrawable(R.drawable.d3h_normal), getDrawable(R.drawable.d4h_normal), getDrawable(R.drawable.d5h_normal), getDrawable(R.drawable.d6h_normal) };
					break;
				case 1:
					drawables = new Drawable[]{ getDrawable(R.drawable.d11h_normal), getDrawable(R.drawable.d12h_normal), getDrawable(R.drawable.d13h_normal), getDrawable(R.drawable.d14h_normal), getDrawable(R.drawable.d15h_normal), getDrawable(R.drawable.d16h_normal) };
					break;
				case 2:
					drawables = new Drawable[]{ getDrawable(R.drawable.d21h_normal), getDrawable(R.drawable.d22h_normal), getDrawable(R.drawable.d23h_normal), getDrawable(R.drawable.d24h_normal), getDrawable(R.drawable.d25h_normal), getDrawable(R.drawable.d26h_normal) };
					break;
				case 3:
					drawables = new Drawable[]{ getDrawable(R.drawable.d31h_normal), getDrawable(R.drawable.d32h_normal), getDrawable(R.drawable.d33h_normal), getDrawable(R.drawable.d34h_normal), getDrawable(R.drawable.d35h_normal), getDrawable(R.drawable.d36h_normal) };
					break;
				case 4:
					drawables = new Drawable[]{ getDrawable(R.drawable.d41h_normal), getDrawable(R.drawable.d42h_normal), getDrawable(R.drawable.d43h_normal), getDrawable(R.drawable.d44h_normal), getDrawable(R.drawable.d45h_normal), getDrawable(R.drawable.d46h_normal) };
					break;
				case 5:
					drawables = new Drawable[]{ getDrawable(R.drawable.d51h_normal), getDrawable(R.drawable.d52h_normal), getDrawable(R.drawable.d53h_normal), getDrawable(R.drawable.d54h_normal), getDrawable(R.drawable.d55h_normal), getDrawable(R.drawable.d56h_normal) };
					break;
				case 6:
					drawables = new Drawable[]{ getDrawable(R.drawable.d61h_normal), getDrawable(R.drawable.d62h_normal), getDrawable(R.drawable.d63h_normal), getDrawable(R.drawable.d64h_normal), getDrawable(R.drawable.d65h_normal), getDrawable(R.drawable.d66h_normal) };
					break;
				case 7:
					drawables = new Drawable[]{ getDrawable(R.drawable.d71_normalh_normal), getDrawable(R.drawable.d72_normalh_normal), getDrawable(R.drawable.d73_normalh_normal), getDrawable(R.drawable.d74_normalh_normal), getDrawable(R.drawable.d75_normalh_normal), getDrawable(R.drawable.d76_normalh_normal) };
					break;
				default:
					drawables = new Drawable[]{ getDrawable(R.drawable.d1h_normal), getDrawable(R.drawable.d2h_normal), getDrawable(R.drawable.d3h_normal), getDrawable(R.drawable.d4h_normal), getDrawable(R.drawable.d5h_normal), getDrawable(R.drawable.d6h_normal) };
					break;
			}
		}
		else
		{
			if (themes.get(selectedIndex - 8).getCode() != -100)
			{
				drawables = themes.get(selectedIndex - 8).getHighlightFaces();
			}
			else
			{
				int[] ids = themes.get(themes.size() - 1).getResourceIds();
				drawables = new Drawable[ids.length];
				for (int i = 0; i < ids.length; i++)
				{
					drawables[i] = getDrawable(ids[i]);
				}
			}
		}

		for (int i = 0; i < drawables.length; i++)
			drawables[i].setBounds(0, 0, drawables[i].getIntrinsicWidth(), drawables[i].getIntrinsicHeight());
		return drawables;
	}

	/**
	 * Loads a bundled drawable through the context's Resources; used for built-in faces, previews
	 * and the -100 resource-id path.
	 */
	public Drawable getDrawable(int id)
	{
		return context.getResources().getDrawable(id);
	}

	/**
	 * Uses the same numbering as selectTheme; an index past the list makes List.get throw
	 * IndexOutOfBoundsException.
	 */
	public Drawable getPreview(int index)
	{
		return previews.get(index);
	}

	public int getPreviewCount()
	{
		return previews.size();
	}

	/**
	 * Adds themes in a fixed order, each behind its own feature code and file prefix d8 to d13,
	 * then appends one preview per theme without clearing previews first. A skipped theme shifts
	 * later ones down: if only 204 and 215 are unlocked, Theme9 is index 8 and Theme13 index 9.
	 */
	private void loadThemes(boolean checkExistence)
	{
		themes.clear();

		// An unlocked theme is added whenever checkExistence is false. When it is true, the theme
		// is added only if hasMissingFiles returns false.
		if (swarmStore.isUnlocked(200) && (!hasMissingFiles("d8") || (hasMissingFiles("d8") && !checkExistence))) themes.add(new Theme8());
		if (swarmStore.isUnlocked(204) && (!hasMissingFiles("d9") || (hasMissingFiles("d9") && !checkExistence))) themes.add(new Theme9());
		if (swarmStore.isUnlocked(205) && (!hasMissingFiles("d10") || (hasMissingFiles("d10") && !checkExistence))) themes.add(new Theme10());
		if (swarmStore.isUnlocked(206) && (!hasMissingFiles("d11") || (hasMissingFiles("d11") && !checkExistence))) themes.add(new Theme11());
		if (swarmStore.isUnlocked(214) && (!hasMissingFiles("d12") || (hasMissingFiles("d12") && !checkExistence))) themes.add(new Theme12());
		if (swarmStore.isUnlocked(215) && (!hasMissingFiles("d13") || (hasMissingFiles("d13") && !checkExistence))) themes.add(new Theme13());

		for (int i = 0; i < themes.size(); i++)
		{
			previews.add(themes.get(i).getPreview());
		}
	}

	// Returns true when any face image of the theme is missing on disk
	private boolean hasMissingFiles(String theme)
	{
		// Checks twelve files, normal then highlight for faces 1 to 6; for "d9" the first pair is
		// d91_normal.png and d91h_normal.png, and the first missing file ends the scan.
		for (int i = 0; i < 6; i++)
		{
			File f = new File("/data/data/fr.aldetra.android.yatchdice/files/" + theme + (i + 1) + "_normal.png");
			if (!f.exists()) return true;
			f = new File("/data/data/fr.aldetra.android.yatchdice/files/" + theme + (i + 1) + "h_normal.png");
			if (!f.exists()) return true;
		}
		return false;
	}

	/**
	 * Clears both lists and rebuilds them in constructor order; with true, an unlocked theme
	 * lacking any face file is left out, shifting later indexes. selectedIndex is not changed.
	 */
	public void reload(boolean checkExistence)
	{
		previews.clear();
		themes.clear();
		loadPreviews();
		loadThemes(checkExistence);
	}

	private void loadPreviews()
	{
		// Default themes
		previews.add(getDrawable(R.drawable.d6_normal));
		// Each built-in preview is face 6 of its set, in the same order as switch cases 0 to 7.
		previews.add(getDrawable(R.drawable.d16_normal));
		previews.add(getDrawable(R.drawable.d26_normal));
		previews.add(getDrawable(R.drawable.d36_normal));
		previews.add(getDrawable(R.drawable.d46_normal));
		previews.add(getDrawable(R.drawable.d56_normal));
		previews.add(getDrawable(R.drawable.d66_normal));
		previews.add(getDrawable(R.drawable.d76_normal_normal));

		// Only these eight built-ins get fixed 60x60 bounds; theme previews are appended later by
		// loadThemes and keep their own bounds.
		for (int i = 0; i < previews.size(); i++)
		{
			previews.get(i).setBounds(0, 0, 60, 60);
		}
	}
}
