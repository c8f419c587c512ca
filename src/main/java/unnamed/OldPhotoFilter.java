package unnamed;

/** Sepia, faded toward a warm grey and darker toward the corners. */
public class OldPhotoFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        float cx = image.width / 2f, cy = image.height / 2f;
        for (int i = 0; i < image.source.length; i++) {
            float dx = (i % image.width - cx) / cx, dy = (i / image.width - cy) / cy;
            // luminance squeezed to 40..218, halved in the corners
            float y = (FilterImage.gray(image.source[i]) * .7f + 40) * (1 - (dx * dx + dy * dy) / 4);
            image.pixels[i] = SepiaFilter.tone(image, i, y);
        }
        return image;
    }
}
