/*
 * Applies the filter behind a tapped effect thumbnail to the selected photo and shows the result
 * in the main image view. The tapped view is matched against effectThumbLayouts, and the filter
 * comes from effectFilters through the shared GPUImage loader.
 */
package app.editor;

import android.graphics.Bitmap;
import android.view.View;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import photoframe.photoeditor.photoart.EditorActivity;
import photoframe.photoeditor.photoart.PhotoApp;

public class EffectSelectListener implements View.OnClickListener{

    public final EditorActivity activity;

    public EffectSelectListener(EditorActivity activity) {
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

        // Index 0 is never matched. Layout i maps to filter i - 1, so tapping layout 3 applies
        // effectFilters.get(2).
        for (int i = 1; i < activity.effectThumbLayouts.size(); i++) {
            if (view == activity.effectThumbLayouts.get(i)) {

                // Each filter starts from the unfiltered selected bitmap, so choosing a new effect
                // replaces the previous one instead of stacking on it.
                Bitmap workingBitmap = PhotoApp.selectedBitmap;

                EditorActivity.pendingFilterIndex = (i - 1);
                if (i != 0) {
                    workingBitmap = PhotoApp.selectedBitmap;
                }

                PhotoApp.resultBitmap = workingBitmap;

                // apply the selected filter
                GPUImage loader = activity.effectThumbLoader;
                loader.setFilter(activity.effectFilters
                        .get(EditorActivity.pendingFilterIndex));

                // set the source image
                loader.setImage(PhotoApp.resultBitmap);

                PhotoApp.resultBitmap = loader.getBitmapWithFilterApplied(PhotoApp.resultBitmap);
                activity.mainImageView
                        .setImageBitmap(PhotoApp.resultBitmap);
            }
        }

    }
}
