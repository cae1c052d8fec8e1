/*
 * Reaches Details as a user does, by tapping a song row on MainActivity and starting Details with
 * the intent that tap produced, then checks its views and ShadowLog. The player logs "load",
 * "pause" and "release", and Appodeal logs "show" with its number. Player setup and database reads
 * answer through posts to the main looper, so tests idle the looper before checking what those
 * answers change, and they reset the log when earlier messages would spoil the list.
 */
package com.jalrolio.tabschords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /**
     * Kept from the last open so a test can push a configuration change through the same Details.
     */
    private ActivityController<Details> controller;

    // Opens the song of that row as a tap on the main screen does.
    private Details open(int row) {
        // A fresh MainActivity is built each time, so the row index always points into the
        // unfiltered song list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerView) main.findViewById(R.id.songList)).getChildAt(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(Details.class, intent).setup();
        return controller.get();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static void tap(Details details, int button) {
        details.findViewById(button).performClick();
    }

    /**
     * Each call builds a new MainActivity and Details, so calls in a row are separate openings,
     * and the reset keeps only this opening's ad requests.
     */
    private List<String> adsOnOpening() {
        ShadowLog.reset();
        open(0);
        return logs("Appodeal");
    }

    @Test
    public void showsTheTitleAndTheTextWithDigitsAndSlashesInBold() {
        Details details = open(1);
        String text = details.getResources().getStringArray(R.array.stories_content)[1];
        assertEquals("  Morning Blues:", ((TextView) details.findViewById(R.id.songtitle)).getText().toString());

        Spanned shown = (Spanned) ((TextView) details.findViewById(R.id.contentOfStory)).getText();
        assertEquals(text, shown.toString());
        // A character counts as bold only when exactly one StyleSpan covers it and that span is
        // Typeface.BOLD; this must hold for every digit and '/' and for nothing else, and the
        // message names the failing index.
        for (int i = 0; i < text.length(); i++) {
            StyleSpan[] spans = shown.getSpans(i, i + 1, StyleSpan.class);
            boolean bold = spans.length == 1 && spans[0].getStyle() == Typeface.BOLD;
            assertEquals("at " + i, text.charAt(i) == '/' || Character.isDigit(text.charAt(i)), bold);
        }
    }

    @Test
    public void playLoadsTheSongsVideoAndOpensThePlayer() {
        Details details = open(2);
        ShadowLog.reset();
        tap(details, R.id.playYT);
        // initialize answers through a post, so nothing loads until the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("load RiverWltz03"), logs("YouTubePlayer"));
        assertEquals(View.INVISIBLE, details.findViewById(R.id.playYT).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.stopYT).getVisibility());
        assertEquals(400, details.findViewById(R.id.playLayout).getLayoutParams().height);
    }

    @Test
    public void stopClosesThePlayerAndReleasesIt() {
        Details details = open(0);
        tap(details, R.id.playYT);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the load happen, and the reset drops its log so that only stop's pause
        // and release remain.
        ShadowLog.reset();
        tap(details, R.id.stopYT);

        assertEquals(Arrays.asList("pause", "release"), logs("YouTubePlayer"));
        assertNull(details.mplayer);
        assertEquals(View.VISIBLE, details.findViewById(R.id.playYT).getVisibility());
        assertEquals(View.INVISIBLE, details.findViewById(R.id.stopYT).getVisibility());
        assertEquals(0, details.findViewById(R.id.playLayout).getLayoutParams().height);
    }

    @Test
    public void stopBeforeThePlayerIsReadyLetsItGoUnused() {
        Details details = open(0);
        tap(details, R.id.playYT);
        tap(details, R.id.stopYT);
        shadowOf(Looper.getMainLooper()).idle();
        tap(details, R.id.playYT);
        shadowOf(Looper.getMainLooper()).idle();
        tap(details, R.id.stopYT);
        ShadowLog.reset();
        // Here play and stop both run before the looper, so the player is handed over only after
        // stop and must be released alone, never loaded or paused. The earlier rounds first leave
        // behind one such player and one player that did play.
        tap(details, R.id.playYT);
        tap(details, R.id.stopYT);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("release"), logs("YouTubePlayer"));
    }

    @Test
    public void turningThePhoneResizesThePlayer() {
        Details details = open(0);
        tap(details, R.id.playYT);

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(300, details.findViewById(R.id.playLayout).getLayoutParams().height);
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(400, details.findViewById(R.id.playLayout).getLayoutParams().height);
    }

    @Test
    public void chordButtonsOpenTheChordsScreen() {
        Details details = open(0);
        for (int button : new int[] {R.id.chordsActivity1, R.id.chordsActivity2}) {
            tap(details, button);
            // getNextStartedActivity removes the intent it returns, so each button is checked
            // against its own start.
            assertEquals(guitarChords.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void openingsAskForAdsByTheDatabaseAndTheirCount() {
        // FirebaseDatabase keeps one instance per url in a static map, so these values outlive
        // each opening below.
        DatabaseReference video = FirebaseDatabase.getInstance("https://app-database.example/").getReference().child("guitarvideo");
        video.setValue("on");
        // With "on", the first opening logs show 8 and show 128, and the second logs only show 8.
        // With "On", the next opening logs show 8 and show 3. After the node is removed, one
        // opening goes by and the next logs only show 8. The extra request follows both the stored
        // text, case included, and the openings that came before.
        assertEquals(Arrays.asList("show 8", "show 128"), adsOnOpening());
        assertEquals(Arrays.asList("show 8"), adsOnOpening());
        video.setValue("On");
        assertEquals(Arrays.asList("show 8", "show 3"), adsOnOpening());
        video.setValue(null);
        adsOnOpening();
        assertEquals(Arrays.asList("show 8"), adsOnOpening());
    }

    @Test
    public void menuKeepsSearchAndShopHidden() {
        Details details = open(0);
        details.openOptionsMenu();
        Menu menu = shadowOf(details).getOptionsMenu();
        assertFalse(menu.findItem(R.id.action_search).isVisible());
        assertFalse(menu.findItem(R.id.action_shop).isVisible());
    }
}
