/*
 * Lets one player choose a name, a dice style and a game type, prefilled from the extras of the
 * calling intent. Pressing play stores the three choices in "settings" and then starts the game.
 * The multiplayer screen, the rules screen and a game started without players then read these same
 * values.
 */
package fr.aldetra.android.yahtzi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.Spinner;

import fr.aldetra.android.yahtzi.adapter.DiceImageAdapter;
import fr.aldetra.android.yahtzi.settings.DieSetManager;

/**
 * A new game for one player: the name, the dice style and the game type.
 */
public class NewGameSolo extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The style is applied first, so that the gallery's border follows it.
		setTheme(new DieSetManager(this).getSelectedId());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newgamesolo);
		final Intent intent = getIntent();
		final EditText name = findViewById(R.id.NGSNom);
		final Gallery gallery = findViewById(R.id.NGSDes);
		final Spinner typeSpinner = findViewById(R.id.NGSType);
		// A missing extra leaves the field empty; the default name is applied only when play is
		// pressed.
		name.setText(intent.getStringExtra("DernierJoueur"));
		gallery.setAdapter(new DiceImageAdapter(this));
		// The gallery position is itself the dice style, which the game later passes to
		// ThemeManager.selectTheme.
		gallery.setSelection(intent.getIntExtra("StyleDe", 1));
		typeSpinner.setSelection(intent.getIntExtra("DernierTypePartie", 0));
		findViewById(R.id.NGSBtnJouer).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String player = name.getText().toString().trim();
				// A blank name becomes the default player string.
				if (player.length() == 0) player = getString(R.string.JOUEUR);
				final int style = gallery.getSelectedItemPosition(), type = typeSpinner.getSelectedItemPosition();
				final SharedPreferences.Editor ed = getSharedPreferences("settings", MODE_PRIVATE).edit();
				ed.putString("DernierJoueur", player);
				ed.putInt("StyleDe", style);
				ed.putInt("DernierTypePartie", type);
				// commit writes synchronously, so the values are stored before the game screen
				// reads them.
				ed.commit();
				TheYahtzi.start(NewGameSolo.this, new String[]{ player }, style, type);
			}
		});
	}
}
