package unnamed;

/** Ripples spreading from the centre: each pixel moves along its radius by the sine of its distance. */
public class WaterWaveFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        // The 1e-6 keeps the centre finite; there the scale nears 2.
        return RadialDistortionFilter.bend(image, r -> 1 + Math.sin(r * 30) / 30 / (r + 1e-6));
    }
}
