/*
 * A selectable die set with an id, a name resource id and resource ids.
 */
package fr.aldetra.android.yahtzi.api;

public interface DieSet
{
	public int getId();
	public int getNameId();
	public int[] getResourceIds();
}
