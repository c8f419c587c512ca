package unnamed;

/** The photo on a video screen: scan lines, RGB stripes, a cell grid or round dots. */
public class VideoFilter implements ImageFilter {
    public enum Mode { FIRST, SECOND, THIRD, FOURTH }

    private Mode mode;

    public VideoFilter(Mode mode) {
        this.mode = mode;
    }

    public FilterImage process(FilterImage image) {
        // a screen pixel is u photo pixels, so the pattern stays visible on a large photo
        int u = Math.max(1, Math.min(image.width, image.height) / 200);
        for (int i = 0; i < image.source.length; i++) {
            int x = i % image.width / u, y = i / image.width / u, c = image.source[i];
            int dx = x % 6 * 2 - 5, dy = y % 6 * 2 - 5;
            if (mode == Mode.SECOND) {
                // Column x % 3 keeps only red, green or blue in turn, one stripe per screen pixel.
                c &= 0xff0000 >> x % 3 * 8;
            }
            // In FOURTH, dx and dy take odd values -5..5, so a dot covers 12 of the 36 screen
            // pixels in each 6x6 block.
            float keep = mode == Mode.FIRST ? (y % 2 == 0 ? 1 : .4f)
                    : mode == Mode.THIRD ? (x % 3 == 0 || y % 3 == 0 ? .4f : 1.2f)
                    : mode == Mode.FOURTH ? (dx * dx + dy * dy < 18 ? 1.3f : .2f) : 1;
            image.pixels[i] = image.mix(i, c, keep, 0, 0);
        }
        return image;
    }
}
