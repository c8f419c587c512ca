/*
 * Copies each row from the source shifted sideways with wraparound; on about one row in eight a
 * new random shift is drawn, and the rows after it keep it, which makes the bands.
 */
package unnamed;

import java.util.Random;

/** A glitch: bands of rows, each shifted sideways by a random amount, wrapping round. */
public class ShiftFilter implements ImageFilter {
    private int amount;

    public ShiftFilter(int amount) {
        this.amount = amount;
    }

    public FilterImage process(FilterImage image) {
        int w = image.width, most = TileReflectionFilter.scaled(image, amount), shift = 0;
        Random random = new Random();
        for (int y = 0; y < image.height; y++) {
            if (random.nextInt(8) == 0) {
                // Uniform in -most..most; for example, most 5 gives eleven values from -5 to 5.
                shift = random.nextInt(2 * most + 1) - most;
            }
            for (int x = 0; x < w; x++) {
                // floorMod keeps x - shift in 0..w-1; for example, x 0, shift 3 and w 60 read
                // column 57.
                image.pixels[y * w + x] = image.source[y * w + Math.floorMod(x - shift, w)];
            }
        }
        return image;
    }
}
