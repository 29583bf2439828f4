/* Stand-in for a photo filter library (not served here; its native image processor is replaced by plain Java): one step of a Filter. */
package photofilters;

/** Changes packed ARGB pixels in place. */
public interface SubFilter {
    void process(int[] pixels, int width, int height);
}
