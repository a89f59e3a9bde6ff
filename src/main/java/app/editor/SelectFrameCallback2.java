package app.editor;

import android.view.View;

import app.adapters.RecentFrameAdapter;
import app.handlers.model.FrameItem;

import photoframe.photoeditor.photoart.PhotoApp;
import photoframe.photoeditor.photoart.SelectFrActivity;

/**
 * A tap on category N shows only that category's frames in the frame grid.
 */
public class SelectFrameCallback2 implements FramePicker.SelectFrameHost {

    public final SelectFrActivity activity;

    public SelectFrameCallback2(SelectFrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position < 0 || position >= PhotoApp.categoryNames.size()) {
            return;
        }
        String categoryName = PhotoApp.categoryNames.get(position);
        // categoryFrames holds the filtered frames; frames keeps the whole catalogue for later taps.
        activity.categoryFrames.clear();
        for (FrameItem frameItem : activity.frames) {
            if (frameItem.name.equals(categoryName)) {
                activity.categoryFrames.add(frameItem);
            }
        }
        PhotoApp.subFrames = activity.categoryFrames;
        activity.gridAdapter = new RecentFrameAdapter(activity, PhotoApp.subFrames);
        activity.frameGrid.setAdapter(activity.gridAdapter);
    }
}
