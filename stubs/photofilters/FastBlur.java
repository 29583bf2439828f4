/* Stand-in for a photo filter library (not served here; its native image processor is replaced by plain Java): fast blur. */
package photofilters;

import android.graphics.Bitmap;

/** Box blur: each pixel becomes the mean of its (2 radius + 1) neighbours, across and then down. */
public final class FastBlur {
    private FastBlur() {
    }

    public static Bitmap blur(Bitmap input, int radius) {
        int w = input.getWidth(), h = input.getHeight();
        int[] pixels = new int[w * h];
        input.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            pixels = pass(pixels, w, h, radius, 1, w);
            pixels = pass(pixels, h, w, radius, w, 1);
        }
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, w, 0, 0, w, h);
        return output;
    }

    /** Blurs lines of the given length (pixels step apart; successive lines lineStep apart). */
    private static int[] pass(int[] src, int length, int lines, int radius, int step, int lineStep) {
        int[] out = new int[src.length];
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long[] sum = new long[4];
            for (int k = -radius; k <= radius; k++) add(sum, src[base + clampIndex(k, length) * step], 1);
            for (int i = 0; i < length; i++) {
                int n = 2 * radius + 1;
                out[base + i * step] = (int) (sum[0] / n) << 24 | (int) (sum[1] / n) << 16 | (int) (sum[2] / n) << 8 | (int) (sum[3] / n);
                add(sum, src[base + clampIndex(i + radius + 1, length) * step], 1);
                add(sum, src[base + clampIndex(i - radius, length) * step], -1);
            }
        }
        return out;
    }

    private static int clampIndex(int i, int length) {
        return i < 0 ? 0 : i >= length ? length - 1 : i;
    }

    private static void add(long[] sum, int p, int sign) {
        sum[0] += sign * ((p >>> 24) & 0xFF);
        sum[1] += sign * ((p >> 16) & 0xFF);
        sum[2] += sign * ((p >> 8) & 0xFF);
        sum[3] += sign * (p & 0xFF);
    }
}
