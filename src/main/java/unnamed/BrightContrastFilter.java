package unnamed;

/** Brightness +20, then contrast x1.3 around the middle grey. */
public class BrightContrastFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        // For example, 100 becomes (120 - 128) * 1.3 + 128 = 117.6, rounded to 118.
        return PosterizeFilter.map(image, c -> Math.round((c + 20 - 128) * 1.3f + 128));
    }
}
