/*
 * Toggles whether the current frame, PhotoApp.lastPath, is a favorite, after taking the sticker
 * and image layer out of edit mode. The path becomes a key by dropping "http:" and replacing each
 * slash with 999. The key is then added to or removed from the favorite table, and the like button
 * turns red when added and white when removed.
 */
package app.editor;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import photoframe.photoeditor.photoart.EditorActivity;
import photoframe.photoeditor.photoart.PhotoApp;
import photoframe.photoeditor.photoart.R;

public class FavoriteToggleListener implements View.OnClickListener {

    public final EditorActivity activity;

    public FavoriteToggleListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if(EditorActivity.getCurrentStickerView(activity)!=null){
            EditorActivity.getCurrentStickerView(activity).setInEdit(false);
        }
        if(activity.currentImageLayer!=null){
            activity.currentImageLayer.setInEdit(false);
        }

        if(!EditorActivity.getFavoriteStore(activity).isFavorite(PhotoApp.lastPath.replace("http:","").replace("/","999"))) {
            SQLiteOpenHelper helper = EditorActivity.getFavoriteStore(activity);
            String path = PhotoApp.lastPath.replace("http:","").replace("/","999");
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("_data", path);
            db.insert("favorite", null, values);
            // The insert goes straight through a writable database, which is closed afterward,
            // instead of through a helper method.
            db.close();
            activity.likeButton.setColorFilter(ContextCompat.getColor(activity, R.color.red), PorterDuff.Mode.SRC_IN);
        }
        else {
            EditorActivity.getFavoriteStore(activity).removeFavorite(PhotoApp.lastPath.replace("http:","").replace("/","999"));
            activity.likeButton.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
        }

    }
}
