/* Stand-in for a photo filter library (not served here; its native image processor is replaced by plain Java): vignette. */
package photofilters;

import android.content.Context;

/** Darkens pixels more the farther they are from the centre; alpha (0..255) is the darkness at the corners. */
public class VignetteSubFilter implements SubFilter {
    private final int alpha;

    public VignetteSubFilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        float cx = width / 2f, cy = height / 2f, far = cx * cx + cy * cy;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x, p = pixels[i];
                float keep = 1 - alpha / 255f * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / far;
                pixels[i] = (p & 0xFF000000) | Filter.clamp(((p >> 16) & 0xFF) * keep) << 16
                        | Filter.clamp(((p >> 8) & 0xFF) * keep) << 8 | Filter.clamp((p & 0xFF) * keep);
            }
        }
    }
}
