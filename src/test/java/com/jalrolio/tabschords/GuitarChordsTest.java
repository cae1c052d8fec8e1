/*
 * Follows the path a user takes: it taps the first row of MainActivity's chords list and starts
 * guitarChords with the intent that tap produced. It then checks that each chart row shows its
 * drawable, in the listed order.
 */
package com.jalrolio.tabschords;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuitarChordsTest {

    @Test
    public void showsARowForEachChord() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerView) main.findViewById(R.id.chordsList)).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        guitarChords chords = Robolectric.buildActivity(guitarChords.class, intent).setup().get();

        RecyclerView charts = chords.findViewById(R.id.chordCharts);
        int[] drawables = {R.drawable.chord_c, R.drawable.chord_g, R.drawable.chord_d, R.drawable.chord_am};
        // The child count equals the item count only while every row fits on the test screen,
        // since RecyclerView lays out just the rows it shows.
        assertEquals(drawables.length, charts.getChildCount());
        for (int i = 0; i < drawables.length; i++) {
            ImageView row = charts.getChildAt(i).findViewById(R.id.custom_imageView);
            assertEquals(drawables[i], shadowOf(row.getDrawable()).getCreatedFromResId());
        }
    }
}
