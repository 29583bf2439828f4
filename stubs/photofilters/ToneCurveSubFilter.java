/* Stand-in for a photo filter library (not served here; its native image processor is replaced by plain Java): tone curves. */
package photofilters;

/**
 * Maps levels through curves joining the control points (straight between points): the rgb curve
 * acts on every channel, then the red, green and blue curves on their own; a null curve is left out.
 */
public class ToneCurveSubFilter implements SubFilter {
    private final CurvePoint[] rgb, red, green, blue;

    public ToneCurveSubFilter(CurvePoint[] rgb, CurvePoint[] red, CurvePoint[] green, CurvePoint[] blue) {
        this.rgb = rgb;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        int[] all = table(rgb, null);
        Filter.mapChannels(pixels, table(red, all), table(green, all), table(blue, all));
    }

    /** The curve as a 256-entry table applied after the table before (or alone). */
    private static int[] table(CurvePoint[] points, int[] before) {
        int[] t = new int[256];
        for (int v = 0; v < 256; v++) {
            int in = before == null ? v : before[v];
            t[v] = points == null ? in : Filter.clamp(level(points, in));
        }
        return t;
    }

    private static float level(CurvePoint[] p, int v) {
        if (v <= p[0].x) return p[0].y;
        for (int i = 1; i < p.length; i++) {
            if (v <= p[i].x) return p[i - 1].y + (v - p[i - 1].x) * (p[i].y - p[i - 1].y) / (p[i].x - p[i - 1].x);
        }
        return p[p.length - 1].y;
    }
}
