package unnamed;

/** Gamma correction with exponent gamma / 100: below 100 lightens the mid-tones. */
public class GammaFilter implements ImageFilter {
    private double exponent;

    public GammaFilter(int gamma) {
        exponent = gamma / 100.0;
    }

    public FilterImage process(FilterImage image) {
        // Adding 0.5 rounds. For example, exponent 0.5 maps 64 to 128.
        return PosterizeFilter.map(image, c -> (int) (255 * Math.pow(c / 255.0, exponent) + 0.5));
    }
}
