/*
 * Runs the photo editing screen: a square canvas holding the selected bitmap, a frame image loaded
 * from PhotoApp.lastPath, and sticker and text layers added on top inside imageLastLayout. State
 * is shared through PhotoApp static fields: onCreate and onActivityResult set the picture being
 * edited, captureCanvas stores a snapshot of the canvas, and saveImage writes that snapshot as a
 * JPEG before showing an interstitial ad or the share page. New stickers and text layers go into
 * overlayViews, and each add takes the edit mode away from the previous current layer. Cropping
 * runs through the image cropper library, and effect thumbnails are built with GPUImage in a
 * background task. The text controls are found by bindTextEditViews, which must run before
 * loadFonts, resetEditState or the panel toggles use those fields.
 */
package photoframe.photoeditor.photoart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import common.base.ads.consent.PrefsStore;

import e.m;
import e.n;
import e.p;
import e.q;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import app.editor.AppUtils;
import app.editor.BackPressListener;
import app.editor.DismissAndFinishListener;
import app.editor.EditorActionAltListener;
import app.editor.EditorActionListener;
import app.editor.EditorCallback;
import app.editor.EditorCancelListener;
import app.editor.EditorDialogDismissListener;
import app.editor.EditorDismissListener;
import app.editor.EditorEditRequiredListener;
import app.editor.EditorGroupCallback;
import app.editor.EditorHideOverlayListener;
import app.editor.EditorMenuListener;
import app.editor.EditorNoOpDialogListener;
import app.editor.EditorRequireEditListener;
import app.editor.EditorRunnable;
import app.editor.EditorSecondActionListener;
import app.editor.EditorShowOverlayListener;
import app.editor.EditorStaticCallListener;
import app.editor.EditorSubCallback;
import app.editor.EditorToolbarListener;
import app.editor.EditorUndoListener;
import app.editor.EffectSelectListener;
import app.photo.editor.EffectToolClickListener;
import app.editor.FavoriteDbHelper;
import app.editor.FavoriteToggleListener;
import app.photo.editor.FontShadowButtonListener;
import app.photo.editor.FontShadowCloseListener;
import app.editor.FontSizeSeekListener;
import app.editor.FrameItemSelectListener;
import app.editor.HideBannerClickListener;
import app.editor.HideMenuClickListener;
import app.editor.HideOverlayClickListener;
import app.editor.HideOverlayListener;
import app.editor.HideSecondaryClickListener;
import app.editor.HideTipClickListener;
import app.editor.HideToolbarClickListener;
import app.photo.editor.ImageTouchListener;
import app.editor.MediaScanListener;
import app.editor.PhotoItemClickListener;
import app.photo.editor.ShadowRadiusSeekListener;
import app.photo.editor.ShadowXSeekListener;
import app.photo.editor.ShadowYSeekListener;
import app.editor.ShareDoneCallback;
import app.editor.ShowOriginalListener;
import app.editor.ShowOverlayAltListener;
import app.editor.ShowOverlayListener;
import app.photo.editor.TextAddButtonListener;
import app.photo.editor.TextAddLayoutListener;
import app.photo.editor.TextSizeButtonListener;
import app.photo.editor.TextSizeLayoutListener;
import app.photo.editor.TextStyleLayoutListener;
import app.editor.ThumbnailCallback;
import app.editor.TextViewBinder;
import app.editor.TypefaceItemClickListener;
import app.adapters.FrameAdapter;
import app.adapters.StickerAdapter;
import app.adapters.TypefaceAdapter;
import app.handlers.model.TypefaceItem;
import app.photo.editor.views.EditorGroup;
import app.photo.editor.views.EditorOverlay;
import app.photo.editor.views.TextViewHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class EditorActivity extends Activity {

    /**
     * Loaded from the asset PhotoApp.fontFileName in onCreate and again in bindTextEditViews, then
     * applied to the frame and sticker dialog headers.
     */
    public Typeface typeface;

    /**
     * Rebuilt from scratch by loadFonts and shown in fontStyleList through a TypefaceAdapter.
     */
    public ArrayList<TypefaceItem> fonts = new ArrayList<>();
    /**
     * Only a scratch slot for the loop in loadFonts; afterwards it still points at the last font
     * that was built.
     */
    public TypefaceItem currentFont;
    public ListView fontStyleList;

    /**
     * Replaced by a new instance on every onResume, so an ad loaded before a pause is dropped;
     * saveImage checks isLoaded on whichever instance is current.
     */
    public InterstitialAd interstitialHelper;
    /**
     * Kept from the last loadInterstitialAd call; it carries the npa extra only when
     * non-personalized ads are chosen.
     */
    public AdRequest adRequest;
    public RelativeLayout frameDialogLayout;
    public GridView framesGrid, stickersGrid;

    public FrameAdapter framesAdapter;
    public StickerAdapter stickersAdapter;
    public RelativeLayout textAddLayout, textSizeLayout, textStyleLayout, textColorLayout, textShadowLayout,
            textSizeInnerLayout, fontStyleLayout, innerShadowLayout, fontSizeCloseLayout, fontStyleCloseLayout,
            fontShadowCloseLayout;
    public ImageView addTextButton, editTextSizeButton, editTextStyleButton, editTextColorButton, editTextShadowButton, fontSizeCloseButton, editTextOkButton,
            fontStyleCloseButton, fontShadowCloseButton;
    public RelativeLayout saveLayout, framesLayout, textToolLayout, stickerLayout, textLayout,
            stickerRelativeLayout, effectToolLayout, galleryLayout, favoriteLayout;
    public ImageView framesButton, textToolButton, effectOkButton, likeButton, mainImageView, frameImageView;
    public RelativeLayout imageLastLayout, effectLayout;
    /**
     * Default display, read once in onCreate to get screenWidth.
     */
    public Display display;
    /**
     * Display width in pixels; it is used for both sides of the square canvas and as the target
     * size for cropped images.
     */
    public int screenWidth;
    public FavoriteDbHelper favoriteStore;
    public SeekBar fontSizeSeekBar, shadowRadiusSeekBar, shadowXSeekBar, shadowYSeekBar;
    public Button framesCancelButton, stickersCancelButton;
    public TextView framesHeaderText, stickersHeaderText;
    /**
     * Every sticker and text layer added to imageLastLayout, in the order they were added.
     */
    public ArrayList<View> overlayViews = new ArrayList<>();
    /**
     * The sticker currently in edit mode, or null; adding a sticker or text layer clears its edit
     * mode first.
     */
    public EditorGroup currentStickerView;
    /**
     * The text layer currently in edit mode, or null.
     */
    public EditorOverlay currentImageLayer;
    /**
     * Holds the most recently created editor; onResume passes it to showConsentForm.
     */
    public static Activity currentActivity;

    public TextViewHelpers textInputDialog;

    /**
     * Static, so the name of the last saved image is shared by every instance and overwritten on
     * each save.
     */
    public static String outputFileName;
    public String appFolderPath;
    public String savedFilePath;
    /**
     * A hidden folder under the app's folder on external storage; onCreate creates it if it does
     * not exist.
     */
    public File cropFolder;
    /**
     * Created in onCreate after the filter list is built.
     */
    public GPUImage effectThumbLoader;

    /**
     * Needs fontStyleList to be assigned already, which is why bindTextEditViews finds the list
     * before calling this.
     */
    public void loadFonts() {
        fonts.clear();

        // Loads fonts 1 through PhotoApp.fontCount inclusive from the assets. For example, i = 3
        // loads fontFolder + fontPrefix + "3" + fontExtension and lists it under the name without
        // the folder. createFromAsset throws a RuntimeException if an asset is missing.
        for (int i = 1; i <= PhotoApp.fontCount; i++) {
            // A new item is needed on each pass because the list keeps references; reusing one
            // object would leave every entry pointing at the last font.
            currentFont = new TypefaceItem();
            // The first font keeps the display name "Default"; every later one is listed under its
            // file name.
            if (i == 1) {
                String fontPath = PhotoApp.fontFolder.trim() + PhotoApp.fontPrefix.trim() + i + PhotoApp.fontExtension.trim();
                currentFont.typeface = Typeface.createFromAsset(getAssets(), fontPath);
                currentFont.fontName = "Default";
            } else {
                String fontname = PhotoApp.fontPrefix.trim() + i + PhotoApp.fontExtension.trim();

                String fontPath = PhotoApp.fontFolder.trim() + PhotoApp.fontPrefix.trim() + i + PhotoApp.fontExtension.trim();

                currentFont.typeface = Typeface.createFromAsset(getAssets(), fontPath);
                currentFont.fontName = fontname;
            }
            fonts.add(currentFont);
        }

        TypefaceAdapter adapter = new TypefaceAdapter(this, R.layout.row_item, fonts);
        // setItemsCanFocus(false) lets row taps reach the list's item click listener instead of
        // focusable children.
        fontStyleList.setAdapter(adapter);
        fontStyleList.setItemsCanFocus(false);

    }

    /**
     * Static bridges that let code holding only an activity reference read or change its state;
     * each one forwards directly to the field or method named.
     */
    public static EditorGroup setCurrentStickerView(EditorActivity activity, EditorGroup sticker) {
        activity.currentStickerView = sticker;
        return sticker;
    }

    public static void addStickerTo(EditorActivity activity, Bitmap sticker) {
        activity.addStickerView(sticker);
    }

    public static EditorGroup getCurrentStickerView(EditorActivity activity) {
        return activity.currentStickerView;
    }

    public static FavoriteDbHelper getFavoriteStore(EditorActivity activity) {
        return activity.favoriteStore;
    }

    public static void checkPermissionAndCrop(EditorActivity activity) {
        activity.requestCropPermission();
    }

    public static void reloadFrameImage(EditorActivity activity) {
        activity.loadEditorImage();
    }

    /**
     * Returns the live list itself, so anything a caller changes shows up in the activity.
     */
    public static ArrayList getFonts(EditorActivity activity) {
        return activity.fonts;
    }

    public static void openColorPicker(EditorActivity activity) {
        activity.showColorPicker();
    }

    /**
     * Also the live list; adds and removals made through it change what the activity tracks.
     */
    public static ArrayList getOverlayViews(EditorActivity activity) {
        return activity.overlayViews;
    }

    /**
     * Builds the save prompt from the exit_dialogue layout, whose btn_spotify button is the save
     * action.
     */
    public void showSaveDialog() {
        final AlertDialog alertDialog;

        LayoutInflater li = getLayoutInflater();
        View layout = li.inflate(R.layout.exit_dialogue, null);

        FancyButton btn_close = layout.findViewById(R.id.btn_close);
        FancyButton saveButton = layout.findViewById(R.id.btn_spotify);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(layout);

        alertDialog = alert.create();
        alertDialog.show();
        // The window is made transparent after show so only the inflated layout's own background
        // is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        saveButton.setOnClickListener(new EditorDismissListener(this, alertDialog));

        btn_close.setOnClickListener(new EditorCancelListener(this, alertDialog));

    }

    /**
     * Back press opens this prompt; exiting happens only through the exit button's listener, and
     * "no" just dismisses it.
     */
    public void showExitDialog() {
        final AlertDialog alertDialog;

        LayoutInflater li = getLayoutInflater();
        View layout = li.inflate(R.layout.exit_dialogueexit, null);
        FancyButton exitBtn = layout.findViewById(R.id.exit);
        FancyButton noBtn = layout.findViewById(R.id.no);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(layout);
        alertDialog = alert.create();
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        noBtn.setOnClickListener(new EditorDialogDismissListener(this, alertDialog));
        exitBtn.setOnClickListener(new DismissAndFinishListener(this, alertDialog));
    }

    /**
     * Must run after onResume has created interstitialHelper; any exception, including a null
     * helper, is printed and ignored so the editor keeps working without an ad.
     */
    public final void loadInterstitialAd() {
        try {
            Bundle extras = new Bundle();
            // The npa=1 extra is added to the request only when the stored
            // SHOW_NON_PERSONALIZE_ADS flag is true; otherwise a plain request is used.
            extras.putString("npa", "1");
            if (PrefsStore.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS")) {
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adRequest = builder.build();
            } else {
                adRequest = new AdRequest.Builder().build();
            }

            interstitialHelper.setAdUnitId(PhotoApp.adMobInterstitialUnitId);
            interstitialHelper.loadAd(adRequest);
            // The listener is attached after loadAd; it is the ShareDoneCallback for this
            // activity.
            interstitialHelper.setAdListener(new ShareDoneCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes edit mode away from both current layers so nothing is left selected, and shows
     * textLayout again; textLayout must already be bound by bindTextEditViews.
     */
    public void resetEditState() {

        if (currentStickerView != null) {
            currentStickerView.setInEdit(false);
        }
        if (currentImageLayer != null) {
            currentImageLayer.setInEdit(false);
        }


        textLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a snapshot of the whole canvas (photo, frame and every layer) into
     * PhotoApp.shareBitmap; if imageLastLayout is null, the previous snapshot is left unchanged.
     */
    public void captureCanvas() {
        if (imageLastLayout != null) {
            imageLastLayout.buildDrawingCache(false);
            // Turning the cache off and back on throws away any stale cache, so the rebuild below
            // reflects what is on screen now.
            imageLastLayout.setDrawingCacheEnabled(false);
            imageLastLayout.setDrawingCacheEnabled(true);
            imageLastLayout.buildDrawingCache(true);
            // This bitmap belongs to the view's drawing cache and is not a separate copy.
            PhotoApp.shareBitmap = imageLastLayout.getDrawingCache();
        }
    }

    /**
     * Writes PhotoApp.shareBitmap, so captureCanvas must run first; any failure, including a
     * missing snapshot or a storage error, ends in the "could not be saved" toast and no
     * navigation.
     */
    public void saveImage() {
        try {

            String currentDateandTime = AppUtils.currentDateTime();

            // The name is the trimmed prefix, an underscore, the date and time and the trimmed
            // extension. The static field is overwritten on every save.
            outputFileName = PhotoApp.filePrefix.trim() + "_" + currentDateandTime + PhotoApp.fileExtension.trim();

            // The target folder is named after the app_name string at the root of external
            // storage.
            appFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name);
            File photoFolder = new File(appFolderPath);
            if (!photoFolder.exists()) {
                photoFolder.mkdirs();
            }

            File savedPhoto = new File(photoFolder, outputFileName);
            savedFilePath = savedPhoto.toString();
            // The trimmed path is published through PhotoApp.savedPath for later screens.
            PhotoApp.savedPath = savedFilePath.trim();
            try (FileOutputStream savedPhotoFile = new FileOutputStream(savedPhoto)) {

                // Always JPEG at quality 100, whatever PhotoApp.fileExtension says;
                // try-with-resources closes the stream even if compress throws.
                PhotoApp.shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, savedPhotoFile);

                savedPhotoFile.flush();
            }

            AppUtils.showToast(EditorActivity.this, "Image Saved successfully to SD Card...");

            // The scan registers the new file with the media store; MediaScanListener gets its
            // callback.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{savedPhoto.toString()}, null, new MediaScanListener(this));
            // Only when shareCount is zero and an interstitial has finished loading is the ad
            // shown instead of opening ShareDoneActivity straight away.
            if (PhotoApp.shareCount == 0) {
                if (interstitialHelper.isLoaded()) {
                    interstitialHelper.show();
                } else {
                    Intent sharePageintent = new Intent(EditorActivity.this, ShareDoneActivity.class);
                    startActivity(sharePageintent);
                }
            } else {
                Intent sharePageintent = new Intent(EditorActivity.this, ShareDoneActivity.class);
                startActivity(sharePageintent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(EditorActivity.this, "Image could not be saved");
        }

    }

    /**
     * Adds a full-size sticker layer on top of the canvas and makes it the one in edit mode; only
     * the previous sticker is cleared here, so a text layer in edit mode stays that way.
     */
    public final void addStickerView(Bitmap sticker) {

        EditorGroup stickerView = new EditorGroup(this);
        stickerView.setBitmap(sticker);
        stickerView.setOperationListener(new EditorGroupCallback(this, stickerView));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT on both sides gives the layer the whole square canvas to draw and move in.
        imageLastLayout.addView(stickerView, params);
        overlayViews.add(stickerView);

        if (currentStickerView != null) {
            currentStickerView.setInEdit(false);
        }

        currentStickerView = stickerView;
        currentStickerView.setInEdit(true);

    }

    /**
     * Does nothing when PhotoApp.lastPath is empty; otherwise Glide loads that path into the frame
     * view.
     */
    public final void loadEditorImage() {

        if (!PhotoApp.lastPath.equals("")) {

            // DiskCacheStrategy.DATA caches the fetched source data on disk, so the same frame
            // path can be reloaded without fetching it again.
            Glide.with(this).load(PhotoApp.lastPath).diskCacheStrategy(DiskCacheStrategy.DATA).into(frameImageView);

        }

    }

    /**
     * Adds a text layer above the canvas, takes edit mode away from both current layers and puts
     * the new one in edit mode; any exception is printed and no layer is added past the point of
     * failure.
     */
    public void addTextLayer() {
        try {

            EditorOverlay imageLayer = new EditorOverlay(this, -1, 0L);

            // The layer starts with a fixed drawable until text is set on it.
            imageLayer.setImageResource(R.drawable.efaerf);

            imageLayer.setOperationListener(new EditorSubCallback(this, imageLayer));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageLastLayout.addView(imageLayer, params);
            overlayViews.add(imageLayer);

            if (currentStickerView != null) {
                currentStickerView.setInEdit(false);
            }
            if (currentImageLayer != null) {
                currentImageLayer.setInEdit(false);
            }

            currentImageLayer = imageLayer;
            currentImageLayer.setInEdit(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the frames dialog; if PhotoApp.subFrames is empty, the grid gets no adapter and stays
     * blank, but the click and cancel listeners are still set.
     */
    @SuppressLint("SetTextI18n")
    public void setupFrames() {

        framesGrid = findViewById(R.id.dialog_frames_grid);
        framesCancelButton = findViewById(R.id.dialog_frames_btn_cancel);
        framesHeaderText = findViewById(R.id.dialog_frames_txt_header);

        framesCancelButton.setTypeface(typeface);
        framesHeaderText.setTypeface(typeface);
        framesHeaderText.setText("Frames");

        // The adapter gets the shared list itself, so changes made later to PhotoApp.subFrames
        // show after another notifyDataSetChanged.
        if (PhotoApp.subFrames.size() > 0) {
            framesAdapter = new FrameAdapter(this, PhotoApp.subFrames);
            framesGrid.setAdapter(framesAdapter);
            framesAdapter.notifyDataSetChanged();
        }

        framesGrid.setOnItemClickListener(new FrameItemSelectListener(this));

        framesCancelButton.setOnClickListener(new HideOverlayListener(this));

    }

    /**
     * Binds the sticker dialog the same way as setupFrames, using PhotoApp.stickerLinks and its
     * own view ids.
     */
    @SuppressLint("SetTextI18n")
    public void setupStickers() {

        stickersGrid = findViewById(R.id.frames_grid);
        stickersCancelButton = findViewById(R.id.frames_btn_cancel);
        stickersHeaderText = findViewById(R.id.frames_txt_header);

        stickersCancelButton.setTypeface(typeface);
        stickersHeaderText.setTypeface(typeface);
        stickersHeaderText.setText("Sticker");

        if (PhotoApp.stickerLinks.size() > 0) {
            stickersAdapter = new StickerAdapter(this, PhotoApp.stickerLinks);
            stickersGrid.setAdapter(stickersAdapter);
            stickersAdapter.notifyDataSetChanged();
        }

        stickersGrid.setOnItemClickListener(new PhotoItemClickListener(this));

        stickersCancelButton.setOnClickListener(new HideOverlayClickListener(this));

    }

    /**
     * Opens a flower-style color wheel that starts on pickedColor; only the Ok button passes the
     * chosen color to EditorCallback, and Cancel does nothing.
     */
    public final void showColorPicker() {
        EditorCallback callback = new EditorCallback(EditorActivity.this);
        EditorNoOpDialogListener cancelListener = new EditorNoOpDialogListener(EditorActivity.this);
        ColorPickerDialogBuilder.with(this)
                .setTitle("Select Color")
                .initialColor(pickedColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(15)
                .setPositiveButton("Ok", callback)
                .setNegativeButton("Cancel", cancelListener)
                .build()
                .show();
    }

    /**
     * Clears edit mode on both current layers, then opens CropImageActivity for a result with
     * request code 203, which onActivityResult checks.
     */
    public final void startCrop() {
        if (currentStickerView != null) {
            currentStickerView.setInEdit(false);
        }
        if (currentImageLayer != null) {
            currentImageLayer.setInEdit(false);
        }

        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        // validate checks the option values before they are packed into the intent.
        options.validate();

        // start picker to get image for cropping and then use the image in cropping activity
        Intent intent = new Intent();
        intent.setClass(this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        // A null source is passed, so the crop screen is given no image and must get one itself.
        Uri uri = null;
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        // These key strings are the ones the cropper reads, and onActivityResult reads the result
        // back under CROP_IMAGE_EXTRA_RESULT.
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);

        startActivityForResult(intent, 203);
    }

    /**
     * On API 23 and above this only asks for storage write access; the crop then starts from
     * onRequestPermissionsResult with the matching code 786. Older versions start cropping right
     * away.
     */
    public final void requestCropPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 786);
        } else {
            startCrop();
        }
    }

    /**
     * The three text option panels are shown one at a time: each toggle hides the other two and
     * then flips its own. For example, with the size panel open, tapping style hides size and
     * opens style.
     */
    public void toggleTextSizePanel() {
        innerShadowLayout.setVisibility(View.GONE);
        fontStyleLayout.setVisibility(View.GONE);

        if (textSizeInnerLayout.getVisibility() == View.VISIBLE) {
            textSizeInnerLayout.setVisibility(View.GONE);
        } else {
            textSizeInnerLayout.setVisibility(View.VISIBLE);
            // bringToFront draws the opened panel above its siblings in the same parent.
            textSizeInnerLayout.bringToFront();
        }
    }

    public void toggleFontStylePanel() {
        innerShadowLayout.setVisibility(View.GONE);
        textSizeInnerLayout.setVisibility(View.GONE);

        if (fontStyleLayout.getVisibility() == View.VISIBLE) {
            fontStyleLayout.setVisibility(View.GONE);
        } else {
            fontStyleLayout.setVisibility(View.VISIBLE);
            fontStyleLayout.bringToFront();
        }
    }

    public void toggleShadowPanel() {
        fontStyleLayout.setVisibility(View.GONE);
        textSizeInnerLayout.setVisibility(View.GONE);

        if (innerShadowLayout.getVisibility() == View.VISIBLE) {
            innerShadowLayout.setVisibility(View.GONE);
        } else {
            innerShadowLayout.setVisibility(View.VISIBLE);
            innerShadowLayout.bringToFront();
        }
    }

    /**
     * Frame parents of the thumbnail images, in the order they were added; the "Original" entry is
     * first.
     */
    public ArrayList<FrameLayout> effectThumbFrames = new ArrayList<>();
    /**
     * Set back to zero by initEffectFilters and when the thumbnail task finishes.
     */
    public int thumbLoadIndex;
    public boolean firstRun = true;
    /**
     * Seventeen display names, the same count as the filters that initEffectFilters adds.
     */
    public String[] filterNames = {
            "1977",
            "Amaro",
            "Brannan",
            "Earlybird",
            "Hefe",
            "Hudson",
            "Inkwell",
            "Lomo",
            "Lord Kelvin",
            "Nashville",
            "Rise",
            "Sierra",
            "Sutro",
            "Toaster",
            "Valencia",
            "Walden",
            "Xp roll"
    };

    /**
     * Adds the "Original" entry at the start of the effect strip; effectThumbLayouts must exist
     * already, which is why FilterThumbnailTask.onPreExecute creates the list and then calls this.
     */
    public void addOriginalThumbnail() {
        final LinearLayout layoutParent = new LinearLayout(getApplicationContext());
        layoutParent.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        layoutParent.setGravity(Gravity.CENTER);

        // Padding comes from dimension resources, truncated to whole pixels.
        int padding = (int) getResources().getDimension(R.dimen.effect_thumb_padding);
        int paddingLeft = (int) getResources().getDimension(R.dimen.effect_thumb_paddingleft);
        layoutParent.setPadding(paddingLeft, padding, paddingLeft, padding);

        final View thumbHolderView = getLayoutInflater().inflate(R.layout.lay_thumb, null);
        final LinearLayout layoutThumb = thumbHolderView.findViewById(R.id.llThumb);
        ImageView imageThumb = thumbHolderView.findViewById(R.id.ivThumb);

        // extractThumbnail center-crops and scales the current photo to 100 by 100 pixels.
        imageThumb.setImageBitmap(ThumbnailUtils.extractThumbnail(PhotoApp.selectedBitmap, 100, 100));
        TextView txtThumb = thumbHolderView.findViewById(R.id.tvEffectName);
        txtThumb.setText("Original");

        // A tap on the image shows the original, while a tap on the surrounding layout goes
        // through the shared effect listener with tag 0.
        imageThumb.setOnClickListener(new ShowOriginalListener(this));

        layoutThumb.setTag(0);
        layoutThumb.setOnClickListener(effectClickListener);
        effectThumbLayouts.add(layoutThumb);
        layoutParent.addView(thumbHolderView);

        // The cast requires the parent of ivThumb in lay_thumb to be a FrameLayout, or a
        // ClassCastException is thrown.
        final FrameLayout frameimageThumb = (FrameLayout) imageThumb.getParent();
        effectThumbFrames.add(frameimageThumb);
        effectContainer.addView(layoutParent);

    }

    // BACK PRESS
    @Override
    public void onBackPressed() {
        // The default finish is replaced by the exit prompt.
        showExitDialog();
    }

    /**
     * Handles the crop result (request code 203): the cropped file is decoded at a reduced size,
     * scaled to fit a square of screenWidth, and becomes the photo being edited.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 203) {

            CropImage.ActivityResult result = null;
            // Without data the result stays null, and the branches below read it.
            if (data != null) {
                result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }

            if (resultCode == Activity.RESULT_OK) {
                // set cropped image into image view
                String Image = result.getUri().getPath();
                Bitmap bitmap = null;
                try {
                    InputStream is = new FileInputStream(Image);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the image dimensions, without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(is, null, options);
                    is.close();

                    int height = options.outHeight;
                    int width = options.outWidth;

                    is = new FileInputStream(Image);

                    options = new BitmapFactory.Options();
                    // Example: a 4000 by 3000 crop on a 1080-pixel-wide screen gives max(3, 2) =
                    // 3, which the decoder rounds down to a power of two, 2, giving 2000 by 1500.
                    // An image smaller than the screen gives 0, which the decoder treats as 1.
                    options.inSampleSize = Math.max(width / screenWidth, height / screenWidth);
                    Bitmap decoded = BitmapFactory.decodeStream(is, null, options);
                    is.close();

                    Matrix m = new Matrix();

                    final RectF inRect = new RectF(0, 0, decoded.getWidth(), decoded.getHeight());
                    final RectF outRect = new RectF(0, 0, screenWidth, screenWidth);
                    // CENTER scales both sides by the same factor so the whole image fits the
                    // square; for 2000 by 1500 into 1080 that factor is min(0.54, 0.72) = 0.54.
                    m.setRectToRect(inRect, outRect, Matrix.ScaleToFit.CENTER);

                    float[] values = new float[9];
                    m.getValues(values);

                    // Entries 0 and 4 of the matrix are the x and y scales, so the example ends at
                    // 1080 by 810; a small image is scaled up the same way, for example 500 by 500
                    // becomes 1080 by 1080.
                    bitmap = Bitmap.createScaledBitmap(decoded, (int) (decoded.getWidth() * values[0]), (int) (decoded.getHeight() * values[4]), true);

                } catch (Exception e) {
                    // The photo shown so far stays.
                    AppUtils.showToast(EditorActivity.this, "Image could not be loaded");
                    return;
                }

                // The new bitmap replaces both the source photo and the photo being edited, which
                // the effect thumbnails and the main view use.
                PhotoApp.selectedBitmap = bitmap;
                PhotoApp.editorBitmap = PhotoApp.selectedBitmap;
                mainImageView.setImageBitmap(PhotoApp.editorBitmap);

            } else if (resultCode == 204) {
                // The 204 branch shows the cropper's error message in a toast and leaves the
                // current photo as it is.
                Exception error = result.getError();
                AppUtils.showToast(EditorActivity.this, "Crop failed: " + error.getMessage());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Fields are filled in the order later calls need: the layout before any findViewById,
        // screenWidth before cropping, and the view lookups before setupFrames and setupStickers.
        super.onCreate(savedInstanceState);

        favoriteStore = new FavoriteDbHelper(EditorActivity.this);

        setContentView(R.layout.activity_editor_page);
        display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();

        // Set on every create, so it refers to the newest editor instance.
        currentActivity = this;

        typeface = Typeface.createFromAsset(getAssets(), PhotoApp.fontFileName);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        imageLastLayout = findViewById(R.id.editor_img_last);
        mainImageView = findViewById(R.id.editor_img_main);
        frameImageView = findViewById(R.id.editor_img_frame);
        // The touch listener is created without a reference to this activity.
        mainImageView.setOnTouchListener(new ImageTouchListener());

        // SQUARE IMAGE
        int width = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = imageLastLayout.getLayoutParams();
        params.width = width;
        params.height = width;

        ViewGroup.LayoutParams paramsMain = mainImageView.getLayoutParams();
        paramsMain.width = width;
        paramsMain.height = width;

        ViewGroup.LayoutParams paramsFrame = frameImageView.getLayoutParams();
        paramsFrame.width = width;
        paramsFrame.height = width;

        galleryLayout = findViewById(R.id.glallary);

        framesLayout = findViewById(R.id.editor_rel_frames_layout);
        framesButton = findViewById(R.id.editor_rel_frames);

        textToolLayout = findViewById(R.id.editor_rel_text_layout);
        textToolButton = findViewById(R.id.editor_rel_text);

        saveLayout = findViewById(R.id.editor_rel_save);

        // Creates the app's folder on external storage ahead of any save.
        String folder_main = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name);
        File f = new File(folder_main);
        if (!f.exists()) {
            f.mkdirs();
        }

        cropFolder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/.Crop Folder");
        if (!cropFolder.exists()) {
            cropFolder.mkdirs();
        }

        // The frame is requested first, and the photo is then taken from PhotoApp.selectedBitmap.
        loadEditorImage();

        PhotoApp.editorBitmap = PhotoApp.selectedBitmap;

        mainImageView.setImageBitmap(PhotoApp.editorBitmap);

        framesLayout.setOnClickListener(new ShowOverlayListener(this));
        framesButton.setOnClickListener(new ShowOverlayAltListener(this));

        textToolLayout.setOnClickListener(new EditorActionListener(this));

        textToolButton.setOnClickListener(new EditorActionAltListener(this));

        saveLayout.setOnClickListener(new EditorSecondActionListener(this));

        galleryLayout.setOnClickListener(new EditorStaticCallListener(this));

        stickerLayout = findViewById(R.id.sticker_rel);
        frameDialogLayout = findViewById(R.id.frme_dailog);
        // set up frame and sticker grids
        setupFrames();
        setupStickers();
        // Called on the UI thread, so the runnable runs at once, before the rest of onCreate.
        runOnUiThread(new EditorRunnable(this));

        favoriteLayout = findViewById(R.id.favorite_rel);
        stickerRelativeLayout = findViewById(R.id.sticker_relativ);
        effectToolLayout = findViewById(R.id.rel_effect);
        effectOkButton = findViewById(R.id.edit_effctok);
        effectLayout = findViewById(R.id.effect_lay);

        // The filters are built before the GPUImage helper and the effect strip views are set up.
        initEffectFilters();
        effectThumbLoader = new GPUImage(this);
        effectContainer = findViewById(R.id.llhsList);

        filterScrollView = findViewById(R.id.hsFilterList);
        filterScrollView.bringToFront();
        likeButton = findViewById(R.id.editor_rel_like);

        effectToolLayout.setOnClickListener(new EffectToolClickListener(this));
        effectOkButton.setOnClickListener(new EditorHideOverlayListener(this));
        stickerRelativeLayout.setOnClickListener(new EditorShowOverlayListener(this));
        favoriteLayout.setOnClickListener(new FavoriteToggleListener(this));

        // The favorite key is the frame path with "http:" removed and every "/" changed to "999";
        // for example "http:/a/b" becomes "/a/b" and then "999a999b".
        String link = PhotoApp.lastPath.replace("http:", "");
        if (!favoriteStore.isFavorite(link.replace("/", "999"))) {
            // White tint marks a frame that is not a favorite; red marks a saved one.
            likeButton.setColorFilter(ContextCompat.getColor(EditorActivity.this, R.color.white), PorterDuff.Mode.SRC_IN);

        } else {
            likeButton.setColorFilter(ContextCompat.getColor(EditorActivity.this, R.color.red), PorterDuff.Mode.SRC_IN);
        }
        LinearLayout adviewLayout = findViewById(R.id.ads_lin);
        AdView adView = new AdView(EditorActivity.this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(PhotoApp.adMobBannerUnitId);
        // The banner uses a plain request, without the npa extra that loadInterstitialAd may add.
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        adviewLayout.addView(adView);
        findViewById(R.id.back_btn).setOnClickListener(new BackPressListener(this));
    }

    /**
     * Creates a fresh interstitial each time; when offline nothing is loaded, so saveImage goes
     * straight to the share page.
     */
    @Override
    public void onResume() {
        super.onResume();
        interstitialHelper = new InterstitialAd(this);
        if (AppUtils.isOnline(this)) {
            // Users in the EEA get an ad only after consent is stored; until then the consent form
            // opens instead, using the newest editor instance.
            if (PrefsStore.getInstance().getBoolean("EEA_USER")) {
                if (PrefsStore.getInstance().getBoolean("ADS_CONSENT_SET")) {
                    // Interstitials are requested only while shareCount is zero, which matches the
                    // check saveImage makes before showing one.
                    if (PhotoApp.shareCount == 0) {
                        loadInterstitialAd();
                    }
                } else {
                    AppUtils.showConsentForm(this, currentActivity);
                }
            } else if (PhotoApp.shareCount == 0) {
                loadInterstitialAd();
            }
        }
    }

    /**
     * Finds and wires every text editing control on the given activity; it must run before
     * loadFonts, resetEditState or the panel toggles, which all use the fields it sets.
     */
    public static void bindTextEditViews(final EditorActivity activity) {

        activity.typeface = Typeface.createFromAsset(activity.getAssets(), PhotoApp.fontFileName);

        LinearLayout editTextRel = activity.findViewById(R.id.edittext_edit);
        activity.addTextButton = activity.findViewById(R.id.add_text);
        activity.editTextSizeButton = activity.findViewById(R.id.edit_textsize);
        activity.editTextStyleButton = activity.findViewById(R.id.edit_textstyle);
        activity.editTextShadowButton = activity.findViewById(R.id.edit_textshadow);
        activity.editTextColorButton = activity.findViewById(R.id.edit_textcolor);
        activity.textLayout = activity.findViewById(R.id.text_rel);
        activity.editTextOkButton = activity.findViewById(R.id.edit_textok);

        activity.editTextOkButton.setOnClickListener(new HideBannerClickListener(activity));
        activity.textAddLayout = activity.findViewById(R.id.edittext_rel_add);
        activity.textSizeLayout = activity.findViewById(R.id.edittext_rel_size);
        activity.textStyleLayout = activity.findViewById(R.id.edittext_rel_style);
        activity.textShadowLayout = activity.findViewById(R.id.edittext_rel_shadow);
        activity.textColorLayout = activity.findViewById(R.id.edittext_rel_color);

        activity.textSizeInnerLayout = activity.findViewById(R.id.edittext_inner_rel_size);
        activity.fontStyleLayout = activity.findViewById(R.id.edittext_inner_rel_style);
        activity.innerShadowLayout = activity.findViewById(R.id.edittext_inner_rel_shadow);


        // The text input helper is created first, and its binder is attached right after.
        activity.textInputDialog = new TextViewHelpers(activity);

        activity.textInputDialog.textViewBinder = new TextViewBinder(activity);

        activity.fontStyleCloseLayout = activity.findViewById(R.id.font_style_rel_close);
        activity.fontStyleCloseButton = activity.findViewById(R.id.font_style_rel_closeeee);
        // fontStyleList is assigned here, just before loadFonts fills it.
        activity.fontStyleList = activity.findViewById(R.id.font_style_list);

        activity.loadFonts();

        activity.fontStyleList.setOnItemClickListener(new TypefaceItemClickListener(activity));

        activity.fontStyleCloseLayout.setOnClickListener(new HideToolbarClickListener(activity));
        activity.fontStyleCloseButton.setOnClickListener(new HideSecondaryClickListener(activity));

        activity.fontSizeCloseLayout = activity.findViewById(R.id.font_size_rel_close);
        activity.fontSizeCloseButton = activity.findViewById(R.id.font_size_rel_closeeee);
        activity.fontSizeSeekBar = activity.findViewById(R.id.font_size_seek_size);

        // The font size slider starts at 60 and the three shadow sliders start at 1.
        activity.fontSizeSeekBar.setProgress(60);

        activity.fontSizeSeekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(activity));

        activity.fontSizeCloseLayout.setOnClickListener(new HideMenuClickListener(activity));
        activity.fontSizeCloseButton.setOnClickListener(new HideTipClickListener(activity));


        activity.fontShadowCloseLayout = activity.findViewById(R.id.font_shadow_rel_close);
        activity.fontShadowCloseButton = activity.findViewById(R.id.font_shadow_rel_closeeee);
        activity.shadowRadiusSeekBar = activity.findViewById(R.id.font_shadow_seekRadius);
        activity.shadowXSeekBar = activity.findViewById(R.id.font_shadow_seekX);
        activity.shadowYSeekBar = activity.findViewById(R.id.font_shadow_seekY);

        activity.shadowRadiusSeekBar.setProgress(1);
        activity.shadowXSeekBar.setProgress(1);
        activity.shadowYSeekBar.setProgress(1);

        activity.shadowRadiusSeekBar.setOnSeekBarChangeListener(new ShadowRadiusSeekListener(activity));
        activity.shadowXSeekBar.setOnSeekBarChangeListener(new ShadowXSeekListener(activity));
        activity.shadowYSeekBar.setOnSeekBarChangeListener(new ShadowYSeekListener(activity));

        activity.fontShadowCloseLayout.setOnClickListener(new FontShadowCloseListener(activity));
        activity.fontShadowCloseButton.setOnClickListener(new FontShadowButtonListener(activity));

        activity.textAddLayout.setOnClickListener(new TextAddLayoutListener(activity));
        activity.addTextButton.setOnClickListener(new TextAddButtonListener(activity));

        activity.textSizeLayout.setOnClickListener(new TextSizeLayoutListener(activity));

        activity.editTextSizeButton.setOnClickListener(new TextSizeButtonListener(activity));

        activity.textStyleLayout.setOnClickListener(new TextStyleLayoutListener(activity));

        activity.editTextStyleButton.setOnClickListener(new EditorMenuListener(activity));

        activity.textShadowLayout.setOnClickListener(new EditorToolbarListener(activity));
        activity.editTextShadowButton.setOnClickListener(new EditorUndoListener(activity));

        activity.textColorLayout.setOnClickListener(new EditorEditRequiredListener(activity));

        activity.editTextColorButton.setOnClickListener(new EditorRequireEditListener(activity));

    }

    // color preselected when the picker opens
    public int pickedColor = Color.WHITE;

    /**
     * Static, so it is shared by all instances; -1 is its starting value.
     */
    public static int pendingFilterIndex = -1;

    public LinearLayout effectContainer;
    public HorizontalScrollView filterScrollView;
    /**
     * Stays null until FilterThumbnailTask.onPreExecute creates it, and the thumbnail added first
     * (Original) is stored under tag 0.
     */
    public ArrayList<LinearLayout> effectThumbLayouts;

    public List<GPUImageFilter> effectFilters = new ArrayList<>();
    /**
     * Built while the activity object is constructed, before onCreate, and gets the filtered
     * thumbnails as they are produced.
     */
    public GPUImage.ResponseListener<Bitmap> filterResultCallback = new ThumbnailCallback(this);

    /**
     * Adds seventeen filters in a fixed order, the same count as filterNames, and resets the
     * thumbnail index; each call appends again without clearing the list.
     */
    public void initEffectFilters() {
        effectFilters.add(new e.a_2(getApplicationContext()));
        effectFilters.add(new e.b_2(getApplicationContext()));
        effectFilters.add(new e.c_2(getApplicationContext()));
        effectFilters.add(new e.d_2(getApplicationContext()));
        effectFilters.add(new e.e_2(getApplicationContext()));
        effectFilters.add(new e.f_2(getApplicationContext()));
        effectFilters.add(new m(getApplicationContext()));
        effectFilters.add(new n(getApplicationContext()));
        effectFilters.add(new e.o(getApplicationContext()));
        effectFilters.add(new p(getApplicationContext()));
        effectFilters.add(new q(getApplicationContext()));
        effectFilters.add(new e.r(getApplicationContext()));
        effectFilters.add(new e.s(getApplicationContext()));
        effectFilters.add(new e.t(getApplicationContext()));
        effectFilters.add(new e.u(getApplicationContext()));
        effectFilters.add(new e.v(getApplicationContext()));
        effectFilters.add(new e.w(getApplicationContext()));
        thumbLoadIndex = 0;

    }

    /**
     * Builds the effect strip: onPreExecute runs on the UI thread and adds the "Original" entry,
     * doInBackground runs every filter on a thumbnail off the UI thread, and onPostExecute resets
     * the index.
     */
    public class FilterThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            effectThumbLayouts = new ArrayList<>();
            addOriginalThumbnail();
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            // The same 100 by 100 center crop is used for the Original thumbnail, so all entries
            // have the same size.
            Bitmap scaled = ThumbnailUtils.extractThumbnail(PhotoApp.selectedBitmap, 100, 100);
            // Each filter's result on the same thumbnail is handed to the callback in turn.
            GPUImage.getBitmapForMultipleFilters(scaled, effectFilters, filterResultCallback);
            // No bitmap is returned, because the results go to filterResultCallback instead.
            return null;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            thumbLoadIndex = 0;
        }
    }

    /**
     * Shared by every effect thumbnail layout; the tag on each layout tells which entry was
     * tapped.
     */
    public View.OnClickListener effectClickListener = new EffectSelectListener(this);

    /**
     * Only the first permission result is checked; if access is denied, the crop screen does not
     * open and nothing is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 786 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCrop();
        }
    }

}
