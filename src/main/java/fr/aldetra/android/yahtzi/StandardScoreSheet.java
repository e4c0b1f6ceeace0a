/*
 * Defines the standard score sheet for a game. The constructor stores the style and type and then
 * calls setup(). createSheet builds the sheet's categories, each with example dice and rule texts
 * taken from string resources. isCategoryEnabled decides which category may be filled next from
 * what the score card already holds.
 */
package fr.aldetra.android.yahtzi;

import android.content.Context;

public class StandardScoreSheet extends GameActivityBase
{
	
	/**
	 * style and type are assigned before setup() so that setup runs with both fields already set.
	 */
	public StandardScoreSheet(int Style, int Type, Context context)
	{
		super(Style,Type, context);
		style=Style;
		type=Type;
		setup();
		 
	}

	@Override
	public ScoreSheet createSheet(int t)
	{
		/*
		 *  Category IDs are hardcoded
		 */
		ScoreSheet s = new ScoreSheet(new int[]{0,11,12,13,14,15,16});
		// t indexes the TYPEPARTIE string array, so it must be a valid index of that array or the
		// lookup throws.
		s.setTitle(context.getResources().getStringArray(R.array.TYPEPARTIE)[t]);
		s.setDescription(context.getString(R.string.HAUTENBAS));
		s.setScore(302);
		// Each example hand agrees with its example score: four 2s and a 4 give 8 here, 5-5-5-5-3
		// gives 23 as the sum of all five dice, 3-3-3-5-5 gives 19 and 3-4-5-6-3 gives 21.
		s.addCategory(context.getString(R.string.ALLFACE),0, new int[]{2,2,2,2,4},context.getString(R.string.SCORING16, "2"), context.getString(R.string.SCORINGPOUREXEMPLE,"8"), true, "");
		s.addCategory(context.getString(R.string.CARRE),14, new int[]{5,5,5,5,3},context.getString(R.string.SCORINGNBFACE,"4"), context.getString(R.string.SCORINGPOUREXEMPLE,"23"), true, context.getString(R.string.SCORINGSOMMEDE));
		s.addCategory(context.getString(R.string.PETITESUITE),11, new int[]{1,2,3,4,5},context.getString(R.string.SCORINGFACEDANSCETORDRE,"1-2-3-4-5"), context.getString(R.string.SCORINGPOUREXEMPLE, "30"), true, context.getString(R.string.SCORINGXPOINTS, "30"));
		s.addCategory(context.getString(R.string.GRANDESUITE),12, new int[]{2,3,4,5,6},context.getString(R.string.SCORINGFACEDANSCETORDRE,"2-3-4-5-6"), context.getString(R.string.SCORINGPOUREXEMPLE, "40"), true, context.getString(R.string.SCORINGXPOINTS, "40"));
		s.addCategory(context.getString(R.string.FULL),13, new int[]{3,3,3,5,5},context.getString(R.string.SCORINGFULL), context.getString(R.string.SCORINGPOUREXEMPLE, "19"), true, context.getString(R.string.SCORINGSOMMEDE));
		s.addCategory(context.getString(R.string.YAMS),15, new int[]{6,6,6,6,6},context.getString(R.string.SCORINGNBFACE,"5"), context.getString(R.string.SCORINGPOUREXEMPLE, "50"), true,context.getString(R.string.SCORINGXPOINTS, "50"));
		s.addCategory(context.getString(R.string.CHANCE),16, new int[]{3,4,5,6,3},context.getString(R.string.SCORINGNIMPORTE), context.getString(R.string.SCORINGPOUREXEMPLE, "21"), true, context.getString(R.string.SCORINGSOMMEDE));
		return s;
}
	/**
	 *  Categories are filled top to bottom: one is enabled while unfilled, once the one before it is filled.
	 */
	@Override
	public boolean isCategoryEnabled(int cat)
	{
		// A filled category is never enabled. Otherwise 1 is always enabled, 2 to 6 and those
		// above 11 only once the one before is filled, and 11 only once 6 is filled.
		if(scoreCard.isFilled(cat)) return false;
		// The final else branch also catches 0 and 7 to 10, so category 0, which this sheet
		// creates, waits until 6 is filled.
		if(cat>1 && cat<=6)
		{
			return scoreCard.isFilled(cat-1);
		}
		else if(cat==1)
		{
			return true;
		}
		else if(cat>11)
		{
			return scoreCard.isFilled(cat-1);
		}
		else
		{
		   return scoreCard.isFilled(6);
		}
	}

	

}
