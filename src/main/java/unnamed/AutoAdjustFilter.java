/*
 * Auto levels, one channel at a time: a histogram of the source sets how far to cut at the dark
 * and bright ends, and the result becomes a 256-entry lookup table. Every pixel is then mapped
 * through the three tables.
 */
package unnamed;

/** Auto levels: each channel stretched from its lowest to its highest value (bar 1% each end) onto 0..255. */
public class AutoAdjustFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        // Number of pixels that may be cut off at each end of a channel; 0 for pictures of fewer
        // than 100 pixels.
        int clip = image.source.length / 100;
        int[][] levels = new int[3][256];
        for (int k = 0; k < 3; k++) {
            int[] histogram = new int[256];
            // k = 0, 1, 2 reads blue, green and red.
            for (int c : image.source) histogram[c >> 8 * k & 255]++;
            int low = 0, high = 255;
            // Stops at the first bin where the running count passes clip.
            for (int sum = 0; (sum += histogram[low]) <= clip; low++) { }
            for (int sum = 0; (sum += histogram[high]) <= clip; high--) { }
            // Math.max(1, ...) avoids dividing by zero on a flat channel. Example: low 20, high
            // 220 maps v = 120 to 100 * 255 / 200 = 127.
            for (int v = 0; v < 256; v++) levels[k][v] = FilterImage.clamp((v - low) * 255 / Math.max(1, high - low));
        }
        for (int i = 0; i < image.source.length; i++) {
            int c = image.source[i];
            // levels[2] was built from bits 16 (red), levels[0] from bits 0 (blue).
            image.pixels[i] = image.rgb(i, levels[2][c >> 16 & 255], levels[1][c >> 8 & 255], levels[0][c & 255]);
        }
        return image;
    }
}
