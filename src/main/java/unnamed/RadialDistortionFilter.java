package unnamed;

import java.util.function.DoubleUnaryOperator;

/** Barrel distortion: the picture bends from the centre, the more the farther out. */
public class RadialDistortionFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        // The scale is 0.8 at the centre and 1 at a corner, so the middle is magnified: at r 0.5 a
        // pixel samples from 0.85 of its distance.
        return bend(image, r -> 0.8 + 0.2 * r * r);
    }

    /** Takes the pixel at distance r from the centre (1 at a corner) from r times scale(r). */
    static FilterImage bend(FilterImage image, DoubleUnaryOperator scale) {
        // corner is the squared half-diagonal, so r comes out as 1 at a corner and 0 at the
        // centre.
        float cx = image.width / 2f, cy = image.height / 2f, corner = cx * cx + cy * cy;
        for (int i = 0; i < image.source.length; i++) {
            float dx = i % image.width - cx, dy = i / image.width - cy;
            double s = scale.applyAsDouble(Math.sqrt((dx * dx + dy * dy) / corner));
            image.pixels[i] = image.at((int) (cx + dx * s), (int) (cy + dy * s));
        }
        return image;
    }
}
