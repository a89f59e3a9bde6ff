/*
 * Runs the app from the launcher through AppDriver against a local server whose files sit under
 * stubs/serverdata. It checks saving the edited canvas as a JPEG, the share screen, the album of
 * saved images and the favourites screen. The helpers chain in order: home() starts the server and
 * reaches MainActivity, picker() opens the frame list, editor() opens a frame over a solid-colour
 * photo, and save() saves and checks the file. PhotoApp's statics and the favourites store are
 * reset before each test and the server is stopped after it, so tests don't see one another's
 * state.
 */
package photoframe.photoeditor.photoart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import app.editor.StoragePaths;

/** Save, the share screen, the album and the favourites screen, each from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {
    /**
     * This is where saved pictures are written; save() checks that each new file's parent is this
     * folder, and image() plants files here for the album tests.
     */
    private File appFolder;

    @Before
    public void setUp() {
        // These are statics and outlive a single test, so they are reset here. A share count of 0
        // is what makes the first share-screen visit in shareScreenSharesOpensTheAlbumAndGoesHome
        // open without a loading dialog.
        PhotoApp.shareCount = 0;
        PhotoApp.editCount = 0;
        PhotoApp.frameList = new ArrayList<>();
        PhotoApp.stickerLinks.clear();
        // Saving and the album need mounted storage; albumWithoutImagesShowsTheEmptyMessage
        // switches it off for one step.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        appFolder = new File(Environment.getExternalStorageDirectory(), "Photo Frame Editor");
        // The favourites database sits under a path fixed when StoragePaths first loaded.
        new File(StoragePaths.rootDirectory).mkdirs();
        // Deleting this file clears favourites stored by an earlier test, so
        // favouritesWithNoneStoredSetUpNothing finds none.
        new File(StoragePaths.rootDirectorySlash + "Photoframe").delete();
    }

    @After
    public void tearDown() {
        // home() starts a fresh server in each test, so each test stops its own here.
        AppDriver.stopServer();
    }

    @Test
    public void saveWritesTheCanvasAsJpegAndOpensTheShareScreen() {
        MainActivity home = home();
        EditorActivity editor = editor(picker(home), 0, Color.GREEN);
        editor.findViewById(R.id.sticker_relativ).performClick();
        // Picks the first sticker. Its view is added asynchronously, hence the wait until the
        // editor reports a current sticker.
        editor.stickersGrid.performItemClick(null, 0, 0);
        AppDriver.idleUntil(() -> EditorActivity.getCurrentStickerView(editor) != null);

        editor.findViewById(R.id.editor_rel_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Closing the save dialog with btn_close must start no activity and write no file, which
        // the next two asserts check.
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(0, appFolder.listFiles(File::isFile).length);

        Bitmap saved = save(editor, 0, Color.GREEN);
        // The canvas centre should show the sticker's middle pixel, taken from the served sticker
        // file at (32, 32); assertNear allows for JPEG drift.
        assertNear(BitmapFactory.decodeFile("stubs/serverdata/stickers/block.png").getPixel(32, 32), saved.getPixel(160, 160));
        // The sticker's resize handle, a disc on its corner, is gone from the picture.
        float[] corner = {64, 64};
        // The point (64, 64) is treated as the sticker's corner in its own coordinates, and its
        // matrix maps it onto the canvas. Ten pixels to the right of that point must be plain
        // white background.
        EditorActivity.getCurrentStickerView(editor).getStickerMatrix().mapPoints(corner);
        assertNear(Color.WHITE, saved.getPixel((int) corner[0] + 10, (int) corner[1]));
        // Exactly one file: the closed dialog wrote nothing and the save wrote one.
        assertEquals(1, appFolder.listFiles(File::isFile).length);

        // Back and back_btn both raise the exit dialog. "no" keeps the editor open, and "exit"
        // finishes it.
        editor.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.back_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndStaysInTheEditor() throws Exception {
        // A file where the app's folder goes: the picture can't be written.
        appFolder.getParentFile().mkdirs();
        new FileOutputStream(appFolder).close();
        EditorActivity editor = editor(picker(home()), 0, Color.GREEN);
        editor.findViewById(R.id.editor_rel_save).performClick();
        // btn_spotify is the dialog's save button, as in save(). On failure it shows a toast and
        // starts no share screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_spotify).performClick();
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void shareScreenSharesOpensTheAlbumAndGoesHome() {
        MainActivity home = home();
        SelectFrActivity picker = picker(home);
        EditorActivity editor = editor(picker, 4, Color.BLUE);
        save(editor, 4, Color.BLUE);
        // save() only peeked at the started intent, so follow can still reach the share screen the
        // editor opened.
        ShareDoneActivity share = AppDriver.follow(editor);
        assertEquals(PhotoApp.shareBitmap, ((BitmapDrawable) share.shareImage.getDrawable()).getBitmap());
        // On this first visit no loading dialog is created.
        assertNull(share.loadingDialog);

        share.shareButton.performClick();
        // Share goes through a chooser that wraps ACTION_SEND, with the saved file's file Uri as
        // the stream.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(PhotoApp.savedPath)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.folderButton.performClick();
        AlbumeFolderActivity album = AppDriver.follow(share);
        // Opening the album finishes the share screen, the editor and the picker, so back from the
        // album can't return to them.
        assertTrue(share.isFinishing() && editor.isFinishing() && picker.isFinishing());
        assertEquals(1, album.imageAdapter.getCount());

        // The second visit waits on the interstitial, which never fills.
        picker = picker(home);
        editor = editor(picker, 1, Color.YELLOW);
        save(editor, 1, Color.YELLOW);
        share = AppDriver.follow(editor);
        // On the second visit the loading dialog was shown and is already hidden again, since the
        // stub interstitial reports its no-fill error on the main looper.
        assertTrue(ShadowDialog.getShownDialogs().contains(share.loadingDialog));
        assertFalse(share.loadingDialog.isShowing());
        share.homeButton.performClick();
        // Home finishes everything above MainActivity, including the album left open from the
        // first visit.
        assertTrue(share.isFinishing() && album.isFinishing() && picker.isFinishing() && editor.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void albumShowsSavedImagesNewestFirstWithShareAndDelete() throws Exception {
        File older = image("Photo_1.jpg", Color.RED, 1_000_000L);
        // Only the modification times set the order: newer, at 2,000,000 ms, must be listed first.
        File newer = image("Photo_2.jpg", Color.BLUE, 2_000_000L);
        MainActivity home = home();
        AlbumeFolderActivity album = album(home);
        assertEquals(View.GONE, AlbumeFolderActivity.noFavLayout.getVisibility());
        assertEquals(2, album.gridView.getAdapter().getCount());
        assertEquals(newer.getPath(), AlbumeFolderActivity.getImagePaths(album)[0]);

        // With newest first, position 1 is the older file, which the shared Uri confirms.
        album.gridView.performItemClick(null, 1, 1);
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.share).performClick();
        Intent send = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(older), send.getParcelableExtra(Intent.EXTRA_STREAM));

        preview.findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // btnooo cancels the delete and keeps the file; btyesss, below, deletes it.
        confirm.findViewById(R.id.btnooo).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(older.exists());
        preview.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btyesss).performClick();
        assertFalse(older.exists());
        // After a delete the album restarts itself, and the old instance finishes.
        AlbumeFolderActivity rebuilt = AppDriver.follow(album);
        assertTrue(album.isFinishing());
        assertEquals(1, rebuilt.gridView.getAdapter().getCount());

        rebuilt.gridView.performItemClick(null, 0, 0);
        Dialog next = ShadowDialog.getLatestDialog();
        // The preview's home button closes the dialog and finishes the album.
        next.findViewById(R.id.home).performClick();
        assertFalse(next.isShowing());
        assertTrue(rebuilt.isFinishing());
    }

    @Test
    public void albumWithoutImagesShowsTheEmptyMessage() throws Exception {
        MainActivity home = home();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        AlbumeFolderActivity album = album(home);
        // With storage removed the album shows a toast and never sets up its grid.
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertNull(album.gridView);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // The editor leaves its crop folder beside the saved images; it is not one of them.
        editor(picker(home), 0, Color.GREEN).finish();
        // Only the editor's crop folder is in appFolder, so the grid is empty and the empty
        // message shows.
        album = album(home);
        assertEquals(View.VISIBLE, AlbumeFolderActivity.noFavLayout.getVisibility());
        assertEquals(0, album.gridView.getAdapter().getCount());

        // Deleting the last image leaves the empty album.
        File last = image("Photo_1.jpg", Color.RED, 1_000_000L);
        album = album(home);
        assertEquals(View.GONE, AlbumeFolderActivity.noFavLayout.getVisibility());
        album.gridView.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btyesss).performClick();
        assertFalse(last.exists());
        // The album rebuilt after the delete has no images left and shows the empty message again.
        album = AppDriver.follow(album);
        assertEquals(View.VISIBLE, AlbumeFolderActivity.noFavLayout.getVisibility());
    }

    @Test
    public void favouritesListTheStoredFramesNewestFirstAndOpenTheEditor() {
        MainActivity home = home();
        SelectFrActivity picker = picker(home);
        // Frames 2 and then 5 are stored as favourites, and each editor is left through the exit
        // dialog.
        for (int frame : new int[] {2, 5}) {
            EditorActivity editor = editor(picker, frame, Color.GREEN);
            editor.findViewById(R.id.favorite_rel).performClick();
            editor.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        }
        home.findViewById(R.id.favourites).performClick();
        FoveriteActivity favourites = AppDriver.follow(home);
        // Favourites load asynchronously; the adapter appears first and the loading dialog closes
        // later.
        AppDriver.idleUntil(() -> favourites.frameGridAdapter != null);
        assertEquals(2, favourites.gridView.getAdapter().getCount());
        AppDriver.idleUntil(() -> !favourites.loadingDialog.isShowing());

        for (int i : new int[] {0, 1}) {
            favourites.gridView.performItemClick(null, i, i);
            EditorActivity editor = AppDriver.follow(favourites);
            // Newest first: position 0 is frame 5 and position 1 is frame 2. The editor's lastPath
            // must equal that frame's URL, which depends on the port check in home().
            assertEquals(PhotoApp.subFrames.get(i == 0 ? 5 : 2).imageUrl, PhotoApp.lastPath);
            AppDriver.idleUntil(() -> editor.frameImageView.getDrawable() != null);
        }
    }

    @Test
    public void favouritesWithNoneStoredSetUpNothing() {
        MainActivity home = home();
        home.findViewById(R.id.favourites).performClick();
        FoveriteActivity favourites = AppDriver.follow(home);
        // setUp left frameList as an empty list, so waiting for null shows the screen has finished
        // loading and found nothing stored.
        AppDriver.idleUntil(() -> PhotoApp.frameList == null);
        assertNull(favourites.gridView.getAdapter());
        assertNull(favourites.loadingDialog);
        assertEquals(0, ((ViewGroup) favourites.findViewById(R.id.banner_container)).getChildCount());
    }

    private MainActivity home() {
        // A favourite keeps its frame's address with each "/" as "999" and turns every "999" back,
        // so a port that holds 999 or ends in 9 would not come back whole.
        while (AppDriver.startServer().baseUrl().matches(".*(999|9)$|.*999.*")) {
            // Each restart gets another address, so the loop ends once one passes the check.
            AppDriver.stopServer();
        }
        return AppDriver.follow(AppDriver.launch());
    }

    private SelectFrActivity picker(MainActivity home) {
        home.findViewById(R.id.gallery).performClick();
        SelectFrActivity picker = AppDriver.follow(home);
        // The frame grid fills asynchronously from the server, so wait until it has at least one
        // item.
        AppDriver.idleUntil(() -> picker.frameGrid.getAdapter() != null && picker.frameGrid.getAdapter().getCount() > 0);
        return picker;
    }

    private static EditorActivity editor(SelectFrActivity picker, int frame, int colour) {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        // The editor takes this solid-colour bitmap as the photo, so save() can check its colour
        // at a known pixel.
        PhotoApp.previewBitmap = photo;
        picker.frameGrid.performItemClick(null, frame, frame);
        EditorActivity editor = AppDriver.follow(picker);
        // Wait until the frame image from the server is drawn before the editor is used.
        AppDriver.idleUntil(() -> editor.frameImageView.getDrawable() != null);
        return editor;
    }

    private AlbumeFolderActivity album(MainActivity home) {
        home.findViewById(R.id.folder).performClick();
        return AppDriver.follow(home);
    }

    /** Saves through the save row and its dialog; the JPEG shows the frame's border and the photo. */
    private Bitmap save(EditorActivity editor, int frame, int photoColour) {
        editor.findViewById(R.id.editor_rel_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_spotify).performClick();
        assertFalse(dialog.isShowing());
        File file = new File(PhotoApp.savedPath);
        assertEquals(appFolder, file.getParentFile());
        // The name must be Photo_, eight digits, an underscore, six digits and .jpg; on failure
        // the message shows the name.
        assertTrue(file.getName(), file.getName().matches("Photo_\\d{8}_\\d{6}\\.jpg"));
        assertEquals("Image Saved successfully to SD Card...", ShadowToast.getTextOfLatestToast());
        // The saved path must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(file.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        String served = PhotoApp.subFrames.get(frame).imageUrl.replaceFirst(".*/images/", "stubs/serverdata/");
        // Near the corner the saved picture shows the frame's border; at (50, 50) the photo colour
        // shows through.
        assertNear(BitmapFactory.decodeFile(served).getPixel(2, 2), saved.getPixel(3, 3));
        assertNear(photoColour, saved.getPixel(50, 50));
        // This peeks rather than takes the intent, so a caller can still follow the editor to the
        // share screen.
        assertEquals(ShareDoneActivity.class.getName(), shadowOf(editor).peekNextStartedActivity().getComponent().getClassName());
        return saved;
    }

    /**
     * Writes a 40×40 solid JPEG at quality 90 into appFolder and sets its modification time, which
     * fixes the album's order.
     */
    private File image(String name, int colour, long modified) throws Exception {
        appFolder.mkdirs();
        File file = new File(appFolder, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(modified);
        return file;
    }

    /**
     * Sums the absolute red, green and blue differences and ignores alpha. For example, #ff00ff00
     * against #ff0af005 gives 10+15+5 = 30, which is under the limit of 60.
     */
    private static void assertNear(int expected, int actual) {
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected #%08x, was #%08x", expected, actual), d < 60);
    }
}
