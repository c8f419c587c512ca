package unnamed;

import java.util.Random;

/** A glow of colour rgb at the centre with rays of random brightness, added over the photo. */
public class SupernovaFilter implements ImageFilter {
    private int rgb, radius, rays;

    public SupernovaFilter(int rgb, int radius, int rays) {
        this.rgb = rgb;
        this.radius = radius;
        this.rays = rays;
    }

    public FilterImage process(FilterImage image) {
        Random random = new Random();
        float[] spokes = new float[rays];
        for (int i = 0; i < rays; i++) {
            // The product of two uniform values leans low, mean 0.25, so most rays are faint.
            spokes[i] = random.nextFloat() * random.nextFloat();
        }
        float r = TileReflectionFilter.scaled(image, radius), cx = image.width / 2f, cy = image.height / 2f;
        for (int i = 0; i < image.source.length; i++) {
            // The 0.01 keeps l above 0 at the centre.
            float dx = i % image.width - cx, dy = i / image.width - cy, l = (float) Math.hypot(dx, dy) / r + 0.01f;
            float t = (float) (Math.atan2(dy, dx) / Math.PI + 1) / 2 * rays, f = t - (int) t;
            // f blends the two nearest spokes; % rays joins the last spoke to the first.
            float ray = spokes[(int) t % rays] * (1 - f) + spokes[((int) t + 1) % rays] * f;
            // the glow fades as 1 / l^2, the rays as 1 / l
            image.pixels[i] = image.mix(i, image.source[i], 1, rgb, Math.min(1, (0.5f / l + ray) / l));
        }
        return image;
    }
}
