package unnamed;

/** The negative tinted by a colour: each channel of the negative scaled by the colour's. */
public class ColorInvertFilter implements ImageFilter {
    private int tint;

    public ColorInvertFilter(int rgb) {
        tint = rgb;
    }

    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            int n = ~image.source[i]; // each channel 255 - c
            // Each channel multiplies as a fraction of 255. A white tint gives the plain negative
            // and a black one gives black.
            image.pixels[i] = image.rgb(i, (n >> 16 & 255) * (tint >> 16 & 255) / 255,
                    (n >> 8 & 255) * (tint >> 8 & 255) / 255, (n & 255) * (tint & 255) / 255);
        }
        return image;
    }
}
