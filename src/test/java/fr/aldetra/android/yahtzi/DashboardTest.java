/*
 * Robolectric tests of the dashboard activity yahtzi. They cover where each button leads, when
 * resume is enabled, the one-time version dialog, and the shortcut path. Each test prepares the
 * preferences it needs before building the dashboard, because the dashboard reads "settings" and
 * "saved" while it starts. The static helpers app and dashboard are also used by GameTest.
 */
package fr.aldetra.android.yahtzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest
{
	static Context app()
	{
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Builds a dashboard through its whole start-up, so its dialogs and started intents exist when
	 * the test looks.
	 */
	static yahtzi dashboard()
	{
		return Robolectric.buildActivity(yahtzi.class).setup().get();
	}

	private static Intent clickAndNext(yahtzi d, int button)
	{
		d.findViewById(button).performClick();
		// getNextStartedActivity removes the intent it returns, so successive calls each see the
		// intent of their own click.
		return shadowOf(d).getNextStartedActivity();
	}

	@Test
	public void buttonsStartTheirScreens()
	{
		// The stored last name must reach the solo screen as an extra.
		app().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("DernierJoueur", "Ana").commit();
		final yahtzi d = dashboard();
		Intent next = clickAndNext(d, R.id.DBBtnNewGame);
		assertEquals(NewGameSolo.class.getName(), next.getComponent().getClassName());
		assertEquals("Ana", next.getStringExtra("DernierJoueur"));
		assertEquals(NewGameMultiOffline.class.getName(), clickAndNext(d, R.id.DBBtnNewGameMulti).getComponent().getClassName());
		assertEquals(ScoringDisplay.class.getName(), clickAndNext(d, R.id.DBBtnRules).getComponent().getClassName());
		assertEquals(Highscore.class.getName(), clickAndNext(d, R.id.DBBtnHS).getComponent().getClassName());
		d.findViewById(R.id.DBBtnSettings).performClick();
		final ShadowActivity.IntentForResult settings = shadowOf(d).getNextStartedActivityForResult();
		assertEquals(Preferences.class.getName(), settings.intent.getComponent().getClassName());
		// Settings answers back with NeedRestart, so it is started for a result and its request
		// code is checked as well.
		assertEquals(103, settings.requestCode);
	}

	@Test
	public void resumeIsEnabledWhileAGameIsSaved()
	{
		// With no saved game, the resume button is off.
		assertFalse(dashboard().findViewById(R.id.DBBtnResume).isEnabled());
		// Any nblance key in "saved" counts as a saved game.
		app().getSharedPreferences("saved", Context.MODE_PRIVATE).edit().putInt("nblance", 1).commit();
		final yahtzi d = dashboard();
		assertTrue(d.findViewById(R.id.DBBtnResume).isEnabled());
		// Resume opens the game with WHAT set to RESUME, the value TheYahtzi checks for.
		assertEquals("RESUME", clickAndNext(d, R.id.DBBtnResume).getStringExtra("WHAT"));
	}

	@Test
	public void versionDialogShowsUntilItsButtonIsPressed()
	{
		dashboard();
		// The first start without a "version" key shows a dialog.
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs pending main-thread work, so the button's effects are finished before the check.
		ShadowLooper.idleMainLooper();
		assertTrue(app().getSharedPreferences("saved", Context.MODE_PRIVATE).contains("version"));
		// Clears the remembered dialog, so the null below proves the second start showed none.
		ShadowAlertDialog.reset();
		dashboard();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void shortcutStartsTheGame()
	{
		// A shortcut start forwards to the game at once and keeps its WHAT extra; the game then
		// falls back to a solo game from settings.
		final Intent shortcut = new Intent(app(), yahtzi.class).putExtra("WHAT", "SHORTCUT");
		final yahtzi d = Robolectric.buildActivity(yahtzi.class, shortcut).setup().get();
		final Intent next = shadowOf(d).getNextStartedActivity();
		assertEquals(TheYahtzi.class.getName(), next.getComponent().getClassName());
		assertEquals("SHORTCUT", next.getStringExtra("WHAT"));
	}
}
