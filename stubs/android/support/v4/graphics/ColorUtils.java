// Stand-in for the unserved com.android.support ColorUtils, as the served jrummy colorpicker calls it.
package android.support.v4.graphics;

public final class ColorUtils {

    private ColorUtils() {
    }

    public static double calculateLuminance(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color);
    }
}
