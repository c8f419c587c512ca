/*
 * Finds, for each pixel, the palette entry at the least squared RGB distance, and keeps the
 * pixel's own alpha.
 */
package unnamed;

/** Each pixel replaced by the nearest of the 16 basic web colours. */
public class ColorQuantizeFilter implements ImageFilter {
    private static final int[] PALETTE = {0x000000, 0x800000, 0x008000, 0x808000, 0x000080, 0x800080,
            0x008080, 0xc0c0c0, 0x808080, 0xff0000, 0x00ff00, 0xffff00, 0x0000ff, 0xff00ff, 0x00ffff, 0xffffff};

    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            int c = image.source[i];
            // Packing the distance above the colour lets one Math.min choose the closest colour,
            // with ties going to the smaller colour value. The largest distance, 3 * 255 * 255 =
            // 195075, fits easily above bit 24.
            long best = Long.MAX_VALUE; // squared distance << 24 | colour
            for (int p : PALETTE) {
                long distance = 0;
                for (int shift = 0; shift < 24; shift += 8) {
                    int d = (c >> shift & 255) - (p >> shift & 255);
                    distance += d * d;
                }
                // Example: for pure red, 0xff0000 scores 0 and wins over 0x800000, which scores
                // 127 * 127.
                best = Math.min(best, distance << 24 | p);
            }
            // Keeps the low 24 bits of best, which are the palette colour, and adds the source
            // alpha.
            image.pixels[i] = c & 0xff000000 | (int) best & 0xffffff;
        }
        return image;
    }
}
