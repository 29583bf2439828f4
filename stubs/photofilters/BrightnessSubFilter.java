/* Stand-in for a photo filter library (not served here; its native image processor is replaced by plain Java): brightness. */
package photofilters;

/** Adds the same amount to the red, green and blue of every pixel. */
public class BrightnessSubFilter implements SubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) table[v] = Filter.clamp(v + brightness);
        Filter.mapChannels(pixels, table, table, table);
    }
}
