package unnamed;

/** The right half mirrors the left (horizontal), or the bottom half mirrors the top. */
public class MirrorFilter implements ImageFilter {
    private boolean horizontal;

    public MirrorFilter(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public FilterImage process(FilterImage image) {
        int w = image.width, h = image.height;
        for (int i = 0; i < image.pixels.length; i++) {
            int x = i % w, y = i / w;
            // Both halves read the first half, so the middle line is the mirror axis.
            image.pixels[i] = horizontal ? image.at(Math.min(x, w - 1 - x), y) : image.at(x, Math.min(y, h - 1 - y));
        }
        return image;
    }
}
