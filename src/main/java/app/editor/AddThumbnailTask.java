/*
 * Builds one effect thumbnail on the UI thread from a bitmap that ThumbnailCallback delivers and
 * posts with runOnUiThread. The task reads and advances the activity's shared thumbLoadIndex, so
 * tasks must run in the order the bitmaps arrive for labels to line up with filters. While
 * firstRun is true, it ends sticker and image-layer editing. It then registers the thumbnail in
 * effectThumbLayouts and effectThumbFrames and adds it to effectContainer.
 */
package app.editor;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import photoframe.photoeditor.photoart.EditorActivity;
import photoframe.photoeditor.photoart.R;

public class AddThumbnailTask implements Runnable{

    public final ThumbnailCallback host;
    public final Bitmap bitmap;

    public AddThumbnailTask(ThumbnailCallback host, Bitmap bitmap) {
        this.host = host;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        LinearLayout container = new LinearLayout(host.activity.getApplicationContext());
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        container.setGravity(Gravity.CENTER);
        int padding = (int) host.activity.getResources().getDimension(R.dimen.effect_thumb_padding);
        int paddingleft = (int) host.activity.getResources()
                .getDimension(R.dimen.effect_thumb_paddingleft);
        container.setPadding(paddingleft, padding, paddingleft,
                padding);
        View v = host.activity.getLayoutInflater().inflate(R.layout.lay_thumb,
                null);
        LinearLayout nofilterLayout = v.findViewById(R.id.llThumb);
        ImageView iv = v.findViewById(R.id.ivThumb);
        iv.setImageBitmap(bitmap);
        TextView tvFilter = v.findViewById(R.id.tvEffectName);
        // The label uses the index before it is advanced and the tag uses the value after, so the
        // first thumbnail shows filterNames[0] and is tagged 1.
        tvFilter.setText(host.activity.filterNames[host.activity.thumbLoadIndex]);
        host.activity.thumbLoadIndex++;
        nofilterLayout.setTag(host.activity.thumbLoadIndex);
        nofilterLayout.setOnClickListener(host.activity
                .effectClickListener);
        // The index has already moved even when firstRun is false, but then nothing is added to
        // the screen or to the lists.
        if (host.activity.firstRun) {

            if(EditorActivity.getCurrentStickerView(host.activity)!=null){
                EditorActivity.getCurrentStickerView(host.activity).setInEdit(false);
            }
            if(host.activity.currentImageLayer!=null){
                host.activity.currentImageLayer.setInEdit(false);
            }

            host.activity.effectThumbLayouts.add(nofilterLayout);
            container.addView(v);
            // The cast requires the thumbnail image's parent in lay_thumb to be a FrameLayout; any
            // other parent throws ClassCastException.
            host.activity.effectThumbFrames
                    .add((FrameLayout) iv.getParent());
            host.activity.effectContainer.addView(container);
        }
    }
}
