/*
 * Drives the photo-frame app end to end under Robolectric: the home screen's gallery button, the
 * storage permission prompt, the frame picker's category row and frame grid, the crop screen, and
 * the editor. The helpers chain in order: home starts the server and reaches the main screen,
 * picker clicks gallery and waits for the grid adapter, and editorWith taps a frame, confirms its
 * dialog, runs crop and follows into the editor. Screens hand over the photo, preview and frame
 * address through PhotoApp's static fields, which the assertions read directly. Permission prompts
 * are answered by answer from the application's current granted state, so each test grants or
 * denies before calling it.
 */
package photoframe.photoeditor.photoart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.editor.FrameAdapter;

@RunWith(RobolectricTestRunner.class)
public class FramePickerTest {
    /**
     * The two storage permissions that tests grant or deny on the application before answering a
     * request with answer.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Created only by the malformed-JSON test, so stop checks it for null before stopping it.
     */
    private HttpServer fake;

    /**
     * PhotoApp's static fields outlive activities in one process; a preview bitmap left over from
     * an earlier test would make a frame tap skip the dialog and open the editor at once, as the
     * end of the scaling test shows.
     */
    @Before
    public void freshProcess() {
        PhotoApp.categoryImages.clear();
        PhotoApp.stickerLinks.clear();
        PhotoApp.subFrames.clear();
        PhotoApp.previewBitmap = null;
        PhotoApp.selectedBitmap = null;
        PhotoApp.lastPath = null;
    }

    @After
    public void stop() {
        // Runs after every test, even a failing one, so the next test's home() can start its own
        // server.
        AppDriver.stopServer();
        if (fake != null) {
            fake.stop(0);
        }
    }

    private MainActivity home() {
        AppDriver.startServer();
        return AppDriver.follow(AppDriver.launch());
    }

    private SelectFrActivity picker() {
        MainActivity home = home();
        home.galleryButton.performClick();
        return loaded(AppDriver.follow(home));
    }

    private static SelectFrActivity loaded(SelectFrActivity picker) {
        // The grid adapter is only set once the catalogue has loaded, so a test reading the picker
        // before this wait would see no adapter.
        AppDriver.idleUntil(() -> picker.gridAdapter != null);
        return picker;
    }

    /** Answers the activity's pending permission request as the system would, from the granted state. */
    private static void answer(Activity activity) {
        // Robolectric delivers the permission request as a started intent; the result is sent back
        // on that same intent.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        String[] names = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[names.length];
        for (int i = 0; i < results.length; i++) {
            // Results come from the current grant state, so after denyPermissions(STORAGE) both
            // entries are PERMISSION_DENIED and after grantPermissions both are
            // PERMISSION_GRANTED.
            results[i] = activity.checkSelfPermission(names[i]);
        }
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /**
     * Writes a black RGB image of the given size into the app's cache dir, where the crop screen
     * can read it through a file Uri.
     */
    private static File png(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Follows the crop screen that {@code from} started, picks {@code photo} (null: cancels), and hands its result back. */
    private static void crop(Activity from, File photo) {
        Intent cropIntent = AppDriver.nextIntent(from);
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        Activity cropScreen = AppDriver.start(cropIntent);
        Intent pick = AppDriver.nextIntent(cropScreen);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A null photo sends RESULT_CANCELED with no data intent, which is how a user backing out
        // of the gallery looks to the crop screen.
        shadowOf(cropScreen).receiveResult(pick, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                photo == null ? null : new Intent().setData(Uri.fromFile(photo)));
        // The crop screen must finish on its own; its result code and intent are then forwarded to
        // the starting activity as the system would.
        assertTrue(cropScreen.isFinishing());
        shadowOf(from).receiveResult(cropIntent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
    }

    /** Touches category {@code position} of the picker's row and runs the main looper until the row's click has run. */
    private static void tap(SelectFrActivity picker, int position) {
        // Idling first lays out the row, otherwise findViewByPosition can return null for a row
        // not yet bound.
        shadowOf(Looper.getMainLooper()).idle();
        View child = picker.recyclerView.getLayoutManager().findViewByPosition(position);
        // Touches the centre of the row's child, in the RecyclerView's own coordinates since the
        // event is dispatched to it.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        picker.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 50 ms after the DOWN at the same point, short enough to count as a tap
        // rather than a long press or a scroll.
        picker.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click is posted to the looper rather than run inline, so tasks are run one at a time
        // until selectedPosition matches; the 100-task cap stops a click that never lands from
        // hanging the test and leaves the caller's asserts to fail.
        for (int i = 0; i < 100 && picker.adapter.selectedPosition != position; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static String frameUrl(String category, String name) {
        // For example frameUrl("Love", "heart_red") gives the base URL followed by
        // /images/categories/Love/heart_red_main.png.
        return AppDriver.server.baseUrl() + "/images/categories/" + category + "/" + name + "_main.png";
    }

    private static void frame(SelectFrActivity picker, int position) {
        // Clicks the grid cell at position, passing the cell's own view as the clicked view.
        picker.frameGrid.performItemClick(picker.frameGrid.getChildAt(position), position, 0);
    }

    private static EditorActivity editorWith(SelectFrActivity picker, int frame, File photo) {
        frame(picker, frame);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Pressing this dialog button must dismiss the dialog and start the crop screen that crop
        // then follows.
        dialog.findViewById(R.id.dfhffgjfggh).performClick();
        assertFalse(dialog.isShowing());
        crop(picker, photo);
        return AppDriver.follow(picker);
    }

    @Test
    public void galleryOpensPickerWithoutAdOnOtherMakers() {
        MainActivity home = home();
        home.galleryButton.performClick();
        // Off Samsung the gallery button opens the picker directly and no permission request is
        // made at all.
        assertEquals(SelectFrActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getLastRequestedPermission());
    }

    @Test
    public void samsungAsksForStorageThenGrantOpensPickerAndDenialToasts() {
        ShadowBuild.setManufacturer("samsung");
        MainActivity home = home();
        home.galleryButton.performClick();
        // On Samsung the button asks for storage with request code 1 instead of opening the
        // picker.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        answer(home);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());

        home.galleryButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        answer(home);
        assertEquals(SelectFrActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // granted already: the next tap opens the picker without asking
        shadowOf(home).clearNextStartedActivities();
        // Keeping the last request object lets the assertSame below prove that the next tap asked
        // for nothing new.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        home.galleryButton.performClick();
        assertSame(asked, shadowOf(home).getLastRequestedPermission());
        assertEquals(SelectFrActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickerShowsCatalogueAndACategoryTapFiltersTheGrid() {
        SelectFrActivity picker = picker();
        // The served catalogue has two categories with six frames in all, and before any tap the
        // grid lists all six.
        assertEquals(2, picker.adapter.getItemCount());
        assertEquals(6, picker.frameGrid.getAdapter().getCount());
        AppDriver.idleUntil(() -> picker.recyclerView.getChildCount() == 2 && picker.frameGrid.getChildCount() > 0
                && ((ImageView) picker.frameGrid.getChildAt(0).findViewById(R.id.frames_row_image)).getDrawable() != null);
        FrameAdapter.FrameViewHolder love = (FrameAdapter.FrameViewHolder) picker.recyclerView.findViewHolderForAdapterPosition(0);
        // The category's profile image loads in the background, so the test waits for its bitmap
        // before checking the selection circle.
        AppDriver.idleUntil(() -> love.profileImage.getDrawable() instanceof BitmapDrawable);
        assertNotNull(love.backCircle.getDrawable());

        // Going from Nature back to Love makes the second tap change selectedPosition, so tap's
        // loop really waits for that click to run.
        for (int category = 1; category >= 0; category--) {
            tap(picker, category);
            String name = category == 0 ? "Love" : "Nature";
            FrameAdapter.FrameViewHolder row = (FrameAdapter.FrameViewHolder) picker.recyclerView.findViewHolderForAdapterPosition(category);
            assertEquals(name, row.title.getText().toString());
            assertEquals(category, picker.adapter.selectedPosition);
            assertNotNull(row.backCircle.getDrawable());
            assertTrue(row.profileImgPost.getAnimation() instanceof RotateAnimation);
            // Each category holds three frames; after a tap the grid and PhotoApp.subFrames hold
            // only that category's frames.
            assertEquals(3, picker.frameGrid.getAdapter().getCount());
            for (int i = 0; i < 3; i++) {
                assertEquals(name, PhotoApp.subFrames.get(i).name);
            }
        }
        // Once Love is selected, Nature's row loses its selection circle, which may only happen on
        // a later rebind, hence the wait.
        AppDriver.idleUntil(() -> picker.recyclerView.findViewHolderForAdapterPosition(1) != null
                && ((FrameAdapter.FrameViewHolder) picker.recyclerView.findViewHolderForAdapterPosition(1)).backCircle.getDrawable() == null);
    }

    @Test
    public void frameTapStoresAddressAndCropPhotoOpensEditorScaledToScreen() throws Exception {
        SelectFrActivity picker = picker();
        int w = picker.screenWidth;
        // a large photo is sampled down to the screen width, a small one scaled up to fit the square
        int[][] sizes = {{4 * w, 3 * w}, {w / 4, w / 2}};
        String[] frames = {"heart_red", "pink_rose"};
        for (int k = 0; k < 2; k++) {
            // Clearing the preview makes each pass go through the dialog and crop rather than the
            // held-photo shortcut tested below.
            PhotoApp.previewBitmap = null;
            EditorActivity editor = editorWith(picker, k, png(sizes[k][0], sizes[k][1]));
            assertEquals(frameUrl("Love", frames[k]), PhotoApp.lastPath);
            Bitmap photo = PhotoApp.selectedBitmap;
            assertSame(photo, PhotoApp.previewBitmap);
            assertEquals(k == 0 ? w : w / 2, photo.getWidth());
            assertEquals(k == 0 ? w * 3 / 4 : w, photo.getHeight());
            assertSame(photo, ((BitmapDrawable) editor.mainImageView.getDrawable()).getBitmap());
        }
        // a photo is held: the next frame opens the editor at once with it
        Bitmap held = PhotoApp.previewBitmap;
        // The dialog count is taken before the tap so an unchanged count proves no dialog was
        // shown.
        int dialogs = ShadowDialog.getShownDialogs().size();
        frame(picker, 2);
        assertEquals(EditorActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertSame(held, PhotoApp.selectedBitmap);
        assertEquals(frameUrl("Love", "valentine"), PhotoApp.lastPath);
    }

    @Test
    public void editorShowsPhotoAndFrameAndSwapsFrames() throws Exception {
        SelectFrActivity picker = picker();
        EditorActivity editor = editorWith(picker, 0, png(300, 200));
        // The photo-and-frame area is a square as wide as the screen.
        assertEquals(editor.screenWidth, editor.imageLastLayout.getLayoutParams().width);
        assertEquals(editor.screenWidth, editor.imageLastLayout.getLayoutParams().height);
        AppDriver.idleUntil(() -> editor.frameImageView.getDrawable() != null);
        assertEquals(6, editor.framesGrid.getAdapter().getCount());
        // Indexed by grid position: the editor lists Love's three frames and then Nature's, so 1
        // is pink_rose and 4 is ocean; only those two entries are used.
        String[] urls = {null, frameUrl("Love", "pink_rose"), null, null, frameUrl("Nature", "ocean")};
        for (int frame : new int[] {4, 1}) {
            editor.framesLayout.performClick();
            assertEquals(View.VISIBLE, editor.frameDialogLayout.getVisibility());
            Drawable before = editor.frameImageView.getDrawable();
            // A null view is passed; the editor's click handling works from the position alone.
            editor.framesGrid.performItemClick(null, frame, 0);
            assertEquals(View.GONE, editor.frameDialogLayout.getVisibility());
            assertEquals(urls[frame], PhotoApp.lastPath);
            // Frames load in the background, so the test waits until the drawable differs from the
            // one shown before the swap.
            AppDriver.idleUntil(() -> editor.frameImageView.getDrawable() != null && editor.frameImageView.getDrawable() != before);
        }
    }

    @Test
    public void photoIsDraggedPinchZoomedAndRotated() throws Exception {
        EditorActivity editor = editorWith(picker(), 0, png(300, 200));
        ImageView photo = editor.mainImageView;
        long t = SystemClock.uptimeMillis();
        // Dragging one finger from (10, 10) to (40, 30) moves the photo by (30, 20), the values
        // asserted below.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 40, 30, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 40, 30, 0));
        float[] v = new float[9];
        photo.getImageMatrix().getValues(v);
        assertEquals(30f, v[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, v[Matrix.MTRANS_Y], 0.01f);
        // second finger 100px to the right, then moved to 200px straight below: x2 and a quarter turn
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The pointer index is packed into the action's upper bits, so this marks pointer 1 going
        // down.
        photo.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 100));
        // The second finger's offset from the first goes from (100, 0) to (0, 200): length 100 to
        // 200 gives scale 2, angle 0 to 90 degrees gives the quarter turn.
        photo.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, 100, 300));
        photo.getImageMatrix().getValues(v);
        // scale 2 and rotation 90 degrees: the matrix's first column is (0, 2)
        assertEquals(0f, v[Matrix.MSCALE_X], 0.01f);
        assertEquals(2f, v[Matrix.MSKEW_Y], 0.01f);
    }

    private static MotionEvent twoFingers(long t, int action, float x2, float y2) {
        // Pointer 0 stays at (100, 100) and pointer id 1 is at (x2, y2); the remaining obtain
        // arguments are zero meta, button and flag values and precision 1.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 100;
        coords[0].y = 100;
        coords[1].x = x2;
        coords[1].y = y2;
        return MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void editorGalleryAsksStorageThenReplacesPhotoAndDenialOrCancelKeepsIt() throws Exception {
        EditorActivity editor = editorWith(picker(), 0, png(300, 200));
        Bitmap first = PhotoApp.selectedBitmap;
        editor.galleryLayout.performClick();
        // The editor's gallery button asks for storage under request code 786.
        assertEquals(786, shadowOf(editor).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        answer(editor);
        // After a denial nothing is started and the current photo stays.
        assertNull(shadowOf(editor).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        editor.galleryLayout.performClick();
        answer(editor);
        crop(editor, null);
        // A cancelled crop leaves the very same bitmap on screen.
        assertSame(first, ((BitmapDrawable) editor.mainImageView.getDrawable()).getBitmap());

        editor.galleryLayout.performClick();
        answer(editor);
        crop(editor, png(100, 400));
        Bitmap second = ((BitmapDrawable) editor.mainImageView.getDrawable()).getBitmap();
        assertSame(PhotoApp.selectedBitmap, second);
        // A 100x400 photo is scaled so its height fills the square: with a 1080 screen it becomes
        // 270x1080.
        assertEquals(editor.screenWidth, second.getHeight());
        assertEquals(editor.screenWidth / 4, second.getWidth());
    }

    @Test
    public void cancelledCropLeavesPickerOpenWithoutPhoto() throws Exception {
        SelectFrActivity picker = picker();
        frame(picker, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dfhffgjfggh).performClick();
        crop(picker, null);
        // After a cancelled crop the picker starts nothing, keeps no preview, and stays open.
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertNull(PhotoApp.previewBitmap);
        assertFalse(picker.isFinishing());
    }

    @Test
    public void pickerOpensEmptyWhenServerIsDownOrAnswersMalformedJson() throws Exception {
        // A null body stands for a server that is down; the other body is JSON cut off partway
        // through.
        for (String body : new String[] {null, "{\"All_cat\":[{\"Cat_Name\":\"Love\""}) {
            MainActivity home = home();
            if (body == null) {
                // An ephemeral loopback port is bound and then closed when the try block ends, so
                // connections to it are refused.
                try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                    PhotoApp.frameServerUrl = "http://127.0.0.1:" + closed.getLocalPort();
                }
            } else {
                fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                // Every path answers 200 with the same body, so whatever catalogue path the app
                // asks for gets the truncated JSON.
                fake.createContext("/", ex -> {
                    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                    ex.sendResponseHeaders(200, bytes.length);
                    ex.getResponseBody().write(bytes);
                    ex.close();
                });
                fake.start();
                // Set after home() and before the gallery click, so the picker loads its catalogue
                // from this address.
                PhotoApp.frameServerUrl = "http://127.0.0.1:" + fake.getAddress().getPort();
            }
            home.galleryButton.performClick();
            SelectFrActivity picker = loaded(AppDriver.follow(home));
            assertEquals(0, picker.adapter.getItemCount());
            assertEquals(0, picker.frameGrid.getAdapter().getCount());
            // Stopped on each pass because the next pass calls home() again.
            AppDriver.stopServer();
        }
    }
}
