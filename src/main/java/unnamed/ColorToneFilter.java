package unnamed;

/** Each pixel's luminance times one colour, mixed with the photo by level / 255. */
public class ColorToneFilter implements ImageFilter {
    private int rgb, level;

    public ColorToneFilter(int rgb, int level) {
        this.rgb = rgb;
        this.level = level;
    }

    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            int c = image.source[i];
            // The colour is added at level / 255 times luminance / 255, and 65025 is 255 * 255.
            image.pixels[i] = image.mix(i, c, 1 - level / 255f, rgb, level * FilterImage.gray(c) / 65025f);
        }
        return image;
    }
}
