/* Stand-in for the QuadFlask colour picker (com.flask.colorpicker, not served here): told each colour the user touches. */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
