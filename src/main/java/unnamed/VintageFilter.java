package unnamed;

/** A warm cast, less saturation and lifted blacks. */
public class VintageFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            // Grey 100 gives red 130, green 120 and blue 105.
            int c = image.source[i], y = FilterImage.gray(c) * 2;
            // 3/5 of each channel's distance from grey, scaled by 4/5 above a warm floor
            image.pixels[i] = image.rgb(i, 50 + (y + (c >> 16 & 255) * 3) * 4 / 25,
                    40 + (y + (c >> 8 & 255) * 3) * 4 / 25, 25 + (y + (c & 255) * 3) * 4 / 25);
        }
        return image;
    }
}
