package app.editor;

import photoframe.photoeditor.photoart.AppSettings;
import photoframe.photoeditor.photoart.PhotoApp;

public class AppSettingsAdCallback extends c.e.b.a.a.b_2 {

    public final AppSettings settings;

    public AppSettingsAdCallback(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void a() {
        AppSettings.closeSettings(this.settings);
    }

    @Override
    public void d() {
        PhotoApp.adShowCount = 1;
        settings.adLoadPending = false;
    }
}
