/*
 * Lets a message grid pass the editor the drawable id it picked.
 */
package com.dalladex.instantquotes;

/**
 * Implemented by the editor: a MessageFragment hands it the message drawable picked in its grid.
 */
public interface EditorCallbacks {
    void onStickerResourcePicked(int resourceId);
}
