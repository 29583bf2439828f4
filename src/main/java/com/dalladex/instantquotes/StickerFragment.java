package com.dalladex.instantquotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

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
        // Names that have no drawable are left out of the grid.
        final ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            int id = getResources().getIdentifier(prefix + i, "drawable", requireContext().getPackageName());
            if (id != 0) {
                ids.add(id);
            }
        }
        int[] images = new int[ids.size()];
        for (int i = 0; i < images.length; i++) {
            images[i] = ids.get(i);
        }
        GridView grid = new GridView(getContext());
        grid.setNumColumns(4);
        grid.setAdapter(new StickerAdapter(getContext(), images));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPicked(ids.get(position));
            }
        });
        return grid;
    }

    void onPicked(int resId) {
        ((EditorCallback) requireActivity()).onStickerSelected(resId, kind);
    }
}
