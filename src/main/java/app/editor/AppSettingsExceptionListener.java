package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.AppSettings;

public class AppSettingsExceptionListener implements View.OnClickListener {

    public final AppSettings settings;

    public AppSettingsExceptionListener(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        // Exceptions from openLicenses are printed and swallowed, and the settings screen
        // stays open.
        try {
            AppSettings.openLicenses(this.settings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
