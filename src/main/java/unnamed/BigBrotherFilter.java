package unnamed;

/** A surveillance camera: a fish-eye bulge from the centre, in grey with strong contrast. */
public class BigBrotherFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        // bend writes image.pixels, so the grey step below reads pixels, not source.
        RadialDistortionFilter.bend(image, r -> 0.6 + 0.4 * r * r);
        for (int i = 0; i < image.pixels.length; i++) {
            // This is contrast x1.8 around 128, and rgb clamps the result.
            int v = (FilterImage.gray(image.pixels[i]) - 128) * 9 / 5 + 128;
            image.pixels[i] = image.rgb(i, v, v, v);
        }
        return image;
    }
}
