package unnamed;

/** Solarise: channels above 128 are inverted, the rest kept. */
public class InvertStyleFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        // No output exceeds 128; for example, 129 becomes 126.
        return PosterizeFilter.map(image, c -> c > 128 ? 255 - c : c);
    }
}
