package unnamed;

/** Saturation x1.6: each channel moved away from the luminance, which is kept. */
public class SaturationModifyFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            int c = image.source[i], y = FilterImage.gray(c) * 3;
            // With L the luminance, (8c - 3L) / 5 is L + 1.6 (c - L): channel 100 at luminance 50
            // gives 130.
            image.pixels[i] = image.rgb(i, ((c >> 16 & 255) * 8 - y) / 5,
                    ((c >> 8 & 255) * 8 - y) / 5, ((c & 255) * 8 - y) / 5);
        }
        return image;
    }
}
