/*
 * Drives the new-game screens as a player would: a click on the dashboard or a setup screen starts
 * an activity, and the test builds the next screen from that started intent to check the players,
 * dice style and saved settings it received.
 */
package fr.aldetra.android.yahtzi;

import static fr.aldetra.android.yahtzi.DashboardTest.app;
import static fr.aldetra.android.yahtzi.DashboardTest.dashboard;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest
{
	/**
	 * Clicks the button, requires that screen to finish, and returns the game set up from the
	 * intent the click started.
	 */
	private static TheYahtzi startedGame(Activity from, int button)
	{
		from.findViewById(button).performClick();
		assertTrue(from.isFinishing());
		return Robolectric.buildActivity(TheYahtzi.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/**
	 * Opens the solo setup from a fresh dashboard and types the name, leaving the Play button to
	 * the caller.
	 */
	private static NewGameSolo solo(String name)
	{
		final yahtzi d = dashboard();
		d.findViewById(R.id.DBBtnNewGame).performClick();
		final NewGameSolo s = Robolectric.buildActivity(NewGameSolo.class, shadowOf(d).getNextStartedActivity()).setup().get();
		((EditText) s.findViewById(R.id.NGSNom)).setText(name);
		return s;
	}

	@Test
	public void soloStartStoresTheChoicesAndPlaysThem()
	{
		final NewGameSolo s = solo("Ana");
		final Gallery gallery = s.findViewById(R.id.NGSDes);
		// Position 1 is the preselected dice style; choosing 2 shows that the choice, not the
		// default, reaches both the game and the settings.
		assertEquals(1, gallery.getSelectedItemPosition());
		gallery.setSelection(2);
		final TheYahtzi g = startedGame(s, R.id.NGSBtnJouer);
		assertArrayEquals(new String[]{ "Ana" }, g.players);
		assertEquals(2, g.style);
		final SharedPreferences settings = app().getSharedPreferences("settings", Context.MODE_PRIVATE);
		assertEquals("Ana", settings.getString("DernierJoueur", null));
		assertEquals(2, settings.getInt("StyleDe", -1));
		assertEquals(0, settings.getInt("DernierTypePartie", -1));
	}

	@Test
	public void emptyNamePlaysAsJoueur()
	{
		// A name of only a space counts as empty, so the game gets the localized JOUEUR string as
		// its one player.
		assertArrayEquals(new String[]{ app().getString(R.string.JOUEUR) }, startedGame(solo(" "), R.id.NGSBtnJouer).players);
	}

	@Test
	public void multiStartNeedsTwoNames()
	{
		final NewGameMultiOffline m = Robolectric.buildActivity(NewGameMultiOffline.class).setup().get();
		((EditText) m.findViewById(R.id.NGMJoueur1)).setText("Ana");
		// With one name the button shows the DEUXJOUEURS toast, starts nothing and keeps the
		// screen open.
		m.findViewById(R.id.NGMBtnJouer).performClick();
		assertEquals(app().getString(R.string.DEUXJOUEURS), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(m).getNextStartedActivity());
		assertFalse(m.isFinishing());
		((EditText) m.findViewById(R.id.NGMJoueur3)).setText("Bob");
		assertArrayEquals(new String[]{ "Ana", "Bob" }, startedGame(m, R.id.NGMBtnJouer).players);
	}
}
