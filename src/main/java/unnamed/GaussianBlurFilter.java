/*
 * Two passes over the same index loop: pass 0 blurs the source along each row into across, and
 * pass 1 blurs across down each column into pixels.
 */
package unnamed;

/** Gaussian blur of radius 3, as a horizontal then a vertical pass. */
public class GaussianBlurFilter implements ImageFilter {
    private static final int[] WEIGHTS = {1, 6, 15, 20, 15, 6, 1}; // binomial, sum 64

    public FilterImage process(FilterImage image) {
        int w = image.width, h = image.height;
        // Holds the result of the horizontal pass, which the vertical pass then reads.
        int[] across = new int[image.source.length];
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < across.length; i++) {
                int r = 0, g = 0, b = 0;
                for (int k = 0; k < 7; k++) {
                    // Both passes repeat the edge pixel beyond the picture: at() clamps in pass 0,
                    // and the row index is clamped by hand in pass 1.
                    int c = pass == 0 ? image.at(i % w + k - 3, i / w)
                            : across[Math.max(0, Math.min(h - 1, i / w + k - 3)) * w + i % w];
                    r += WEIGHTS[k] * (c >> 16 & 255);
                    g += WEIGHTS[k] * (c >> 8 & 255);
                    // The weights sum to 64, so dividing by 64 keeps the brightness. The largest
                    // sum, 64 * 255, cannot overflow.
                    b += WEIGHTS[k] * (c & 255);
                }
                (pass == 0 ? across : image.pixels)[i] = image.rgb(i, r / 64, g / 64, b / 64);
            }
        }
        return image;
    }
}
