package unnamed;

/** Moves each pixel toward its negative by a percent. */
public class InvertLevelFilter implements ImageFilter {
    private float level;

    public InvertLevelFilter(float percent) {
        level = percent / 100;
    }

    public FilterImage process(FilterImage image) {
        // 0% keeps c, 100% gives 255 - c, and 50% turns every value into 128.
        return PosterizeFilter.map(image, c -> Math.round(c + (255 - 2 * c) * level));
    }
}
