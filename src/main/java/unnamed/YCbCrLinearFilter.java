/*
 * Rescales each pixel's chroma: it splits the colour into luminance, Cb and Cr, maps each through
 * a Range, and rebuilds RGB with the same luminance.
 */
package unnamed;

/** In YCbCr, Cb (and Cr when given) mapped linearly from -0.5..0.5 onto a range. */
public class YCbCrLinearFilter implements ImageFilter {
    public static class Range {
        private float min, max;

        public Range(float min, float max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Sends -0.5 to min and 0.5 to max; for example, Range(0, 0.5) maps 0 to 0.25.
         */
        float map(float v) {
            return min + (v + 0.5f) * (max - min);
        }
    }

    private Range cb, cr;

    public YCbCrLinearFilter(Range cb) {
        // The default Cr range maps each value to itself, so red comes back unchanged apart from
        // rounding.
        this(cb, new Range(-0.5f, 0.5f));
    }

    public YCbCrLinearFilter(Range cb, Range cr) {
        this.cb = cb;
        this.cr = cr;
    }

    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            // Cb = (B - Y) / 452, Cr = (R - Y) / 357.5
            int c = image.source[i];
            float y = FilterImage.gray(c), r = y + 357.5f * cr.map(((c >> 16 & 255) - y) / 357.5f),
                    b = y + 452 * cb.map(((c & 255) - y) / 452);
            // Green is solved from Y = 0.299R + 0.587G + 0.114B using the new R and B, so the
            // pixel keeps the luminance that gray returned.
            image.pixels[i] = image.rgb(i, Math.round(r), Math.round((y - 0.299f * r - 0.114f * b) / 0.587f),
                    Math.round(b));
        }
        return image;
    }
}
