/*
 * Shows the user's favorite frames in a grid. FrameLoadTask reads them from FavoriteDbHelper off
 * the main thread into the shared PhotoApp.frameList, then sets the adapter on the main thread.
 * Only when the list is non-empty does it also add a Facebook banner, and while PhotoApp.editCount
 * is zero it shows a loading dialog and loads an interstitial. The static accessors expose
 * interstitialAd and logTag to helper classes, and onDestroy releases whichever ads were created.
 */
package photoframe.photoeditor.photoart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import app.adapters.FavoriteFrameAdapter;
import app.editor.FavoriteDbHelper;
import app.editor.FavoriteItemClickListener;
import app.editor.InterstitialAdHandler;

public class FoveriteActivity extends Activity {
    public FavoriteDbHelper frameDataSource;
    public GridView gridView;
    /**
     * Null until a load finds at least one favorite; onResume checks for that.
     */
    public FavoriteFrameAdapter frameGridAdapter = null;
    public final String logTag = FoveriteActivity.class.getSimpleName();

    public Typeface typeface;

    public InterstitialAd interstitialAd;

    public AdView bannerAdView;

    public Dialog loadingDialog;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_frame);
        typeface = Typeface.createFromAsset(getAssets(), PhotoApp.fontFileName);
        ((TextView) findViewById(R.id.fhgdbn)).setTypeface(typeface);

        gridView = (GridView) findViewById(R.id.frames_grid);
        frameDataSource = new FavoriteDbHelper(this);

        // doInBackground ignores the string argument.
        new FrameLoadTask().execute("");

        /**
         * this is the frame selected click listener
         */
        gridView.setOnItemClickListener(new FavoriteItemClickListener(this));
    }

    public static InterstitialAd getInterstitialAd(FoveriteActivity activity) {
        return activity.interstitialAd;
    }

    public static InterstitialAd setInterstitialAd(FoveriteActivity activity, InterstitialAd ad) {
        activity.interstitialAd = ad;
        return ad;
    }

    public static String getLogTag(FoveriteActivity activity) {
        return activity.logTag;
    }

    @Override
    public void onResume() {
        // Asks the grid to redraw from its adapter when returning to this screen. This is skipped
        // when no adapter was set.
        if (frameGridAdapter != null)
            frameGridAdapter.notifyDataSetChanged();

        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @SuppressLint("StaticFieldLeak")
    public class FrameLoadTask extends AsyncTask<String, Void, String> {
        /**
         * Gives code that holds the task a reference to the enclosing activity.
         */
        public final FoveriteActivity activity = FoveriteActivity.this;

        @Override
        public void onPreExecute() {

        }

        public String doInBackground(String... params) {
            try {
                // If the query throws, frameList keeps its earlier value and onPostExecute works
                // from that.
                PhotoApp.frameList = frameDataSource.getFavorites();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // An empty list leaves the grid without an adapter and creates no ads, so both ad
                // fields stay null for onDestroy.
                if (PhotoApp.frameList.size() > 0) {
                    frameGridAdapter = new FavoriteFrameAdapter(FoveriteActivity.this, PhotoApp.frameList);
                    gridView.setAdapter(frameGridAdapter);

                    bannerAdView = new AdView(FoveriteActivity.this, PhotoApp.facebookBannerId, AdSize.BANNER_HEIGHT_50);
                    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.banner_container);
                    linearLayout.addView(bannerAdView);
                    bannerAdView.loadAd();

                    if (PhotoApp.editCount == 0) {

                        // The dialog is shown before the interstitial starts loading; nothing in
                        // this class dismisses it.
                        loadingDialog = new Dialog(FoveriteActivity.this, R.style.TransparentBackground);
                        loadingDialog.setContentView(R.layout.dialog);
                        loadingDialog.show();


                        interstitialAd = new InterstitialAd(FoveriteActivity.this, PhotoApp.facebookInterstitialId);
                        // this is the FrameLoadTask, not the activity; its activity field holds
                        // the enclosing screen.
                        interstitialAd.setAdListener(new InterstitialAdHandler(this));
                        interstitialAd.loadAd();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }
    }
}
