/*
 * Keeps a top-ten table of names and totals in the "highscore" preferences, under NbScores, NomN
 * and ScoreN, with index 0 holding the best. record, called at the end of each game, inserts into
 * the table. onCreate only lists it, numbering from 1, and shows the empty view when NbScores is 0
 * or absent.
 */
package fr.aldetra.android.yahtzi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import fr.aldetra.android.yahtzi.settings.DieSetManager;

/**
 * The ten best scores, best first, kept in the "highscore" preferences.
 */
public class Highscore extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setTheme(new DieSetManager(this).getSelectedId());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.highscore);
		final SharedPreferences table = getSharedPreferences("highscore", MODE_PRIVATE);
		final List<String> lines = new ArrayList<String>();
		for (int i = 0; i < table.getInt("NbScores", 0); i++)
		{
			lines.add((i + 1) + ". " + table.getString("Nom" + i, "") + " : " + table.getInt("Score" + i, 0));
		}
		final ListView list = findViewById(R.id.HSListe);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
		list.setEmptyView(findViewById(R.id.HSVide));
	}

	/**
	 * Puts a player's total in the table, after the equal scores already there, keeping the ten best.
	 */
	public static void record(Context context, String name, int score)
	{
		final SharedPreferences table = context.getSharedPreferences("highscore", MODE_PRIVATE);
		final int count = table.getInt("NbScores", 0);
		int rank = 0;
		// rank becomes the first slot whose score is lower, so equal scores keep the older entries
		// above. Example: scores {50, 40, 40} and a new 40 give rank 3.
		while (rank < count && table.getInt("Score" + rank, 0) >= score)
			rank++;
		if (rank >= 10) return;
		final SharedPreferences.Editor ed = table.edit();
		// Reads come from table, which pending edits don't change, so each slot gets its old
		// predecessor whatever the loop order. When ten entries are stored, starting at 9 drops
		// the old last entry.
		for (int i = Math.min(count, 9); i > rank; i--)
		{
			ed.putString("Nom" + i, table.getString("Nom" + (i - 1), ""));
			ed.putInt("Score" + i, table.getInt("Score" + (i - 1), 0));
		}
		ed.putString("Nom" + rank, name);
		ed.putInt("Score" + rank, score);
		// The count grows by one until it reaches ten, then stays there.
		ed.putInt("NbScores", Math.min(count + 1, 10));
		ed.commit();
	}
}
