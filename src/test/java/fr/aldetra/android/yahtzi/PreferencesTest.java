/*
 * Checks the round trip between the dashboard and its settings screen: open launches Preferences
 * for a result, validate hands the answer back, and each test reads what the dashboard started in
 * response, either a relaunch of itself or the game.
 */
package fr.aldetra.android.yahtzi;

import static fr.aldetra.android.yahtzi.DashboardTest.app;
import static fr.aldetra.android.yahtzi.DashboardTest.dashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest
{
	/**
	 * Set by open and read by validate, so open must run first in each test.
	 */
	private yahtzi d;
	private ShadowActivity.IntentForResult request;

	private Preferences open()
	{
		d = dashboard();
		d.findViewById(R.id.DBBtnSettings).performClick();
		request = shadowOf(d).getNextStartedActivityForResult();
		return Robolectric.buildActivity(Preferences.class, request.intent).setup().get();
	}

	/**
	 * Presses the screen's button and hands its answer back to the dashboard.
	 */
	private Intent validate(Preferences p)
	{
		p.findViewById(R.id.PrefBtnValider).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
		final Intent answer = shadowOf(p).getResultIntent();
		// Delivers the answer to the dashboard's result handling; without it the dashboard would
		// start nothing for the tests to read.
		shadowOf(d).receiveResult(request.intent, Activity.RESULT_OK, answer);
		return answer;
	}

	@Test
	public void otherDieSetRestartsWithItsStyle()
	{
		final Preferences p = open();
		final Spinner sets = p.findViewById(R.id.PrefTheme);
		// Position 1 is the preset die set, so selecting 0 is a real change.
		assertEquals(1, sets.getSelectedItemPosition());
		sets.setSelection(0);
		assertTrue(validate(p).getBooleanExtra("NeedRestart", false));
		assertEquals(R.style.ThemeOriginal, app().getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("CurrentTheme", 0));
		final Intent relaunch = shadowOf(d).getNextStartedActivity();
		assertEquals(yahtzi.class.getName(), relaunch.getComponent().getClassName());
		// The relaunched dashboard uses the stored ThemeOriginal style.
		assertEquals(R.style.ThemeOriginal, Robolectric.buildActivity(yahtzi.class, relaunch).setup().get().getThemeResId());
	}

	@Test
	public void boxAloneOpensTheGameWithoutRestart()
	{
		final Preferences p = open();
		((CheckBox) p.findViewById(R.id.PrefBoring)).setChecked(true);
		// The default given here is true, so a pass shows the extra is present and false.
		assertFalse(validate(p).getBooleanExtra("NeedRestart", true));
		final ShadowActivity.IntentForResult next = shadowOf(d).getNextStartedActivityForResult();
		assertEquals(TheYahtzi.class.getName(), next.intent.getComponent().getClassName());
		// The game is started for a result with request code 100.
		assertEquals(100, next.requestCode);
	}
}
