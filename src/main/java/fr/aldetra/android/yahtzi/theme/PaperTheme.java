/*
 * Describes another die set through Android resource ids, with its own six face drawables, a style
 * and a name string.
 */
package fr.aldetra.android.yahtzi.theme;

import fr.aldetra.android.yahtzi.R;
import fr.aldetra.android.yahtzi.api.DieSet;

public class PaperTheme implements DieSet {

    @Override
    public int[] getResourceIds() {
        return new int[] {
                R.drawable.d11_normal,
                R.drawable.d12_normal,
                R.drawable.d13_normal,
                R.drawable.d14_normal,
                R.drawable.d15_normal,
                R.drawable.d16_normal
        };
    }

    @Override
    public int getId() {
        // The id returned is a style resource, and for this set it is ThemeOriginal rather than a
        // style named after paper.
        return R.style.ThemeOriginal;
    }

    /**
     * Returns the THEMEPAPER string resource id, the name of the set.
     */
    @Override
    public int getNameId() {
        return R.string.THEMEPAPER;
    }
}
