/*
 * Sharpens each pixel with a 3x3 kernel whose weights sum to 1 (9 - 8), so a flat area keeps its
 * colour.
 */
package unnamed;

/** Sharpening: 9 times the pixel less its 8 neighbours (a 3x3 Laplacian kernel). */
public class SharpFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.pixels.length; i++) {
            int r = 0, g = 0, b = 0;
            for (int k = 0; k < 9; k++) {
                // k runs over the block row by row, with offsets k % 3 - 1 and k / 3 - 1 in -1..1;
                // k 4 is the centre.
                int c = image.at(i % image.width + k % 3 - 1, i / image.width + k / 3 - 1), f = k == 4 ? 9 : -1;
                r += f * (c >> 16 & 255);
                g += f * (c >> 8 & 255);
                b += f * (c & 255);
            }
            image.pixels[i] = image.rgb(i, r, g, b);
        }
        return image;
    }
}
