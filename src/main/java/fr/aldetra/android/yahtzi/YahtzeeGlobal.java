/*
 * Logs debug messages under the tag "yahtzi" only while debug is true.
 */
package fr.aldetra.android.yahtzi;

import android.util.Log;

/**
 * Flags and logging shared by the screens.
 */
public class YahtzeeGlobal
{
	public static boolean debug = false;

	public static void log(String message)
	{
		if (debug) Log.d("yahtzi", message);
	}
}
