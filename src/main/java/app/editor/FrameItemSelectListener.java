/*
 * Handles a tap on a sub-frame item. It ends sticker and image-layer editing and makes the tapped
 * frame's URL the current PhotoApp.lastPath. It then loads that URL into the frame view, recolors
 * the like button from the favorite table, reloads the frame image and hides the frame picker.
 */
package app.editor;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import photoframe.photoeditor.photoart.EditorActivity;
import photoframe.photoeditor.photoart.PhotoApp;
import photoframe.photoeditor.photoart.R;

public class FrameItemSelectListener implements AdapterView.OnItemClickListener {

    public final EditorActivity activity;

    public FrameItemSelectListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position,
                            long id) {

        if(EditorActivity.getCurrentStickerView(activity)!=null){
            EditorActivity.getCurrentStickerView(activity).setInEdit(false);
        }

        if(activity.currentImageLayer!=null){
            activity.currentImageLayer.setInEdit(false);
        }

        PhotoApp.lastPath = PhotoApp.subFrames.get(position).imageUrl;
        // An empty URL skips loading but still goes through the favorite lookup and the reload
        // below.
        if(!PhotoApp.lastPath.equals("")) {
            Glide.with(activity).load(PhotoApp.lastPath).diskCacheStrategy(DiskCacheStrategy.DATA).into(activity.frameImageView);
        }
        String favoriteKey = PhotoApp.lastPath.replace("http:","");
        // Uses the same key as FavoriteToggleListener, so a frame added as a favorite there shows
        // red here.
        if(!EditorActivity.getFavoriteStore(activity).isFavorite(favoriteKey.replace("/","999")))
            activity.likeButton.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
        else
            activity.likeButton.setColorFilter(ContextCompat.getColor(activity, R.color.red), PorterDuff.Mode.SRC_IN);

        EditorActivity.reloadFrameImage(activity);
        activity.frameDialogLayout.setVisibility(View.GONE);

    }
}
