package app.editor;

import android.content.Context;
import android.view.View;

import photoframe.photoeditor.photoart.AppSettings;

public class AppSettingsInternetListener implements View.OnClickListener {

    public final AppSettings settings;

    public AppSettingsInternetListener(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isOnline((Context) settings)) {
            AppUtils.showConsentSettings(settings, AppSettings.activeInstance);
        } else {
            AppUtils.showToast(settings, "Please enable your internet connection!");
        }
    }
}
