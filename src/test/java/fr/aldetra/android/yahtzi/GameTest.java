/*
 * Robolectric tests of the game screen. They drive it through its own buttons and check its
 * package fields, the "saved" and "settings" preferences, and the static score rules. playTurns
 * leans on the sheet opening one category at a time: each turn rolls once and presses the only
 * enabled button. Twelve such turns fill a solo card of the standard type and bring up the end
 * dialog. The tests also cover pause and resume, dice limits, turn order and the share question.
 */
package fr.aldetra.android.yahtzi;

import static fr.aldetra.android.yahtzi.DashboardTest.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	/**
	 * With no names the intent carries no Joueurs, so the game starts as a solo game from
	 * settings, named with the default player string.
	 */
	static ActivityController<TheYahtzi> game(String... players)
	{
		final Intent intent = new Intent(app(), TheYahtzi.class);
		if (players.length > 0) intent.putExtra("Joueurs", players);
		return Robolectric.buildActivity(TheYahtzi.class, intent).setup();
	}

	/**
	 * Rolls, then chooses the one category that may be chosen, and checks that the others stay closed.
	 */
	static void playTurns(TheYahtzi g, int turns)
	{
		final ViewGroup categories = g.findViewById(R.id.GameCategories);
		for (int turn = 0; turn < turns; turn++)
		{
			g.findViewById(R.id.GameBtnLancer).performClick();
			View open = null;
			for (int c = 0; c < categories.getChildCount(); c++)
			{
				if (categories.getChildAt(c).isEnabled())
				{
					// Fails if two categories are open at once.
					assertNull(open);
					open = categories.getChildAt(c);
				}
			}
			// Throws NullPointerException if no category is open.
			open.performClick();
		}
	}

	private static void press(int button)
	{
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling lets the button's dialog work finish before the test goes on.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void soloGamePlayedToItsEnd()
	{
		final ActivityController<TheYahtzi> controller = game();
		final TheYahtzi g = controller.get();
		assertEquals(app().getString(R.string.JOUEUR), g.players[0]);
		// Six turns fill faces 1 to 6, the first half of the twelve categories.
		playTurns(g, 6);
		// Pausing saves the game halfway; resuming the same activity doesn't reload, play simply
		// goes on.
		controller.pause();
		assertTrue(app().getSharedPreferences("saved", Context.MODE_PRIVATE).contains("nblance"));
		controller.resume();
		// The last six turns fill the card and end the game.
		playTurns(g, 6);
		final ScoreCard card = g.games[0].scoreCard;
		int sum = 0;
		for (int cat : g.games[0].getCategories())
			sum += card.getScore(cat);
		// Solo play wraps the turn back to player 0, whose label refresh sets before the end
		// dialog appears.
		assertEquals(app().getString(R.string.JOUEUR) + " : " + sum, ((TextView) g.findViewById(R.id.GameJoueur)).getText().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
		assertTrue(g.isFinishing());
		// Pausing after the end writes nothing, so the save stays empty.
		controller.pause();
		assertFalse(app().getSharedPreferences("saved", Context.MODE_PRIVATE).contains("nblance"));
	}

	@Test
	public void gameLeftInTheMiddleComesBackWhole()
	{
		final ActivityController<TheYahtzi> controller = game("Ana", "Bob");
		final TheYahtzi g = controller.get();
		// Turns go Ana, Bob, Ana, so Bob is to play.
		playTurns(g, 3);
		// One roll, then holding die 1, leaves a mid-turn state with a held die.
		g.findViewById(R.id.GameBtnLancer).performClick();
		((ViewGroup) g.findViewById(R.id.GameDes)).getChildAt(1).performClick();
		// Destroying the activity passes through onPause, which saves; a new activity then resumes
		// from that save.
		controller.pause().stop().destroy();
		final Intent resume = new Intent(app(), TheYahtzi.class).putExtra("WHAT", "RESUME");
		final TheYahtzi back = Robolectric.buildActivity(TheYahtzi.class, resume).setup().get();
		assertArrayEquals(g.players, back.players);
		assertEquals(g.current, back.current);
		assertArrayEquals(g.dice, back.dice);
		assertTrue(Arrays.equals(g.held, back.held));
		assertEquals(1, back.nblance);
		for (int p = 0; p < 2; p++)
		{
			for (int cat : g.games[p].getCategories())
			{
				assertEquals(g.games[p].scoreCard.isFilled(cat), back.games[p].scoreCard.isFilled(cat));
				if (g.games[p].scoreCard.isFilled(cat)) assertEquals(g.games[p].scoreCard.getScore(cat), back.games[p].scoreCard.getScore(cat));
			}
		}
	}

	@Test
	public void noFourthRollAndHeldDiceKeepTheirValues()
	{
		final TheYahtzi g = game().get();
		final ViewGroup dice = g.findViewById(R.id.GameDes);
		final View roll = g.findViewById(R.id.GameBtnLancer);
		// A click before the first roll must not hold the die.
		dice.getChildAt(0).performClick();
		assertFalse(g.held[0]);
		roll.performClick();
		dice.getChildAt(0).performClick();
		dice.getChildAt(2).performClick();
		final int first = g.dice[0], third = g.dice[2];
		roll.performClick();
		roll.performClick();
		assertFalse(roll.isEnabled());
		// performClick calls the listener even on a disabled view, so this checks roll's own
		// limit.
		roll.performClick();
		assertEquals(3, g.nblance);
		assertEquals(first, g.dice[0]);
		assertEquals(third, g.dice[2]);
	}

	@Test
	public void scoresOnTheSheetsExamplesAndOnAMiss()
	{
		for (ScoreSheet.Category c : new StandardScoreSheet(1, 0, app()).sheet.getCategories())
		{
			// A category with id 0 stands for the faces, and its first example die picks which
			// face is scored.
			final int cat = c.id == 0 ? c.exampleDice[0] : c.id;
			// Each example text on the sheet must equal the formatted string built from the score
			// computed for its dice.
			assertEquals(c.example, app().getString(R.string.SCORINGPOUREXEMPLE, String.valueOf(GameActivityBase.score(cat, c.exampleDice))));
		}
		assertEquals(0, GameActivityBase.score(1, new int[]{ 2, 3, 4, 5, 6 }));
		assertEquals(0, GameActivityBase.score(11, new int[]{ 1, 2, 3, 4, 6 }));
		assertEquals(0, GameActivityBase.score(12, new int[]{ 1, 2, 3, 4, 5 }));
		// Five alike has no count of exactly three, so it scores 0 in 13.
		assertEquals(0, GameActivityBase.score(13, new int[]{ 4, 4, 4, 4, 4 }));
		// Three of a kind without a pair also scores 0 in 13.
		assertEquals(0, GameActivityBase.score(13, new int[]{ 3, 3, 3, 5, 6 }));
		assertEquals(0, GameActivityBase.score(14, new int[]{ 5, 5, 5, 3, 3 }));
		// Five alike counts as four alike here and scores its sum of 10.
		assertEquals(10, GameActivityBase.score(14, new int[]{ 2, 2, 2, 2, 2 }));
		assertEquals(0, GameActivityBase.score(15, new int[]{ 6, 6, 6, 6, 5 }));
	}

	@Test
	public void categoriesOpenTopToBottom()
	{
		final StandardScoreSheet sheet = new StandardScoreSheet(1, 0, app());
		final List<Integer> categories = sheet.getCategories();
		// Type 0 expands id 0 into faces 1 to 6, followed by 11 to 16.
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 11, 12, 13, 14, 15, 16), categories);
		for (int next : categories)
		{
			for (int cat : categories)
				assertEquals(cat == next, sheet.isCategoryEnabled(cat));
			// Filling with 0 still counts as filled and opens the next category.
			sheet.scoreCard.fill(next, 0);
		}
	}

	@Test
	public void secondPlayerGetsTheTurn()
	{
		final TheYahtzi g = game("Ana", "Bob").get();
		playTurns(g, 1);
		assertEquals(1, g.current);
		assertEquals(0, g.nblance);
		// The label already shows the next player, whose total is still 0.
		assertEquals("Bob : 0", ((TextView) g.findViewById(R.id.GameJoueur)).getText().toString());
		assertTrue(g.games[0].scoreCard.isFilled(1));
		assertFalse(g.games[1].scoreCard.isFilled(1));
	}

	@Test
	public void the75thGameAsksToShareUntilNever()
	{
		// Starting from 74, one finished game brings the counter to the share question.
		app().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("PlayedShare", 74).commit();
		playTurns(game().get(), 12);
		final AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.PARTAGERQUESTION), shadowOf(share).getMessage().toString());
		// Never turns ShareEnable off in "settings".
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(app().getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("ShareEnable", true));
		playTurns(game().get(), 12);
		// The next game's last dialog is the totals dialog, not the share question.
		assertFalse(app().getString(R.string.PARTAGERQUESTION).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
	}
}
