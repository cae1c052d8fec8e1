package com.jalrolio.tabschords;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The launcher: the chords row on top and the songs below, narrowed by the action bar's search.
 */
public class MainActivity extends AppCompatActivity {

    Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String[] titles = getResources().getStringArray(R.array.stories_titles);
        String[] content = getResources().getStringArray(R.array.stories_content);

        // Adapter's filter clears and refills the title list, so it gets a mutable copy.
        adapter = new Adapter(this, titles, new ArrayList<>(Arrays.asList(titles)), content, Arrays.asList(content));
        RecyclerView songList = findViewById(R.id.songList);
        songList.setAdapter(adapter);

        RecyclerView chordsList = findViewById(R.id.chordsList);
        chordsList.setAdapter(new Adapter3(this, Collections.singletonList(R.drawable.ic_chords2)));
    }

    //-----------------------------------Options Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Nothing here uses the shop, so it stays hidden as on the song screen.
        menu.findItem(R.id.action_shop).setVisible(false);

        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                adapter.getFilter().filter(s);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
