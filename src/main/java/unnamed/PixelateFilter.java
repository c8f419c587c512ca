package unnamed;

/** Pixelate: square blocks filled with the block's mean colour. */
public class PixelateFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        return blocks(image, Math.max(3, Math.min(image.width, image.height) / 25), 0);
    }

    /** Fills square blocks with their mean colour, the first grout rows and columns of each dark. */
    static FilterImage blocks(FilterImage image, int size, int grout) {
        // across counts one extra column for a partial block at the right edge, and the row count
        // does the same.
        int w = image.width, across = w / size + 1;
        int[] sums = new int[across * (image.height / size + 1) * 4]; // count, red, green, blue
        // Pass 0 sums every block before pass 1 writes any mean.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < image.pixels.length; i++) {
                int c = image.source[i], x = i % w, y = i / w, b = (y / size * across + x / size) * 4;
                if (pass == 0) {
                    sums[b]++;
                    sums[b + 1] += c >> 16 & 255;
                    sums[b + 2] += c >> 8 & 255;
                    sums[b + 3] += c & 255;
                } else if (x % size < grout || y % size < grout) {
                    // The first grout rows and columns of each block are a dark grey of 40.
                    image.pixels[i] = image.rgb(i, 40, 40, 40);
                } else {
                    // sums[b] is at least 1, since this pixel itself was counted.
                    image.pixels[i] = image.rgb(i, sums[b + 1] / sums[b], sums[b + 2] / sums[b], sums[b + 3] / sums[b]);
                }
            }
        }
        return image;
    }
}
