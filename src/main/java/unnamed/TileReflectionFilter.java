package unnamed;

/** The photo seen through a turned grid of glass tiles that bulge (mode 1) or pinch (mode 2). */
public class TileReflectionFilter implements ImageFilter {
    private int size;
    private double bend, cos, sin;

    public TileReflectionFilter(int size, int curvature) {
        this(size, curvature, 0, (byte) 1);
    }

    public TileReflectionFilter(int size, int curvature, int angle, byte mode) {
        this.size = size;
        // Any mode other than 1 negates the bend; curvature 5 gives bend 0.5.
        bend = curvature / (mode == 1 ? 10.0 : -10.0);
        cos = Math.cos(Math.toRadians(angle));
        sin = Math.sin(Math.toRadians(angle));
    }

    public FilterImage process(FilterImage image) {
        double s = scaled(image, size);
        for (int i = 0; i < image.pixels.length; i++) {
            int x = i % image.width, y = i / image.width;
            // u, v are x, y turned by -angle into tile space; the sample below turns back by
            // +angle.
            double u = x * cos + y * sin, v = y * cos - x * sin;
            // the offset from the centre of the tile, bent by f
            double du = u - (Math.floor(u / s) + 0.5) * s, dv = v - (Math.floor(v / s) + 0.5) * s;
            // f is -bend at a tile centre, -bend / 2 at the middle of a side and 0 at a tile
            // corner.
            double f = bend * (2 * (du * du + dv * dv) / (s * s) - 1);
            u += du * f;
            v += dv * f;
            image.pixels[i] = image.at((int) (u * cos - v * sin), (int) (u * sin + v * cos));
        }
        return image;
    }

    /** A length meant for a photo 320 pixels on its short side, scaled to this one (at least 3). */
    static int scaled(FilterImage image, int pixels) {
        // Multiplied before dividing: 10 on a 640-pixel short side gives 20; on a 40-pixel one, 1,
        // raised to 3.
        return Math.max(3, pixels * Math.min(image.width, image.height) / 320);
    }
}
