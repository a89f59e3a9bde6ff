package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.AppSettings;

public class AppSettingsResetListener implements View.OnClickListener {

    public final AppSettings settings;

    public AppSettingsResetListener(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        AppSettings.showPrivacyPolicy(this.settings);
    }
}
