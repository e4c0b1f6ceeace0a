/*
 * Describes a die set through Android resource ids: six face drawables, a style and a name string.
 */
package fr.aldetra.android.yahtzi.theme;

import fr.aldetra.android.yahtzi.R;
import fr.aldetra.android.yahtzi.api.DieSet;

public class DarkTheme implements DieSet {

    @Override
    public int[] getResourceIds() {
        // A fresh six-element array is built on each call, so a caller changing it does not affect
        // later calls.
        return new int[] {
                R.drawable.d51_normal,
                R.drawable.d52_normal,
                R.drawable.d53_normal,
                R.drawable.d54_normal,
                R.drawable.d55_normal,
                R.drawable.d56_normal
        };
    }

    @Override
    public int getId() {
        return R.style.ThemeDark;
    }

    /**
     * Returns the THEMEDARK string resource id, the name of the set.
     */
    @Override
    public int getNameId() {
        return R.string.THEMEDARK;
    }
}
