/* Stand-in for a photo filter library (not served here; its native image processor is replaced by plain Java): colour overlay. */
package photofilters;

/** Adds depth times the given red, green and blue fractions to each pixel's channels. */
public class ColorOverlaySubFilter implements SubFilter {
    private final int depth;
    private final float red, green, blue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        int[] r = new int[256], g = new int[256], b = new int[256];
        for (int v = 0; v < 256; v++) {
            r[v] = Filter.clamp(v + depth * red);
            g[v] = Filter.clamp(v + depth * green);
            b[v] = Filter.clamp(v + depth * blue);
        }
        Filter.mapChannels(pixels, r, g, b);
    }
}
