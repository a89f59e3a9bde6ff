/*
 * Opens the privacy policy screen from the splash screen's consent dialog. The listener holds only
 * the activity it starts from.
 */
package app.editor.common;

import android.content.Intent;
import android.view.View;

import photoframe.photoeditor.photoart.PrivacyPolicy;
import photoframe.photoeditor.photoart.SplashActivity;

/**
 * The consent dialog's "learn more": opens the privacy page.
 */
public class SplashLearnMoreListener implements View.OnClickListener {

    public final SplashActivity activity;

    public SplashLearnMoreListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The splash activity is not finished, so back returns to it.
        activity.startActivity(new Intent(activity, PrivacyPolicy.class));
    }
}
