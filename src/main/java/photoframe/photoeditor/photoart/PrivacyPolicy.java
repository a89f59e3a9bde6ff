/*
 * Shows the privacy policy page: on creation it builds a WebView as its entire content and loads
 * PRIVACY_URL into it.
 */
package photoframe.photoeditor.photoart;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The privacy policy page, shown in a WebView.
 */
public class PrivacyPolicy extends Activity {
    /**
     * Tests compare loaded and opened addresses against this constant.
     */
    public static final String PRIVACY_URL = "https://google.com/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(PRIVACY_URL);
    }
}
