/*
 * Shows a settings screen with rows for about, ad consent, privacy policy and licenses, each wired
 * to its own listener class built with this activity. The consent row and its divider appear only
 * when PrefsStore marks the user as EEA. onResume loads ads at most once per activity through the
 * adLoadPending flag: a medium-rectangle banner, plus an interstitial only while
 * PhotoApp.adShowCount is zero. Back and the Up arrow both go through navigateBack, which shows a
 * loaded interstitial instead of finishing. The static helpers forward to finish, the privacy
 * screen and the licenses dialog.
 */
package photoframe.photoeditor.photoart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import common.base.ads.consent.PrefsStore;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import com.google.ads.mediation.admob.AdMobAdapter;

import de.psdev.licensesdialog.LicensesDialog;

import app.editor.AppSettingsAboutListener;
import app.editor.AppSettingsAdCallback;
import app.editor.AppSettingsExceptionListener;
import app.editor.AppSettingsInternetListener;
import app.editor.AppSettingsResetListener;
import app.editor.AppUtils;

public class AppSettings extends AppCompatActivity {

    /**
     * Cleared only after the banner has been added, so a load that throws before that point is
     * retried on the next resume.
     */
    public boolean adLoadPending = true;
    public static Activity activeInstance = null;
    public AdRequest adRequest;
    public RelativeLayout adLayout;
    /**
     * Read once in onCreate to set row visibility; onResume rereads the preference itself.
     */
    public boolean isEeaUser = false;
    public RelativeLayout privacyRow;
    public RelativeLayout aboutRow;
    public RelativeLayout licenseRow;
    public RelativeLayout consentRow;
    public View divider;
    public AdRequest interstitialRequest;
    /**
     * Stays null unless loadAds ran while adShowCount was zero.
     */
    public InterstitialAd interstitialAd;

    public static void closeSettings(AppSettings settings) {
        settings.finish();
    }

    public static void showPrivacyPolicy(AppSettings settings) {
        settings.openPrivacyPolicy();
    }

    public static void openLicenses(AppSettings settings) {
        settings.showLicenses();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.app_settings);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("Settings");
        activeInstance = this;
        TextView textView2 = (TextView) findViewById(R.id.setting_lbl_admobconsent);
        TextView textView = (TextView) findViewById(R.id.setting_lbl_privacy);
        TextView textView3 = (TextView) findViewById(R.id.setting_lbl_license);
        consentRow = (RelativeLayout) findViewById(R.id.setting_rel_admobconsent);
        privacyRow = (RelativeLayout) findViewById(R.id.setting_rel_privacy);
        licenseRow = (RelativeLayout) findViewById(R.id.setting_rel_license);
        aboutRow = (RelativeLayout) findViewById(R.id.about_rel);
        divider = findViewById(R.id.setting_view_3);
        isEeaUser = PrefsStore.getInstance().getBoolean("EEA_USER");
        if (!isEeaUser) {
            consentRow.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            consentRow.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        aboutRow.setOnClickListener(new AppSettingsAboutListener(this));
        consentRow.setOnClickListener(new AppSettingsInternetListener(this));
        privacyRow.setOnClickListener(new AppSettingsResetListener(this));
        licenseRow.setOnClickListener(new AppSettingsExceptionListener(this));
    }

    public void onResume() {
        super.onResume();
        if (AppUtils.isOnline(this)) {
            if (PrefsStore.getInstance().getBoolean("EEA_USER")) {
                if (!PrefsStore.getInstance().getBoolean("ADS_CONSENT_SET")) {
                    AppUtils.showConsentForm(AppSettings.this, activeInstance);
                } else if (adLoadPending) {
                    loadAds();
                }
            } else if (adLoadPending) {
                loadAds();
            }
        } else {
            // Offline hides the whole ad area and leaves adLoadPending set, so a later resume
            // while online can still load the ads.
            adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the notices from R.raw.license in the licenses dialog.
     */
    public final void showLicenses() {
        new LicensesDialog.Builder(this)
                .setNotices(R.raw.license)
                .setTitle(R.string.notices_title)
                .setCloseText(R.string.notices_close)
                .setNoticesCssStyle(R.string.notices_default_style)
                .setShowFullLicenseText(false)
                .setIncludeOwnLicense(false)
                .build()
                .show();
    }

    public final void openPrivacyPolicy() {
        startActivity(new Intent(this, PrivacyPolicy.class));
    }

    public void onBackPressed() {
        // navigateBack finishes, or keeps the screen open while its interstitial shows.
        navigateBack();
    }

    /**
     * Finishes unless an interstitial was created and is loaded, in which case
     * that interstitial path runs instead.
     */
    public final void navigateBack() {
        // Null when ads never loaded here: offline, consent pending, or adShowCount non-zero at
        // load time. An interstitial that exists but hasn't loaded also falls through to finish.
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            finish();
        } else {
            interstitialAd.show();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
        }
        // super still runs for the Up item, after navigateBack has already acted.
        return super.onOptionsItemSelected(item);
    }

    public final void loadAds() {
        try {
            Bundle extras = new Bundle();
            // The "npa" extra goes on both requests only when SHOW_NON_PERSONALIZE_ADS is set;
            // otherwise both are plain requests.
            extras.putString("npa", "1");

            if (PrefsStore.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS")) {
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                this.adRequest = builder.build();
                // interstitialRequest is built under the same adShowCount == 0 test as the
                // interstitial below, so it is set whenever that interstitial is loaded.
                if (PhotoApp.adShowCount == 0) {
                    AdRequest.Builder builder2 = new AdRequest.Builder();
                    builder2.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    this.interstitialRequest = builder2.build();
                }
            } else {
                this.adRequest = new AdRequest.Builder().build();
                if (PhotoApp.adShowCount == 0) {
                    this.interstitialRequest = new AdRequest.Builder().build();
                }
            }

            LinearLayout lvadview = (LinearLayout) findViewById(R.id.jkgyhuyk);
            // There is no child-count guard here; adLoadPending alone keeps the banner from being
            // added twice.
            AdView bannerView = new AdView(this);
            bannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            bannerView.setAdUnitId(PhotoApp.adMobBannerUnitId);
            bannerView.loadAd(this.adRequest);
            lvadview.addView(bannerView);
            this.adLoadPending = false;
            if (PhotoApp.adShowCount == 0) {
                // Loading starts here, and navigateBack shows the interstitial only once isLoaded
                // reports true.
                this.interstitialAd = new InterstitialAd(this);
                this.interstitialAd.setAdUnitId(PhotoApp.adMobInterstitialUnitId);
                this.interstitialAd.loadAd(this.interstitialRequest);
                this.interstitialAd.setAdListener(new AppSettingsAdCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
