package unnamed;

import java.util.function.IntUnaryOperator;

/** Each channel rounded to a number of levels. */
public class PosterizeFilter implements ImageFilter {
    private int levels;

    public PosterizeFilter(int levels) {
        this.levels = levels;
    }

    public FilterImage process(FilterImage image) {
        int steps = levels - 1;
        // With levels 4, steps is 3: channel 100 rounds to level round(1.18) = 1, which becomes 1
        // * 255 / 3 = 85.
        return map(image, c -> Math.round(c * steps / 255f) * 255 / steps);
    }

    /** Applies a function of a channel value to every channel, through a table. */
    static FilterImage map(FilterImage image, IntUnaryOperator function) {
        // The function runs 256 times, once per channel value, rather than once per pixel.
        int[] table = new int[256];
        for (int c = 0; c < 256; c++) {
            table[c] = function.applyAsInt(c);
        }
        for (int i = 0; i < image.source.length; i++) {
            int c = image.source[i];
            image.pixels[i] = image.rgb(i, table[c >> 16 & 255], table[c >> 8 & 255],
                    table[c & 255]);
        }
        return image;
    }
}
