/*
 * Holds one player's game: a sheet that the subclass builds for the game type, and a card of
 * filled categories. setup must run before getCategories or isFull, because both read the sheet
 * and card it creates. getCategories expands the sheet's ids into the list of playable categories.
 * isFull checks every entry of that list against the card. The static score method turns five dice
 * into points for one category.
 */
package fr.aldetra.android.yahtzi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of one player's game: the sheet of its type, the player's card, and how five dice
 * score in a category.
 */
public abstract class GameActivityBase
{
	protected int style;
	protected int type;
	protected Context context;
	protected ScoreSheet sheet;
	protected ScoreCard scoreCard;

	public GameActivityBase(int Style, int Type, Context context)
	{
		this.context = context;
	}

	public void setup()
	{
		sheet = createSheet(type);
		scoreCard = new ScoreCard();
	}

	/**
	 * Builds the sheet for a game type; setup calls it, and its ids decide the categories played.
	 */
	public abstract ScoreSheet createSheet(int t);

	/**
	 * Subclasses decide which categories may be chosen now; TheYahtzi disables and ignores the
	 * others.
	 */
	public abstract boolean isCategoryEnabled(int cat);

	/**
	 * The categories of the sheet in its order, the id 0 (ALLFACE) standing for the faces 1 to 6.
	 */
	public List<Integer> getCategories()
	{
		// Example: ids {0, 11, 12} give [1, 2, 3, 4, 5, 6, 11, 12]. The order of the ids is kept,
		// and it becomes the order of the game screen's buttons.
		List<Integer> cats = new ArrayList<Integer>();
		for (int id : sheet.getIds())
		{
			if (id == 0)
			{
				for (int face = 1; face <= 6; face++)
					cats.add(face);
			}
			else cats.add(id);
		}
		return cats;
	}

	public boolean isFull()
	{
		// An empty category list makes this true.
		for (int cat : getCategories())
		{
			if (!scoreCard.isFilled(cat)) return false;
		}
		return true;
	}

	/**
	 * The score of five dice in a category; a combination that isn't there scores 0.
	 */
	public static int score(int cat, int[] dice)
	{
		// Index 0 stays unused so that each face counts at its own index; a die outside 1 to 6
		// throws ArrayIndexOutOfBoundsException.
		int[] count = new int[7];
		int sum = 0;
		for (int d : dice)
		{
			count[d]++;
			sum += d;
		}
		boolean three = false, two = false;
		int most = 0;
		for (int face = 1; face <= 6; face++)
		{
			// three and two look for exact counts, so five alike sets neither; most holds the
			// largest count, for 14 and 15.
			three |= count[face] == 3;
			two |= count[face] == 2;
			most = Math.max(most, count[face]);
		}
		switch (cat)
		{
			case 11:
				// Each of 1 to 5 must appear exactly once: {1,2,3,4,6} has count[5] at 0, so the
				// product is 0 and the score is 0.
				return count[1] * count[2] * count[3] * count[4] * count[5] == 1 ? 30 : 0;
			case 12:
				return count[2] * count[3] * count[4] * count[5] * count[6] == 1 ? 40 : 0;
			case 13:
				// Needs an exact three and an exact pair: {5,5,5,3,3} scores 21, while {4,4,4,4,4}
				// scores 0.
				return three && two ? sum : 0;
			case 14:
				// Four or five alike score the sum: {2,2,2,2,2} gives 10, and {5,5,5,3,3} gives 0
				// because most is 3.
				return most >= 4 ? sum : 0;
			case 15:
				return most == 5 ? 50 : 0;
			case 16:
				return sum;
			default:
				// Face categories 1 to 6 score the face times its count: three fives in category 5
				// give 15.
				return cat * count[cat];
		}
	}
}
