/*
 * Builds its grid in code on each onCreateView. It resolves the names prefix1 to prefixN to
 * drawable ids, shows them four to a row through StickerAdapter, and on a tap hands the id to
 * onPicked. Subclasses override onPicked to reach a different editor callback. The hosting
 * activity must implement the matching callback interface, or the cast in onPicked throws.
 */
package com.dalladex.instantquotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import androidx.fragment.app.Fragment;

/**
 * One pager tab of the editor: a grid of the drawables prefix1 .. prefix{count}. A pick goes to
 * the editor's onStickerSelected with the kind ("stickers" or "textstickers").
 */
public class StickerFragment extends Fragment {

    String prefix;
    int count;
    String kind;

    public StickerFragment(String prefix, int count, String kind) {
        this.prefix = prefix;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resolved again on every view creation. The names are 1-based: prefix love with count 3
        // gives love1, love2 and love3.
        final int[] images = new int[count];
        for (int i = 0; i < count; i++) {
            // getIdentifier returns 0 when no drawable has that name.
            images[i] = getResources().getIdentifier(prefix + (i + 1), "drawable", requireContext().getPackageName());
        }
        GridView grid = new GridView(getContext());
        grid.setNumColumns(4);
        grid.setAdapter(new StickerAdapter(getContext(), images));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The captured images array maps a clicked position straight to the id the adapter
                // shows there.
                onPicked(images[position]);
            }
        });
        return grid;
    }

    void onPicked(int resId) {
        ((EditorCallback) requireActivity()).onStickerSelected(resId, kind);
    }
}
