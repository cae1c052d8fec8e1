/*
 * Builds the chord-chart screen: its RecyclerView gets an Adapter2 over the drawables chord_c,
 * chord_g, chord_d and chord_am, and the rows follow that list's order, which GuitarChordsTest
 * checks one row at a time.
 */
package com.jalrolio.tabschords;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/**
 * Lists the chord charts, one drawable a row.
 */
public class guitarChords extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guitar_chords);

        RecyclerView chordCharts = findViewById(R.id.chordCharts);
        chordCharts.setAdapter(new Adapter2(this, Arrays.asList(
                R.drawable.chord_c, R.drawable.chord_g, R.drawable.chord_d, R.drawable.chord_am)));
    }
}
