package unnamed;

/** Feather: the photo fades softly to white toward its edges, in an oval. */
public class FeatherFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        double cx = image.width / 2.0, cy = image.height / 2.0;
        for (int i = 0; i < image.pixels.length; i++) {
            double dx = (i % image.width - cx) / cx, dy = (i / image.width - cy) / cy;
            // keep is 0 on and outside the ellipse through the edge midpoints, so the corners are
            // fully white.
            double keep = Math.min(1, Math.max(0, (1 - dx * dx - dy * dy) / 0.5)); // 1 within the inner oval
            image.pixels[i] = image.mix(i, image.source[i], (float) keep, 0xffffff, 1 - (float) keep);
        }
        return image;
    }
}
