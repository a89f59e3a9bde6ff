/*
 * Scan-completion listener that ignores its constructor argument and does nothing when a media
 * scan reports its path and URI.
 */
package app.editor;

import android.media.MediaScannerConnection;
import android.net.Uri;

import photoframe.photoeditor.photoart.EditorActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener(EditorActivity editorActivity) {
    }

    public void onScanCompleted(String path, Uri uri) {
    }
}
