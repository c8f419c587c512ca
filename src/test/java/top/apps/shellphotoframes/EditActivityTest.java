/*
 * Robolectric tests that drive EditActivity through its buttons, dialogs and activity results,
 * then check the views, files, toasts and intents that follow. Most tests first feed a generated
 * photo back as the crop step's result through putPhoto, then click a control and idle the main
 * looper so posted work has run before the asserts. Helpers read the bitmap an ImageView shows,
 * send touch events, and sample a frame asset for comparison. One test drives CropImage on its
 * own.
 */
package top.apps.shellphotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdjustableImageView;
import unnamed.Constants;
import unnamed.InternalStorageProvider;
import unnamed.StickerView;

/** EditActivity's features, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    /**
     * A fresh activity for each test, brought up by setup(); the camera test replaces it after
     * changing the storage state.
     */
    EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();

    /** A small photo: a colour gradient with a dark square. */
    static Bitmap photo() {
        // It is 60x40 so a later test can check that filtering keeps width 60; the gradient stays
        // in range, with red 40..158, green 40..157 and blue 200..82.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                // The square covers x 20..34 and y 10..24, a dark block inside the gradient.
                boolean square = x >= 20 && x < 35 && y >= 10 && y < 25;
                photo.setPixel(x, y, square ? Color.rgb(25, 30, 35) : Color.rgb(40 + 2 * x, 40 + 3 * y, 200 - 2 * x));
            }
        }
        return photo;
    }

    /** The photo comes back from the crop (request 3) in tempFile. */
    void putPhoto() throws IOException {
        // It is saved as lossless PNG so the decoded result can match photo() in sameAs.
        try (OutputStream out = new FileOutputStream(activity.tempFile)) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 3 with an image-path extra is the same code the gallery test sees the crop
        // started with.
        activity.onActivityResult(3, Activity.RESULT_OK,
                new Intent().putExtra("image-path", activity.tempFile.getPath()));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper, so the asserts see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap shown(View view) {
        // The view must be an ImageView holding a BitmapDrawable; any other drawable fails the
        // cast.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time 0 and meta state 0; x and y are in the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    int framePixel(int n) throws IOException {
        // Pixel (5, 5) of asset photo/hdpfN.png is the sample compared against the shown frame.
        return BitmapFactory.decodeStream(activity.getAssets().open("photo/hdpf" + n + ".png")).getPixel(5, 5);
    }

    @Test
    public void startShowsTheFrame() throws IOException {
        // Without a data extra the shown frame matches hdpf2, and data 5 matches hdpf6.
        assertEquals(framePixel(2), shown(activity.findViewById(R.id.image)).getPixel(5, 5));
        EditActivity other = Robolectric.buildActivity(EditActivity.class,
                new Intent().putExtra("data", 5)).setup().get();
        assertEquals(framePixel(6), shown(other.findViewById(R.id.image)).getPixel(5, 5));
    }

    @Test
    public void editingButtonsWithoutAPhotoOnlySayChooseImageFirst() {
        // Each editing button is tried in turn, and the toast record is reset first so the latest
        // text belongs to this click.
        for (int id : new int[] {R.id.btext, R.id.bsticker, R.id.bbritness, R.id.effect, R.id.bshare, R.id.bsave}) {
            ShadowToast.reset();
            click(id);
            assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
            // Neither the sticker or effect strip nor the brightness panel may open.
            assertEquals(View.GONE, activity.findViewById(R.id.gview).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.rlbritness).getVisibility());
        }
        // No dialog is shown and no activity is started by any of the buttons.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveWritesANewFileAndShareSendsCakeJpg() throws IOException {
        putPhoto();
        File folder = new File(Environment.getExternalStorageDirectory(), Constants.appName);
        folder.getParentFile().mkdirs();
        // A plain file at the folder's path makes the save fail, so the failure case is checked
        // before the success case.
        assertTrue(folder.createNewFile()); // a file where the folder goes: the save can't be written
        click(R.id.bsave);
        assertNotEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        // Removing the file lets the next save create the folder.
        folder.delete();
        click(R.id.bsave);
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        File[] saved = folder.listFiles();
        // Only the successful save leaves a file, with a name that starts with "Cake ".
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("Cake "));
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));

        click(R.id.bshare);
        // Share writes Cake.jpg into the same folder and sends its file Uri.
        File cake = new File(folder, "Cake.jpg");
        assertNotNull(BitmapFactory.decodeFile(cake.getPath()));
        // The started activity is a chooser carrying the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(cake), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void galleryPickIsCopiedIntoTempFileAndCropped() throws IOException {
        byte[] picked = {1, 2, 3, 4, 5};
        Uri uri = Uri.parse("content://media/external/images/1");
        // The content resolver serves these five bytes for the uri, so the copy in tempFile can be
        // compared byte for byte.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picked));
        click(R.id.bgallary);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Delivers the picked uri as the result of the pick intent.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        assertArrayEquals(picked, Files.readAllBytes(activity.tempFile.toPath()));
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(activity.tempFile.getPath(), crop.intent.getStringExtra("image-path"));
        // Code 3 is the request code that putPhoto passes to onActivityResult.
        assertEquals(3, crop.requestCode);
    }

    @Test
    public void cameraWithoutStorageWritesThroughTheProvider() throws IOException {
        // With external storage unmounted, the activity is rebuilt so it sees that state, and its
        // tempFile lies in the app's files directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        assertEquals(new File(activity.getFilesDir(), "temp_photo.jpg"), activity.tempFile);
        // The first press runs through the interstitial, the second at once: both open the camera.
        click(R.id.bcamera);
        click(R.id.bcamera);
        // Each press yields one capture request with code 2 and output to the provider's uri;
        // there is no third request.
        for (int press = 0; press < 2; press++) {
            IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
            assertEquals(2, capture.requestCode);
            assertEquals(InternalStorageProvider.CONTENT_URI, capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        }
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Bytes written through the provider must land in tempFile, which is checked by reading
        // the file directly.
        try (OutputStream out = activity.getContentResolver().openOutputStream(InternalStorageProvider.CONTENT_URI)) {
            out.write(new byte[] {7, 8, 9});
        }
        assertArrayEquals(new byte[] {7, 8, 9}, Files.readAllBytes(activity.tempFile.toPath()));
    }

    @Test
    public void cropResultShowsThePhotoInPlaceOfTheLastOne() throws IOException {
        putPhoto();
        // The second result replaces the first, so the container ends with a single
        // AdjustableImageView showing the photo.
        putPhoto();
        ViewGroup change = activity.findViewById(R.id.rlchange3454);
        assertEquals(1, change.getChildCount());
        assertTrue(change.getChildAt(0) instanceof AdjustableImageView);
        assertTrue(photo().sameAs(shown(change.getChildAt(0))));
    }

    @Test
    public void cropImageWritesTheChosenRectangleBack() throws IOException {
        File file = new File(activity.getFilesDir(), "crop.png");
        // A 200x100 blue picture whose left 100x100 square is red.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        int[] red = new int[100 * 100];
        Arrays.fill(red, Color.RED);
        picture.setPixels(red, 0, 100, 0, 0, 100, 100);
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropImage crop = Robolectric.buildActivity(CropImage.class,
                new Intent().putExtra("image-path", file.getPath())).setup().get();
        LinearLayout layout = (LinearLayout) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        View view = layout.getChildAt(0);
        // View pixels per picture pixel when the picture is fitted into the view; it turns picture
        // coordinates into touch positions.
        float scale = Math.min(view.getWidth() / 200f, view.getHeight() / 100f);
        // A drag from the origin to picture point (100, 100), with a move halfway.
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        touch(view, MotionEvent.ACTION_MOVE, 50 * scale, 50 * scale);
        touch(view, MotionEvent.ACTION_UP, 100 * scale, 100 * scale);
        // The layout's second child is clicked to confirm the crop.
        layout.getChildAt(1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(file.getPath(), shadowOf(crop).getResultIntent().getStringExtra("image-path"));
        Bitmap cropped = BitmapFactory.decodeFile(file.getPath());
        // The width is about 100, allowing one pixel for rounding, and less than the full 200.
        assertTrue(cropped.getWidth() < 200 && Math.abs(cropped.getWidth() - 100) <= 1);
        assertTrue(Math.abs(cropped.getHeight() - 100) <= 1);
        int middle = cropped.getPixel(50, 50);
        // The centre is red, so the crop came from the red half.
        assertTrue(Color.red(middle) > 200 && Color.blue(middle) < 60);
    }

    @Test
    public void brightnessSeekBarBrightensTheDrawnPhoto() throws IOException {
        putPhoto();
        click(R.id.bbritness);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlbritness).getVisibility());
        // The drawn centre pixel is sampled before and after progress 300; red and blue must each
        // rise by 45, give or take 2.
        int before = drawnPixel();
        ((SeekBar) activity.findViewById(R.id.sk_britness)).setProgress(300);
        int after = drawnPixel();
        assertEquals(Color.red(before) + 45, Color.red(after), 2);
        assertEquals(Color.blue(before) + 45, Color.blue(after), 2);
    }

    /** The centre pixel that the photo view draws. */
    int drawnPixel() {
        View view = activity.brightnessView;
        // Renders the view into a bitmap of its own size, so the sample shows what the view draws
        // rather than its source bitmap.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void stickerStripAddsStickersAndATapOnTheLayerClearsTheSelection() throws IOException {
        putPhoto();
        click(R.id.bsticker);
        Gallery strip = activity.findViewById(R.id.gview);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Items 2 then 0 are added; the ids start at 1000 and follow the order of adding.
        strip.performItemClick(null, 2, 2);
        strip.performItemClick(null, 0, 0);
        ViewGroup layer = activity.findViewById(R.id.photosortr123);
        assertEquals(2, layer.getChildCount());
        StickerView sticker = (StickerView) layer.getChildAt(0);
        assertEquals(1000, sticker.getId());
        assertEquals(1001, layer.getChildAt(1).getId());
        Bitmap art = BitmapFactory.decodeResource(activity.getResources(), Constants.stickers[2]);
        // The first sticker shows Constants.stickers[2], compared at pixel (48, 48).
        assertEquals(art.getPixel(48, 48), shown(sticker.getChildAt(0)).getPixel(48, 48));

        // Idling first lets the added views settle before the touches.
        shadowOf(Looper.getMainLooper()).idle();
        // Down and up at one point is a tap, not a drag, so the sticker keeps its border
        // background.
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        touch(sticker, MotionEvent.ACTION_UP, 10, 10);
        assertNotNull(sticker.getBackground());
        // A click on the layer clears the selection border.
        layer.performClick();
        assertNull(sticker.getBackground());
    }

    GridView openTextDialog(String text) {
        click(R.id.btext);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtText)).setText(text);
        // The font grid of the latest dialog; clicking an item turns the entered text into a
        // sticker.
        return ShadowDialog.getLatestDialog().findViewById(R.id.list);
    }

    @Test
    public void textDialogTurnsTextIntoASticker() throws IOException {
        putPhoto();
        ViewGroup layer = activity.findViewById(R.id.photosortr123);
        // Empty text with font 0 only shows the "Add Text" toast and adds no sticker.
        openTextDialog("").performItemClick(null, 0, 0);
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, layer.getChildCount());

        openTextDialog("Hello").performItemClick(null, 3, 3);
        assertEquals(1, layer.getChildCount());
        // The sticker's image holds the very textBitmap object that the activity kept.
        assertSame(activity.textBitmap, shown(((ViewGroup) layer.getChildAt(0)).getChildAt(0)));
        assertTrue(activity.textBitmap.getWidth() > 100);
    }

    @Test
    public void pickedColourDrawsTheNextText() throws IOException {
        putPhoto();
        GridView fonts = openTextDialog("W");
        ShadowDialog.getLatestDialog().findViewById(R.id.bcolor).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's view has seek bars at children 1..3, set here so the expected colour is
        // rgb(200, 0, 50).
        ViewGroup bars = (ViewGroup) shadowOf(picker).getView();
        ((SeekBar) bars.getChildAt(1)).setProgress(200);
        ((SeekBar) bars.getChildAt(2)).setProgress(0);
        ((SeekBar) bars.getChildAt(3)).setProgress(50);
        // Only the positive button commits the colour to textColor.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.rgb(200, 0, 50), activity.textColor);

        // Font 0 draws the text again in the picked colour, so at least one pixel must be exactly
        // that colour.
        fonts.performItemClick(null, 0, 0);
        int[] pixels = new int[activity.textBitmap.getWidth() * activity.textBitmap.getHeight()];
        activity.textBitmap.getPixels(pixels, 0, activity.textBitmap.getWidth(), 0, 0,
                activity.textBitmap.getWidth(), activity.textBitmap.getHeight());
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p == Color.rgb(200, 0, 50)));
    }

    @Test
    public void effectEntryShowsTheFilteredPhotoAndTheLastEntryThePhoto() throws IOException {
        // AsyncTasks run inline, so the filtered bitmap is ready once the looper has idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        putPhoto();
        click(R.id.effect);
        Gallery strip = activity.findViewById(R.id.gview);
        // Entry 0 applies a filter; the shown bitmap keeps width 60 but differs from the photo.
        strip.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap filtered = shown(activity.brightnessView);
        assertEquals(60, filtered.getWidth());
        assertFalse(photo().sameAs(filtered));

        // The last entry shows the unfiltered photo again.
        int last = strip.getAdapter().getCount() - 1;
        strip.performItemClick(null, last, last);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(photo().sameAs(shown(activity.brightnessView)));
    }
}
