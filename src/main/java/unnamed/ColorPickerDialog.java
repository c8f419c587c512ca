/*
 * The constructor builds the whole dialog at once: the preview, then one 0..255 bar per channel
 * set from initialColor, then the AlertDialog. Any bar movement recolours the preview. OK passes
 * the bars' current colour to the listener, and Cancel calls onCancel. showDialog only displays
 * the dialog that was built.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/** Colour picker: an AlertDialog of a preview and red, green and blue seek bars, OK and Cancel. */
public class ColorPickerDialog implements SeekBar.OnSeekBarChangeListener {
    /**
     * Called from the dialog's OK and Cancel buttons with this picker.
     */
    public interface OnColorListener {
        void onCancel(ColorPickerDialog dialog);

        void onColorSelected(ColorPickerDialog dialog, int color);
    }

    /**
     * Created once in the constructor and reused by every showDialog call.
     */
    AlertDialog dialog;
    View preview;
    /**
     * Index 0, 1 and 2 are red, green and blue, in the order color() reads them.
     */
    SeekBar[] bars = new SeekBar[3];

    public ColorPickerDialog(Context context, int initialColor, final OnColorListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        // The preview is a plain view whose background shows the colour, 120 pixels high.
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        for (int i = 0; i < 3; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            // Bits 16, 8 and 0 of the colour: red, green, blue.
            bars[i].setProgress(initialColor >> (16 - 8 * i) & 255);
            bars[i].setOnSeekBarChangeListener(this);
            layout.addView(bars[i]);
        }
        // Called directly with a null bar, which works because onProgressChanged ignores its
        // arguments.
        onProgressChanged(null, 0, false);
        dialog = new AlertDialog.Builder(context).setView(layout)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The colour is read from the bars at the moment of the click.
                        listener.onColorSelected(ColorPickerDialog.this, color());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel(ColorPickerDialog.this);
                    }
                }).create();
    }

    /**
     * Color.rgb makes the result fully opaque, so any alpha in initialColor is lost.
     */
    int color() {
        return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
    }

    /**
     * The dialog is already built in the constructor, so this only shows it.
     */
    public void showDialog() {
        dialog.show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each change recomputes the colour from all three bars.
        preview.setBackgroundColor(color());
    }

    /**
     * Empty, as the listener interface requires it.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
