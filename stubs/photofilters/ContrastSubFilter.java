/* Stand-in for a photo filter library (not served here; its native image processor is replaced by plain Java): contrast. */
package photofilters;

/** Stretches each channel away from mid-grey by the contrast factor (1 leaves it alone). */
public class ContrastSubFilter implements SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) table[v] = Filter.clamp((v - 128) * contrast + 128);
        Filter.mapChannels(pixels, table, table, table);
    }
}
