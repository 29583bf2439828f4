/*
 * Reuses the sticker grid for message drawables. A pick goes to the editor's message callback
 * instead of the sticker one.
 */
package com.dalladex.instantquotes;

/**
 * One message tab of the editor's sticker picker: the drawables category1 .. category{count}. A
 * pick goes to the editor's onStickerResourcePicked.
 */
public class MessageFragment extends StickerFragment {

    public MessageFragment(String category, int count) {
        // The kind messages is never read, because onPicked is overridden here.
        super(category, count, "messages");
    }

    @Override
    void onPicked(int resId) {
        ((EditorCallbacks) requireActivity()).onStickerResourcePicked(resId);
    }
}
