/*
 * Dice theme contract: preview image, normal and highlighted face drawables, resource ids, and a
 * numeric code.
 */
package fr.aldetra.android.yahtzi.api;

import android.graphics.drawable.Drawable;

public interface DiceTheme
{
	public Drawable getPreview();
	public int[] getResourceIds();
	public Drawable[] getNormalFaces();
	public Drawable[] getHighlightFaces();
	public int getCode();
}
