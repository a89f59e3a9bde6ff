/*
 * Home screen that sends taps to the frame picker, album, favourites, store page and share sheet,
 * with ads placed around the main path. The gallery button either shows a loaded interstitial or
 * opens SelectFrActivity directly. When the ad is shown, its close listener checks storage
 * permission and then opens the picker. A refused request ends in onRequestPermissionsResult,
 * which opens the picker once access is granted. onResume uses PrefsStore flags to choose between
 * the consent form and loadAds, and loadAds replaces interstitialAd with a consent-aware one.
 */
package photoframe.photoeditor.photoart;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import common.base.ads.consent.PrefsStore;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import mehdi.sakout.fancybuttons.FancyButton;

import app.editor.AppUtils;
import app.editor.OpenSettingsClickListener;

public class MainActivity extends AppCompatActivity {

    /**
     * Bound in onCreate; shareButton is the view with id favorite_btn.
     */
    public RelativeLayout galleryButton, folderButton, rateButton, shareButton;
    public Activity activity;
    /**
     * These four labels receive the Kreon typeface from assets in onCreate.
     */
    public TextView txt1, txt2, txt3, txt4;
    /**
     * This is the ad the gallery button shows; it starts as the plain-request ad from onCreate and
     * becomes consentInterstitialAd once loadAds runs.
     */
    public InterstitialAd interstitialAd;
    public InterstitialAd consentInterstitialAd;

    /**
     * Both requests are built in loadAds and stay null until then.
     */
    public AdRequest bannerAdRequest;
    public AdRequest interstitialAdRequest;
    /**
     * loadAds clears this once its requests are built, so later resumes add no second banner; an
     * exception before that point leaves it true, and the next resume tries again.
     */
    public boolean shouldLoadAds = true;

    /**
     * Shows the exit confirmation dialog.
     */
    public void showExitDialog() {
        // Inflated without a parent; the dialog places the view itself through setView.
        View dialogueExit = this.getLayoutInflater().inflate(R.layout.exit_dialogueexit, null);
        FancyButton exit = dialogueExit.findViewById(R.id.exit);
        FancyButton no = dialogueExit.findViewById(R.id.no);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogueExit);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        no.setOnClickListener(
                (View v) -> dialog.dismiss());

        exit.setOnClickListener(
                (View v) ->{
                        // The dialog is dismissed as well, so it is not left showing while the
                        // activity finishes.
                        finish();
                        dialog.dismiss();
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);
        // Kept for AppUtils.showConsentForm, which onResume hands both this activity and this
        // field.
        this.activity = this;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }

        // This interstitial loads at creation with a plain request, until loadAds puts the
        // consent-aware one in its place. Its close listener is attached at the end of onCreate.
        this.interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(PhotoApp.adMobInterstitialUnitId);
        this.interstitialAd.loadAd(new AdRequest.Builder().build());

        // Loaded once and shared by the four labels below.
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "Kreon-Regular.ttf");

        this.findViewById(R.id.privaypolicy).setOnClickListener(
                (View v) -> {
                    try {
                        // Any failure here, such as no app handling the VIEW intent, is only
                        // logged.
                        MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://google.com/")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
        this.txt1 = this.findViewById(R.id.txt1);
        this.txt1.setTypeface(createFromAsset);
        this.txt2 = this.findViewById(R.id.txt2);
        this.txt2.setTypeface(createFromAsset);
        this.txt3 = this.findViewById(R.id.txt3);
        this.txt3.setTypeface(createFromAsset);
        this.txt4 = this.findViewById(R.id.txt4);
        this.txt4.setTypeface(createFromAsset);
        this.shareButton = this.findViewById(R.id.favorite_btn);
        this.galleryButton = this.findViewById(R.id.gallery);
        this.rateButton = this.findViewById(R.id.rate);
        this.folderButton = this.findViewById(R.id.folder);

        this.galleryButton.setOnClickListener(
                (View v) -> {
                    // All three branches end the same way, but only Samsung devices on API 21 and
                    // above get the storage-permission check first.
                    if (!Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                        // If the ad is loaded it is shown, and the picker opens only from its
                        // close listener; otherwise the picker opens at once.
                        if (MainActivity.this.interstitialAd.isLoaded()) {
                            MainActivity.this.interstitialAd.show();
                        } else {
                            MainActivity.this.startActivity(new Intent(MainActivity.this, SelectFrActivity.class));
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // 0 is PERMISSION_GRANTED; without write access, both storage permissions
                        // are requested with code 1 and nothing else happens here.
                        if (ActivityCompat.checkSelfPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                            return;
                        }
                        if (MainActivity.this.interstitialAd.isLoaded()) {
                            MainActivity.this.interstitialAd.show();
                        } else {
                            MainActivity.this.startActivity(new Intent(MainActivity.this, SelectFrActivity.class));
                        }
                    } else {
                        if (MainActivity.this.interstitialAd.isLoaded()) {
                            MainActivity.this.interstitialAd.show();
                        } else {
                            MainActivity.this.startActivity(new Intent(MainActivity.this, SelectFrActivity.class));
                        }
                    }
                });

        this.rateButton.setOnClickListener(
                (View v) ->{
                        try {
                            MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                        } catch (ActivityNotFoundException unused) {
                            Toast.makeText(MainActivity.this, "No app found to open the store", Toast.LENGTH_SHORT).show();
                        }
                });

        this.folderButton.setOnClickListener(
                (View v) -> startActivity(new Intent(MainActivity.this, AlbumeFolderActivity.class)));
        // Click handling is left to OpenSettingsClickListener, which is given this activity.
        this.findViewById(R.id.settings).setOnClickListener(new OpenSettingsClickListener(this));
        this.findViewById(R.id.favourites).setOnClickListener(
                (View v) -> startActivity(new Intent(MainActivity.this, FoveriteActivity.class)));

        ((ImageView) findViewById(R.id.btn_setting)).setOnClickListener(
                (View v) -> {
                    try {
                        // storeUrl ends in "details?id=", so this opens the store page whose id is
                        // google-collection; failures are only logged.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PhotoApp.storeUrl + "google-collection")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

        this.shareButton.setOnClickListener(
                (View v) -> {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.msg) + " 'https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName() + "' ");
                    // The chooser asks the user to pick the target app each time.
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                });

        // Attached only to the onCreate ad; the replacement ad from loadAds gets its own listener
        // with the same steps, so the picker opens after an ad on either path.
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Same check as the gallery button, but here it applies on every device at API
                    // 21 and above, not only Samsung.
                    if (ActivityCompat.checkSelfPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                        return;
                    }
                    MainActivity mainActivity = MainActivity.this;
                    mainActivity.startActivity(new Intent(mainActivity, SelectFrActivity.class));
                    return;
                }
                // Below API 21 the picker opens without any permission check.
                MainActivity mainActivity2 = MainActivity.this;
                mainActivity2.startActivity(new Intent(mainActivity2, SelectFrActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing ad-related happens offline. An EEA user with no recorded consent choice gets the
        // consent form; every other case reaches loadAds, at most once per activity instance
        // because of shouldLoadAds.
        if (AppUtils.isOnline(this)) {
            if (PrefsStore.getInstance().getBoolean("EEA_USER")) {
                if (!PrefsStore.getInstance().getBoolean("ADS_CONSENT_SET")) {
                    AppUtils.showConsentForm(this, activity);
                } else if (shouldLoadAds) {
                    loadAds();
                }
            } else if (shouldLoadAds)
                loadAds();
        }
        // Cleared each time the home screen comes back, dropping the reference to the last preview
        // bitmap.
        PhotoApp.previewBitmap = null;
    }

    /**
     * Returns whichever interstitial is current, so after loadAds it is the consent-aware one.
     */
    public static InterstitialAd getInterstitialAd(MainActivity mainActivity) {
        return mainActivity.interstitialAd;
    }

    /**
     * Builds the banner and interstitial requests, adds one banner to banner_add, and loads a
     * second interstitial with the consent-aware request, which the gallery button then shows.
     * Any exception is only logged.
     */
    public final void loadAds() {
        try {
            Bundle bundle2 = new Bundle();
            // npa "1" is the AdMob network extra that asks for non-personalized ads; it is
            // attached only when SHOW_NON_PERSONALIZE_ADS is set.
            bundle2.putString("npa", "1");

            if (PrefsStore.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS")) {
                AdRequest.Builder builder = new AdRequest.Builder();
                bannerAdRequest = builder
                        .addNetworkExtrasBundle(AdMobAdapter.class, bundle2)
                        .build();

                AdRequest.Builder builder1 = new AdRequest.Builder();
                interstitialAdRequest = builder1
                        .addNetworkExtrasBundle(AdMobAdapter.class, bundle2)
                        .build();
            } else {
                bannerAdRequest = new AdRequest.Builder().build();
                interstitialAdRequest = new AdRequest.Builder().build();
            }

            shouldLoadAds = false;

            // The medium-rectangle banner is added here, and shouldLoadAds keeps it to one per
            // activity instance.
            LinearLayout linearLayout = findViewById(R.id.banner_add);

            AdView admobBannerView = new AdView(this);
            admobBannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            admobBannerView.setAdUnitId(PhotoApp.adMobBannerUnitId);

            admobBannerView.loadAd(bannerAdRequest);

            linearLayout.addView(admobBannerView);


            consentInterstitialAd = new InterstitialAd(this);
            consentInterstitialAd.setAdUnitId(PhotoApp.adMobInterstitialUnitId);
            // Loading starts before the listener below is attached.
            consentInterstitialAd.loadAd(interstitialAdRequest);
            // The gallery button shows this consent-aware ad from now on.
            this.interstitialAd = consentInterstitialAd;

            // Only onAdClosed acts, and its steps match the close listener attached in onCreate.
            consentInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                }
                public void onAdFailedToLoad(int i) {
                }

                @Override
                public void onAdOpened() {

                }

                public void onAdClosed() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (ActivityCompat.checkSelfPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                            return;
                        }
                        MainActivity mainActivity = MainActivity.this;
                        mainActivity.startActivity(new Intent(mainActivity, SelectFrActivity.class));
                        return;
                    }
                    MainActivity mainActivity2 = MainActivity.this;
                    mainActivity2.startActivity(new Intent(mainActivity2, SelectFrActivity.class));
                }
            });
        } catch (Exception e) {
            // Failures are only logged, and the home screen keeps working without ads.
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; only the dialog's exit button does.
        showExitDialog();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 1 is the request code used by every permission request in this class.
        if (requestCode == 1) {
            // grantResults is empty when the request was cancelled. Only the first entry,
            // READ_EXTERNAL_STORAGE, is checked, with 0 meaning granted.
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                Toast.makeText(MainActivity.this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
            } else {
                // Reached after a grant that came from either the gallery button or an ad's close
                // listener, so the picker opens without a second tap.
                startActivity(new Intent(this, SelectFrActivity.class));
            }
        }
    }

}
