package app.editor;

import photoframe.photoeditor.photoart.AppSettings;
import photoframe.photoeditor.photoart.PhotoApp;

public class AppSettingsAdCallback extends com.google.android.gms.ads.AdListener {

    public final AppSettings settings;

    public AppSettingsAdCallback(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdClosed() {
        AppSettings.closeSettings(this.settings);
    }

    @Override
    public void onAdLoaded() {
        PhotoApp.adShowCount = 1;
        settings.adLoadPending = false;
    }
}
