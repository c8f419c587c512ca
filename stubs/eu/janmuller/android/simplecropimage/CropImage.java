// A stand-in for the simplecropimage library's crop activity, written for this app.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity implements View.OnClickListener {
    String path;
    Bitmap picture;
    Rect crop; // in picture pixels
    Button saveButton;

    // "scale", aspectX and aspectY change nothing: the caller asks for a free ratio (0, 0).
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("image-path");
        picture = BitmapFactory.decodeFile(path);
        crop = new Rect(0, 0, picture.getWidth(), picture.getHeight());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new CropView(), new LinearLayout.LayoutParams(-1, 0, 1));
        saveButton = addButton(layout, "Save");
        addButton(layout, "Cancel");
        setContentView(layout);
    }

    Button addButton(LinearLayout layout, String text) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(this);
        layout.addView(button);
        return button;
    }

    // Cancel, or a failed write, leaves the default result, RESULT_CANCELED.
    public void onClick(View button) {
        if (button == saveButton) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                Bitmap.createBitmap(picture, crop.left, crop.top, crop.width(), crop.height())
                        .compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("image-path", path));
            } catch (IOException e) {
            }
        }
        finish();
    }

    // The picture, fitted at the top left, and the crop rectangle a finger drags out.
    class CropView extends View {
        Paint paint = new Paint();
        int startX, startY;

        CropView() {
            super(CropImage.this);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xffffff00);
        }

        // View pixels per picture pixel.
        float scale() {
            return Math.min((float) getWidth() / picture.getWidth(),
                    (float) getHeight() / picture.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.scale(scale(), scale());
            canvas.drawBitmap(picture, 0, 0, null);
            canvas.drawRect(crop, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int) (event.getX() / scale()), y = (int) (event.getY() / scale());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = x;
                startY = y;
            }
            Rect dragged = new Rect(startX, startY, x, y);
            dragged.sort();
            // Clipped to the picture; a tap or a drag along a line keeps the old rectangle.
            if (dragged.intersect(0, 0, picture.getWidth(), picture.getHeight())
                    && !dragged.isEmpty()) {
                crop.set(dragged);
                invalidate();
            }
            return true;
        }
    }
}
