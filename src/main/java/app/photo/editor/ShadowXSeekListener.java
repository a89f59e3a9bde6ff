package app.photo.editor;

import android.widget.SeekBar;

import app.editor.AppUtils;
import photoframe.photoeditor.photoart.EditorActivity;

/**
 * The shadow's horizontal offset bar.
 */
public class ShadowXSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final EditorActivity activity;

    public ShadowXSeekListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The shadow is always set from all three bars; without a text layer nothing changes.
        if (activity.currentImageLayer != null) {
            activity.currentImageLayer.setTextShadow(activity.shadowRadiusSeekBar.getProgress(),
                    activity.shadowXSeekBar.getProgress(), activity.shadowYSeekBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The hint appears once the drag ends, not on every step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.currentImageLayer == null) {
            AppUtils.showToast(activity, "Please add text first...");
        }
    }
}
