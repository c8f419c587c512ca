package unnamed;

/** The negative with the channels turned round: (r, g, b) to (255 - g, 255 - b, 255 - r). */
public class InvertVariantFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            int n = ~image.source[i]; // each channel 255 - c
            // n >> 8 is the inverted green. Alpha comes from source, not from n.
            image.pixels[i] = image.rgb(i, n >> 8 & 255, n & 255, n >> 16 & 255);
        }
        return image;
    }
}
