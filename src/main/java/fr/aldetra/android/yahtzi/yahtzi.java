/*
 * Runs the main dashboard. onCreate applies the selected die set's theme, starts ads, inflates the
 * layout, may launch the tutorial, wires each button to its screen and reacts to launch extras.
 * The "saved" preferences drive the resume button and the one-time version dialog, while the
 * "settings" preferences supply new game defaults and flags. Results from the tutorial (100),
 * settings (103) and request 10 return through onActivityResult, which may start a game, restart
 * the app or finish this activity.
 */
package fr.aldetra.android.yahtzi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import fr.aldetra.android.yahtzi.settings.DieSetManager;
import fr.aldetra.android.yahtzi.settings.Settings;

public class yahtzi extends Activity
{
	private Settings settings;

	private Button newGameButton, multiGameButton, settingsButton, rulesButton, highscoreButton, resumeButton;
	private AdView adView;
	private boolean legacyMode = false;
	private DieSetManager mSettingsStyleManager;
	private int savedGamePlayers=0;
	private boolean restartAfter = false;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		if (mSettingsStyleManager == null)
		{
			mSettingsStyleManager = new DieSetManager(this);
		}
		// The theme must be set before super.onCreate and setContentView so the dashboard inflates
		// with the die set's style.
		super.setTheme(mSettingsStyleManager.getSelectedId());
		super.onCreate(savedInstanceState);
			if(Float.valueOf(Build.VERSION.SDK)<0)
			{
				legacyMode=true;
			}
		// Ads are initialized here, before setupButtons loads the first ad request.
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		settings=new Settings(this);
		setContentView(R.layout.dashboard);
		// If the tutorial starts, an OK result for request 100 later finishes this dashboard.
		startTutorialIfNeeded();
		setupButtons();
		// This must follow setupButtons, because resumeButton is only assigned there.
		refreshResumeButton();
		handleIntent();
		// Only the presence of "version" is checked, and the dialog's button writes that key, so
		// the dialog keeps appearing until it is acknowledged.
		if(!getSharedPreferences("saved", MODE_PRIVATE).contains("version"))
		{
			showDialog(0);
		}
	}
	
	private void handleIntent() {
		final Intent intent = getIntent();
		if(intent.getBooleanExtra("Restarted", false))
		{
			resumeGame();
		}
		// hasExtra is checked first so contentEquals is not called on a missing extra; the
		// shortcut flag is passed on to the game screen.
		if(intent.hasExtra("WHAT") && intent.getStringExtra("WHAT").contentEquals("SHORTCUT"))
		{
			final Intent gameIntent = new Intent(this, TheYahtzi.class);
			gameIntent.putExtra("WHAT","SHORTCUT");
			startActivity(gameIntent);
		}
	
		// The switch flag is cleared and persisted on every launch that finds it set.
		if (settings.switchEnabled)
		{
			settings.switchEnabled = false;
			settings.save();
		}
	}
	
	private void applyDiceIcons()
	{
		// At least six resource ids are read, one per die face, with faces 1 to 6 going to new
		// game, multiplayer, resume, rules, highscores and settings.
		final int[] diceDrawables= mSettingsStyleManager.getSelected().getResourceIds();
		final Drawable[] de = new Drawable[6];
	for (int i = 0; i < de.length; i++)
	{
		de[i]=getResources().getDrawable(diceDrawables[i]);
		// setCompoundDrawables uses the drawable's existing bounds, so without setBounds the icons
		// would draw with zero size.
		de[i].setBounds(0, 0, de[i].getIntrinsicWidth(), de[i].getIntrinsicHeight());
	}
		newGameButton.setCompoundDrawables(de[0],null,null,null); 
		multiGameButton.setCompoundDrawables(de[1],null,null,null); 
	
		rulesButton.setCompoundDrawables(de[3],null,null,null);
		highscoreButton.setCompoundDrawables(de[4],null,null,null);
		resumeButton.setCompoundDrawables(de[2],null,null,null);
		settingsButton.setCompoundDrawables(de[5], null, null, null);
	}
	private void startNewGame()
	{
	YahtzeeGlobal.log("startNewGame");
	startNewSoloGame(false); 
	}
	   @Override
	   public void onResume()
	   {
	      YahtzeeGlobal.log("OnResume");
	      super.onResume();
	      // Refreshed on every return to the dashboard, since another screen may have created or
	      // removed the saved game.
	      refreshResumeButton();
	   }
	   
	
	@Override
	protected Dialog onCreateDialog(int i)
	{
		// The dialog id is ignored, so every dialog request builds the version notice; it cannot
		// be cancelled, only confirmed.
		final AlertDialog.Builder al = new AlertDialog.Builder(this);
		al.setMessage(getString(R.string.VERSIONTXT)).setCancelable(false).setPositiveButton(getString(R.string.VALIDER), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final SharedPreferences.Editor ed = getSharedPreferences(
						"saved", MODE_PRIVATE).edit();
				ed.putInt("version", savedGamePlayers);
				ed.commit();

				
			}
		});
		return al.create();
	}
	   @Override
	   public void onDestroy()
	   {
	      super.onDestroy();
	      if(adView!=null)
	    	  adView.destroy();
	      
	   }
	
	/**
	 * This is called again from onConfigurationChanged, so the ad load repeats after a layout
	 * change.
	 */
	private void setupButtons()
	{
		// findViewById only sees the layout currently set, so this must run after each
		// setContentView.
		initAds();
		newGameButton = findViewById(R.id.DBBtnNewGame);
		multiGameButton = findViewById(R.id.DBBtnNewGameMulti);
		
	     settingsButton = findViewById(R.id.DBBtnSettings);
	    
			rulesButton = findViewById(R.id.DBBtnRules);
			highscoreButton = findViewById(R.id.DBBtnHS);
			resumeButton = findViewById(R.id.DBBtnResume);
			newGameButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startNewGame();
			}
		});
		
		
		multiGameButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startMultiplayerGame();
			}
		});
		
	
		settingsButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				openSettings();
				
			}
		});
		rulesButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				openScoring();
			}
		});
		highscoreButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				openHighscores();
			}
		});
		
		resumeButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				resumeGame();
			}
		});
		applyDiceIcons();
	}
	
	
	public void openHighscores()
	{
		final SharedPreferences e = getSharedPreferences("settings", MODE_PRIVATE);
		
	// Highscores open only when "Social" is false or absent; request code 0 falls through
	// onActivityResult to the resume refresh alone.
	if(!e.getBoolean("Social", false))
	{
			startActivityForResult(new Intent(getBaseContext(),
			        Highscore.class), 0);
	}
}
	
	private void loadAdView() {
		
		// The previous AdView is destroyed before the one from the current layout is taken, which
		// matters when the layout is rebuilt.
		if(adView!=null)
			adView.destroy();
		adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
	}
	

	private void initAds()
	{
		loadAdView();
	}
	private void startTutorialIfNeeded()
	{
		if(shouldShowTutorial())
		{
			startActivityForResult(new Intent(yahtzi.this, TheYahtzi.class),
			        100);
		}
	}
	private boolean shouldShowTutorial()
	{
		boolean rt = false;
		final SharedPreferences e = getSharedPreferences("settings", MODE_PRIVATE);
		if(e.contains("Boring"))
		{
			// Equivalent to reading "Boring" with a false default: the tutorial shows only when
			// that flag is stored as true.
			rt = e.getBoolean("Boring", false);
		}
		return rt;
	}
	private void refreshResumeButton()
	{
	  SharedPreferences e = getSharedPreferences("saved", MODE_PRIVATE);
		// A saved game is recognised solely by the "nblance" key in the "saved" preferences.
		if(e.contains("nblance"))
		{
			resumeButton.setEnabled(true);
		}else
		{
			resumeButton.setEnabled(false);
		}
	}
	private void resumeGame()
	{
		final Intent i = new Intent(this, TheYahtzi.class);
		i.putExtra("FROM", "DASHBOARD");
		i.putExtra("WHAT", "RESUME");
		startActivity(i);
	}
			
		 private void startNewSoloGame(boolean fromsplash)
		 {
			
			
			final SharedPreferences e = getSharedPreferences("settings", MODE_PRIVATE);
				
			final Intent i = new Intent(yahtzi.this, NewGameSolo.class);
			i.putExtra("From",100);
			// Defaults from "settings" for a first game: the JOUEUR string as the player name, die
			// style 1 and game type 0.
			i.putExtra("DernierJoueur",e.getString("DernierJoueur", this.getString(R.string.JOUEUR)));
			i.putExtra("StyleDe",e.getInt("StyleDe", 1));
			i.putExtra("DernierTypePartie",e.getInt("DernierTypePartie", 0));
			restartAfter=false;
			startActivity(i);
			

		}
		 
		 private void startMultiplayerGame()
		 {
			Intent i;
			
					 
				 i = new Intent(this, NewGameMultiOffline.class);
			
			i.putExtra("From",100);
			startActivity(i);
		 }
		 
		 private void openSettings()
		 {
			 getSharedPreferences("settings", MODE_PRIVATE);
			 
			        startActivityForResult(new Intent(this,
			                Preferences.class), 103);
		 }
		 
		 private void openScoring()
		 {
			
			 startActivity(new Intent(yahtzi.this, ScoringDisplay.class));
				
		 }
		 
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
		        Intent data)
		{
			Bundle extras = null;
			super.onActivityResult(requestCode, resultCode, data);
			// Extras are read only for RESULT_OK results; request 100 is handled separately below.
			if (resultCode == RESULT_OK)
			{
				extras = data.getExtras();
				switch (requestCode)
				{
				
				case 10:
					 extras.getBoolean("cancelled");
				// Request 10 starts a new solo game when its result carries FromNewGame.
				if (extras.getBoolean("FromNewGame"))
						{
						startNewSoloGame(false);
						}					
					
					break;
					
					case 103:
						if(extras.getBoolean("NeedRestart", false))
						{
							// Returning here skips the resume refresh, since the app is relaunched
							// anyway.
							restartApp();
							return;
						}
						else
						{
							// After settings close without a restart, the tutorial flag is checked
							// again and may launch the tutorial.
							startTutorialIfNeeded();
						}
						break;
				}
				
			}
			if(requestCode==100)
			{
				if(resultCode==RESULT_OK)
				{
					finish();
				}
			}
			refreshResumeButton();
		}
		
		private void restartApp()
		{
			Intent i = getBaseContext().getPackageManager()
					.getLaunchIntentForPackage(getBaseContext().getPackageName());
			
			// The package's launch intent is started with CLEAR_TOP and NEW_TASK, which clears the
			// activities above the launcher one.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
					Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
		@Override
		public void onConfigurationChanged(Configuration newConfig)
		{
			// Runs only for configuration changes the manifest declares as handled; the layout is
			// inflated again and buttons, ads and resume state are rebuilt on the new views.
			super.onConfigurationChanged(newConfig);
			  setContentView(R.layout.dashboard);
			setupButtons();
			refreshResumeButton();
			if(YahtzeeGlobal.debug)
			{
			}
		}
}
