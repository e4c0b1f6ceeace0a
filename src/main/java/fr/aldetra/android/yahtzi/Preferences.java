/*
 * Shows the current die set and the boring flag from Settings, and saves the edited values on
 * validate. The spinner works in positions while Settings keeps set ids: indexOfId turns the
 * stored id into a position, and the selected item id goes back into currentTheme. The result
 * tells the caller, through NeedRestart, whether the set changed.
 */
package fr.aldetra.android.yahtzi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import fr.aldetra.android.yahtzi.adapter.ScoreSpinnerAdapter;
import fr.aldetra.android.yahtzi.settings.DieSetManager;
import fr.aldetra.android.yahtzi.settings.Settings;

/**
 * The settings screen: the die set and whether a game opens at start.
 */
public class Preferences extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		final DieSetManager dieSets = new DieSetManager(this);
		setTheme(dieSets.getSelectedId());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preferences);
		final Settings settings = new Settings(this);
		final Spinner themeSpinner = findViewById(R.id.PrefTheme);
		final CheckBox boring = findViewById(R.id.PrefBoring);
		themeSpinner.setAdapter(new ScoreSpinnerAdapter(this));
		themeSpinner.setSelection(dieSets.indexOfId(settings.currentTheme));
		boring.setChecked(settings.boring);
		findViewById(R.id.PrefBtnValider).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The item id, not the position, is stored, so the adapter's item ids must be the
				// set ids that indexOfId looks up.
				final int theme = (int) themeSpinner.getSelectedItemId();
				final boolean changed = theme != settings.currentTheme;
				settings.currentTheme = theme;
				settings.boring = boring.isChecked();
				settings.save();
				// NeedRestart is true only when the chosen id differs from the stored one; leaving
				// with back returns RESULT_CANCELED and no extra.
				setResult(RESULT_OK, new Intent().putExtra("NeedRestart", changed));
				finish();
			}
		});
	}
}
