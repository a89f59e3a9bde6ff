/*
 * Shows a full-screen splash that, when a network is present, fetches ad unit ids from the ad
 * server in the background, initializes the mobile ads SDK with them, and then either loads a
 * splash interstitial or first asks for ad consent. Static fields on PhotoApp carry the fetched
 * ids to loadInterstitialAd and beyond. A counter stored in SharedPreferences under the key appId
 * limits a device-id registration request to the first few online launches. Static helpers expose
 * the ad load, the current interstitial and the consent request to the listener classes that react
 * to dialogs and SDK callbacks. Without a network, the only thing shown is a dialog whose button
 * is handled by an exit listener.
 */
package photoframe.photoeditor.photoart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import common.base.ads.consent.PrefsStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import com.facebook.ads.internal.settings.AdInternalSettings;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;

import app.editor.AppUtils;
import app.editor.PrivacyApplication;
import app.editor.StreamReader;
import app.editor.SplashExitDialogListener;
import app.editor.SplashConsentListener;
import app.editor.SplashPersonalizedConsentListener;
import app.editor.SplashNonPersonalizedConsentListener;
import app.editor.SplashCancelListener;
import app.editor.common.SplashLearnMoreListener;
import app.editor.SplashLoadCallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
    /**
     * Rebuilt on every loadInterstitialAd call, with the non-personalized extras when that
     * preference is set.
     */
    public AdRequest adRequest;

    /**
     * Replaced with a new instance on each load, so getInterstitialAd returns the most recently
     * created one.
     */
    public InterstitialAd interstitialAd;
    public String logTag = "SplashActivity :";

    /**
     * Filled in onCreate and sent as the regID query parameter by GcmRegisterTask.
     */
    public String androidId;
    public SharedPreferences prefs;
    /**
     * In-memory copy of the stored counter, assigned only after a registration task finishes; the
     * persisted value lives in prefs under the key appId.
     */
    public int launchCount;
    public String appId = "PhotoEditor_PhotoArt";

    /**
     * Set true when a load starts and cleared by both openMainActivity helpers.
     */
    public boolean adLoading = false;

    /**
     * Ends the whole process, not just this screen: the task moves to the back, the activity
     * finishes and the process is killed.
     */
    public static void exitApp(SplashActivity splashActivity) {
        splashActivity.moveTaskToBack(true);
        splashActivity.finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * Starts MainActivity but leaves the splash in the back stack, unlike
     * openMainActivityAndFinish.
     */
    public static void openMainActivity(SplashActivity splashActivity) {
        splashActivity.adLoading = false;
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
    }

    public static void openMainActivityAndFinish(SplashActivity splashActivity) {
        splashActivity.adLoading = false;
        Intent intent = new Intent(splashActivity, MainActivity.class);
        splashActivity.startActivity(intent);
        splashActivity.finish();
    }

    // Accessors used by the listener classes
    public static void startInterstitialLoad(SplashActivity splashActivity) {
        splashActivity.loadInterstitialAd();
    }

    public static InterstitialAd getInterstitialAd(SplashActivity splashActivity) {
        return splashActivity.interstitialAd;
    }

    public static void startConsentRequest(SplashActivity splashActivity) {
        splashActivity.requestConsentInfo();
    }

    /**
     * When the stored SHOW_NON_PERSONALIZE_ADS flag is true, the request carries npa=1 in the
     * AdMob adapter extras so non-personalized ads are requested; otherwise a plain request is
     * built. The unit id is read from PhotoApp.adMobSplashUnitId, which AdIdsTask may have just
     * replaced.
     */
    public final void loadInterstitialAd() {


        if (PrefsStore.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS")) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            adRequest = builder.build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(PhotoApp.adMobSplashUnitId);
        interstitialAd.loadAd(adRequest);
        adLoading = true;

        // SplashLoadCallback receives this activity so it can react to the load result of this
        // instance.
        interstitialAd.setAdListener(new SplashLoadCallback(this));
    }

    /**
     * Back exits the app entirely, using the same steps as exitApp.
     */
    public void onBackPressed() {
        super.onBackPressed();
        moveTaskToBack(true);
        finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        AdInternalSettings.addTestDevice("TEST_DEVICE_HASH");

        prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        androidId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        setContentView(R.layout.activity_splash);

        if (isNetworkAvailable()) {
            // Registration runs only while the stored count is 0, 1 or 2, and each finished task
            // adds one. It therefore runs on at most three online launches; for example, a stored
            // 3 skips it.
            if (prefs.getInt(appId, 0) <= 2) {
                new GcmRegisterTask().execute();
            }

            // Set before the ad flow so showConsentDialog can use the app name as its header.
            PrivacyApplication.partnerName = getApplicationContext().getString(R.string.app_name);

            new AdIdsTask().execute("");
        } else {
            // Offline launches stop at this dialog; its close button is handled by a listener that
            // receives this activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("No internet Connection");
            builder.setMessage("Please turn on internet connection to continue");
            builder.setNegativeButton("close", new SplashExitDialogListener(this));
            builder.create().show();
        }
    }


    // Loads the ad unit ids from the server
    @SuppressLint("StaticFieldLeak")
    private class AdIdsTask extends AsyncTask<String, Void, String> {

        /**
         * Parses the response as an object whose Ads_id array holds every id in its first element,
         * and copies seven fields into PhotoApp statics. A null response, a parse error or any
         * other exception leaves the earlier values in place. A missing key throws after the
         * preceding fields were already assigned, so the copy can be partial. The task always
         * returns null.
         */
        public String doInBackground(String... m) {

            try {

                String response = new StreamReader().fetchText(
                        PhotoApp.adServerUrl + "/Ads_id/photoeditor_photoart_new.php");
                if (response != null) {
                    try {
                        JSONArray jArray = new JSONObject(String.valueOf(response)).getJSONArray("Ads_id");
                        JSONObject jObject = jArray.getJSONObject(0);
                        PhotoApp.adMobInterstitialUnitId = jObject.getString("admob_intrestial");
                        PhotoApp.adMobBannerUnitId = jObject.getString("admob_banner");
                        PhotoApp.facebookInterstitialId = jObject.getString("fb_interstistial");
                        PhotoApp.adMobPublisherId = jObject.getString("Admob_publisher_id");
                        PhotoApp.adMobAppId = jObject.getString("Admob_app_id");
                        PhotoApp.adMobSplashUnitId = jObject.getString("admob_splash");
                        PhotoApp.facebookBannerId = jObject.getString("fb_banner");
                    } catch (JSONException ignored) {
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread whether or not the fetch succeeded, so initialization uses
         * whatever adMobAppId holds at that point. Consent is requested only when AppUtils reports
         * it is required and no choice is stored under ADS_CONSENT_SET; otherwise the interstitial
         * loads right away.
         */
        public void onPostExecute(String result) {


            MobileAds.initialize(SplashActivity.this, PhotoApp.adMobAppId);

            if (!AppUtils.isConsentRequired(SplashActivity.this)
                    || PrefsStore.getInstance().getBoolean("ADS_CONSENT_SET")) {
                loadInterstitialAd();
            } else {
                SplashActivity.this.requestConsentInfo();
            }
        }
    }

    /**
     * Asks the consent SDK for the status tied to the fetched publisher id; SplashConsentListener
     * handles the asynchronous reply.
     */
    public final void requestConsentInfo() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);

        consentInformation.requestConsentInfoUpdate(new String[]{PhotoApp.adMobPublisherId}, new SplashConsentListener(this));
    }

    /**
     * isCancelable decides whether back or an outside touch can dismiss the dialog without a
     * choice. The three option listeners receive the dialog along with this activity.
     */
    public void showConsentDialog(boolean isCancelable) {
        Dialog dialog = new Dialog(this, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.consent);
        dialog.setCancelable(isCancelable);
        TextView headerText = dialog.findViewById(R.id.eudialog_txt_appname);
        TextView careText = dialog.findViewById(R.id.eudialog_txt_care);
        TextView askText = dialog.findViewById(R.id.eudialog_txt_askcontinue);
        TextView descText = dialog.findViewById(R.id.eudialog_txt_desc);
        TextView readMoreText = dialog.findViewById(R.id.eudialog_lbl_learnmore);
        RelativeLayout continueLayout = dialog.findViewById(R.id.eudialog_rel_continue);
        RelativeLayout nonPersonalizedLayout = dialog.findViewById(R.id.eudialog_rel_irrelevant);
        RelativeLayout exitLayout = dialog.findViewById(R.id.eudialog_rel_exit);
        headerText.setText(PrivacyApplication.partnerName);

        careText.setText("We care about your privacy & data security." + "" +
                "We keep this app free by showing ads.");

        askText.setText("Can we continue to use yor data to tailor ads for you?");

        descText.setText(PrivacyApplication.privacyMessage());

        continueLayout.setOnClickListener(new SplashPersonalizedConsentListener(this, dialog));
        nonPersonalizedLayout.setOnClickListener(new SplashNonPersonalizedConsentListener(this, dialog));
        exitLayout.setOnClickListener(new SplashCancelListener(this, dialog));
        readMoreText.setOnClickListener(new SplashLearnMoreListener(this));
        dialog.show();
    }

    /**
     * A network that is still connecting counts as available; getActiveNetworkInfo returns null
     * when there is no active network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    // Registers the device id with the push server
    private class GcmRegisterTask extends AsyncTask<Void, Void, Void> {

        /**
         * Sends the device id and appId as GET query parameters and reads the whole body into
         * gcmResult line by line, but the body is not used afterward. The body is read only on
         * HTTP 200, and the finally block disconnects whenever a connection was opened.
         */
        public Void doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;


            String gcmUrl = PhotoApp.adServerUrl + "/GCM/gcm.php?&regID="
                    + androidId + "&app_id=" + appId;


            String gcmResult = "";

            try {
                URL url = new URL(gcmUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Both timeouts are 100 * 150 = 15000 ms.
                urlConnection.setReadTimeout(100 * 150);
                urlConnection.setConnectTimeout(100 * 150);
                urlConnection.setDoInput(true);
                urlConnection.setRequestMethod("GET");
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    while (true) {
                        String responseInfoLine = bufferedReader.readLine();
                        if (responseInfoLine == null) {
                            break;
                        }
                        gcmResult += responseInfoLine;
                    }
                    bufferedReader.close();
                }
            } catch (Exception e) {

                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs even after a failed request, because doInBackground catches every exception, so
         * each attempt, whether or not it succeeded, increments the stored count.
         */
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            launchCount = prefs.getInt(appId, 0);
            launchCount = launchCount + 1;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(appId, launchCount);
            editor.apply();
        }
    }
}
