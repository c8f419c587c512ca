package unnamed;

/** A fixed warm tint: the photo mixed with orange, so red goes up and blue down. */
public class TintFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            // The two weights add up to 1.
            image.pixels[i] = image.mix(i, image.source[i], .76f, 0xffa040, .24f);
        }
        return image;
    }
}
