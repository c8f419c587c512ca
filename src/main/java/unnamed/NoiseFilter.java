package unnamed;

import java.util.Random;

/** Random noise of about +-40 added to each channel of each pixel. */
public class NoiseFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        Random random = new Random();
        for (int i = 0; i < image.source.length; i++) {
            int c = image.source[i];
            // Each channel gets its own offset of -40..40, and rgb clamps the result.
            image.pixels[i] = image.rgb(i, (c >> 16 & 255) + random.nextInt(81) - 40,
                    (c >> 8 & 255) + random.nextInt(81) - 40, (c & 255) + random.nextInt(81) - 40);
        }
        return image;
    }
}
