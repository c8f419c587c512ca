package unnamed;

import java.util.Arrays;

/** Oil paint: each pixel takes the mean colour of the most common brightness bin within radius 3. */
public class OilPaintFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        int[] bins = new int[16 * 4]; // per bin: count, red, green and blue sums
        for (int i = 0; i < image.pixels.length; i++) {
            Arrays.fill(bins, 0);
            int x = i % image.width, y = i / image.width, best = 0;
            for (int dy = -3; dy <= 3; dy++) {
                for (int dx = -3; dx <= 3; dx++) {
                    int c = image.at(x + dx, y + dy), r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
                    // r + g + b is 0..765. Dividing by 48 gives bins 0..15, and times 4 gives the
                    // slot stride.
                    int bin = (r + g + b) / 48 * 4;
                    bins[bin]++;
                    bins[bin + 1] += r;
                    bins[bin + 2] += g;
                    bins[bin + 3] += b;
                    // Only a strictly higher count moves best, so a tie keeps the earlier bin.
                    if (bins[bin] > bins[best]) best = bin;
                }
            }
            // n is at least 1, because the first sample always lands in a bin that becomes best or
            // already is.
            int n = bins[best];
            image.pixels[i] = image.rgb(i, bins[best + 1] / n, bins[best + 2] / n, bins[best + 3] / n);
        }
        return image;
    }
}
