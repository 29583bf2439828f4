/* Stand-in for a photo filter library (not served here; its native image processor is replaced by plain Java): a tone curve control point. */
package photofilters;

/** Input level x maps to output level y (both 0..255). */
public class CurvePoint {
    public final float x, y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
