/*
 * Feeds a grid of image resource ids to an AdapterView, giving each id one square ImageView cell
 * loaded through Glide. Cell size comes from columnWidth alone.
 */
package com.dalladex.instantquotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    Context context;
    ArrayList<Integer> imageIds = new ArrayList<>();
    int columnWidth, rowHeight;
    LayoutInflater inflater = null;

    public ImageGridAdapter(Context context,
                            ArrayList<Integer> imageIds, int columnWidth, int rowHeight) {
        this.context = context;
        this.imageIds = imageIds;
        this.columnWidth = columnWidth;
        this.rowHeight = rowHeight;
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the resource id stored at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused; only a missing cell is inflated, without a parent, so the
        // layout root's own layout attributes are not applied.
        if (convertView == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.gridimagesticker, null);
        }
        ImageGridViewHolder imageGridViewHolder = new ImageGridViewHolder();
        imageGridViewHolder.imageView = convertView.findViewById(R.id.imageView1);
        // Each image is a square a third of columnWidth wide, e.g. 300 px gives 100 by 100; the
        // size is set on every bind, reused cells included.
        imageGridViewHolder.imageView.getLayoutParams().width = (columnWidth / 3);
        imageGridViewHolder.imageView.getLayoutParams().height = (columnWidth / 3);
        // Glide treats the Integer as a drawable resource id and cancels an earlier load into the
        // same ImageView when a cell is reused.
        Glide.with(context).load(imageIds.get(position)).into(imageGridViewHolder.imageView);
        return convertView;
    }
    public class ImageGridViewHolder {
        ImageView imageView;
    }
}
