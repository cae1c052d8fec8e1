package com.jalrolio.tabschords;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Image rows like Adapter2, but tapping any row opens guitarChords.
 */
public class Adapter3 extends RecyclerView.Adapter<Adapter3.ViewHolder> {

    private List<Integer> sImages;
    private LayoutInflater inflater;
    Context context;

    // data is passed into the constructor
    Adapter3(Context context, List<Integer> images) {
        this.inflater = LayoutInflater.from(context);
        this.sImages = images;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_view3, parent, false);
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
            mImageView = itemView.findViewById(R.id.custom_imageView3);

            // The click ignores the row position, so all rows lead to the same screen. The
            // activity is started from the context given to the constructor, not from the clicked
            // view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context,guitarChords.class);

                    context.startActivity(intent);
                }
            });
        }

    }
}
