/*
 * Adapts an array of drawable ids to a grid. Each cell is an 80 dp square ImageView showing the
 * drawable at its position, and a recycled cell is reused when the grid offers one. Cell order and
 * count follow the array exactly.
 */
package com.dalladex.instantquotes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid adapter showing one drawable per cell, in the order of the given resource ids.
 */
public class StickerAdapter extends BaseAdapter {
    Context context;
    int[] imageIds;

    public StickerAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the boxed drawable id, and the item id is simply the position.
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuse casts any recycled view to ImageView, which holds because this adapter only ever
        // returns ImageViews.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // Dp to pixels. At density 2.0, 80 dp gives 160 px; the int cast drops any fraction, so 80
        // × 1.33 becomes 106.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Set on every call, so a reused cell never keeps the image of its previous position.
        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
}
