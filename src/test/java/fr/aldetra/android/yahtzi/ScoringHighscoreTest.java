/*
 * Checks two screens against their data: the rules screen against the categories of a standard
 * score sheet, and the high-score list against scores saved with Highscore.record, covering
 * ranking, line format, the size cap and the empty-table line.
 */
package fr.aldetra.android.yahtzi;

import static fr.aldetra.android.yahtzi.DashboardTest.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoringHighscoreTest
{
	@Test
	public void rulesShowTheSheetsCategories()
	{
		final ScoringDisplay s = Robolectric.buildActivity(ScoringDisplay.class).setup().get();
		final ScoreSheet sheet = new StandardScoreSheet(1, 0, app()).sheet;
		assertEquals(sheet.getTitle(), ((TextView) s.findViewById(R.id.ScoringTitre)).getText().toString());
		final ViewGroup list = s.findViewById(R.id.ScoringCategories);
		final List<String> texts = new ArrayList<String>();
		int dice = 0;
		// Text children are category lines; every other child is taken as a row of dice images,
		// whose children are counted.
		for (int i = 0; i < list.getChildCount(); i++)
		{
			final View v = list.getChildAt(i);
			if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
			else dice += ((ViewGroup) v).getChildCount();
		}
		assertEquals(7, sheet.getCategories().size());
		assertEquals(35, dice);
		for (ScoreSheet.Category c : sheet.getCategories())
		{
			assertTrue(texts.contains(c.name));
			// Each category needs its rule, example and points joined by line breaks in a single
			// text view.
			assertTrue(texts.contains(c.scoring + "\n" + c.example + "\n" + c.points));
		}
	}

	/**
	 * Builds a new Highscore activity on every call, so each call shows the records saved so far.
	 */
	private static List<String> highscores()
	{
		final ListAdapter lines = ((ListView) Robolectric.buildActivity(Highscore.class).setup().get().findViewById(R.id.HSListe)).getAdapter();
		final List<String> texts = new ArrayList<String>();
		for (int i = 0; i < lines.getCount(); i++)
			texts.add((String) lines.getItem(i));
		return texts;
	}

	@Test
	public void finishedGameEntersTheListBestFirst()
	{
		// A score above and one below bracket the two players, whose totals the test expects to
		// fall between 1 and 400.
		Highscore.record(app(), "Top", 400);
		Highscore.record(app(), "Low", 1);
		final TheYahtzi g = GameTest.game("Ana", "Bob").get();
		GameTest.playTurns(g, 24);
		final int ana = g.games[0].scoreCard.getTotal(), bob = g.games[1].scoreCard.getTotal();
		final List<String> lines = highscores();
		assertEquals("1. Top : 400", lines.get(0));
		// Lines read rank, name, a spaced colon and score; with equal totals Ana is expected
		// first.
		assertEquals(ana >= bob ? "2. Ana : " + ana : "2. Bob : " + bob, lines.get(1));
		assertEquals(ana >= bob ? "3. Bob : " + bob : "3. Ana : " + ana, lines.get(2));
		assertEquals("4. Low : 1", lines.get(3));
		// Ten more records tie Top at 400: the list stays at 10 lines and Top keeps first place,
		// so a tie does not pass an earlier score.
		for (int i = 0; i < 10; i++)
			Highscore.record(app(), "Tie", 400);
		assertEquals(10, highscores().size());
		assertEquals("1. Top : 400", highscores().get(0));
	}

	@Test
	public void emptyTableShowsItsLine()
	{
		final Highscore h = Robolectric.buildActivity(Highscore.class).setup().get();
		assertEquals(0, ((ListView) h.findViewById(R.id.HSListe)).getCount());
		// With no record the list is empty and the HSVide line is visible; a single record hides
		// it.
		assertEquals(View.VISIBLE, h.findViewById(R.id.HSVide).getVisibility());
		Highscore.record(app(), "Ana", 50);
		assertEquals(View.GONE, Robolectric.buildActivity(Highscore.class).setup().get().findViewById(R.id.HSVide).getVisibility());
	}
}
