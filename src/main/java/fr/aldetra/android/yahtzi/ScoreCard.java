/*
 * Maps each filled category to its score. Filling a category again replaces its score, and
 * getTotal sums whatever is filled, giving 0 for an empty card.
 */
package fr.aldetra.android.yahtzi;

import java.util.HashMap;
import java.util.Map;

/**
 * A player's filled categories with their scores.
 */
public class ScoreCard
{
	private Map<Integer, Integer> scores = new HashMap<Integer, Integer>();

	public boolean isFilled(int cat)
	{
		return scores.containsKey(cat);
	}

	public void fill(int cat, int score)
	{
		scores.put(cat, score);
	}

	public int getScore(int cat)
	{
		// Call only for filled categories: a missing key gives null, and unboxing it throws
		// NullPointerException.
		return scores.get(cat);
	}

	public int getTotal()
	{
		int total = 0;
		for (int score : scores.values())
		{
			total += score;
		}
		return total;
	}
}
