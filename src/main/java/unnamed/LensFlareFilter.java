package unnamed;

/** A lens flare: a bright glow at the upper left, coloured rings on its line through the centre. */
public class LensFlareFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        // The glow sits at a quarter of the width and height, and size scales every distance.
        float fx = image.width / 4f, fy = image.height / 4f, size = Math.min(image.width, image.height);
        float[] light = new float[3];
        for (int i = 0; i < image.source.length; i++) {
            float x = i % image.width - fx, y = i / image.width - fy;
            // The glow is 255 at its centre and falls to about 9 at a third of size.
            java.util.Arrays.fill(light, 255 * (float) Math.exp(-30 * (x * x + y * y) / size / size));
            for (int k = 0; k < 3; k++) {
                // red, green and blue rings centred 1.4, 1.8 and 2.2 times as far from the glow as the centre
                float t = 1.4f + 0.4f * k, dx = x - fx * t, dy = y - fy * t;
                // Ring k has radius 0.04 * (k + 1) of size. The factor 9000 makes it about 0.022
                // of size wide on each side.
                float off = (float) Math.sqrt(dx * dx + dy * dy) / size - 0.04f * (k + 1);
                light[k] += Math.max(0, 200 - 9000 * Math.abs(off));
            }
            int c = image.source[i];
            // The light is added, and rgb clamps the channels at 255.
            image.pixels[i] = image.rgb(i, (c >> 16 & 255) + (int) light[0], (c >> 8 & 255) + (int) light[1],
                    (c & 255) + (int) light[2]);
        }
        return image;
    }
}
