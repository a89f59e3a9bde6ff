/*
 * Ad listener that starts ShareDoneActivity from the editor when the ad is closed. Load and
 * failure events start nothing.
 */
package app.editor;

import android.content.Intent;

import photoframe.photoeditor.photoart.EditorActivity;
import photoframe.photoeditor.photoart.ShareDoneActivity;

public class ShareDoneCallback extends com.google.android.gms.ads.AdListener {
    public final EditorActivity editor;

    public ShareDoneCallback(EditorActivity editor) {

        this.editor = editor;
    }

    @Override
    public void onAdClosed() {
        // A new intent is built on every close, so each dismissal starts ShareDoneActivity again.
        Intent ss = new Intent(editor, ShareDoneActivity.class);
        editor.startActivity(ss);
    }

    /**
     * This and onAdLoaded do nothing.
     */
    @Override
    public void onAdFailedToLoad(int arg0) {
    }

    @Override
    public void onAdLoaded() {
    }
}
