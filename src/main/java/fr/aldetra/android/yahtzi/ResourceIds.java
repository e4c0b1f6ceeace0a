package fr.aldetra.android.yahtzi;

/**
 * Attribute arrays read with obtainStyledAttributes.
 */
public class ResourceIds
{
	public static class Styleable
	{
		public static final int[] GalleryBorder = { R.attr.GalleryBorder };
	}
}
