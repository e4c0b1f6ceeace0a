/*
 * Collects the names typed in four fields and starts a shared game with them. Blank fields are
 * skipped and names keep field order, so filling fields 1 and 3 gives a two-player game. The dice
 * style and game type aren't chosen here; they come from the values the solo screen last saved in
 * "settings".
 */
package fr.aldetra.android.yahtzi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import fr.aldetra.android.yahtzi.settings.DieSetManager;

/**
 * A new game for two to four players sharing this device.
 */
public class NewGameMultiOffline extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setTheme(new DieSetManager(this).getSelectedId());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newgamemulti);
		findViewById(R.id.NGMBtnJouer).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final List<String> players = new ArrayList<String>();
				for (int id : new int[]{ R.id.NGMJoueur1, R.id.NGMJoueur2, R.id.NGMJoueur3, R.id.NGMJoueur4 })
				{
					final String name = ((EditText) findViewById(id)).getText().toString().trim();
					if (name.length() > 0) players.add(name);
				}
				// With fewer than two names, the screen stays open and shows a message.
				if (players.size() < 2)
				{
					Toast.makeText(NewGameMultiOffline.this, R.string.DEUXJOUEURS, Toast.LENGTH_SHORT).show();
					return;
				}
				final SharedPreferences e = getSharedPreferences("settings", MODE_PRIVATE);
				// Uses the defaults 1 and 0 if nothing was saved; start also finishes this screen.
				TheYahtzi.start(NewGameMultiOffline.this, players.toArray(new String[0]), e.getInt("StyleDe", 1), e.getInt("DernierTypePartie", 0));
			}
		});
	}
}
