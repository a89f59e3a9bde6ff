/*
 * Final screen after saving. It shows PhotoApp.shareBitmap with share, folder and home buttons
 * whose clicks go to listener classes built with this activity. Each opening advances
 * PhotoApp.shareCount, and on a count of 2 a loading dialog is shown while a Facebook interstitial
 * loads; static getters expose that dialog, the ad and the tag to the listener classes. onResume
 * adds one AdMob banner when the device is online and consent allows. closeAllScreens and
 * goToAlbum finish the album, frame-picker and editor screens through their static references.
 */
package photoframe.photoeditor.photoart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import common.base.ads.consent.PrefsStore;

import com.facebook.ads.InterstitialAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.editor.AppUtils;
import app.editor.ShareDoneActionListener;
import app.editor.ShareDoneAdListener;
import app.editor.ShareDoneCloseListener;
import app.editor.ShareDoneDismissListener;

import java.io.File;

public class ShareDoneActivity extends Activity {
    public final String tag = ShareDoneActivity.class.getSimpleName();
    public InterstitialAd interstitialAd;
    public ImageView shareImage;
    public ImageView shareButton;
    public RelativeLayout adLayout;
    public AdRequest bannerAdRequest;
    public Dialog loadingDialog;
    /**
     * Set in onCreate and passed to the consent form from onResume.
     */
    public static Activity instance;

    public ImageView folderButton, homeButton;

    /**
     * Static entry point that lets the listener classes close every screen.
     */
    public static void closeAll(ShareDoneActivity shareDoneActivity) {
        shareDoneActivity.closeAllScreens();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also closes the album, picker and editor screens behind this one.
        this.closeAllScreens();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_page);

        instance = this;


        this.shareImage = findViewById(R.id.share_image);

        // No image is set when nothing was stored.
        if (PhotoApp.shareBitmap != null) {
            this.shareImage.setImageBitmap(PhotoApp.shareBitmap);
        }

        this.shareButton = (ImageView) findViewById(R.id.share);
        this.folderButton = (ImageView) findViewById(R.id.folder_folder);
        this.homeButton = (ImageView) findViewById(R.id.home);
        this.shareButton.setOnClickListener(new ShareDoneDismissListener(this));
        this.folderButton.setOnClickListener(new ShareDoneCloseListener(this));
        this.homeButton.setOnClickListener(new ShareDoneActionListener(this));


        // Static, so the count carries across openings within one process.
        PhotoApp.shareCount++;

        // Every fifth share cycle, the second share loads an interstitial
        if (PhotoApp.shareCount == 2) {
            // Nothing in this class dismisses the dialog; other classes reach it through
            // getDialog.
            this.loadingDialog = new Dialog(this, R.style.TransparentBackground);
            this.loadingDialog.setContentView(R.layout.dialog);
            this.loadingDialog.show();

            this.interstitialAd = new InterstitialAd(this, PhotoApp.facebookInterstitialId);
            this.interstitialAd.setAdListener(new ShareDoneAdListener(this));
            this.interstitialAd.loadAd();
        }
        // Trace: openings count 1, 2 (ad), 3, 4, 5 and then reset to 0, so ads come on the 2nd,
        // 7th and 12th opening.
        if (PhotoApp.shareCount >= 5) {
            PhotoApp.shareCount = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same consent rule as MainActivity: EEA users with no recorded choice get the form, and
        // everyone else gets a banner.
        if (AppUtils.isOnline(this)) {
            if (PrefsStore.getInstance().getBoolean("EEA_USER")) {
                if (!PrefsStore.getInstance().getBoolean("ADS_CONSENT_SET")) {
                    AppUtils.showConsentForm(this, instance);
                } else {
                    loadBannerAd();
                }
            } else {
                loadBannerAd();
            }
        } else {
            // adLayout is only looked up on this offline path.
            this.adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
            this.adLayout.setVisibility(View.GONE);
        }
    }

    public static String getTag(ShareDoneActivity shareDoneActivity) {
        return shareDoneActivity.tag;
    }

    /**
     * Null unless this opening reached a count of 2.
     */
    public static Dialog getDialog(ShareDoneActivity shareDoneActivity) {
        return shareDoneActivity.loadingDialog;
    }

    public static InterstitialAd getInterstitialAd(ShareDoneActivity shareDoneActivity) {
        return shareDoneActivity.interstitialAd;
    }

    public void closeAllScreens() {
        // Each static reference is finished only when non-null, and this activity finishes last.
        if (AlbumeFolderActivity.currentActivity != null) {
            AlbumeFolderActivity.currentActivity.finish();
        }
        if (SelectFrActivity.instance != null) {
            SelectFrActivity.instance.finish();
        }
        if (EditorActivity.currentActivity != null) {
            EditorActivity.currentActivity.finish();
        }
        finish();
    }

    public final void loadBannerAd() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");

            if (PrefsStore.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS")) {
                AdRequest.Builder builder = new AdRequest.Builder();
                this.bannerAdRequest = builder
                        .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                        .build();
            } else {
                this.bannerAdRequest = new AdRequest.Builder().build();
            }

            // onResume calls this method on every resume.
            LinearLayout linearLayout = findViewById(R.id.dfhfgfgj);
            // An earlier resume's banner stays: no second one is requested or added.
            if (linearLayout.getChildCount() > 0) {
                return;
            }

            AdView admobBannerView = new AdView(this);
            admobBannerView.setAdSize(AdSize.LARGE_BANNER);
            admobBannerView.setAdUnitId(PhotoApp.adMobBannerUnitId);
            admobBannerView.loadAd(this.bannerAdRequest);
            linearLayout.addView(admobBannerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goToAlbum() {
        if (AlbumeFolderActivity.currentActivity != null) {
            AlbumeFolderActivity.currentActivity.finish();
        }
        if (SelectFrActivity.instance != null) {
            SelectFrActivity.instance.finish();
        }
        if (EditorActivity.currentActivity != null) {
            EditorActivity.currentActivity.finish();
        }
        // The album is started before this screen finishes, so it takes the place of the closed
        // chain.
        startActivity(new Intent(this, AlbumeFolderActivity.class));
        finish();
    }


    public void shareFile() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(
                new File(PhotoApp.savedPath.trim())));

        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
