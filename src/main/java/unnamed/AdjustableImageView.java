package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

// The photo shown inside the frame, with a brightness offset applied as a colour filter.
public class AdjustableImageView extends ImageView {

    public AdjustableImageView(Context context, Bitmap bitmap) {
        super(context);
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // FIT_CENTER keeps the bitmap's aspect ratio inside the full-size view.
        setScaleType(ScaleType.FIT_CENTER);
        setImageBitmap(bitmap);
    }

    // Adds offset (-255 to +45) to R, G and B.
    public void setBrightProgress(int offset) {
        // The offset is in channel units of 0..255 and is added after the identity matrix, so -255
        // turns every pixel black. The last row keeps alpha unchanged.
        setColorFilter(new ColorMatrixColorFilter(new float[] {
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0}));
    }

    // Shows an effect's result; the colour filter, and so the brightness, stays.
    public void setFilteredBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
