package app.editor;

import android.content.Intent;
import android.view.View;

import photoframe.photoeditor.photoart.AboutActivity;
import photoframe.photoeditor.photoart.AppSettings;

public class AppSettingsAboutListener implements View.OnClickListener {

    public final AppSettings settings;

    public AppSettingsAboutListener(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        // Starts AboutActivity on top of settings. Settings is not finished and stays on the back
        // stack.
        settings.startActivity(new Intent(settings, AboutActivity.class));
    }
}
