/*
 * Lets the user put a photo inside one of 17 frames loaded from assets, then add stickers and
 * text, change brightness, apply filters, and save or share the result. The chosen image passes
 * through tempFile in three activity-result steps: pick or camera, then crop. The decoded crop
 * becomes both the content of brightnessView and the fixed input of every filter run. Stickers are
 * StickerView children of overlayLayout. Save and share capture the drawing cache of saveLayout,
 * so the file holds what the screen shows. Gallery, camera, save and share wait for an
 * interstitial ad to close whenever one is loaded.
 */
package top.apps.shellphotoframes;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ThreeDGridFilter;
import unnamed.ThresholdFilter;
import unnamed.TileReflectionFilter;
import unnamed.TintFilter;
import unnamed.VideoFilter;
import unnamed.VignetteFilter;
import unnamed.VintageFilter;
import unnamed.WaterWaveFilter;
import unnamed.XRadiationFilter;
import unnamed.YCbCrLinearFilter;
import unnamed.ZoomBlurFilter;
import unnamed.ColorPickerDialog;
import unnamed.Constants;
import unnamed.StickerAdapter;
import unnamed.InternalStorageProvider;
import unnamed.FontAdapter;
import unnamed.StickerView;
import unnamed.AdjustableImageView;
import unnamed.AutoAdjustFilter;
import unnamed.BannerFilter;
import unnamed.BigBrotherFilter;
import unnamed.BlackWhiteFilter;
import unnamed.BlindFilter;
import unnamed.BlockPrintFilter;
import unnamed.BrickFilter;
import unnamed.BrightContrastFilter;
import unnamed.InvertEffectFilter;
import unnamed.ColorQuantizeFilter;
import unnamed.ColorToneFilter;
import unnamed.EdgeFilter;
import unnamed.FeatherFilter;
import unnamed.FillPatternFilter;
import unnamed.InvertLevelFilter;
import unnamed.InvertFilter;
import unnamed.GammaFilter;
import unnamed.GaussianBlurFilter;
import unnamed.TonePresets;
import unnamed.HslModifyFilter;
import unnamed.ImageFilter;
import unnamed.IllusionFilter;
import unnamed.FilterImage;
import unnamed.InvertVariantFilter;
import unnamed.LensFlareFilter;
import unnamed.LightFilter;
import unnamed.InvertStyleFilter;
import unnamed.MirrorFilter;
import unnamed.MosaicFilter;
import unnamed.MonitorFilter;
import unnamed.MosaicBlockFilter;
import unnamed.NeonFilter;
import unnamed.NightVisionFilter;
import unnamed.NoiseFilter;
import unnamed.OilPaintFilter;
import unnamed.OldPhotoFilter;
import unnamed.ColorInvertFilter;
import unnamed.PixelateFilter;
import unnamed.PosterizeFilter;
import unnamed.RadialDistortionFilter;
import unnamed.RainbowFilter;
import unnamed.RaiseFrameFilter;
import unnamed.RectMatrixFilter;
import unnamed.ReflectionFilter;
import unnamed.ReliefFilter;
import unnamed.SaturationModifyFilter;
import unnamed.PresetToneFilter;
import unnamed.SepiaFilter;
import unnamed.SharpFilter;
import unnamed.ShiftFilter;
import unnamed.SmashColorFilter;
import unnamed.SupernovaFilter;

/**
 * Keeps all editing state in fields. Most are set in onCreate or onActivityResult. The text,
 * sticker, brightness and effect buttons do nothing but toast until bitmap is non-null.
 */
public class EditActivity extends Activity {


    /**
     * Built from the cropped bitmap when the crop result arrives and replaced on each new crop.
     * The brightness bar and the filter results both write into it.
     */
    AdjustableImageView brightnessView;
    /**
     * The unfiltered image decoded from tempFile after cropping. Every filter starts again from
     * this bitmap, so effects replace each other instead of stacking. It is null until the first
     * crop finishes, and the editor buttons test for that.
     */
    Bitmap bitmap;

    Animation animIn;
    Animation animOut;
    Animation animWindowOut;
    Animation animWindowIn;
    ImageView photoView;
    ImageView effectView;
    ProgressDialog loadingDialog, saveDialog;
    RelativeLayout changeLayout, saveLayout;
    /**
     * The text sticker most recently added, overwritten on each addTextSticker call.
     */
    StickerView lastOverlay;
    /**
     * Scratch file shared by the whole pick flow. The picked image is copied here, and the camera
     * writes here when external storage is mounted. The crop screen gets this path, and the
     * cropped bitmap is decoded from it.
     */
    File tempFile;
    RelativeLayout brightnessLayout;
    SeekBar brightnessSeekBar;
    /**
     * Index into photoFrames of the frame shown behind the photo, taken from the launching intent.
     */
    int selectedIndex;
    RelativeLayout overlayLayout;
    Bitmap textBitmap;
    /**
     * Frame bitmaps in asset order: position 0 holds hdpf1.png and position 16 holds hdpf17.png.
     */
    ArrayList<Bitmap> photoFrames;
    Gallery gallery;
    ImageView colorButton;
    /**
     * Counter of the frame-loading loop in onCreate, kept as a field.
     */
    int loadIndex;

    // font
    String[] fontFiles = {"f.ttf", "b.ttf", "c.ttf", "n.OTF", "o.TTF", "j.TTF", "e.TTF", "g.TTF",
            "h.TTF", "k.TTF", "m.TTF", "d.TTF", "l.TTF", "a.ttf", "i.TTF"};
    /**
     * Colour used for the text field and for new text stickers. The colour picker replaces it.
     * Text is drawn into a bitmap, so stickers already added keep their colour.
     */
    int textColor = Color.BLACK;
    EditText textInput;
    /**
     * Given to the next sticker view and then incremented, so stickers added in this activity get
     * distinct ids starting at 1000.
     */
    int nextViewId = 1000;
    ImageView brightnessButton;
    private InterstitialAd interstitialAd;
    /**
     * Starts loading one interstitial. The gallery, camera, save and share handlers show it only
     * when isLoaded reports true; otherwise they act at once.
     */
    private void loadInterstitialAd(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inst_placement));
        interstitialAd.loadAd(new AdRequest.Builder().build());

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);
        loadInterstitialAd();
        photoFrames = new ArrayList<Bitmap>();
        // Loads hdpf1.png through hdpf17.png. An entry is added on every pass even when opening
        // the asset fails (the error is only printed), so each list position stays one below its
        // file number.
        for (loadIndex = 1; loadIndex <= 17; loadIndex++) {
            AssetManager assetManager = this.getAssets();
            InputStream stream = null;
            try {
                stream = assetManager.open("photo/" + "hdpf" + loadIndex + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bm = BitmapFactory.decodeStream(stream);
            photoFrames.add(bm);
            // closeStream accepts the null stream left by a failed open.
            closeStream(stream);
        }

        // saveLayout is the region captured by save and share. changeLayout holds the editable
        // photo view, and overlayLayout holds the stickers.
        saveLayout = findViewById(R.id.savelayout123);
        brightnessButton = findViewById(R.id.bbritness);
        changeLayout = findViewById(R.id.rlchange3454);
        photoView = findViewById(R.id.image);
        effectView = findViewById(R.id.effect);
        brightnessLayout = findViewById(R.id.rlbritness);
        brightnessSeekBar = findViewById(R.id.sk_britness);
        overlayLayout = findViewById(R.id.photosortr123);
        gallery = findViewById(R.id.gview);
        Intent i = getIntent();
        // The frame index comes from the "data" extra and defaults to 1, the second frame. It must
        // lie in 0..16 or the get below throws.
        selectedIndex = i.getIntExtra("data", 1);
        Log.println(Log.ASSERT, "poss", selectedIndex + "new");
        photoView.setImageBitmap(photoFrames.get(selectedIndex));
        // loadingDialog covers a running filter and cannot be dismissed by the user. It stays up
        // until the filter task reaches showResult. saveDialog can be cancelled.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("loading");
        loadingDialog.setCancelable(false);
        saveDialog = new ProgressDialog(this);
        saveDialog.setMessage("loading");

        animIn = AnimationUtils.loadAnimation(this, R.anim.in);
        animOut = AnimationUtils.loadAnimation(this, R.anim.out);
        animWindowOut = AnimationUtils.loadAnimation(this, R.anim.window_out);
        animWindowIn = AnimationUtils.loadAnimation(this, R.anim.window_in);

        // Tapping the overlay background deselects every sticker, hides the bottom gallery and
        // turns off the overlay's clickability. A sticker tap turns it back on, so the two
        // handlers toggle it between them.
        overlayLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clearOverlaySelection();
                gallery.setVisibility(View.GONE);
                overlayLayout.setClickable(false);
            }
        });

        brightnessSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Progress is shifted down by 255: 0 gives -255, 255 gives 0 and 300 gives 45.
                // brightnessView exists here because the bar is shown only once bitmap is set, and
                // both are set together in the crop result.
                brightnessView.setBrightProgress(progress - 255);
            }
        });

        // tempFile lives at the external storage root when that storage is mounted. Otherwise it
        // goes in the app's private files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempFile = new File(Environment.getExternalStorageDirectory(),
                    "temp_photo.jpg");
        } else {
            tempFile = new File(getFilesDir(), "temp_photo.jpg");
        }
    }

    /**
     * One click handler for the toolbar, dispatching on the view id. Each branch hides whichever
     * of the brightness bar and the gallery it does not use, so at most one panel is open.
     */
    public void editor(View view) {

        switch (view.getId()) {
            // ***********GALLARY*****************************************************
            case R.id.bgallary: {
                brightnessLayout.setVisibility(View.GONE);
                gallery.setVisibility(View.GONE);
                // With an ad loaded, the picker is started from onAdClosed, so it opens only after
                // the ad is dismissed. Each tap sets a new listener that replaces the earlier one.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            // onActivityResult handles request code 1 by copying the picked
                            // content into tempFile.
                            startActivityForResult(intent, 1);
                        }
                    });
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 1);
                }


            }
                break;
            // ***********CAMERA*****************************************************
            case R.id.bcamera: {
                brightnessLayout.setVisibility(View.GONE);
                gallery.setVisibility(View.GONE);
                // Same ad pattern as the gallery branch, with the camera intent started either
                // after the ad closes or at once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            try {
                                // The output target follows the same storage test as tempFile. It
                                // is a file URI of tempFile when external storage is mounted,
                                // otherwise InternalStorageProvider.CONTENT_URI.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        Environment.MEDIA_MOUNTED.equals(Environment
                                                .getExternalStorageState()) ? Uri
                                                .fromFile(tempFile)
                                                : InternalStorageProvider.CONTENT_URI);
                                intent.putExtra("return-data", true);
                                // Request code 2 goes straight to cropping. When no camera app
                                // exists, ActivityNotFoundException is swallowed and the tap does
                                // nothing.
                                startActivityForResult(intent, 2);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    });
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    try {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Environment.MEDIA_MOUNTED.equals(Environment
                                        .getExternalStorageState()) ? Uri
                                        .fromFile(tempFile)
                                        : InternalStorageProvider.CONTENT_URI);
                        intent.putExtra("return-data", true);
                        startActivityForResult(intent, 2);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }
                break;

            // ***********TEXT*****************************************************
            case R.id.btext: {
                // Selections are cleared before the text dialog opens, so no earlier sticker stays
                // marked while the new one is made.
                if (bitmap != null) {
                    clearOverlaySelection();
                    showTextDialog();
                    brightnessLayout.setVisibility(View.GONE);
                    gallery.setVisibility(View.GONE);

                } else
                    Toast.makeText(getApplicationContext(),
                            "Choose Image First", Toast.LENGTH_SHORT).show();

            }
                break;

            // ***********STICKER*****************************************************
            case R.id.bsticker: {
                if (bitmap != null) {
                    clearOverlaySelection();
                    // The sticker button toggles: a hidden gallery is filled with stickers and
                    // shown, and a visible one is hidden.
                    if (gallery.getVisibility() == View.GONE) {
                        showStickers();
                        gallery.setVisibility(View.VISIBLE);
                        brightnessLayout.setVisibility(View.GONE);
                    } else {
                        gallery.setVisibility(View.GONE);
                    }
                } else
                    Toast.makeText(getApplicationContext(),
                            "Choose Image First", Toast.LENGTH_SHORT).show();

            }
                break;

            // ***********BRIGHTNESS & CONTRAST*****************************************************
            case R.id.bbritness: {
                if (bitmap != null) {
                    clearOverlaySelection();
                    // Also a toggle; opening the brightness bar hides the gallery so the two
                    // panels never overlap.
                    if (brightnessLayout.getVisibility() == View.GONE) {
                        brightnessLayout.setVisibility(View.VISIBLE);
                        gallery.setVisibility(View.GONE);

                    }
                    else
                        brightnessLayout.setVisibility(View.GONE);

                } else
                    Toast.makeText(getApplicationContext(),
                            "Choose Image First", Toast.LENGTH_SHORT).show();
            }
            break;

            // ***********EFFECT*****************************************************
            case R.id.effect: {
                if (bitmap != null) {
                    brightnessLayout.setVisibility(View.GONE);
                    // Each tap builds a new FilterAdapter with new filter objects and puts it in
                    // the shared gallery. It starts at position 2 and uses a 3000 ms fling
                    // animation.
                    gallery.setVisibility(View.VISIBLE);
                    final FilterAdapter adapter = new FilterAdapter(this);
                    gallery.setAdapter(adapter);
                    gallery.setSelection(2);
                    gallery.setAnimationDuration(3000);
                    gallery.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int position, long arg3) {

                            // The dialog is shown before the task starts. showResult dismisses it
                            // whatever the result.
                            loadingDialog.show();
                            // The position indexes the adapter's entry list. The last entry gives
                            // null, which the task treats as no filter.
                            ImageFilter filter = (ImageFilter) adapter.getItem(position);
                            ApplyFilterTask filterTask = new ApplyFilterTask(
                                    EditActivity.this, filter);
                            filterTask.execute();

                        }
                    });
                } else
                    Toast.makeText(getApplicationContext(),
                            "Choose Image First", Toast.LENGTH_SHORT).show();

            }
                break;

            case R.id.bshare:
                brightnessLayout.setVisibility(View.GONE);
                gallery.setVisibility(View.GONE);

                // Share and save follow the ad pattern: the action runs in onAdClosed when an ad
                // is shown, else at once. Both clear sticker selection before the screen is
                // captured.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            clearOverlaySelection();
                            if (bitmap != null)
                                shareImage();
                            else
                                Toast.makeText(getApplicationContext(),
                                        "Choose Image First", Toast.LENGTH_SHORT).show();
                        }
                    });
                    interstitialAd.show();
                }
                else
                { clearOverlaySelection();
                    if (bitmap != null)
                        shareImage();
                    else
                        Toast.makeText(getApplicationContext(),
                                "Choose Image First", Toast.LENGTH_SHORT).show();}

                break;

            case R.id.bsave:
                brightnessLayout.setVisibility(View.GONE);
                gallery.setVisibility(View.GONE);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            clearOverlaySelection();
                            if (bitmap != null) {
                                // saveDialog is shown here and dismissed at the start of
                                // saveImageToStorage.
                                saveDialog.show();
                                saveImageToStorage();
                            } else
                                Toast.makeText(getApplicationContext(),
                                        "Choose Image First", Toast.LENGTH_SHORT).show();
                        }
                    });
                    interstitialAd.show();
                } else
                {clearOverlaySelection();
                    if (bitmap != null) {
                        saveDialog.show();
                        saveImageToStorage();
                    } else
                        Toast.makeText(getApplicationContext(), "Choose Image First",
                                Toast.LENGTH_SHORT).show();}



                break;
        }

    }

    /**
     * Writes the current look of saveLayout to a new file named "Cake " plus the current
     * milliseconds, in a folder named Constants.appName on external storage. It then asks the
     * media scanner to index the file.
     */
    private void saveImageToStorage() {
        brightnessLayout.setVisibility(View.GONE);
        gallery.setVisibility(View.GONE);

        saveDialog.dismiss();
        try {

            // getDrawingCache needs the cache enabled first. The inner finally turns it off again
            // after both success and failure.
            saveLayout.setDrawingCacheEnabled(true);
            Bitmap backBitmap = saveLayout.getDrawingCache();

            OutputStream fOut = null;
            String file_path = Environment.getExternalStorageDirectory().toString()+ "/"+Constants.appName;
            File file1 = new File(file_path);
            // mkdirs leaves an existing folder as it is, and its result is not checked.
            file1.mkdirs();
            // The millisecond timestamp gives one file per save. If two saves hit the same name,
            // the older file is deleted before writing.
            File file = new File(file1, "Cake " + System.currentTimeMillis()+".jpg");
            String path = file.getPath();

            if (file.exists())
                file.delete();
            try {
                if (!file.exists())
                    file.createNewFile();

                fOut = new FileOutputStream(file);

                // A false return from compress becomes an IOException, so the same catch reports
                // "Save Failed".
                if (!backBitmap.compress(Bitmap.CompressFormat.PNG, 10, fOut))
                    throw new IOException("The image could not be written");
                Toast.makeText(getApplicationContext(), "Save Successfully",
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Save Failed",
                        Toast.LENGTH_SHORT).show();
            } finally {
                saveLayout.setDrawingCacheEnabled(false);
                closeStream(fOut);
            }
            // The broadcast lets gallery apps see the new file.
            Intent mediaScanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(path));
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
        } catch (OutOfMemoryError e) {
            Toast.makeText(getApplicationContext(), "Out Of Memory",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the capture to the fixed name "Cake.jpg", replacing the previous share file. It then
     * opens a chooser for an ACTION_SEND intent carrying the file URI and a credit line.
     */
    private void shareImage() {
        brightnessLayout.setVisibility(View.GONE);
        gallery.setVisibility(View.GONE);
        saveLayout.setDrawingCacheEnabled(true);
        Bitmap backBitmap = saveLayout.getDrawingCache();

        OutputStream fOut = null;
        String file_path = Environment.getExternalStorageDirectory().toString()+ "/"+Constants.appName;
        File file1 = new File(file_path);
        file1.mkdirs();
        File file = new File(file1, "Cake.jpg");
        String path = file.getPath();

        if (file.exists())
            file.delete();
        try {
            if (!file.exists())
                file.createNewFile();

            fOut = new FileOutputStream(file);

            if (!backBitmap.compress(Bitmap.CompressFormat.PNG,10, fOut))
                throw new IOException("The image could not be written");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Share Failed",
                    Toast.LENGTH_SHORT).show();
            // Returning here means no chooser opens after a failed write; the finally block still
            // disables the cache and closes the stream.
            return;
        } finally {
            saveLayout.setDrawingCacheEnabled(false);
            closeStream(fOut);
        }

        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(file);
        i.setType("image/*");
        // The shared text joins the app name and Constants.creatorName, e.g. "Name Create By :
        // Author".
        i.putExtra(Intent.EXTRA_TEXT,
                Constants.appName + " " + "Create By : " + Constants.creatorName);
        i.putExtra(Intent.EXTRA_STREAM, uri);
        Intent chooser = Intent.createChooser(i, "Share image using");
        startActivity(chooser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker or camera, are ignored.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 1:
                    try {
                        // Copies the picked content into tempFile so the crop screen works on a
                        // plain file path. Any failure, including a null data intent, is
                        // swallowed, and then no crop starts.
                        InputStream inputStream = getContentResolver()
                                .openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(
                                tempFile);
                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();
                        startCrop();
                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    // The camera result does not read data, because the photo was sent to the
                    // EXTRA_OUTPUT target.
                    startCrop();
                    break;

                case 3:
                    // Only the presence of "image-path" is checked. The bitmap itself is decoded
                    // from tempFile, the path handed to the crop screen.
                    final String path = data.getStringExtra("image-path");
                    if (path != null) {
                        gallery.setVisibility(View.GONE);

                        bitmap = BitmapFactory.decodeFile(tempFile.getPath());

                        // removeAllViews keeps a single AdjustableImageView. Stickers in
                        // overlayLayout are left in place across new images.
                        changeLayout.removeAllViews();

                        brightnessView = new AdjustableImageView(this, bitmap);
                        changeLayout.addView(brightnessView);
                    }

                    break;
            }

    }

    /**
     * Opens the crop screen on tempFile with request code 3, passing "scale" true and aspectX and
     * aspectY of 0 as extras.
     */
    private void startCrop() {
        Intent i = new Intent(this, CropImage.class);
        i.putExtra("image-path", tempFile.getPath());
        i.putExtra("scale", true);
        i.putExtra("aspectX", 0);
        i.putExtra("aspectY", 0);
        startActivityForResult(i, 3);
    }

    /**
     * Copies until read returns -1, writing only the bytes read each pass. A 2500-byte input may
     * go as 1024, 1024 and 452. Neither stream is flushed or closed here; the caller does that.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1)
            output.write(buffer, 0, bytesRead);
    }

    /** Closes a stream that may be null; a failure to close is only printed. */
    private static void closeStream(Closeable stream) {
        try {
            if (stream != null)
                stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // *******apply stickers*****************************************************************************
    private void showStickers() {

        // Gallery positions match the indices of Constants.stickers, so position selects the
        // drawable directly.
        final StickerAdapter stickerAdapter = new StickerAdapter(this, Constants.stickers);
        // The sticker adapter replaces whatever the gallery held before, such as the filter list,
        // along with its click listener.
        gallery.setAdapter(stickerAdapter);
        gallery.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // The first sticker makes the overlay visible; later ones find it visible already.
                if (overlayLayout.getVisibility() == View.GONE) {
                    overlayLayout.setVisibility(View.VISIBLE);
                }

                StickerView photoOverlay = new StickerView(
                        EditActivity.this);
                // The drawable is set through the static StickerView.image after the new view is
                // constructed, not through photoOverlay itself.
                StickerView.image.setImageResource(Constants.stickers[position]);
                overlayLayout.addView(photoOverlay);
                // The id comes from nextViewId, so each sticker's id differs from the others.
                photoOverlay.setId(nextViewId++);

                // Tapping a sticker clears all selection, hides both panels and makes the overlay
                // clickable, so the next background tap can deselect.
                photoOverlay.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        clearOverlaySelection();
                        gallery.setVisibility(View.GONE);
                        brightnessLayout.setVisibility(View.GONE);
                        overlayLayout.setClickable(true);
                    }
                });
            }

        });

    }

    // **********text sticker************************************************************************
    private void showTextDialog() {
        // Any exception while building or showing the dialog is swallowed, and the text button
        // then does nothing.
        try {
            final Dialog dialog = new Dialog(this,
                    android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.text_tab_text_dialog);
            textInput = dialog.findViewById(R.id.edtText);
            colorButton = dialog.findViewById(R.id.bcolor);
            // The input field starts in the current textColor, so it previews the colour the
            // sticker will get.
            textInput.setTextColor(textColor);
            colorButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    pickTextColor();
                }
            });
            // Grid positions index fontFiles, so the tapped cell's font is fontFiles[position].
            FontAdapter tabTextAdapter = new FontAdapter(
                    this, fontFiles);
            GridView gridView = dialog.findViewById(R.id.list);
            gridView.setAdapter(tabTextAdapter);
            gridView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int position, long arg3) {
                    // Empty text only shows a toast, but the overlay still becomes visible and the
                    // dialog still closes. The user must reopen it to try again.
                    if (textInput.getText().toString().equals(""))
                        Toast.makeText(EditActivity.this, "Add Text",
                                Toast.LENGTH_SHORT).show();
                    else
                        addTextSticker(textInput.getText().toString(), position);
                    if (overlayLayout.getVisibility() == View.GONE) {
                        overlayLayout.setVisibility(View.VISIBLE);
                    }
                    dialog.cancel();
                }

            });
            dialog.show();
        } catch (Exception e) {
        }

    }

    /**
     * Draws the text with the chosen font at size 100 into a new bitmap and adds that bitmap as a
     * new sticker on the overlay.
     */
    private void addTextSticker(String textItem, int position) {

        try {
            Typeface tf = Typeface.createFromAsset(getAssets(),
                    fontFiles[position]);
            Paint textPaint = new Paint();
            textPaint.setTextSize(100.0f);
            textPaint.setTypeface(tf);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(textColor);
            // Ascent is negative, so its negation is the height above the baseline, rounded by
            // adding 0.5 and truncating. An ascent of -92.8 gives a baseline of 93.
            float baseline = (int) (-textPaint.ascent() + 0.5f);

            // The width is the measured text width rounded, e.g. 341.6 becomes 342. The height
            // adds 50 pixels below the descent, e.g. baseline 93 plus descent 24.4 plus 50 is
            // 167.4, truncated to 167.
            textBitmap = Bitmap.createBitmap(
                    (int) (textPaint.measureText(textItem) + 0.5f),
                    (int) (baseline + textPaint.descent() + 50), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(textBitmap);
            // With left alignment, x 0 puts the text's start at the bitmap's left edge, matching
            // the measured width.
            canvas.drawText(textItem, 0, baseline, textPaint);

            Drawable textDrawable = new BitmapDrawable(getResources(),
                    textBitmap);

            if (overlayLayout.getVisibility() == View.GONE) {
                overlayLayout.setVisibility(View.VISIBLE);
            }

            lastOverlay = new StickerView(this);

            // Like image stickers, the drawable goes through the static StickerView.image after
            // construction.
            StickerView.image.setImageDrawable(textDrawable);
            overlayLayout.addView(lastOverlay);
            lastOverlay.setId(nextViewId++);

            // Same selection handling as image stickers, with the overlay made clickable before
            // selection is cleared.
            lastOverlay.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    overlayLayout.setClickable(true);
                    clearOverlaySelection();
                    gallery.setVisibility(View.GONE);
                    brightnessLayout.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Opens a colour picker starting at textColor. Choosing a colour updates both the input field
     * and textColor, and cancelling keeps both. textInput is set by showTextDialog, which opens
     * this picker from its colour button.
     */
    public void pickTextColor() {
        final ColorPickerDialog colorDialog = new ColorPickerDialog(
                EditActivity.this, textColor,
                new ColorPickerDialog.OnColorListener() {

                    @Override
                    public void onCancel(ColorPickerDialog dialog) {

                    }

                    @Override
                    public void onColorSelected(ColorPickerDialog dialog, int color) {
                        textInput.setTextColor(color);
                        textColor = color;

                    }
                });
        colorDialog.showDialog();
    }

    /**
     * Deselects each StickerView child and skips other child types. It runs before most actions so
     * no sticker stays marked selected.
     */
    public void clearOverlaySelection() {
        for (int i = 0; i < overlayLayout.getChildCount(); i++) {
            View v = overlayLayout.getChildAt(i);
            if (v instanceof StickerView) {
                ((StickerView) v).deselect();
            }
        }
    }

    // ***********ASYNCTASK***************************************************************************************
    public class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * The filter to run. Null makes the task return the image without any processing step.
         */
        private ImageFilter filter = null;
        private Activity activity = null;

        public ApplyFilterTask(Activity act, ImageFilter filter) {
            this.filter = filter;
            this.activity = act;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the worker thread from doInBackground. It wraps the outer bitmap in a
         * FilterImage, runs process and applyChanges when a filter is set, then reads getResult.
         */
        public Bitmap applyFilter(Void... params) {

            // The input is always the cropped bitmap, not the last filtered output, so each choice
            // starts from the original.
            FilterImage image = new FilterImage(bitmap);
            if (filter != null) {

                image = filter.process(image);
                image.applyChanges();
            }

            // If getResult throws, a result bitmap not yet recycled is recycled, and the method
            // falls through to return null.
            try {
                return image.getResult();
            } catch (Exception e) {
                if (image != null) {
                    if (!image.resultBitmap.isRecycled()) {
                        image.resultBitmap.recycle();
                        image.resultBitmap = null;
                        System.gc();
                    }
                }
            } finally {
                if (image != null) {
                    if (image.sourceBitmap.isRecycled()) {
                        image.sourceBitmap.recycle();
                        image.sourceBitmap = null;
                        System.gc();
                    }
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread through onPostExecute. A null result leaves brightnessView
         * unchanged, but the dialog is still dismissed.
         */
        protected void showResult(Bitmap resultBitmap) {
            if (resultBitmap != null) {
                super.onPostExecute(resultBitmap);
                brightnessView.setFilteredBitmap(resultBitmap);
            }
            loadingDialog.dismiss();

        }

        /**
         * doInBackground and onPostExecute only forward to applyFilter and showResult.
         */
        @Override
        protected Bitmap doInBackground(Void... params) {
            return applyFilter(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showResult(result);
        }

    }

    // *******************Gallery adapter*****************************************************************
    public class FilterAdapter extends BaseAdapter {

        /**
         * Pairs a preview icon resource with the filter it stands for.
         */
        private class FilterEntry {
            public ImageFilter filter;
            public int iconRes;

            public FilterEntry(int iconRes, ImageFilter filter) {
                this.iconRes = iconRes;
                this.filter = filter;
            }
        }

        /**
         * Gallery position n shows and applies items.get(n), so the order of adds below is the
         * order on screen.
         */
        private List<FilterEntry> items = new ArrayList<FilterEntry>();
        private Context context;

        /**
         * Filter objects are created here, once per adapter, and a new adapter is built on each
         * tap of the effect button.
         */
        public FilterAdapter(Context context) {
            this.context = context;

            items.add(new FilterEntry(R.drawable.video_filter1, new VideoFilter(
                    VideoFilter.Mode.FIRST)));
            items.add(new FilterEntry(R.drawable.video_filter2, new VideoFilter(
                    VideoFilter.Mode.SECOND)));
            items.add(new FilterEntry(R.drawable.video_filter3, new VideoFilter(
                    VideoFilter.Mode.THIRD)));
            items.add(new FilterEntry(R.drawable.video_filter4, new VideoFilter(
                    VideoFilter.Mode.FOURTH)));

            items.add(new FilterEntry(R.drawable.tilereflection_filter1,
                    new TileReflectionFilter(20, 8, 45, (byte) 1)));
            items.add(new FilterEntry(R.drawable.tilereflection_filter2,
                    new TileReflectionFilter(20, 8, 45, (byte) 2)));

            // FillPatternFilter gets the outer activity as its context and a texture drawable as
            // its pattern.
            items.add(new FilterEntry(R.drawable.fillpattern_filter, new FillPatternFilter(
                    EditActivity.this, R.drawable.texture1)));
            items.add(new FilterEntry(R.drawable.fillpattern_filter1, new FillPatternFilter(
                    EditActivity.this, R.drawable.texture2)));

            items.add(new FilterEntry(R.drawable.mirror_filter1, new MirrorFilter(
                    true)));
            items.add(new FilterEntry(R.drawable.mirror_filter2, new MirrorFilter(
                    false)));

            items.add(new FilterEntry(R.drawable.ycb_crlinear_filter,
                    new YCbCrLinearFilter(new YCbCrLinearFilter.Range(-0.3f, 0.3f))));
            items.add(new FilterEntry(R.drawable.ycb_crlinear_filter2,
                    new YCbCrLinearFilter(new YCbCrLinearFilter.Range(-0.276f, 0.163f),
                            new YCbCrLinearFilter.Range(-0.202f, 0.5f))));

            items.add(new FilterEntry(R.drawable.hslmodify_filter,
                    new HslModifyFilter(20f)));
            items.add(new FilterEntry(R.drawable.hslmodify_filter0,
                    new HslModifyFilter(40f)));
            items.add(new FilterEntry(R.drawable.hslmodify_filter1,
                    new HslModifyFilter(60f)));
            items.add(new FilterEntry(R.drawable.hslmodify_filter2,
                    new HslModifyFilter(80f)));
            items.add(new FilterEntry(R.drawable.hslmodify_filter3,
                    new HslModifyFilter(100f)));
            items.add(new FilterEntry(R.drawable.hslmodify_filter4,
                    new HslModifyFilter(150f)));
            items.add(new FilterEntry(R.drawable.hslmodify_filter5,
                    new HslModifyFilter(200f)));
            items.add(new FilterEntry(R.drawable.hslmodify_filter6,
                    new HslModifyFilter(250f)));
            items.add(new FilterEntry(R.drawable.hslmodify_filter7,
                    new HslModifyFilter(300f)));

            items.add(new FilterEntry(R.drawable.zoomblur_filter, new ZoomBlurFilter(
                    30)));
            items.add(new FilterEntry(R.drawable.threedgrid_filter, new ThreeDGridFilter(
                    16, 100)));
            items.add(new FilterEntry(R.drawable.colortone_filter,
                    new ColorToneFilter(Color.rgb(33, 168, 254), 192)));

            items.add(new FilterEntry(R.drawable.colortone_filter2,
                    new ColorToneFilter(65280, 192)));
            items.add(new FilterEntry(R.drawable.colortone_filter3, new ColorToneFilter(
                    16711680, 192)));
            items.add(new FilterEntry(R.drawable.colortone_filter4, new ColorToneFilter(
                    65535, 192)));

            items.add(new FilterEntry(R.drawable.tilereflection_filter,
                    new TileReflectionFilter(20, 8)));
            items.add(new FilterEntry(R.drawable.blind_filter1, new BlindFilter(true,
                    96, 100, 16777215)));
            items.add(new FilterEntry(R.drawable.blind_filter2, new BlindFilter(
                    false, 96, 100, 0)));

            items.add(new FilterEntry(R.drawable.raiseframe_filter, new RaiseFrameFilter(
                    20)));
            items.add(new FilterEntry(R.drawable.shift_filter, new ShiftFilter(10)));
            items.add(new FilterEntry(R.drawable.shift_filter, new ShiftFilter(5)));
            items.add(new FilterEntry(R.drawable.illusion_filter, new IllusionFilter(3)));
            items.add(new FilterEntry(R.drawable.illusion_filter, new IllusionFilter(4)));
            items.add(new FilterEntry(R.drawable.illusion_filter, new IllusionFilter(2)));
            items.add(new FilterEntry(R.drawable.illusion_filter, new IllusionFilter(8)));

            items.add(new FilterEntry(R.drawable.supernova_filter, new SupernovaFilter(
                    65535, 20, 100)));
            items.add(new FilterEntry(R.drawable.lensflare_filter, new LensFlareFilter()));
            items.add(new FilterEntry(R.drawable.posterize_filter, new PosterizeFilter(
                    2)));
            items.add(new FilterEntry(R.drawable.gamma_filter, new GammaFilter(50)));
            items.add(new FilterEntry(R.drawable.sharp_filter, new SharpFilter()));
            items.add(new FilterEntry(R.drawable.invert_filter, new PresetToneFilter(
                    5f, TonePresets.firstPreset())));
            items.add(new FilterEntry(R.drawable.invert_filter, new PresetToneFilter(
                    5f, TonePresets.secondPreset())));
            items.add(new FilterEntry(R.drawable.invert_filter, new PresetToneFilter(
                    5f, TonePresets.thirdPreset())));
            items.add(new FilterEntry(R.drawable.invert_filter, new PresetToneFilter(
                    5f, TonePresets.fourthPreset())));
            items.add(new FilterEntry(R.drawable.invert_filter, new InvertLevelFilter(
                    80f)));
            items.add(new FilterEntry(R.drawable.invert_filter, new InvertFilter()));
            items.add(new FilterEntry(R.drawable.invert_filter, new InvertEffectFilter()));
            items.add(new FilterEntry(R.drawable.invert_filter, new ColorInvertFilter(
                    65280)));
            items.add(new FilterEntry(R.drawable.invert_filter, new ColorInvertFilter(
                    65535)));
            items.add(new FilterEntry(R.drawable.invert_filter, new ColorInvertFilter(
                    16711680)));
            items.add(new FilterEntry(R.drawable.invert_filter, new InvertStyleFilter()));
            items.add(new FilterEntry(R.drawable.invert_filter, new InvertVariantFilter()));

            items.add(new FilterEntry(R.drawable.blackwhite_filter,
                    new BlackWhiteFilter()));
            items.add(new FilterEntry(R.drawable.edge_filter, new EdgeFilter()));
            items.add(new FilterEntry(R.drawable.pixelate_filter, new PixelateFilter()));
            items.add(new FilterEntry(R.drawable.neon_filter, new NeonFilter()));
            items.add(new FilterEntry(R.drawable.bigbrother_filter, new BigBrotherFilter()));
            items.add(new FilterEntry(R.drawable.monitor_filter, new MonitorFilter()));
            items.add(new FilterEntry(R.drawable.relief_filter, new ReliefFilter()));

            items.add(new FilterEntry(R.drawable.brightcontrast_filter,
                    new BrightContrastFilter()));
            items.add(new FilterEntry(R.drawable.saturationmodity_filter,
                    new SaturationModifyFilter()));
            items.add(new FilterEntry(R.drawable.threshold_filter, new ThresholdFilter()));
            items.add(new FilterEntry(R.drawable.noisefilter, new NoiseFilter()));
            items.add(new FilterEntry(R.drawable.banner_filter1, new BannerFilter(
                    10, true)));
            items.add(new FilterEntry(R.drawable.banner_filter2, new BannerFilter(
                    10, false)));
            items.add(new FilterEntry(R.drawable.rectmatrix_filter, new RectMatrixFilter()));
            items.add(new FilterEntry(R.drawable.blockprint_filter, new BlockPrintFilter()));
            items.add(new FilterEntry(R.drawable.brick_filter, new BrickFilter()));
            items.add(new FilterEntry(R.drawable.gaussianblur_filter,
                    new GaussianBlurFilter()));
            items.add(new FilterEntry(R.drawable.light_filter, new LightFilter()));
            items.add(new FilterEntry(R.drawable.mosaic_filter, new MosaicFilter()));
            items.add(new FilterEntry(R.drawable.mosaic_filter, new MosaicBlockFilter()));
            items.add(new FilterEntry(R.drawable.oilpaint_filter, new OilPaintFilter()));
            items.add(new FilterEntry(R.drawable.radialdistortion_filter,
                    new RadialDistortionFilter()));
            items.add(new FilterEntry(R.drawable.reflection1_filter, new ReflectionFilter(
                    true)));
            items.add(new FilterEntry(R.drawable.reflection2_filter, new ReflectionFilter(
                    false)));
            items.add(new FilterEntry(R.drawable.saturationmodify_filter,
                    new SaturationModifyFilter()));
            items.add(new FilterEntry(R.drawable.smashcolor_filter, new SmashColorFilter()));
            items.add(new FilterEntry(R.drawable.tint_filter, new TintFilter()));
            items.add(new FilterEntry(R.drawable.vignette_filter,
                    new VignetteFilter()));

            items.add(new FilterEntry(R.drawable.autoadjust_filter,
                    new AutoAdjustFilter()));
            items.add(new FilterEntry(R.drawable.colorquantize_filter,
                    new ColorQuantizeFilter()));
            items.add(new FilterEntry(R.drawable.waterwave_filter, new WaterWaveFilter()));
            items.add(new FilterEntry(R.drawable.vintage_filter, new VintageFilter()));
            items.add(new FilterEntry(R.drawable.oldphoto_filter, new OldPhotoFilter()));
            items.add(new FilterEntry(R.drawable.sepia_filter, new SepiaFilter()));
            items.add(new FilterEntry(R.drawable.rainbow_filter, new RainbowFilter()));

            items.add(new FilterEntry(R.drawable.feather_filter, new FeatherFilter()));
            items.add(new FilterEntry(R.drawable.xradiation_filter,
                    new XRadiationFilter()));
            items.add(new FilterEntry(R.drawable.nightvision_filter,
                    new NightVisionFilter()));

            // The last entry carries no filter; picking it shows the image without effects.
            items.add(new FilterEntry(R.drawable.saturationmodity_filter, null));

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // Positions past the end give null, the same value as the no-filter entry.
            return i < items.size() ? items.get(i).filter : null;
        }

        @Override
        public long getItemId(int i) {
            // The id is the position itself.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            BitmapFactory.decodeResource(context.getResources(),
                    items.get(i).iconRes).recycle();
            // A new ImageView is made on every call, ignoring the recycled view. Each cell is 250
            // by 180 pixels with 15 and 12 pixel padding.
            ImageView image = new ImageView(context);
            image.setImageResource(items.get(i).iconRes);
            image.setPadding(15, 12, 15, 12);
            image.setLayoutParams(new Gallery.LayoutParams(250, 180));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return image;
        }

    }
}
