package unnamed;

/** An old monochrome monitor: amber tones, dark scan lines and darker corners. */
public class MonitorFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        // Scan lines are line rows thick, and every third band drops to half brightness.
        int line = Math.max(1, image.height / 150);
        for (int i = 0; i < image.source.length; i++) {
            double d = VignetteFilter.distance(image, i);
            float v = FilterImage.gray(image.source[i]) * (float) (1 - 0.7 * d * d * d * d)
                    * (i / image.width / line % 3 == 0 ? 0.5f : 1.1f);
            // The amber mix is red, green and blue in the ratio 1 : 0.7 : 0.15.
            image.pixels[i] = image.rgb(i, (int) v, (int) (v * 0.7f), (int) (v * 0.15f));
        }
        return image;
    }
}
