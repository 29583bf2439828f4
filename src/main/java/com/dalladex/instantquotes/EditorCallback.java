/*
 * Lets a sticker grid pass the editor a picked drawable id and its kind.
 */
package com.dalladex.instantquotes;

/**
 * Implemented by the editor: a StickerFragment hands it the sticker drawable picked in its grid.
 */
public interface EditorCallback {
    void onStickerSelected(int resId, String name);
}
