/*
 * Shows a searchable list of song titles with their text, and opens a Details screen for the
 * tapped song. The constructor keeps the live title list, a copy of the full title list, and the
 * title and content arrays that run parallel to that full list. The Filter rebuilds the live list
 * from the full copy. Binding and clicking both map a shown title back to its full-list index
 * before reading the arrays, so those arrays are always read in unfiltered order.
 */
package com.jalrolio.tabschords;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> implements Filterable {
    private List<String> sContentList;
    private List<String> sTitleList;
    /**
     * Holds the full, unfiltered title order taken at construction; this is the index space for
     * sTitles and sContent.
     */
    private List<String> sTitleListAll;
    private List<String> sContentListAll;

    /**
     * Indexed by full-list position, so it must be in the same order as the title list passed in,
     * and at least as long.
     */
    String[] sTitles;
    private String[] sContent;

    private LayoutInflater inflater;

// data is passed into the constructor
    Adapter(Context context, String[] titles, List<String> titleList, String []content, List<String> contentList) {
        this.inflater = LayoutInflater.from(context);
        this.sTitles  = titles;
        // The caller's own list is kept rather than copied, so the filter's clear and addAll below
        // also change that list.
        this.sTitleList = titleList;
        this.sContent = content;
        sTitleListAll = new ArrayList<>(titleList);
        sContentListAll = new ArrayList<>(contentList);
    }

// inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_view, parent, false);
        return new ViewHolder(view);
    }

// binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // position counts rows in the filtered list. If titles repeat, indexOf returns the first
        // match, so every duplicate row shows the first one's text.
        final String title = sTitleList.get(position);
        // the row's own song, looked up in the full list as the click below does
        String content = sContent[sTitleListAll.indexOf(title)];

        holder.storyTitle.setText(title);

        holder.storyContent.setText(content);
    }

    /**
     * Android runs performFiltering off the main thread and publishResults on it, so only
     * publishResults touches the list the RecyclerView reads.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<String> filteredList = new ArrayList<>();

            // An empty query restores every title. Otherwise a title matches when it contains the
            // trimmed query, ignoring case: with the query "hey", the title "Hey Jude" matches.
            if(constraint.toString().isEmpty()){
                filteredList.addAll(sTitleListAll);
            } else {
                for(String title : sTitleListAll){
                    if(title.toLowerCase().contains(constraint.toString().toLowerCase().trim())){
                        filteredList.add(title);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The live list is refilled in place, and notifyDataSetChanged makes every visible row
            // rebind against it.
            sTitleList.clear();
            sTitleList.addAll((Collection<? extends String>) results.values);

            notifyDataSetChanged();
        }
    };

// total number of rows
    @Override
    public int getItemCount() {
        return sTitleList.size();
    }

// stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView storyTitle;
        TextView storyContent;
        String videolink;

        public ViewHolder(View itemView) {
            super(itemView);

            // Highlights the row while it is pressed and clears the highlight on release or
            // cancel. Returning false leaves the event unconsumed, so the click listener still
            // fires.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setBackgroundColor(Color.parseColor("#1D1F21"));
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL)

                    {
                        v.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return false;
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Vibrator vibrator = (Vibrator)v.getContext().getSystemService(Context.VIBRATOR_SERVICE);
// VERSION_CODES.O OR GRATER
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
// BACKWARD COMPATIBILITY
                        vibrator.vibrate(10);
                    }

                    // map the filtered position back to the position in the full list
                    int pos = getAdapterPosition();
                        // Worked example: the full list [A, B, C] filtered by "c" shows only C.
                        // Tapping row 0 finds C at index 2, so the extras use sTitles[2] and
                        // sContent[2].
                        String keyword =  sTitleList.get(pos);

                        for(int i = 0; i < sTitleListAll.size(); i++){

                            if(keyword.equals(sTitleListAll.get(i))){
                                pos = i;
                                break;
                            }
                        }

                        Intent intent = new Intent(v.getContext(), Details.class);
                        intent.putExtra("titleBar", sTitles[pos]);
                        // This extra carries the whole filtered list as one string, such as "[C]",
                        // not a single title.
                        intent.putExtra("titleOfStory", String.valueOf(sTitleList));
                        intent.putExtra("contentOfStory", sContent[pos]);
                        // Details uses this full-list index to pick the song's video link.
                        intent.putExtra("Position", pos);

                        v.getContext().startActivity(intent);
                }
            });
            storyTitle = itemView.findViewById(R.id.storyTitle);
            storyContent = itemView.findViewById(R.id.storyContent);
        }

    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
