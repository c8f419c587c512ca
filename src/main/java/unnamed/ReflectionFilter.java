package unnamed;

/** A reflection in water: the lower (or right) half shows the other flipped, fading into the dark. */
public class ReflectionFilter implements ImageFilter {
    private boolean horizontal;

    public ReflectionFilter(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public FilterImage process(FilterImage image) {
        new MirrorFilter(!horizontal).process(image);
        int half = (horizontal ? image.height : image.width) / 2;
        for (int i = 0; i < image.pixels.length; i++) {
            int t = (horizontal ? i / image.width : i % image.width) - half;
            // From the middle on, the factor falls from 0.8 to 0.2 at the far edge. It reads
            // pixels, not source, so it acts on whatever the mirror step left there.
            if (t >= 0) {
                image.pixels[i] = image.mix(i, image.pixels[i], 0.8f - 0.6f * t / half, 0, 0);
            }
        }
        return image;
    }
}
