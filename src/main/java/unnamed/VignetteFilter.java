package unnamed;

/** Darker and darker toward the corners. */
public class VignetteFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            double d = distance(image, i);
            // The factor is 1 at the centre, 0.8 halfway out and 0.2 at the corners.
            image.pixels[i] = image.mix(i, image.source[i], 1 - .8f * (float) (d * d), 0, 0);
        }
        return image;
    }

    /** Distance of pixel i from the centre: 0 there, 1 at the corners. */
    static double distance(FilterImage image, int i) {
        double halfWidth = image.width / 2.0, halfHeight = image.height / 2.0;
        // Divided by the half-diagonal so a corner comes out as 1 whatever the aspect.
        return Math.hypot(i % image.width - halfWidth, i / image.width - halfHeight) / Math.hypot(halfWidth, halfHeight);
    }
}
