package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** One overlay of the sticker layer: a picture that a touch selects and the finger drags. */
public class StickerView extends FrameLayout {
    // The image of the newest StickerView; EditActivity sets its picture right after constructing.
    public static ImageView image;
    /**
     * A stroke with no fill; as background it outlines the selected sticker inside the padding.
     */
    GradientDrawable border = new GradientDrawable();
    float lastX, lastY;
    boolean dragged;

    public StickerView(Context context) {
        super(context);
        image = new ImageView(context);
        addView(image);
        // The selected look, with room for its border.
        border.setStroke(4, Color.CYAN);
        setPadding(4, 4, 4, 4);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates, because the view moves under the finger and view-relative ones
        // would shift with each setX and setY.
        float x = event.getRawX(), y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setBackground(border);
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Any change in position makes this a drag, so the lift will not count as a tap.
                dragged |= x != lastX || y != lastY;
                setX(getX() + x - lastX);
                setY(getY() + y - lastY);
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // EditActivity's listener clears every selection; the tapped one stays selected.
                    performClick();
                    setBackground(border);
                }
        }
        // Saved on every event, ACTION_DOWN included, so the first move measures from where the
        // finger landed.
        lastX = x;
        lastY = y;
        // Returning true for ACTION_DOWN is what brings the following move and up events to this
        // view.
        return true;
    }

    public void deselect() {
        setBackground(null);
    }
}
