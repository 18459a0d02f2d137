/*
 * Runs a three-by-three slot machine screen on virtual credit that is kept in app preferences
 * between launches. onCreate restores the balance, loads sounds and shows random symbols. onClick
 * changes the bet or calls spin, which takes the bet, locks the controls and schedules a SpinTask
 * on spinTimer. Each timer tick hops to the UI thread to redraw all nine cells; the 17th tick
 * unlocks the controls and checks the rows for matches. showWin adds the payout and saves the new
 * balance. The pause and resume callbacks set soundOn, which decides whether any effect is played.
 */
package com.galnofen.aty.vytw;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.util.ThreadHelper;
import app.pages.AppPrefs;
import app.strings.StringDecryptor;

/**
 * Game state lives in public fields shared by the activity callbacks and the inner SpinTask; every
 * read and write of them happens on the UI thread, because SpinTask's timer thread only posts work
 * through runOnUiThread.
 */
public class RoyalActs extends Activity {
    /**
     * A single timer serves every spin; each spin cancels only its own task, and onDestroy cancels
     * the timer itself.
     */
    public Timer spinTimer = new Timer();
    /**
     * Holds the task of the current spin, so spin() can cancel an older one and the 17th tick can
     * cancel itself through this field.
     */
    public TimerTask spinTask;
    /**
     * Kept so a new message or onDestroy can cancel a toast that is still on screen.
     */
    public Toast toast;
    /**
     * Starting balance, replaced in onCreate by the stored value if that parses as an integer.
     */
    public int credit = 3000;
    /**
     * Amount of the latest showWin call; when one spin triggers several calls, only the last
     * amount remains here and in the win display.
     */
    public int lastWin = 0;
    /**
     * Index into betLevels and into the rows of payTable; onClick keeps it between 0 and
     * betLevels.length - 1.
     */
    public int betIndex = 0;
    public int spinStreamId;
    public int winStreamId;
    public int winSoundId;
    public int clickSoundId;
    public int spinSoundId;
    /**
     * Counts ticks of the current spin; reset to 0 by spin() and checked against 17 by SpinTask.
     */
    public int spinCounter;
    /**
     * Sum of every payout since the last spin, while lastWin keeps only the latest one.
     */
    public int winAmount = 0;
    public AnimatorSet winAnimator = new AnimatorSet();
    public SoundPool soundPool;
    public MediaPlayer musicPlayer;
    public AnimatorSet spinAnimator = new AnimatorSet();
    public AnimatorSet buttonAnimator = new AnimatorSet();
    /**
     * True only between onResume and onPause; sound effects play only while it is set.
     */
    public boolean soundOn;
    /**
     * The nine cells of the grid, in rows from top to bottom; each holds a symbol index used as a
     * column of payTable and as the suffix of a drawable name.
     */
    public int topLeftSymbol;
    public int topMiddleSymbol;
    public int topRightSymbol;
    public int middleLeftSymbol;
    public int middleCenterSymbol;
    public int middleRightSymbol;
    public int bottomLeftSymbol;
    public int bottomCenterSymbol;
    public int bottomRightSymbol;
    /**
     * With 7 symbols, Math.round(Math.random() * 6) yields 0 to 6; 0 and 6 are each drawn half as
     * often as 1 to 5, since each of them covers only half a unit of the range.
     */
    public int symbolCount = 7;

    /**
     * Bet amounts, chosen by betIndex; spin() deducts the selected one.
     */
    public int[] betLevels = {};

    /**
     * Payouts indexed as payTable[betIndex][symbol], so each row needs at least symbolCount
     * entries.
     */
    public int[][] payTable = {};

    /**
     * Filled once when the class loads, mapping decrypted keys to string and drawable resource
     * ids.
     */
    public static Map<String, Integer> resourceIds = new HashMap<String, Integer>();

    static {

        resourceIds.put( StringDecryptor.decrypt(""), R.string.win_success );
        resourceIds.put( StringDecryptor.decrypt(""), R.string.failed_text );
        resourceIds.put( StringDecryptor.decrypt(""), R.string.take_on );
        resourceIds.put( StringDecryptor.decrypt(""), R.string.take_off );
        resourceIds.put( StringDecryptor.decrypt(""), R.string.start_music_bg );
        resourceIds.put( StringDecryptor.decrypt(""), R.string.play_bg );
        resourceIds.put( StringDecryptor.decrypt(""), R.string.loading_tips );
        resourceIds.put( StringDecryptor.decrypt(""), R.string.load_finish );
        resourceIds.put( StringDecryptor.decrypt(""), R.drawable.item0 );
        resourceIds.put( StringDecryptor.decrypt(""), R.drawable.item1 );
        resourceIds.put( StringDecryptor.decrypt(""), R.drawable.item2 );
        resourceIds.put( StringDecryptor.decrypt(""), R.drawable.item3 );
        resourceIds.put( StringDecryptor.decrypt(""), R.drawable.item4 );
        resourceIds.put( StringDecryptor.decrypt(""), R.drawable.item5 );
        resourceIds.put( StringDecryptor.decrypt(""), R.drawable.item6 );
    }

    /**
     * Requests immersive sticky full screen with hidden navigation; on versions below KitKat the
     * method does nothing.
     */
    public void hideSystemUi() {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY );
        }
    }

    /**
     * Each call adds its win to credit, winAmount and the display at once, so one spin with
     * several matches pays several times.
     */
    public final void showWin(final int win){
        winAmount += win;
        lastWin = win;
        credit+=lastWin;
        updateDisplay();

        final RelativeLayout winDialog = findViewById(R.id.win_suc_dlg);
        winDialog.setVisibility(View.VISIBLE);
        ( (TextView) winDialog.findViewById( R.id.suc_txt ) ).setText(String.valueOf(lastWin));
        // Posts a hide of the dialog 2500 ms later; each call posts its own hide, so a newer win
        // can be hidden by an older pending hide.
        ThreadHelper.postOnMainDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        winDialog.setVisibility(View.GONE);
                    }
                }, 2500L );
        if ( soundOn ) {
            winStreamId = soundPool.play( winSoundId, 1.0f, 1.0f, 0, 0, 1.0f );
        }
        winAnimator.start();
        // Saves the balance right after each payout, so closing during the dialog keeps the win.
        AppPrefs.saveString(  getApplicationContext(),   String.valueOf( credit ) );
    }
    public final void showNoCoins() {
        showToast( R.string.no_coins );
    }

    /**
     * Shows a short, centred toast for a string resource.
     */
    public final void showToast( int messageId ) {
        // Cancels the previous toast so that messages replace each other instead of queueing.
        if ( toast != null ) {
            toast.cancel();
        }
        toast = Toast.makeText( this, getString( messageId ), Toast.LENGTH_SHORT );
        // Relies on the toast view being a LinearLayout whose first child is the TextView, so the
        // text can be centred.
        LinearLayout singleMessage = ( LinearLayout ) toast.getView();
        TextView messageText = ( TextView ) singleMessage.getChildAt( 0 );
        messageText.setGravity( Gravity.CENTER);

        toast.show();
    }

    /**
     * Refreshes the credit, bet and last win labels, each prefixed with the money string; betIndex
     * has to be a valid index of betLevels.
     */
    public final void updateDisplay() {
        (( TextView )findViewById(R.id.roy_credit_txt)).setText(getString(R.string.money)+credit);
        (( TextView )findViewById(R.id.roy_bet_number)).setText(getString(R.string.money)+betLevels[betIndex]);
        (( TextView )findViewById(R.id.roy_win_number)).setText(getString(R.string.money)+lastWin);
    }

    /**
     * Starts one round: checks and takes the bet, then hands the reels to a new SpinTask; any
     * Throwable is caught and printed, so a failed round leaves the screen as it was.
     */
    public final void spin()  {
        try {
            // The animation starts and the win dialog is hidden even when the balance is too low
            // and the round ends below.
            spinAnimator.start();
            findViewById(R.id.win_suc_dlg).setVisibility(View.GONE);
            // The bet must be covered exactly; for example, with credit 40 and a bet of 50 only
            // the no-coins toast appears and nothing is deducted.
            if (credit < betLevels[betIndex]) {
                showNoCoins();
                return;
            }
            // The deduction is saved at once, so leaving mid-spin keeps the lower balance, and a
            // win is added later by showWin.
            credit -= betLevels[betIndex];
            AppPrefs.saveString(  getApplicationContext(),   String.valueOf( credit ) );
            winAmount = 0;
            updateDisplay();
            // The bet and spin buttons stay disabled until the 17th tick, which keeps betIndex
            // fixed while the payout is looked up.
            findViewById(R.id.roy_btn_minus).setEnabled(false);
            findViewById(R.id.roy_btn_min).setEnabled(false);
            findViewById(R.id.roy_btn_max).setEnabled(false);
            findViewById(R.id.roy_btn_spin).setEnabled(false);
            // Stops any win sound still playing and keeps the spin stream id, so the last tick can
            // stop that exact stream.
            if (soundOn) {
                soundPool.stop(winStreamId);
                spinStreamId = soundPool.play(spinSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
            // The counter must restart before scheduling, because the payout check fires when it
            // reaches exactly 17.
            spinCounter = 0;
            if (spinTask != null) {
                spinTask.cancel();
            }
            spinTask = new SpinTask();
            // Runs the task with no delay and then every 100 ms, so the 17th tick comes about 1.6
            // s after the start.
            spinTimer.schedule(spinTask, 0L, 100L);
        } catch (Throwable t){
            t.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches the four game buttons by view id; each of them also plays the click sound when
     * soundOn is set, and any other id returns silently.
     */
    public void onClick(View v) {
        int id = v.getId();

        // Despite its id, this button moves up to the next bet level, wrapping to the first; with
        // 4 levels, index 3 becomes 0.
        if( id == R.id.roy_btn_min ) {
            betIndex = (betIndex < betLevels.length - 1) ? betIndex + 1 : 0;
            updateDisplay();
            buttonAnimator.start();
            if (!soundOn) {
                return;
            }
        } else if( id == R.id.roy_btn_minus ) {
            // Moves down one level, wrapping from index 0 to the last level.
            betIndex = (betIndex > 0) ? betIndex - 1 : betLevels.length - 1;
            updateDisplay();
            buttonAnimator.start();
            if (!soundOn) {
                return;
            }
        } else if( id == R.id.roy_btn_max ) {
            // Jumps straight to the highest level without wrapping.
            betIndex = betLevels.length - 1;
            updateDisplay();
            buttonAnimator.start();
            if (!soundOn) {
                return;
            }
        } else if( id == R.id.roy_btn_spin ) {
            spin();
            if (!soundOn) {
                return;
            }
        } else{
            return;
        }
        // Reached only by the four handled buttons while soundOn is set; every other path returns
        // earlier.
        soundPool.play(clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extra-high-density screens get the compact layout, all others the standard one; both
        // must define every view id this class looks up.
        DisplayMetrics dm = new DisplayMetrics();
        ( (WindowManager) getSystemService( StringDecryptor.decrypt("") ) )
                .getDefaultDisplay().getMetrics(dm);
        if(dm.densityDpi == DisplayMetrics.DENSITY_XHIGH){
            setContentView(R.layout.main_royal_min);
        } else {
            setContentView(R.layout.main_royal);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AppPrefs.onFirstLaunch(getApplicationContext(),   StringDecryptor.decrypt("" )  );
        try{
            // Any failure to read or parse the stored balance, such as a missing or non-numeric
            // value, falls back to 3000.
            credit = Integer.parseInt(AppPrefs.getStoredValue(getApplicationContext()));
        } catch (Throwable t){
            credit = 3000;
        }

        // Saves the balance before finishing, so credit that is not yet persisted is kept as well.
        findViewById(R.id.roy_btn_close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AppPrefs.saveString(  getApplicationContext(),  String.valueOf( credit) );
                finish();
            }
        });

        musicPlayer = new MediaPlayer();
        // Both branches allow up to 5 streams; the Builder is used from Lollipop on, and the older
        // constructor on the music stream before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(5).build();
        } else {
            soundPool = new SoundPool( 5, AudioManager.STREAM_MUSIC, 0 );
        }

        // Errors while loading are ignored, so a sound that fails to load keeps id 0.
        try {
            winSoundId   = soundPool.load( getAssets().openFd( StringDecryptor.decrypt( ""      ) ), 1 );
            clickSoundId = soundPool.load( getAssets().openFd( StringDecryptor.decrypt(  "" ) ), 1 );
            spinSoundId  = soundPool.load( getAssets().openFd( StringDecryptor.decrypt( ""   ) ), 1 );
        } catch ( Throwable t ) {}

        // Whenever the system bars reappear, they are hidden again.
        findViewById(R.id.root).setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                hideSystemUi();
            }
        });
        // Each of the nine cells then gets a random symbol, with the drawable id looked up by name
        // as a prefix plus the symbol index, the same way SpinTask draws them.
        updateDisplay();
        ((ImageView)findViewById(R.id.item0)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt("") + Math.round(Math.random() *(symbolCount -1)), StringDecryptor.decrypt(""), getPackageName()));
        ((ImageView)findViewById(R.id.item1)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt("") + Math.round(Math.random() *(symbolCount -1)), StringDecryptor.decrypt(""), getPackageName()));
        ((ImageView)findViewById(R.id.item2)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt("") + Math.round(Math.random() *(symbolCount -1)), StringDecryptor.decrypt(""), getPackageName()));
        ((ImageView)findViewById(R.id.item3)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt("") + Math.round(Math.random() *(symbolCount -1)), StringDecryptor.decrypt(""), getPackageName()));
        ((ImageView)findViewById(R.id.item4)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt("") + Math.round(Math.random() *(symbolCount -1)), StringDecryptor.decrypt(""), getPackageName()));
        ((ImageView)findViewById(R.id.item5)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt( "") + Math.round(Math.random() *(symbolCount -1)), StringDecryptor.decrypt(""), getPackageName()));
        ((ImageView)findViewById(R.id.item6)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt( "") + Math.round(Math.random() *(symbolCount -1)), StringDecryptor.decrypt(""), getPackageName()));
        ((ImageView)findViewById(R.id.item7)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt("" )  + Math.round(Math.random() *(symbolCount -1)), StringDecryptor.decrypt(""), getPackageName()));
        ((ImageView)findViewById(R.id.item8)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt("" )  + Math.round(Math.random() *(symbolCount -1)), StringDecryptor.decrypt(""), getPackageName()));
    }

    @Override
    public void onDestroy() {
        // Stops further ticks, so no queued task keeps touching the views of a destroyed activity.
        spinTimer.cancel();
        winAnimator.cancel();
        spinAnimator.cancel();
        buttonAnimator.cancel();
        if ( toast != null ) {
            toast.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Turning soundOn off stops new effects while paused, and the music volume is set to zero.
        soundOn = false;
        if ( musicPlayer != null ) {
            musicPlayer.setVolume( 0f, 0f );
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sound comes back on with the music at 0.2 volume on both channels.
        soundOn = true;
        if ( musicPlayer != null )  {
            musicPlayer.setVolume( 0.2f, 0.2f );
        }
    }

    @Override
    public void onWindowFocusChanged( boolean hasFocus )   {
        super.onWindowFocusChanged( hasFocus );

        // Hiding the system bars on every focus gain restores full screen after dialogs or app
        // switches.
        if ( hasFocus ) {
            hideSystemUi();
        }
    }

    // Ticks every 100 ms; the spin stops on the 17th tick.
    public class SpinTask extends TimerTask
    {
        @Override
        public void run()
        {
            // Timer ticks arrive on a background thread; the posted Runnable does all state and
            // view work on the UI thread.
            runOnUiThread( new Runnable()
            {
                @Override
                public void run()
                {
                    // The counter goes up before the row draws, so the forced-match chance and the
                    // payout check both apply to the same 17th tick.
                    spinCounter++;

                    // On the last tick each row may be forced to a matching line.
                    topLeftSymbol = ( int ) Math.round( Math.random() * ( symbolCount - 1 ) );
                    // On the 17th tick each row has its own independent 10% chance of being set to
                    // three equal symbols; otherwise the row matches only by chance, 7 in 432 with
                    // the uneven draw.
                    if ( spinCounter == 17 && Math.random() <= 0.1f )  {
                        topMiddleSymbol = topRightSymbol = topLeftSymbol;
                    } else  {
                        topMiddleSymbol = ( int ) Math.round( Math.random() * ( symbolCount - 1 ) );
                        topRightSymbol = ( int ) Math.round( Math.random() * ( symbolCount - 1 ) );
                    }

                    ((ImageView)findViewById(R.id.item0)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt("") + topLeftSymbol, StringDecryptor.decrypt(""), getPackageName()));
                    ((ImageView)findViewById(R.id.item1)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt("") + topMiddleSymbol, StringDecryptor.decrypt(""), getPackageName()));
                    ((ImageView)findViewById(R.id.item2)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt("") + topRightSymbol, StringDecryptor.decrypt(""), getPackageName()));

                    middleLeftSymbol = ( int ) Math.round( Math.random() * ( symbolCount - 1 ) );
                    if ( spinCounter == 17 && Math.random() <= 0.1f )  {
                        middleCenterSymbol = middleRightSymbol = middleLeftSymbol;
                    } else  {
                        middleCenterSymbol = ( int ) Math.round( Math.random() * ( symbolCount - 1 ) );
                        middleRightSymbol = ( int ) Math.round( Math.random() * ( symbolCount - 1 ) );
                    }

                    ((ImageView)findViewById(R.id.item3)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt("") + middleLeftSymbol, StringDecryptor.decrypt(""), getPackageName()));
                    ((ImageView)findViewById(R.id.item4)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt("") + middleCenterSymbol, StringDecryptor.decrypt(""), getPackageName()));
                    ((ImageView)findViewById(R.id.item5)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt("") + middleRightSymbol, StringDecryptor.decrypt(""), getPackageName()));

                    bottomLeftSymbol = ( int ) Math.round( Math.random() * ( symbolCount - 1 ) );
                    if ( spinCounter == 17 && Math.random() <= 0.1f )  {
                        bottomCenterSymbol = bottomRightSymbol = bottomLeftSymbol;
                    } else  {
                        bottomCenterSymbol = ( int ) Math.round( Math.random() * ( symbolCount - 1 ) );
                        bottomRightSymbol = ( int ) Math.round( Math.random() * ( symbolCount - 1 ) );
                    }

                    ((ImageView)findViewById(R.id.item6)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt("") + bottomLeftSymbol, StringDecryptor.decrypt(""), getPackageName()));
                    ((ImageView)findViewById(R.id.item7)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt("") + bottomCenterSymbol, StringDecryptor.decrypt(""), getPackageName()));
                    ((ImageView)findViewById(R.id.item8)).setImageResource(getResources().getIdentifier(StringDecryptor.decrypt("") + bottomRightSymbol, StringDecryptor.decrypt(""), getPackageName()));

                    // The final frame ends the round: it cancels this task, stops the spin sound,
                    // unlocks the buttons and then checks the payouts.
                    if ( spinCounter == 17 )    {
                        spinTask.cancel();
                        soundPool.stop( spinStreamId );
                        findViewById(R.id.roy_btn_minus).setEnabled(true);
                        findViewById(R.id.roy_btn_min).setEnabled(true);
                        findViewById(R.id.roy_btn_max).setEnabled(true);
                        findViewById(R.id.roy_btn_spin).setEnabled(true);
                        // One matching row, two rows (+200) and all three rows (+500) each pay out, by the symbol of the first matching row.
                        int winSymbol = ( topLeftSymbol == topMiddleSymbol && topLeftSymbol == topRightSymbol ) ? topLeftSymbol
                                : ( middleLeftSymbol == middleCenterSymbol && middleLeftSymbol == middleRightSymbol ) ? middleLeftSymbol : bottomLeftSymbol;
                        // Any matching row pays the base amount for winSymbol; for example, if
                        // only the middle row shows symbol 2, winSymbol is 2 and the payout is
                        // payTable[betIndex][2].
                        if (( topLeftSymbol == topMiddleSymbol && topLeftSymbol == topRightSymbol  ) ||
                                ( middleLeftSymbol == middleCenterSymbol && middleLeftSymbol == middleRightSymbol ) ||
                                ( bottomLeftSymbol == bottomCenterSymbol && bottomLeftSymbol == bottomRightSymbol )) {
                            showWin(payTable[betIndex][winSymbol]);
                        }
                        // Two matching rows trigger this second call as well; for example, top and
                        // middle rows of symbol 2 pay payTable[betIndex][2] twice, once plus 200
                        // on top of the base amount.
                        if (( topLeftSymbol == topMiddleSymbol && topLeftSymbol == topRightSymbol && middleLeftSymbol == middleCenterSymbol && middleLeftSymbol == middleRightSymbol ) ||
                                (middleLeftSymbol == middleCenterSymbol && middleLeftSymbol == middleRightSymbol && bottomLeftSymbol == bottomCenterSymbol && bottomLeftSymbol == bottomRightSymbol) ||
                                (topLeftSymbol == topMiddleSymbol && topLeftSymbol == topRightSymbol && bottomLeftSymbol == bottomCenterSymbol && bottomLeftSymbol == bottomRightSymbol)) {
                            showWin(payTable[betIndex][winSymbol] + 200);
                        }
                        if ((topLeftSymbol == topMiddleSymbol && topLeftSymbol == topRightSymbol
                                && middleLeftSymbol == middleCenterSymbol && middleLeftSymbol == middleRightSymbol
                                && bottomLeftSymbol == bottomCenterSymbol && bottomLeftSymbol == bottomRightSymbol)) {
                            // When all three rows match, the three checks each call showWin, so
                            // credit gains three base amounts plus 700, and lastWin shows only the
                            // final amount, which includes the 500.
                            showWin(payTable[betIndex][topLeftSymbol] + 500);
                        }
                    }
                }
            });
        }
    }


}
