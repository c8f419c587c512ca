package unnamed;

/** A round light spot at the centre brightening the photo, fading out toward the edges. */
public class LightFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            // The centre gets up to 70% white, and a distance of .7 or more gets none.
            float light = .7f * (float) Math.max(0, 1 - VignetteFilter.distance(image, i) / .7);
            image.pixels[i] = image.mix(i, image.source[i], 1 - light, 0xffffff, light);
        }
        return image;
    }
}
