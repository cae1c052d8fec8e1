/*
 * Shows one song's text with digits and slashes in bold, plays the song's YouTube video on
 * request, and shows ads when the screen opens. onCreate reads the title, text and full-list index
 * sent by Adapter, loads the video link array, and builds the player listener in youtube(). play()
 * then initializes the player and the listener loads the link at that index, while stop() releases
 * the player. The playRequested flag is shared by play, stop and the listener, so a stop that
 * arrives before initialization finishes makes the new player be released at once. A counter kept
 * in the default preferences decides on which openings a remote switch picks an extra ad.
 */
package com.jalrolio.tabschords;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.appodeal.ads.Appodeal;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class Details extends YouTubeBaseActivity {

    //----------------------------------- Variable Declaration
    TextView storyContent;
    Button chordsa, chordsb, playYT, stopYT;
    RelativeLayout relativeLayout;
    ObjectAnimator objectAnimator;
    YouTubePlayerView youTubePlayerView;
    /**
     * Set only after a successful initialization and cleared by stop(), so null means no player is
     * held.
     */
    YouTubePlayer mplayer;
    YouTubePlayer.OnInitializedListener onInitializedListener;
    /**
     * True from play() until stop(); the listener reads it when initialization completes.
     */
    Boolean playRequested = false;
    /**
     * position is Adapter's full-list index of the song, or 0 if the extra is missing.
     */
    int position, count;
    String videolink;

    SharedPreferences pref;
    /**
     * Starts empty and is replaced in onCreate by the resource link array, before the play button
     * can reach the listener.
     */
    List<String> linkList = new ArrayList<>();

    /**
     * Only builds the listener; nothing is loaded until play() passes the listener to initialize.
     */
    public void youtube() {
        //------------------------------------youtube
        youTubePlayerView = findViewById(R.id.yt);

        onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {

                // Stop was pressed while the player was still starting, so it is let go unused.
                if (!playRequested) {
                    youTubePlayer.release();
                    return;
                }
                mplayer = youTubePlayer;

                // position and linkList are read when this callback fires, after onCreate has
                // filled them. The index is the row's position in Adapter's full, unfiltered list,
                // applied to stories_links.
                youTubePlayer.loadVideo(linkList.get(position));
            }

            // A failed initialization is ignored and leaves mplayer null, so stop() only resets
            // the layout.
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        };
    }

    //-----------------------------------OnCreate
    int freq = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        storyContent = findViewById(R.id.contentOfStory);

        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        //getting intent from adapter

        Intent intent = getIntent();

        position = intent.getIntExtra("Position", 0);
        Log.i("myinteger", Integer.toString(position));

        String listTitle = intent.getStringExtra("titleBar");
        String content = intent.getStringExtra("contentOfStory");

        //settings title and content to selected view
        TextView title = findViewById(R.id.songtitle);
        // For the title "Hey Jude", the header reads "  Hey Jude:".
        title.setText("  " + listTitle + ":");

        storyContent.setText(content);
        storyContent.setMovementMethod(new ScrollingMovementMethod());

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        youtube();

        relativeLayout = findViewById(R.id.playLayout);
        playYT = findViewById(R.id.playYT);
        stopYT = findViewById(R.id.stopYT);

        chordsa = findViewById(R.id.chordsActivity1);
        chordsb = findViewById(R.id.chordsActivity2);

        //fetching links of video from resources
        String[] arrayLinks = getResources().getStringArray(R.array.stories_links);

        // Copied into a list so the listener can index it with position; the array's order must
        // match Adapter's full title order.
        linkList = new LinkedList<>(Arrays.asList(arrayLinks));

        //------- Setting Number Style (digits and '/' in bold)
        //get String from TextView.

        final String myMusic = storyContent.getText().toString();

        // Rebuilds the text one character at a time, each character in its own span. Characters
        // from '/' through '9' get a bold span, so "3/4" ends up fully bold and "Am" stays plain.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        for (int i = 0; i < myMusic.length(); i++) {

            String myString = myMusic.charAt(i) + "";
            SpannableString ss1 = new SpannableString(myString);

            if (myMusic.charAt(i) >= 47 && myMusic.charAt(i) <= 57) {
                ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, myString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(ss1);
            } else {
                builder.append(ss1);
            }

        }
        // BufferType.SPANNABLE lets the TextView keep the bold spans.
        storyContent.setText(builder, TextView.BufferType.SPANNABLE);

        FirebaseDatabase database = FirebaseDatabase.getInstance("https://app-database.example/");
        DatabaseReference mRef = database.getReference();
        DatabaseReference frequencyRef = mRef.child("guitarfrequency");
        DatabaseReference videoRef = mRef.child("guitarvideo");

        // One-time read of the remote frequency. If the node is missing, the field keeps 1, and
        // the callback arrives only after onCreate has returned.
        frequencyRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    frequency = snapshot.getValue(Integer.class);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        // freq counts openings across launches and starts at 1. It is read, tested, then stored
        // incremented.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        freq = mSharedPreferences.getInt("freq", 1);
        Appodeal.show(this, 8);

        // every other opening, the remote "guitarvideo" switch decides which ad type is shown
        if (freq % 2 != 0) {
            // Trace: a stored 1 is odd, so the remote check runs and 2 is saved. On the next
            // opening 2 is even, so the check is skipped.
            videoRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        String videoSwitch = snapshot.getValue(String.class);
                        // Only the exact string "on" picks the first ad type. Any other value,
                        // including null, picks the second, and a missing node shows neither.
                        if (Objects.equals(videoSwitch, "on")) {
                            Appodeal.show(Details.this, 128);
                        } else {
                            Appodeal.show(Details.this, 3);
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        }
        freq++;
        mSharedPreferences.edit().putInt("freq", freq).apply();

    }

    //---------------------------------BackPressed
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //-----------------------------------Options Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the shared menu, but both its search and shop items are hidden on this screen.
        getMenuInflater().inflate(R.menu.menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem shopItem = menu.findItem(R.id.action_shop);

        // Get the SearchView
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setQueryHint("Search...");
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Both callbacks return false, which leaves the query to the SearchView's default
        // handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }

        });
        searchItem.setVisible(false);
        shopItem.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    //-----------------------------------Orientation

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // The container height changes only when the player view has been laid out with a height:
        // 300 in landscape, 400 otherwise.
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();

        if (youTubePlayerView.getHeight() > 0) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                params.height = 300;
            } else {
                params.height = 400;
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    //-----------------------------------Firebase Variable Declaration
    private int frequency = 1;
    private SharedPreferences mSharedPreferences;

    //-----------------------------------Start YouTube Video
    public void play(View view) {
        // Set before initialize, so the listener, which may fire later, sees the request.
        playRequested = true;

        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
// VERSION_CODES.O OR GRATER
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A 20 ms haptic tap on Android O and above, or 15 ms on older versions.
            vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
// BACKWARD COMPATIBILITY
            vibrator.vibrate(15);
        }

        /*
         * Initializes the player; the video is loaded by the listener set up in youtube()
         */

        youTubePlayerView = findViewById(R.id.yt);
        // Each press initializes the view again; because stop() releases the previous player, a
        // fresh one is created each time.
        youTubePlayerView.initialize(YouTubeConfig.getApiKey(), onInitializedListener);

        /*
         * The player layout is expanded
         */

        playYT.setVisibility(View.INVISIBLE);
        stopYT.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        // Reopens the container from the height of 0 that stop() sets.
        params.height = 400;

        increaseViewSize(youTubePlayerView);
    }

    /**
     * Runs from 0 to 400 over 10000 ms, but each frame reapplies a fixed height of 400 to the view
     * and reassigns its params.
     */
    private void increaseViewSize(final View view) {
        ValueAnimator animator = ValueAnimator.ofInt(0, 400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = 400;
                view.setLayoutParams(params);
            }
        });
        animator.setDuration(10000);
        animator.start();
    }

    //-----------------------------------Stop YouTube Video
    public void stop(View view) {
        //-----------------------------------Vibrator

        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
// VERSION_CODES.O OR GRATER
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
// BACKWARD COMPATIBILITY
            vibrator.vibrate(15);
        }
        // Cleared before any release, so an initialization still in progress releases its player
        // as soon as it arrives.
        playRequested = false;
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        // Collapses the player container; play() restores it to 400.
        params.height = 0;

        playYT.setVisibility(View.VISIBLE);
        stopYT.setVisibility(View.INVISIBLE);

        // mplayer is set only in onInitializationSuccess, so it is null while play() is still
        // starting the player. Release follows pause, and the next play() initializes a fresh player.
        if (mplayer == null) {
            return;
        }
        if (mplayer.isPlaying()) {
            mplayer.pause();
            mplayer.release();
        } else {
            mplayer.pause();
            mplayer.release();
        }
        mplayer = null;
    }

    //-----------------------------------Restart Activity
    public void Restart() {
        // recreate() rebuilds the activity and runs onCreate again, which also advances the ad
        // counter.
        Details.this.recreate();
    }

    /**
     * Opens the guitar chords screen.
     */
    public void chordsActivity(View view) {

        Drawable ch = getResources().getDrawable(R.drawable.ic_chords2);
        ch.setAlpha(100);

        Intent intent = new Intent(getApplicationContext(), guitarChords.class);
        startActivity(intent);

    }
}
