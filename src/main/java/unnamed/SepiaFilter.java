package unnamed;

/** Luminance mapped to brown sepia tones. */
public class SepiaFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            image.pixels[i] = tone(image, i, FilterImage.gray(image.source[i]));
        }
        return image;
    }

    /** The sepia colour of luminance y, for pixel i. */
    static int tone(FilterImage image, int i, float y) {
        // Luminance 100 gives red 140, green 110, blue 75.
        return image.rgb(i, (int) (y * 1.1f + 30), (int) y + 10, (int) (y * 0.75f));
    }
}
