/*
 * Runs a game for one or more players on one device. onCreate resumes the game stored in "saved"
 * or builds one card per player, then loads the faces for the dice style and builds the dice and
 * category buttons. A turn is up to three calls to roll and then one choose, which scores the
 * dice, passes the turn on, and ends the game once every card is full. refresh redraws everything
 * from players, dice, held, nblance and the current card after each change. onPause writes the
 * whole state to "saved" until gameOver clears it.
 */
package fr.aldetra.android.yahtzi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

import fr.aldetra.android.yahtzi.settings.DieSetManager;
import fr.aldetra.android.yahtzi.settings.Settings;
import fr.aldetra.android.yahtzi.settings.ThemeManager;

/**
 * The game screen: five dice, three rolls a turn, and the categories of each player's card.
 */
public class TheYahtzi extends Activity implements Settings.ShareListener
{
	/**
	 * Package access lets GameTest read players, games, current, dice, held and nblance.
	 */
	String[] players;
	GameActivityBase[] games;
	/**
	 * Index, in players and in games, of the player whose turn it is.
	 */
	int current;
	/**
	 * Values are 1 to 6, and they index faces at value - 1.
	 */
	int[] dice = { 1, 1, 1, 1, 1 };
	boolean[] held = new boolean[5];
	/**
	 * Rolls made this turn, from 0 to 3: 0 blocks holding and choosing, and 3 blocks rolling.
	 */
	int nblance;
	int style;
	private int type;
	/**
	 * Set by gameOver so that onPause no longer saves the finished game.
	 */
	private boolean over;
	private Settings settings;
	private Drawable[] faces, heldFaces;
	private ImageView[] diceViews = new ImageView[5];
	/**
	 * Taken from the first card and used for every player, since all sheets are built with one
	 * type.
	 */
	private List<Integer> categories;
	private Button[] categoryButtons;
	private TextView playerText;
	private Button rollButton;
	private final Random random = new Random();

	/**
	 * Starts a new game with these players, dice style and game type in place of the calling screen.
	 */
	public static void start(Activity from, String[] players, int style, int type)
	{
		final Intent i = new Intent(from, TheYahtzi.class);
		i.putExtra("Joueurs", players);
		i.putExtra("StyleDe", style);
		i.putExtra("DernierTypePartie", type);
		from.startActivity(i);
		// The calling screen finishes, so back from the game doesn't return to it.
		from.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setTheme(new DieSetManager(this).getSelectedId());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		settings = new Settings(this, this);
		final Intent intent = getIntent();
		final SharedPreferences saved = getSharedPreferences("saved", MODE_PRIVATE);
		// The nblance key marks a saved game; RESUME without that key falls through to the other
		// branches.
		if ("RESUME".equals(intent.getStringExtra("WHAT")) && saved.contains("nblance"))
		{
			load(saved);
		}
		else if (intent.hasExtra("Joueurs"))
		{
			// Players come from a new-game screen through start.
			newGame(intent.getStringArrayExtra("Joueurs"), intent.getIntExtra("StyleDe", 1), intent.getIntExtra("DernierTypePartie", 0));
		}
		else
		{
			// With no players and nothing to resume, this is a solo game with the last saved name,
			// style and type, which is how a shortcut start ends up.
			final SharedPreferences e = getSharedPreferences("settings", MODE_PRIVATE);
			newGame(new String[]{ e.getString("DernierJoueur", getString(R.string.JOUEUR)) }, e.getInt("StyleDe", 1), e.getInt("DernierTypePartie", 0));
		}
		// Runs after the game is built because style is set there; setupViews needs games, and
		// refresh needs the views.
		final ThemeManager themeManager = new ThemeManager(this);
		themeManager.selectTheme(style);
		faces = themeManager.getFaces();
		heldFaces = themeManager.getHighlightFaces();
		setupViews();
		refresh();
	}

	private void newGame(String[] names, int diceStyle, int gameType)
	{
		players = names;
		style = diceStyle;
		type = gameType;
		games = new GameActivityBase[players.length];
		for (int p = 0; p < players.length; p++)
		{
			games[p] = new StandardScoreSheet(style, type, this);
		}
	}

	private void load(SharedPreferences saved)
	{
		// Keys follow what onPause writes; a category without a Score key stays unfilled.
		final String[] names = new String[saved.getInt("NbJoueurs", 1)];
		for (int p = 0; p < names.length; p++)
		{
			names[p] = saved.getString("Joueur" + p, "");
		}
		newGame(names, saved.getInt("StyleDe", 1), saved.getInt("TypePartie", 0));
		for (int p = 0; p < names.length; p++)
		{
			for (int cat : games[p].getCategories())
			{
				if (saved.contains("Score" + p + "_" + cat)) games[p].scoreCard.fill(cat, saved.getInt("Score" + p + "_" + cat, 0));
			}
		}
		current = saved.getInt("JoueurCourant", 0);
		for (int i = 0; i < dice.length; i++)
		{
			dice[i] = saved.getInt("De" + i, 1);
			held[i] = saved.getBoolean("Garde" + i, false);
		}
		nblance = saved.getInt("nblance", 0);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// After gameOver the save has been cleared and must stay so; otherwise the dashboard would
		// offer to resume a finished game.
		if (over) return;
		// Starting from a cleared editor removes keys of an earlier save that this game doesn't
		// rewrite, such as a third player's scores.
		final SharedPreferences.Editor ed = clearSaved();
		ed.putInt("NbJoueurs", players.length);
		for (int p = 0; p < players.length; p++)
		{
			ed.putString("Joueur" + p, players[p]);
			// Only filled categories are written, because load treats a missing key as open.
			for (int cat : categories)
			{
				if (games[p].scoreCard.isFilled(cat)) ed.putInt("Score" + p + "_" + cat, games[p].scoreCard.getScore(cat));
			}
		}
		ed.putInt("JoueurCourant", current);
		for (int i = 0; i < dice.length; i++)
		{
			ed.putInt("De" + i, dice[i]);
			ed.putBoolean("Garde" + i, held[i]);
		}
		ed.putInt("StyleDe", style);
		ed.putInt("TypePartie", type);
		ed.putInt("nblance", nblance);
		// commit is synchronous, so the save is written before the activity can be killed.
		ed.commit();
	}

	/**
	 * An editor of the "saved" preferences with the game's keys removed; "version" stays.
	 */
	private SharedPreferences.Editor clearSaved()
	{
		final SharedPreferences saved = getSharedPreferences("saved", MODE_PRIVATE);
		final SharedPreferences.Editor ed = saved.edit();
		// Removals and the caller's puts share one editor and are committed together.
		for (String key : saved.getAll().keySet())
		{
			// version is left in place for the dashboard's version check.
			if (!key.equals("version")) ed.remove(key);
		}
		return ed;
	}

	private void setupViews()
	{
		playerText = findViewById(R.id.GameJoueur);
		rollButton = findViewById(R.id.GameBtnLancer);
		rollButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				roll();
			}
		});
		final LinearLayout diceRow = findViewById(R.id.GameDes);
		for (int i = 0; i < diceViews.length; i++)
		{
			final int die = i;
			diceViews[i] = new ImageView(this);
			diceViews[i].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// A die can be held or freed only once the turn's first roll is made.
					if (nblance > 0)
					{
						held[die] = !held[die];
						refresh();
					}
				}
			});
			diceRow.addView(diceViews[i]);
		}
		categories = games[0].getCategories();
		// categoryButtons[c] shows categories.get(c), and refresh relies on this matching order.
		categoryButtons = new Button[categories.size()];
		final LinearLayout list = findViewById(R.id.GameCategories);
		for (int c = 0; c < categoryButtons.length; c++)
		{
			final int cat = categories.get(c);
			categoryButtons[c] = new Button(this);
			categoryButtons[c].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					choose(cat);
				}
			});
			list.addView(categoryButtons[c]);
		}
	}

	private void roll()
	{
		// A fourth roll is refused here as well as by the disabled button.
		if (nblance >= 3) return;
		for (int i = 0; i < dice.length; i++)
		{
			// nextInt(6) gives 0 to 5, so dice are 1 to 6; held dice keep their value.
			if (!held[i]) dice[i] = random.nextInt(6) + 1;
		}
		nblance++;
		refresh();
	}

	private void choose(int cat)
	{
		final GameActivityBase game = games[current];
		// Before the first roll, or on a category the sheet doesn't open, nothing happens.
		if (nblance == 0 || !game.isCategoryEnabled(cat)) return;
		game.scoreCard.fill(cat, GameActivityBase.score(cat, dice));
		// The turn passes on, wrapping from the last player back to the first.
		current = (current + 1) % games.length;
		nblance = 0;
		// A new array frees all dice for the next player.
		held = new boolean[5];
		// The board is redrawn for the next player before the end of the game is checked.
		refresh();
		// Players fill in turn, so the next card is full only after the last player has filled
		// theirs. With two players, after twelve turns each, the turn returns to player 0 with a
		// full card.
		if (games[current].isFull()) gameOver();
	}

	private void refresh()
	{
		final GameActivityBase game = games[current];
		playerText.setText(players[current] + " : " + game.scoreCard.getTotal());
		for (int i = 0; i < dice.length; i++)
		{
			diceViews[i].setImageDrawable(held[i] ? heldFaces[dice[i] - 1] : faces[dice[i] - 1]);
		}
		rollButton.setEnabled(nblance < 3);
		for (int c = 0; c < categoryButtons.length; c++)
		{
			final int cat = categories.get(c);
			// Faces 1 to 6 show their number; other ids take the category name from the sheet.
			String text = cat <= 6 ? String.valueOf(cat) : game.sheet.getCategory(cat).name;
			// A filled category shows its score. An open one shows, after a roll, what the dice
			// would score, for example "3 (9)" for three threes.
			if (game.scoreCard.isFilled(cat)) text += " : " + game.scoreCard.getScore(cat);
			else if (nblance > 0) text += " (" + GameActivityBase.score(cat, dice) + ")";
			categoryButtons[c].setText(text);
			// Only the category the sheet enables can be pressed, and only after a roll.
			categoryButtons[c].setEnabled(nblance > 0 && game.isCategoryEnabled(cat));
		}
	}

	private void gameOver()
	{
		// Set first so that no later onPause writes the finished game back.
		over = true;
		clearSaved().commit();
		final StringBuilder totals = new StringBuilder();
		for (int p = 0; p < players.length; p++)
		{
			final int total = games[p].scoreCard.getTotal();
			// Every player's total is offered to the high-score table, which keeps only the ten
			// best.
			Highscore.record(this, players[p], total);
			totals.append(players[p]).append(" : ").append(total).append('\n');
		}
		// The dialog can't be cancelled, so the screen ends only through its button.
		new AlertDialog.Builder(this).setMessage(totals).setCancelable(false).setPositiveButton(R.string.VALIDER, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The dashboard reads the extras of every RESULT_OK answer, so the answer carries an intent.
				setResult(RESULT_OK, new Intent());
				finish();
			}
		}).show();
		// Finished games are counted for the share question only while sharing is enabled.
		if (settings.shareEnable) settings.incrementPlayedShare();
	}

	@Override
	public void onShareMilestone()
	{
		new AlertDialog.Builder(this).setMessage(R.string.PARTAGERQUESTION).setPositiveButton(R.string.PARTAGER, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				final Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("text/plain");
				send.putExtra(Intent.EXTRA_TEXT, getString(R.string.PARTAGETEXTE));
				startActivity(Intent.createChooser(send, getString(R.string.PARTAGER)));
				// Sharing resets the count, so the question comes back after another series of
				// games.
				settings.resetPlayedShare();
			}
		}).setNeutralButton(R.string.PLUSTARD, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Later also resets the count.
				settings.resetPlayedShare();
			}
		}).setNegativeButton(R.string.JAMAIS, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Never turns the question off for good.
				settings.disableShare();
			}
		}).show();
	}
}
