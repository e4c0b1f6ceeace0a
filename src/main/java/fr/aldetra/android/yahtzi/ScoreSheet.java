/*
 * Describes a game type in two parts: the category ids the game plays, and a list of Category
 * entries with the texts and example dice that the rules screen shows. The ids drive play through
 * getCategories. The Category list is what getCategory searches for button names.
 */
package fr.aldetra.android.yahtzi;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories of a game type with their rules, in the order added.
 */
public class ScoreSheet
{
	/**
	 * One rule as the rules screen shows it; exampleDice values index a faces array at d - 1, so
	 * they must be 1 to 6.
	 */
	public static class Category
	{
		public String name;
		public int id;
		public int[] exampleDice;
		public String scoring;
		public String example;
		public boolean showDice;
		public String points;
	}

	private int[] ids;
	private String title;
	private String description;
	private int score;
	private List<Category> categories = new ArrayList<Category>();

	public ScoreSheet(int[] ids)
	{
		// The array is kept as given, not copied.
		this.ids = ids;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setScore(int score)
	{
		this.score = score;
	}

	public void addCategory(String name, int id, int[] exampleDice, String scoring, String example, boolean showDice, String points)
	{
		Category c = new Category();
		c.name = name;
		c.id = id;
		c.exampleDice = exampleDice;
		c.scoring = scoring;
		c.example = example;
		c.showDice = showDice;
		c.points = points;
		categories.add(c);
	}

	public int[] getIds()
	{
		return ids;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDescription()
	{
		return description;
	}

	public List<Category> getCategories()
	{
		return categories;
	}

	public Category getCategory(int id)
	{
		// Searches in the order the categories were added; the first match wins, and an absent id
		// gives null.
		for (Category c : categories)
		{
			if (c.id == id) return c;
		}
		return null;
	}
}
