/*
 * Walks from the launcher through the home screen and the frame picker into the editor, then
 * checks the sticker, text, effect and favourite tools by dispatching clicks and touch events to
 * the real views. openPicker starts the replacement server and reaches the picker; tapFrame opens
 * the editor with a photo already held in PhotoApp, and pickPhotoForFrame gets one through the
 * crop screen and the system picker. Sticker geometry is checked by mapping points of the served
 * sticker bitmap, decoded per layer into servedStickers, through the layer's matrix. The server is
 * stopped after each test.
 */
package photoframe.photoeditor.photoart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapters.StickerAdapter;
import app.editor.CustomMedia;
import app.handlers.model.FrameItem;
import app.handlers.model.TypefaceItem;
import app.photo.editor.views.EditorGroup;
import app.photo.editor.views.EditorOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Stickers, text, effects and the favourite toggle, from the launcher through the frame picker. */
@RunWith(RobolectricTestRunner.class)
public class EditorLayersTest {
    @After
    public void stop() {
        AppDriver.stopServer();
    }

    @Test
    public void stickerIsAddedFromTheServedListThenDraggedTurnedAndDeleted() {
        // Frame 0 with a 300x200 photo already held opens the editor without asking for a photo.
        EditorActivity editor = tapFrame(openPicker(), 0, photo(300, 200));
        editor.findViewById(R.id.sticker_relativ).performClick();
        assertEquals(View.VISIBLE, editor.stickerLayout.getVisibility());
        List<String> names = new ArrayList<>();
        // Only file names are compared, since the rest of each link depends on the server's base
        // address.
        for (String link : ((StickerAdapter) editor.stickersGrid.getAdapter()).items) {
            names.add(link.substring(link.lastIndexOf('/') + 1));
        }
        assertEquals(Arrays.asList("block.png", "bubble.png", "star.png"), names);

        // Picking a sticker closes the panel and makes the new layer current, inside
        // imageLastLayout.
        EditorGroup sticker = addSticker(editor, 1);
        assertEquals(View.GONE, editor.stickerLayout.getVisibility());
        assertSame(sticker, editor.currentStickerView);
        assertSame(editor.imageLastLayout, sticker.getParent());

        // it arrives in edit mode: its corner handle, pulled a quarter turn round and half as far
        // again from the centre, turns and scales it
        float scale = scaleAndTurn(sticker)[0];
        // Bitmap corners (0,0) and (1,1) mapped into view coordinates: c holds top-left x, y then
        // bottom-right x, y, so midX and midY are the sticker's centre.
        float[] c = at(sticker, 0, 0, 1, 1);
        float midX = (c[0] + c[2]) / 2, midY = (c[1] + c[3]) / 2;
        // (dx, dy) runs from the centre to the bottom-right handle, and (-dy, dx) is that vector
        // turned a quarter; 1.5 times it moves the handle half as far again out. For dx=40, dy=30
        // the drop point is centre + (-45, 60), length 75 instead of 50, so the scale grows 1.5
        // times and the turn is 90 degrees.
        float dx = c[2] - midX, dy = c[3] - midY;
        drag(sticker, c[2], c[3], midX - 1.5f * dy, midY + 1.5f * dx);
        assertEquals(1.5f * scale, scaleAndTurn(sticker)[0], 0.01f);
        assertEquals(90, scaleAndTurn(sticker)[1], 0.5f);

        c = at(sticker, 0, 0, 1, 1);
        // A drag from the centre, away from the handles, only translates: every corner moves by
        // the same (30, -20).
        drag(sticker, midX, midY, midX + 30, midY - 20);
        float[] moved = at(sticker, 0, 0, 1, 1);
        assertEquals(c[0] + 30, moved[0], 0.01f);
        assertEquals(c[1] - 20, moved[1], 0.01f);

        // In edit mode the top-left handle deletes: the layer leaves overlayViews and its parent
        // and the current sticker is cleared.
        tapDeleteCorner(sticker);
        assertFalse(editor.overlayViews.contains(sticker));
        assertNull(sticker.getParent());
        assertNull(editor.currentStickerView);
    }

    @Test
    public void touchingALayerTakesEditModeFromTheOthers() {
        // The picker is reached twice from the same home screen here, so the server and home are
        // set up directly instead of through openPicker.
        AppDriver.startServer();
        Activity home = AppDriver.follow(AppDriver.launch());
        // The first picker visit is left with back; the second visit's sticker list must still
        // hold each sticker once.
        openPickerFrom(home).onBackPressed();
        EditorActivity editor = tapFrame(openPickerFrom(home), 2, photo(120, 240));
        EditorGroup first = addSticker(editor, 0);
        EditorGroup second = addSticker(editor, 2);
        assertEquals("a second visit to the picker lists the stickers once", 3, editor.stickersGrid.getCount());

        // a layer out of edit mode is selected, not deleted, by a touch on its delete corner
        tapDeleteCorner(first);
        assertTrue(editor.overlayViews.contains(first));
        assertSame(first, editor.currentStickerView);
        tapDeleteCorner(second);
        assertTrue(editor.overlayViews.contains(second));
        assertSame(second, editor.currentStickerView);

        // Each added text becomes the current layer, so later is current until the first text is
        // tapped at its text position.
        EditorOverlay text = addText(editor, "Hi");
        EditorOverlay later = addText(editor, "Yo");
        assertSame(later, editor.currentImageLayer);
        PointF at = text.getTextPosition();
        tap(text, at.x, at.y);
        assertSame(text, editor.currentImageLayer);
        // Selecting a text layer took edit mode from the stickers, so a corner tap on second again
        // only selects it.
        tapDeleteCorner(second);
        assertTrue(editor.overlayViews.contains(second));
        assertSame(second, editor.currentStickerView);
        // now in edit mode, its delete corner deletes it
        tapDeleteCorner(second);
        // Only second is gone; the other layers keep the order they were added in.
        assertEquals(Arrays.<View>asList(first, text, later), editor.overlayViews);
        assertEquals(-1, editor.imageLastLayout.indexOfChild(second));
    }

    @Test
    public void textLayerTakesItsTextSizeFontShadowAndColour() {
        EditorActivity editor = tapFrame(openPicker(), 1, photo(200, 300));
        editor.findViewById(R.id.editor_rel_text_layout).performClick();
        assertEquals(View.VISIBLE, editor.textLayout.getVisibility());
        EditorOverlay text = addText(editor, "Hello frame");
        assertEquals("Hello frame", text.getText());

        editor.textSizeLayout.performClick();
        assertEquals(View.VISIBLE, editor.textSizeInnerLayout.getVisibility());
        // The size follows the bar to 85 and 20 but ignores 19, so values under 20 are not
        // applied.
        editor.fontSizeSeekBar.setProgress(85);
        assertEquals(85, text.getFontSize());
        editor.fontSizeSeekBar.setProgress(19);
        assertEquals(85, text.getFontSize());
        editor.fontSizeSeekBar.setProgress(20);
        assertEquals(20, text.getFontSize());

        editor.textStyleLayout.performClick();
        assertEquals(View.VISIBLE, editor.fontStyleLayout.getVisibility());
        assertEquals(View.GONE, editor.textSizeInnerLayout.getVisibility());
        assertEquals(20, editor.fontStyleList.getCount());
        assertEquals("Default", ((TypefaceItem) editor.fontStyleList.getItemAtPosition(0)).fontName);
        // A null view is enough for the list's item click; positions 6 and 13 must match the same
        // entries in editor.fonts.
        editor.fontStyleList.performItemClick(null, 6, 0);
        assertEquals(editor.fonts.get(6).typeface, text.getTextTypeface());
        editor.fontStyleList.performItemClick(null, 13, 0);
        assertEquals(editor.fonts.get(13).typeface, text.getTextTypeface());

        editor.textShadowLayout.performClick();
        assertEquals(View.VISIBLE, editor.innerShadowLayout.getVisibility());
        // Each shadow bar's progress becomes the radius, x offset and y offset, as floats.
        editor.shadowRadiusSeekBar.setProgress(6);
        editor.shadowXSeekBar.setProgress(3);
        editor.shadowYSeekBar.setProgress(4);
        assertEquals(Arrays.asList(6f, 3f, 4f), Arrays.asList(text.getShadowRadius(), text.getShadowDx(), text.getShadowDy()));

        editor.textColorLayout.performClick();
        // Swatch 2 is clicked and confirmed; its Integer tag is the colour that must reach the
        // text and pickedColor.
        int chosen = pickColour(2);
        assertEquals(chosen, text.getTextColor());
        assertEquals(chosen, editor.pickedColor);
        editor.editTextColorButton.performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("the last colour is preselected", chosen, (int) swatches(shadowOf(again).getView(), new ArrayList<>()).get(0).getTag());
        // Cancelling the reopened picker leaves the text colour as it was.
        press(again, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(again.isShowing());
        assertEquals(chosen, text.getTextColor());
    }

    @Test
    public void withoutTextEachToolHintsAndEachPanelCloses() {
        // No text layer is added, so every text tool can only hint with a toast.
        EditorActivity editor = tapFrame(openPicker(), 4, photo(160, 160));
        editor.textToolButton.performClick();

        editor.editTextSizeButton.performClick();
        // A real touch drag from a quarter to half the bar's width, which needs the bar laid out
        // first.
        slide(editor.fontSizeSeekBar);
        assertEquals("Please add text first...", ShadowToast.getTextOfLatestToast());
        // Each panel has two close controls, a layout and a button; closes reopens the panel
        // through its opener when needed before trying each.
        closes(editor.fontSizeCloseLayout, editor.textSizeInnerLayout, editor.editTextSizeButton);
        closes(editor.fontSizeCloseButton, editor.textSizeInnerLayout, editor.editTextSizeButton);

        editor.editTextStyleButton.performClick();
        // Toasts are reset so the assert sees a toast from this tool, not the one left by the size
        // panel.
        ShadowToast.reset();
        editor.fontStyleList.performItemClick(null, 3, 0);
        assertEquals("Please add text first...", ShadowToast.getTextOfLatestToast());
        closes(editor.fontStyleCloseLayout, editor.fontStyleLayout, editor.editTextStyleButton);
        closes(editor.fontStyleCloseButton, editor.fontStyleLayout, editor.editTextStyleButton);

        editor.editTextShadowButton.performClick();
        ShadowToast.reset();
        slide(editor.shadowYSeekBar);
        assertEquals("Please add text first...", ShadowToast.getTextOfLatestToast());
        closes(editor.fontShadowCloseLayout, editor.innerShadowLayout, editor.editTextShadowButton);
        closes(editor.fontShadowCloseButton, editor.innerShadowLayout, editor.editTextShadowButton);

        editor.textColorLayout.performClick();
        // The colour tool is refused without an edit, before any picker dialog is built.
        assertEquals("Please First click Edit Button ", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        editor.editTextOkButton.performClick();
        assertEquals(View.GONE, editor.textLayout.getVisibility());
    }

    @Test
    public void effectThumbnailsAreBuiltOnceAndApplyTheirFilter() {
        // Frame 3 with no photo held goes through the photo request, the crop screen and the
        // system picker, using the served Nature icon.
        EditorActivity editor = pickPhotoForFrame(openPicker(), 3, "stubs/serverdata/categories/Nature/icon.png");
        Bitmap photo = PhotoApp.selectedBitmap;
        // The held photo is as wide as the layout it is drawn into.
        assertEquals(editor.imageLastLayout.getWidth(), photo.getWidth());
        editor.findViewById(R.id.rel_effect).performClick();
        assertEquals(View.VISIBLE, editor.effectLayout.getVisibility());
        // Thumbnails arrive through background work, so idleUntil runs threads and clock; 18 is
        // "Original" plus one per filter name.
        AppDriver.idleUntil(() -> editor.effectContainer.getChildCount() == 18);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            names.add(((TextView) thumb(editor, i).findViewById(R.id.tvEffectName)).getText().toString());
        }
        List<String> expected = new ArrayList<>(Arrays.asList("Original"));
        expected.addAll(Arrays.asList(editor.filterNames));
        assertEquals(expected, names);

        // Thumbnail i applies filter i - 1, since position 0 is the original; each filtered result
        // is a new bitmap of the original width.
        for (int i : new int[] {5, 17}) {
            thumb(editor, i).performClick();
            Bitmap shown = shownPhoto(editor);
            assertEquals(i - 1, EditorActivity.pendingFilterIndex);
            assertNotSame(photo, shown);
            assertEquals(photo.getWidth(), shown.getWidth());
        }
        // The original is chosen through its thumbnail image view and restores the very same held
        // bitmap.
        thumb(editor, 0).findViewById(R.id.ivThumb).performClick();
        assertSame(photo, shownPhoto(editor));

        editor.effectOkButton.performClick();
        assertEquals(View.GONE, editor.effectLayout.getVisibility());
        // Reopening the panel keeps the 18 thumbnails already built rather than adding more.
        editor.findViewById(R.id.rel_effect).performClick();
        assertEquals(18, editor.effectContainer.getChildCount());
    }

    @Test
    public void likeTogglesTheStoredFrameAndTheEditorOpensWithItsColour() {
        SelectFrActivity picker = openPicker();
        EditorActivity editor = tapFrame(picker, 5, photo(100, 150));
        // A white tint means the frame is not stored as a favourite, red that it is.
        assertLike(editor, R.color.white);
        int before = favourites(editor).size();
        // A sticker is added before liking, so the stored path can be checked to be still the
        // frame's own.
        addSticker(editor, 0);
        editor.favoriteLayout.performClick();
        assertLike(editor, R.color.red);
        List<CustomMedia> stored = favourites(editor);
        assertEquals(before + 1, stored.size());
        // newest first, and the frame's address even after a sticker was added
        String url = PhotoApp.subFrames.get(5).imageUrl;
        assertTrue(stored.get(0).mediaPath.endsWith(url.substring(url.lastIndexOf('/') + 1)));

        // Another frame opens unliked, while frame 5 reopens liked even with a different photo.
        assertLike(tapFrame(picker, 0, photo(100, 150)), R.color.white);
        EditorActivity reopened = tapFrame(picker, 5, photo(150, 100));
        assertLike(reopened, R.color.red);
        reopened.favoriteLayout.performClick();
        assertLike(reopened, R.color.white);
        assertEquals("toggled twice, the frame is stored no more", before, favourites(reopened).size());
    }

    // ---- the app's own route to the editor

    private static SelectFrActivity openPicker() {
        // The server starts before launch so PhotoApp's URLs point at it before the app fetches
        // anything.
        AppDriver.startServer();
        return openPickerFrom(AppDriver.follow(AppDriver.launch()));
    }

    private static SelectFrActivity openPickerFrom(Activity home) {
        home.findViewById(R.id.gallery).performClick();
        SelectFrActivity picker = AppDriver.follow(home);
        // The served frame list has six entries; the picker is ready once all six grid views
        // exist.
        AppDriver.idleUntil(() -> picker.frameGrid.getChildCount() == 6);
        return picker;
    }

    /** With a photo already held, a tap on a frame opens the editor with it. */
    private static EditorActivity tapFrame(SelectFrActivity picker, int i, Bitmap photo) {
        // A held previewBitmap makes a frame tap open the editor directly instead of asking for a
        // photo.
        PhotoApp.previewBitmap = photo;
        GridView grid = picker.frameGrid;
        grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
        EditorActivity editor = AppDriver.follow(picker);
        // The editor is ready once its layout has a width.
        AppDriver.idleUntil(() -> editor.imageLastLayout.getWidth() > 0);
        // The tapped frame's image URL must be recorded as PhotoApp.lastPath.
        assertEquals(((FrameItem) grid.getItemAtPosition(i)).imageUrl, PhotoApp.lastPath);
        return editor;
    }

    /** With no photo held, a tap on a frame asks for one: the crop screen, the system picker, then the editor. */
    private static EditorActivity pickPhotoForFrame(SelectFrActivity picker, int i, String image) {
        // With previewBitmap cleared the tap shows a dialog, and its view dfhffgjfggh starts the
        // crop screen.
        PhotoApp.previewBitmap = null;
        picker.frameGrid.performItemClick(picker.frameGrid.getChildAt(i), i, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dfhffgjfggh).performClick();
        Intent toCrop = AppDriver.nextIntent(picker);
        Activity crop = AppDriver.start(toCrop);
        // The system picker's result is fed to the crop screen by hand, and the crop screen's own
        // result is then handed back to the picker, as the system would when each finishes.
        Intent toPicker = AppDriver.nextIntent(crop);
        shadowOf(crop).receiveResult(toPicker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(image))));
        shadowOf(picker).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        EditorActivity editor = AppDriver.follow(picker);
        AppDriver.idleUntil(() -> editor.imageLastLayout.getWidth() > 0);
        return editor;
    }

    private static Bitmap photo(int w, int h) {
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    // ---- layers

    private final Map<EditorGroup, Bitmap> servedStickers = new HashMap<>();

    /**
     * Opens the sticker panel, taps item i and returns the layer it adds, recording the served
     * bitmap for it.
     */
    private EditorGroup addSticker(EditorActivity editor, int i) {
        editor.stickerRelativeLayout.performClick();
        GridView grid = editor.stickersGrid;
        // The grid fills from the server, so the wait is for item i's view to exist.
        AppDriver.idleUntil(() -> grid.getChildCount() > i);
        int before = editor.overlayViews.size();
        grid.performItemClick(grid.getChildAt(i), i, 0);
        // The new layer lands at the former size index and is waited for until laid out, so its
        // matrix maps real points.
        AppDriver.idleUntil(() -> editor.overlayViews.size() > before
                && editor.overlayViews.get(before).getWidth() > 0);
        EditorGroup sticker = (EditorGroup) editor.overlayViews.get(before);
        String link = PhotoApp.stickerLinks.get(i);
        // The served file is decoded and keyed by the layer, so at() can turn bitmap fractions
        // into pixels.
        servedStickers.put(sticker, BitmapFactory.decodeFile("stubs/serverdata/stickers/" + link.substring(link.lastIndexOf('/') + 1)));
        return sticker;
    }

    private static EditorOverlay addText(EditorActivity editor, String words) {
        editor.textToolLayout.performClick();
        editor.addTextButton.performClick();
        // The text layer exists before its text is asked for, as the last overlay and the current
        // layer.
        EditorOverlay text = (EditorOverlay) editor.overlayViews.get(editor.overlayViews.size() - 1);
        assertSame(text, editor.currentImageLayer);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(words);
        // OK is pressed through press so its posted listener runs; the layer gets a width once its
        // text is laid out.
        press(ask, DialogInterface.BUTTON_POSITIVE);
        AppDriver.idleUntil(() -> text.getWidth() > 0);
        return text;
    }

    /** Points of the sticker's bitmap, as fractions of its width and height, in the view. */
    private float[] at(EditorGroup sticker, float... fractions) {
        Bitmap served = servedStickers.get(sticker);
        // Fractions alternate x and y: even indexes scale by the bitmap width, odd ones by its
        // height. On a 64x32 sticker (0.5, 0.5) becomes (32, 16) before mapping.
        float[] p = fractions.clone();
        for (int i = 0; i < p.length; i++) {
            p[i] *= i % 2 == 0 ? served.getWidth() : served.getHeight();
        }
        sticker.getStickerMatrix().mapPoints(p);
        return p;
    }

    /** The sticker's scale and its turn in degrees. */
    private static float[] scaleAndTurn(EditorGroup sticker) {
        float[] m = new float[9];
        sticker.getStickerMatrix().getValues(m);
        // The scale is the length of the matrix's first column and the turn its angle. A 90 degree
        // turn at scale 2 stores (0, 2) there, giving hypot 2 and atan2 of 90 degrees.
        return new float[] {(float) Math.hypot(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y]),
                (float) Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]))};
    }

    /** A touch just inside the top-left corner, on its handle. */
    private void tapDeleteCorner(EditorGroup sticker) {
        // 3% in from the bitmap's top-left lands on the corner handle.
        float[] p = at(sticker, 0.03f, 0.03f);
        tap(sticker, p[0], p[1]);
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time, event time and meta state are 0; recycle returns the event to the pool once
        // dispatched.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }

    private static void drag(View v, float x, float y, float toX, float toY) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_MOVE, toX, toY);
        touch(v, MotionEvent.ACTION_UP, toX, toY);
    }

    // ---- text panels

    private static void slide(SeekBar bar) {
        AppDriver.idleUntil(() -> bar.getWidth() > 0);
        drag(bar, bar.getWidth() / 4f, bar.getHeight() / 2f, bar.getWidth() / 2f, bar.getHeight() / 2f);
    }

    private static void closes(View close, View panel, View opener) {
        if (panel.getVisibility() != View.VISIBLE) {
            opener.performClick();
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
        close.performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** A dialog button's listener runs from the main looper, as the dialog posts it. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the click listener the dialog posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour picker's swatches: the views tagged with their colour. */
    private static List<View> swatches(View v, List<View> found) {
        // Swatches carry their colour as an Integer tag; children are walked in index order,
        // depth-first, so indexes follow the view tree.
        if (v.getTag() instanceof Integer) {
            found.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            swatches(((ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }

    private static int pickColour(int swatch) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View chosen = swatches(shadowOf(picker).getView(), new ArrayList<>()).get(swatch);
        chosen.performClick();
        press(picker, DialogInterface.BUTTON_POSITIVE);
        return (Integer) chosen.getTag();
    }

    // ---- effects and the like button

    private static View thumb(EditorActivity editor, int i) {
        // Each effect entry is a container whose first child is the clickable thumbnail.
        return ((ViewGroup) editor.effectContainer.getChildAt(i)).getChildAt(0);
    }

    private static Bitmap shownPhoto(EditorActivity editor) {
        return ((BitmapDrawable) editor.mainImageView.getDrawable()).getBitmap();
    }

    private static List<CustomMedia> favourites(EditorActivity editor) {
        // A null list is counted as empty.
        List<CustomMedia> stored = editor.favoriteStore.getFavorites();
        return stored == null ? new ArrayList<>() : stored;
    }

    private static void assertLike(EditorActivity editor, int colour) {
        // The like icon's tint is compared by value: the colour resource with SRC_IN.
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(editor, colour), PorterDuff.Mode.SRC_IN),
                editor.likeButton.getColorFilter());
    }
}
