/*
 * Dice theme whose faces are PNG files in the app's files directory with the prefix d8, such as
 * d83_normal.png and d83h_normal.png for face 3.
 */
package fr.aldetra.android.yahtzi.themes;

import android.graphics.drawable.Drawable;

import fr.aldetra.android.yahtzi.R;
import fr.aldetra.android.yahtzi.api.DiceTheme;

public class Theme8 implements DiceTheme
{
	@Override
	public Drawable getPreview()
	{
		// Decodes all six normal faces and returns face 6; Drawable.createFromPath yields null for
		// a file it cannot decode.
		return getNormalFaces()[5];
	}

	@Override
	public int[] getResourceIds()
	{
		// Bundled drawables d81 to d86, in face order.
		return new int[] { R.drawable.d81_normal, R.drawable.d82_normal, R.drawable.d83_normal, R.drawable.d84_normal, R.drawable.d85_normal, R.drawable.d86_normal };
	}

	@Override
	public Drawable[] getNormalFaces()
	{
		Drawable[] drawables = new Drawable[6];
		for (int i = 0; i < drawables.length; i++)
		{
			// Index i loads face i + 1, so element 0 is face 1.
			drawables[i] = Drawable.createFromPath("/data/data/fr.aldetra.android.yatchdice/files/d8" + (i + 1) + "_normal.png");
		}
		return drawables;
	}

	@Override
	public Drawable[] getHighlightFaces()
	{
		Drawable[] drawables = new Drawable[6];
		for (int i = 0; i < drawables.length; i++)
		{
			drawables[i] = Drawable.createFromPath("/data/data/fr.aldetra.android.yatchdice/files/d8" + (i + 1) + "h_normal.png");
		}
		return drawables;
	}

	@Override
	public int getCode()
	{
		// Code 200 is not -100, so ThemeManager draws this theme from getNormalFaces and
		// getHighlightFaces.
		return 200;
	}
}
