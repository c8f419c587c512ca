package unnamed;

/** An old monochrome monitor: amber tones, dark scan lines and darker corners. */
public class MonitorFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        float cx = image.width / 2f, cy = image.height / 2f, corner = cx * cx + cy * cy;
        int line = Math.max(1, image.height / 150);
        for (int i = 0; i < image.source.length; i++) {
            float dx = i % image.width - cx, dy = i / image.width - cy, r = (dx * dx + dy * dy) / corner;
            float v = FilterImage.gray(image.source[i]) * (1 - 0.7f * r * r)
                    * (i / image.width / line % 3 == 0 ? 0.5f : 1.1f);
            image.pixels[i] = image.rgb(i, (int) v, (int) (v * 0.7f), (int) (v * 0.15f));
        }
        return image;
    }
}
