/*
 * Decodes the drawable on each process call and multiplies every channel of the photo by the
 * texture pixel that tiles onto it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** A drawable's picture, tiled and multiplied over the photo. */
public class FillPatternFilter implements ImageFilter {
    private Context context;
    private int drawableRes;

    public FillPatternFilter(Context context, int drawableRes) {
        this.context = context;
        this.drawableRes = drawableRes;
    }

    public FilterImage process(FilterImage image) {
        // Decoded again on every call and never cached.
        Bitmap texture = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        for (int i = 0; i < image.source.length; i++) {
            int c = image.source[i];
            // Wraps the coordinates with modulo, so the texture repeats from the photo's top-left
            // corner.
            int t = texture.getPixel(i % image.width % texture.getWidth(), i / image.width % texture.getHeight());
            // Example: a channel of 200 over a texture channel of 128 gives 200 * 128 / 255 = 100.
            // A white texture leaves the photo unchanged.
            image.pixels[i] = image.rgb(i, (c >> 16 & 255) * (t >> 16 & 255) / 255,
                    (c >> 8 & 255) * (t >> 8 & 255) / 255, (c & 255) * (t & 255) / 255);
        }
        return image;
    }
}
