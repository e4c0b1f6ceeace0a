/*
 * Shows the rules of the game type last saved in "settings", using the sheet that a
 * StandardScoreSheet builds for it. Each category adds its name, then a row of example dice when
 * showDice is set, then its scoring, example and points texts on three lines. Everything is
 * appended in sheet order to one vertical list. The dice images come from the ThemeManager faces
 * for the saved dice style.
 */
package fr.aldetra.android.yahtzi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.aldetra.android.yahtzi.settings.DieSetManager;
import fr.aldetra.android.yahtzi.settings.ThemeManager;

/**
 * The rules of the last game type, read from its sheet, with the example dice in the last dice style.
 */
public class ScoringDisplay extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setTheme(new DieSetManager(this).getSelectedId());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scoring);
		final SharedPreferences e = getSharedPreferences("settings", MODE_PRIVATE);
		final int style = e.getInt("StyleDe", 1);
		// Uses the same keys and defaults as the game's fallback, so this shows the rules that a
		// game started without players would use.
		final ScoreSheet sheet = new StandardScoreSheet(style, e.getInt("DernierTypePartie", 0), this).sheet;
		final ThemeManager themeManager = new ThemeManager(this);
		// The theme is selected before getFaces, in the same order the game screen uses.
		themeManager.selectTheme(style);
		final Drawable[] faces = themeManager.getFaces();
		((TextView) findViewById(R.id.ScoringTitre)).setText(sheet.getTitle());
		((TextView) findViewById(R.id.ScoringDescription)).setText(sheet.getDescription());
		final LinearLayout list = findViewById(R.id.ScoringCategories);
		for (ScoreSheet.Category c : sheet.getCategories())
		{
			final TextView name = new TextView(this);
			name.setText(c.name);
			list.addView(name);
			if (c.showDice)
			{
				final LinearLayout diceRow = new LinearLayout(this);
				for (int d : c.exampleDice)
				{
					final ImageView die = new ImageView(this);
					// d - 1 maps die values 1 to 6 onto array indices 0 to 5.
					die.setImageDrawable(faces[d - 1]);
					diceRow.addView(die);
				}
				list.addView(diceRow);
			}
			final TextView rule = new TextView(this);
			rule.setText(c.scoring + "\n" + c.example + "\n" + c.points);
			list.addView(rule);
		}
	}
}
