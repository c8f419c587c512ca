/*
 * Replaces each channel of every pixel with 255 minus itself, keeping the alpha.
 */
package unnamed;

/** The negative: each channel 255 - c. */
public class InvertFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            int c = image.source[i];
            // Example: a channel of 200 becomes 55. The results always lie in 0..255, so rgb's
            // clamp changes nothing.
            image.pixels[i] = image.rgb(i, 255 - (c >> 16 & 255), 255 - (c >> 8 & 255), 255 - (c & 255));
        }
        return image;
    }
}
