/*
 * Checks MainActivity's song list under Robolectric: every song row, narrowing the list through
 * the action bar's SearchView, and what a tap on a filtered row or on the chords row starts. Each
 * test gets a fresh activity from the field initializers. rows reads only the song list's laid-out
 * children.
 */
package com.jalrolio.tabschords;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final RecyclerView songs = main.findViewById(R.id.songList);
    private final String[] content = main.getResources().getStringArray(R.array.stories_content);

    private List<String> rows(int view) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < songs.getChildCount(); i++) {
            texts.add(((TextView) songs.getChildAt(i).findViewById(view)).getText().toString());
        }
        return texts;
    }

    // Types the query into the action bar's search and waits for the filter's answer.
    private void search(String query) throws InterruptedException {
        // Uses the options menu's SearchView, so setQuery goes through MainActivity's query
        // listener into the adapter's filter.
        SearchView searchView = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.action_search).getActionView();
        int before = songs.getAdapter().getItemCount();
        searchView.setQuery(query, false);
        // The count is taken before the query so the loop can stop once it changes. Each round
        // sleeps so any filtering off the main thread can finish, then idles the main looper to
        // deliver its result. A query that leaves the count unchanged waits out all 500 rounds,
        // about five seconds.
        for (int i = 0; i < 500 && songs.getAdapter().getItemCount() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last 100 ms on the looper lets the list lay out its new rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void listsEverySongWithItsText() {
        assertEquals(Arrays.asList("Amazing Grace", "Morning Blues", "Riverside Waltz"), rows(R.id.storyTitle));
        assertEquals(Arrays.asList(content), rows(R.id.storyContent));
    }

    @Test
    public void searchNarrowsTheListAndAnEmptyQueryBringsItBack() throws InterruptedException {
        // The leading space is part of the query, and only Amazing Grace should remain.
        search(" am");
        assertEquals(Arrays.asList("Amazing Grace"), rows(R.id.storyTitle));
        search("");
        assertEquals(Arrays.asList("Amazing Grace", "Morning Blues", "Riverside Waltz"), rows(R.id.storyTitle));
    }

    @Test
    public void filteredRowShowsAndOpensItsOwnSong() throws InterruptedException {
        search("waltz");
        assertEquals(Arrays.asList(content[2]), rows(R.id.storyContent));

        songs.getChildAt(0).performClick();
        // A row tap also vibrates for 10 ms.
        assertEquals(10, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Details.class.getName(), intent.getComponent().getClassName());
        assertEquals("Riverside Waltz", intent.getStringExtra("titleBar"));
        assertEquals(content[2], intent.getStringExtra("contentOfStory"));
        // Position is 2, the song's index in the full list, not 0, its row in the filtered one.
        assertEquals(2, intent.getIntExtra("Position", -1));
    }

    @Test
    public void chordsRowOpensTheChordsScreen() {
        RecyclerView chords = main.findViewById(R.id.chordsList);
        chords.getChildAt(0).performClick();
        assertEquals(guitarChords.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
