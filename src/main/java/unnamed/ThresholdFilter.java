package unnamed;

/** White where the luminance is 128 or more, else black. */
public class ThresholdFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            int v = FilterImage.gray(image.source[i]) < 128 ? 0 : 255;
            image.pixels[i] = image.rgb(i, v, v, v);
        }
        return image;
    }
}
