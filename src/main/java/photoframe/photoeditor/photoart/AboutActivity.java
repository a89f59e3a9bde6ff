/*
 * Shows the app's version name and an ad banner. onCreate sets the static activeInstance and fills
 * the version label. Each onResume then checks connectivity and the stored consent flags to choose
 * one of three paths: show the consent form, load a medium-rectangle banner, or hide the ad area.
 * loadBannerAd adds at most one banner per activity, because later resumes find the container
 * already filled.
 */
package photoframe.photoeditor.photoart;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.base.ads.consent.PrefsStore;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.ads.mediation.admob.AdMobAdapter;

import app.editor.AppUtils;

public class AboutActivity extends AppCompatActivity {
    /**
     * Set in onCreate and handed to the consent form. Because it is static, it holds whichever
     * AboutActivity last ran onCreate.
     */
    public static Activity activeInstance;
    public AdRequest adRequest;
    public RelativeLayout adLayout;

    @Override
    public void onResume() {
        super.onResume();
        // Offline skips both the consent form and the ad request. Users flagged EEA_USER get the
        // consent form until ADS_CONSENT_SET is true, and all others load the banner at once.
        if (AppUtils.isOnline(this)) {
            if (PrefsStore.getInstance().getBoolean("EEA_USER")) {
                if (!PrefsStore.getInstance().getBoolean("ADS_CONSENT_SET")) {
                    AppUtils.showConsentForm(AboutActivity.this, activeInstance);
                } else {
                    loadBannerAd();
                }
            } else {
                loadBannerAd();
            }
        } else {
            adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a request and an AdView and appends the view to the container, unless an earlier
     * resume already put one there.
     */
    public final void loadBannerAd() {
        try {
            Bundle extras = new Bundle();
            // The "npa" extra is built every time, but it is attached to the request only when
            // SHOW_NON_PERSONALIZE_ADS is set.
            extras.putString("npa", "1");

            if (PrefsStore.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS")) {
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                this.adRequest = builder.build();
            } else {
                this.adRequest = new AdRequest.Builder().build();
            }
            LinearLayout lvadview = (LinearLayout) findViewById(R.id.gjtgjgh);
            if (lvadview.getChildCount() > 0) {
                return;
            }
            AdView bannerView = new AdView(this);
            bannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            bannerView.setAdUnitId(PhotoApp.adMobBannerUnitId);
            bannerView.loadAd(adRequest);
            lvadview.addView(bannerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        activeInstance=this;
        // Stays "1" only when the package lookup throws; a successful lookup copies versionName as
        // it is.
        String version = "1";
        Context context = getApplicationContext();
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String myVersion = null;
        try {
            myVersion = packageManager.getPackageInfo(packageName, 0).versionName;
            version = myVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView tvversion = (TextView) findViewById(R.id.gfdhfghdhfggj);
        tvversion.setText("App Version:" + version);
    }

}
