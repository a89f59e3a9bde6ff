/*
 * Click handler that sends an ACTION_VIEW intent for a fixed web page. The system chooses which
 * app, such as a browser, opens it.
 */
package app.editor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import photoframe.photoeditor.photoart.MainActivity;

public class OpenBlogClickListener implements View.OnClickListener {
    public final MainActivity activity;

public OpenBlogClickListener(MainActivity activity1) {
        this.activity=activity1;
        }

public void onClick(View v) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri
        .parse("https://app-pages.example/info.html"));
        activity.startActivity(in);
        }
}
