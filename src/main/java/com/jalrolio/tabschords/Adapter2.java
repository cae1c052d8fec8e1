package com.jalrolio.tabschords;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows one image per row; each list entry is a drawable resource id passed to setImageResource.
 */
public class Adapter2 extends RecyclerView.Adapter<Adapter2.ViewHolder> {

    private List<Integer> sImages;

    private LayoutInflater inflater;

    // data is passed into the constructor
    Adapter2(Context context, List<Integer> images) {
        this.inflater = LayoutInflater.from(context);
        // The list is kept by reference, so changes to it appear only after the caller notifies
        // the adapter.
        this.sImages = images;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_view2, parent, false);
        return new ViewHolder(view);
    }

    // binds the image to the ImageView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int image = sImages.get(position);

        holder.mImageView.setImageResource(image);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return sImages.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.custom_imageView);
        }

    }
}
