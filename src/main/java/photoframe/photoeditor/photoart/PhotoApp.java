/*
 * Process-wide static state shared by the app's activities, plus startup setup. Screens pass
 * bitmaps, file paths and fetched catalogue lists to each other through these fields rather than
 * intent extras. They also read ad ids, store and server addresses from here. onCreate initialises
 * the Audience Network SDK and PrefsStore before any activity is created, so the
 * PrefsStore.getInstance calls in the activities find it ready.
 */
package photoframe.photoeditor.photoart;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.StrictMode;

import common.base.ads.consent.PrefsStore;

import com.facebook.ads.AudienceNetworkAds;

import app.editor.CustomMedia;
import app.handlers.model.FrameItem;

import java.util.ArrayList;

public class PhotoApp extends Application {
    /**
     * ShareDoneActivity shows this when it is non-null.
     */
    public static Bitmap shareBitmap;
    public static Bitmap editorBitmap;

    public static String filePrefix;
    public static String fileExtension;

    public static int fontCount;
    /**
     * SelectFrActivity replaces this with its own frame list, assigning the same list object
     * rather than a copy.
     */
    public static ArrayList<FrameItem> subFrames;
    /**
     * Set from the cropped photo in SelectFrActivity before the editor opens.
     */
    public static Bitmap selectedBitmap;

    /**
     * ShareDoneActivity shares the file at this path after trimming it, so it must be set before
     * sharing.
     */
    public static String savedPath;
    public static String lastPath;

    /**
     * Set together with selectedBitmap and cleared by MainActivity.onResume.
     */
    public static Bitmap previewBitmap;

    public static String fontFolder;
    public static String fontPrefix;
    public static String fontExtension;
    public static String fontFileName;

    public static ArrayList<CustomMedia> frameList = new ArrayList<>();

    /**
     * Cleared in SelectFrActivity.onCreate and refilled from the catalogue; names and images are
     * added in pairs, so index i in each list belongs to the same category.
     */
    public static ArrayList<String> categoryNames = new ArrayList<>();
    public static ArrayList<String> categoryImages = new ArrayList<>();
    public static ArrayList<String> stickerLinks = new ArrayList<>();

    public static String facebookInterstitialId;
    public static String facebookBannerId;

    public static String adMobAppId;
    public static String adMobPublisherId;
    public static String adMobInterstitialUnitId;
    public static String adMobSplashUnitId;
    public static String adMobBannerUnitId;

    public static int editCount;
    /**
     * Counts ShareDoneActivity openings in a cycle of five; being static, it starts again at 0
     * with each new process.
     */
    public static int shareCount;
    public static int adShowCount;
    public static Bitmap resultBitmap;
    /**
     * Ends in "?id=", so a package name is appended directly.
     */
    public static String storeUrl;
    /**
     * Base addresses of the ad-id/registration server and the frame-catalogue server. A start or a
     * test may point them at another host.
     */
    public static String adServerUrl = "http://appserver.example";
    public static String frameServerUrl = "https://photoframes.example";

    static {
        fontFileName = "Dyname SSi.ttf";
        storeUrl = "https://play.google.com/store/apps/details?id=";
        selectedBitmap = null;

        filePrefix = "Photo";
        fileExtension = ".jpg";

        fontCount = 20;
        subFrames = new ArrayList();

        fontFolder = "fonts/";
        fontPrefix = "font";
        fontExtension = ".ttf";

        editorBitmap = null;
        previewBitmap = null;
        shareBitmap = null;
        resultBitmap = null;

        facebookInterstitialId = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        facebookBannerId = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";

        adMobPublisherId = "YOUR_ADMOB_PUBLISHER_ID";
        adMobAppId = "YOUR_ADMOB_APP_ID";
        adMobInterstitialUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
        adMobBannerUnitId = "YOUR_ADMOB_BANNER_UNIT_ID";
        adMobSplashUnitId = "YOUR_ADMOB_AD_UNIT_ID";
        editCount = 0;
        shareCount = 0;
        adShowCount = 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, before any activity.
        AudienceNetworkAds.initialize(this);
        PrefsStore.init(getApplicationContext());
        // An empty VM policy lets file:// URIs be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
    }
}
