/*
 * Tones each pixel from a gradient of colour stops chosen by its luminance, then blends that tone
 * with the original channel by mix; the source alpha is kept.
 */
package unnamed;

/** Luminance mapped onto a colour gradient, mixed with the photo by amount / 10. */
public class PresetToneFilter implements ImageFilter {
    private float mix;
    private int[] stops;

    public PresetToneFilter(float amount, int[] preset) {
        mix = amount / 10;
        stops = preset;
    }

    public FilterImage process(FilterImage image) {
        int n = stops.length - 1;
        for (int i = 0; i < image.source.length; i++) {
            int c = image.source[i], out = c & 0xff000000;
            float t = FilterImage.gray(c) * n / 255f;
            // With three stops, luminance 255 gives t 2, and the clamp to n - 1 keeps k at 1 with
            // weight t - k = 1, so k + 1 stays in range.
            int k = Math.min((int) t, n - 1);
            for (int s = 0; s < 24; s += 8) {
                float a = stops[k] >> s & 255, tone = a + ((stops[k + 1] >> s & 255) - a) * (t - k);
                out |= (int) ((c >> s & 255) * (1 - mix) + tone * mix) << s;
            }
            image.pixels[i] = out;
        }
        return image;
    }
}
