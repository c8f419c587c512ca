package unnamed;

/** A kaleidoscope: the wedge above the centre, mirrored round it into 2 * segments wedges. */
public class IllusionFilter implements ImageFilter {
    private int segments;

    public IllusionFilter(int segments) {
        this.segments = segments;
    }

    public FilterImage process(FilterImage image) {
        double cx = image.width / 2.0, cy = image.height / 2.0, wedge = Math.PI / segments;
        for (int i = 0; i < image.pixels.length; i++) {
            // Adding PI moves atan2's range to 0..2 PI, so k counts wedges from 0.
            double dx = i % image.width - cx, dy = i / image.width - cy, t = Math.atan2(dy, dx) + Math.PI;
            int k = (int) (t / wedge);
            // every other wedge mirrored, so that neighbours meet
            t = (k % 2 == 0 ? t - k * wedge : (k + 1) * wedge - t) - (Math.PI + wedge) / 2;
            double r = Math.hypot(dx, dy);
            // at clamps, so points beyond the picture read its border.
            image.pixels[i] = image.at((int) (cx + r * Math.cos(t)), (int) (cy + r * Math.sin(t)));
        }
        return image;
    }
}
