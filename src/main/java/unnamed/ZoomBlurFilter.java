package unnamed;

/** Zoom blur: each pixel averaged with 12 samples on the line toward the centre, up to length pixels long. */
public class ZoomBlurFilter implements ImageFilter {
    private final int length;

    public ZoomBlurFilter(int length) {
        this.length = length;
    }

    public FilterImage process(FilterImage image) {
        double cx = image.width / 2.0, cy = image.height / 2.0;
        double step = length / Math.hypot(cx, cy) / 12; // the line grows with the distance from the centre
        for (int i = 0; i < image.pixels.length; i++) {
            int x = i % image.width, y = i / image.width, r = 0, g = 0, b = 0;
            for (int k = 0; k < 12; k++) {
                // k 0 samples the pixel itself; at a corner the samples reach length * 11 / 12
                // pixels toward the centre, at the centre none move.
                int c = image.at((int) (x + (cx - x) * step * k), (int) (y + (cy - y) * step * k));
                r += c >> 16 & 255;
                g += c >> 8 & 255;
                b += c & 255;
            }
            image.pixels[i] = image.rgb(i, r / 12, g / 12, b / 12);
        }
        return image;
    }
}
