package unnamed;

/** Sepia, faded toward a warm grey and darker toward the corners. */
public class OldPhotoFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            // The factor 1 - d * d / 2 is 1 at d = 0 and 0.875 at d = 0.5.
            double d = VignetteFilter.distance(image, i);
            // luminance squeezed to 40..218, halved in the corners
            float y = (FilterImage.gray(image.source[i]) * .7f + 40) * (float) (1 - d * d / 2);
            image.pixels[i] = SepiaFilter.tone(image, i, y);
        }
        return image;
    }
}
