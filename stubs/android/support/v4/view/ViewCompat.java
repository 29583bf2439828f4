// Stand-in for the unserved com.android.support ViewCompat, as the served jrummy colorpicker calls it.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
