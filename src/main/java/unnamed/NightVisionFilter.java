package unnamed;

import java.util.Random;

/** Night vision: brightened green monochrome with a fine random grain. */
public class NightVisionFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        Random random = new Random();
        for (int i = 0; i < image.source.length; i++) {
            // The grain of 0..40 only adds, so it brightens. The Random is unseeded, so every run
            // differs.
            int green = FilterImage.gray(image.source[i]) * 5 / 4 + random.nextInt(41);
            image.pixels[i] = image.rgb(i, green / 4, green, green / 4);
        }
        return image;
    }
}
