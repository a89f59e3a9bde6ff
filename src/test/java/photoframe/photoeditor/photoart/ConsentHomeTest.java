/*
 * Exercises the launch path, the ad consent flow, the home screen and the settings screen,
 * starting each activity from the intents the app itself sends, through AppDriver. Before each
 * test the replacement server is started and PhotoApp's share and ad counters are zeroed; after it
 * the server is stopped. Consent state is read back through ConsentInformation and the PrefsStore
 * flags, and ad personalisation through the npa extra of each banner's or the splash's AdRequest.
 * The helpers at the end wait on the main looper, find views by type and pick out a screen's
 * single banner.
 */
package photoframe.photoeditor.photoart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import app.editor.SplashCancelListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import common.base.ads.consent.PrefsStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, consent, home and settings, run from the launcher as the system starts them. */
@RunWith(RobolectricTestRunner.class)
public class ConsentHomeTest {
    /**
     * Key under which the default SharedPreferences holds the launch count, and the app part of
     * each "device|app" registration the server records.
     */
    private static final String APP_ID = "PhotoEditor_PhotoArt";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * PhotoApp's counters are static and outlive a test, so they are zeroed here or counts from
     * one test would carry into the next.
     */
    @Before
    public void start() {
        AppDriver.startServer();
        PhotoApp.shareCount = 0;
        PhotoApp.adShowCount = 0;
    }

    @After
    public void stop() {
        AppDriver.stopServer();
    }

    // ---- 1. start

    @Test
    public void onlineStartRegistersCountsAndOpensHomeThreeSecondsAfterTheAdFails() {
        // The ANDROID_ID set here becomes the device part of the expected registration.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        SplashActivity splash = splashUntilAd();
        assertEquals(List.of("device-1|" + APP_ID), AppDriver.server.registrations());
        assertEquals(1, launches().getInt(APP_ID, 0));
        assertEquals("ca-app-pub-0000000000000000/5555555555", splash.interstitialAd.getAdUnitId());
        // The home screen must not have started at 2999 ms but must at 3000 ms, which pins the
        // hand-off to exactly three seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void registersAndCountsOnlyWhileTheLaunchCountIsTwoOrLess() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        // Seeded with 2, the first launch still registers and counts up to 3; the second launch,
        // seeing 3, neither registers again nor counts, so both stay as they were.
        launches().edit().putInt(APP_ID, 2).commit();
        splashUntilAd();
        assertEquals(List.of("device-2|" + APP_ID), AppDriver.server.registrations());
        assertEquals(3, launches().getInt(APP_ID, 0));
        splashUntilAd();
        assertEquals(1, AppDriver.server.registrations().size());
        assertEquals(3, launches().getInt(APP_ID, 0));
    }

    @Test
    public void offlineStartShowsNoInternetDialogWhoseCloseEndsTheSplash() {
        // With no active network the splash shows its dialog instead of loading an ad or
        // registering, as the later asserts check.
        offline();
        SplashActivity splash = (SplashActivity) AppDriver.launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No internet Connection", text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        assertEquals("Please turn on internet connection to continue", text(dialog.findViewById(android.R.id.message)));
        // The negative button is the dialog's close; idling the looper lets the dismissal and the
        // finish run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(splash.interstitialAd);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(AppDriver.server.registrations().isEmpty());
    }

    // ---- 2. consent

    @Test
    public void eeaUserWithUnknownConsentChoosesPersonalizedAtTheSplash() {
        // Forces the consent SDK to place the device in the EEA, so a fresh install gets the
        // consent dialog at the splash.
        eea();
        SplashActivity splash = (SplashActivity) AppDriver.launch();
        Dialog dialog = awaitDialog(null);
        // At the splash the dialog cannot be cancelled; the one reopened from settings further
        // down can.
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(((TextView) dialog.findViewById(R.id.eudialog_txt_desc)).getText().toString()
                .startsWith("You can change your choice anytime for Photo Frame Editor in the app settings. Our partners"));
        assertNull(splash.interstitialAd);
        assertTrue(flag("EEA_USER"));
        dialog.findViewById(R.id.eudialog_rel_continue).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        assertTrue(flag("ADS_CONSENT_SET"));
        assertFalse(flag("SHOW_NON_PERSONALIZE_ADS"));
        // No npa extra means a personalised request; npa returns null when the AdMob extras bundle
        // is absent.
        assertNull(npa(splash.adRequest));
        MainActivity home = AppDriver.follow(splash);
        assertNull(npa(banner(home)));
    }

    @Test
    public void nonPersonalizedChoiceAtTheSplashGivesNpaRequestsOnEveryScreen() {
        eea();
        SplashActivity splash = (SplashActivity) AppDriver.launch();
        awaitDialog(null).findViewById(R.id.eudialog_rel_irrelevant).performClick();
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        assertTrue(flag("ADS_CONSENT_SET"));
        assertEquals("1", npa(splash.adRequest));
        MainActivity home = AppDriver.follow(splash);
        assertEquals("1", npa(banner(home)));
        // The gallery button shows the interstitial loaded with the npa request.
        assertSame(home.consentInterstitialAd, MainActivity.getInterstitialAd(home));
        home.findViewById(R.id.folder).performClick();
        // A screen that is left and shown again keeps its one banner.
        assertEquals("1", npa(banner(resumedAgain(AppDriver.follow(home)))));
        home.findViewById(R.id.settings).performClick();
        AppSettings settings = AppDriver.follow(home);
        assertEquals("1", npa(banner(settings)));
        settings.findViewById(R.id.about_rel).performClick();
        assertEquals("1", npa(banner(resumedAgain(AppDriver.follow(settings)))));
        // ShareDoneActivity is started directly, as no earlier step in this test leads to it.
        assertEquals("1", npa(banner(resumedAgain(open(ShareDoneActivity.class)))));
    }

    @Test
    public void storedConsentStatusSkipsTheSplashDialogAndSetsTheMatchingFlags() {
        eea();
        for (ConsentStatus status : new ConsentStatus[]{ConsentStatus.PERSONALIZED, ConsentStatus.NON_PERSONALIZED}) {
            // Clearing ADS_CONSENT_SET each round means the assert below shows the splash set it
            // again from the stored status, not the previous round's value.
            PrefsStore.getInstance().putBoolean("ADS_CONSENT_SET", false);
            ConsentInformation.getInstance(app).setConsentStatus(status);
            SplashActivity splash = splashUntilAd();
            // A stored status means no consent dialog is shown in either round.
            assertNull(ShadowDialog.getLatestDialog());
            assertTrue(flag("EEA_USER"));
            assertTrue(flag("ADS_CONSENT_SET"));
            boolean npa = status == ConsentStatus.NON_PERSONALIZED;
            assertEquals(npa, flag("SHOW_NON_PERSONALIZE_ADS"));
            assertEquals(npa ? "1" : null, npa(splash.adRequest));
        }
    }

    @Test
    public void splashConsentDialogLearnMoreOpensThePrivacyPageAndExitIsWiredToEndTheApp() {
        eea();
        SplashActivity splash = (SplashActivity) AppDriver.launch();
        Dialog dialog = awaitDialog(null);
        dialog.findViewById(R.id.eudialog_lbl_learnmore).performClick();
        assertPrivacyPage(AppDriver.follow(splash));
        // The exit row calls System.exit, which would end the test JVM: only its wiring is checked.
        SplashCancelListener exit = (SplashCancelListener) shadowOf((View) dialog.findViewById(R.id.eudialog_rel_exit)).getOnClickListener();
        // The exit listener holds the activity and dialog it ends; checking both is all the test
        // does with the exit row.
        assertSame(splash, exit.activity);
        assertSame(dialog, exit.dialog);
    }

    @Test
    public void eeaUserWithoutStoredConsentGetsTheConsentDialogInsteadOfBannersOnEachScreen() {
        eea();
        // Setting EEA_USER directly lets screens opened without the splash treat the user as in
        // the EEA.
        PrefsStore.getInstance().putBoolean("EEA_USER", true);
        Dialog last = null;
        for (Class<? extends Activity> screen : List.of(MainActivity.class, AlbumeFolderActivity.class,
                AboutActivity.class, AppSettings.class, ShareDoneActivity.class)) {
            Activity activity = open(screen);
            // Passing the previous round's message dialog makes the wait ignore it and pick up
            // this screen's consent dialog.
            Dialog dialog = awaitDialog(last);
            assertTrue(screen.getSimpleName(), banners(activity).isEmpty());
            // Exit in the consent dialog shows a message dialog and leaves ADS_CONSENT_SET false,
            // so the next screen asks again and shows no banner.
            dialog.findViewById(R.id.eudialog_rel_exit).performClick();
            last = ShadowDialog.getLatestDialog();
            assertFalse(dialog.isShowing());
            assertEquals("We keep this app free by showing ads. You can change your ad choice in the settings.",
                    text(last.findViewById(android.R.id.message)));
            assertFalse(flag("ADS_CONSENT_SET"));
        }
    }

    // ---- 3. home

    @Test
    public void homeButtonsOpenTheirPagesAndBackAsksBeforeExit() {
        MainActivity home = AppDriver.follow(AppDriver.launch());
        // The store address is expected as http in the rate link and as quoted https in the share
        // text.
        String store = "play.google.com/store/apps/details?id=" + app.getPackageName();
        assertEquals(AlbumeFolderActivity.class.getName(), clickFor(home, R.id.folder).getComponent().getClassName());
        assertEquals("http://" + store, clickFor(home, R.id.rate).getDataString());
        Intent chooser = clickFor(home, R.id.favorite_btn);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("'https://" + store + "'"));
        assertEquals(PhotoApp.storeUrl + "google-collection", clickFor(home, R.id.btn_setting).getDataString());
        assertEquals(PrivacyPolicy.PRIVACY_URL, clickFor(home, R.id.privaypolicy).getDataString());
        // The first back press is answered with no and home stays; the second is answered with
        // exit and home finishes.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.exit).performClick();
        assertFalse(exit.isShowing());
        assertTrue(home.isFinishing());
    }

    // ---- 4. settings

    @Test
    public void settingsRowsOpenAboutPrivacyAndLicensesAndUpCloses() {
        MainActivity home = AppDriver.follow(AppDriver.launch());
        home.findViewById(R.id.settings).performClick();
        AppSettings settings = AppDriver.follow(home);
        ActionBar bar = settings.getSupportActionBar();
        assertEquals("Settings", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Without the EEA_USER flag set, which PrefsStore reads as false by default, the consent
        // row and setting_view_3 are hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.setting_rel_admobconsent).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.setting_view_3).getVisibility());
        settings.findViewById(R.id.about_rel).performClick();
        Activity about = AppDriver.follow(settings);
        assertEquals("App Version:1.0", text(about.findViewById(R.id.gfdhfghdhfggj)));
        settings.findViewById(R.id.setting_rel_privacy).performClick();
        assertPrivacyPage(AppDriver.follow(settings));
        settings.findViewById(R.id.setting_rel_license).performClick();
        Dialog licenses = ShadowDialog.getLatestDialog();
        assertTrue(licenses.isShowing());
        WebView notices = find(licenses.getWindow().getDecorView(), WebView.class).get(0);
        // The licenses dialog renders its notices with loadDataWithBaseURL, so the loaded data is
        // searched for one library's name.
        assertTrue(shadowOf(notices).getLastLoadDataWithBaseURL().data.contains("AndroidX AppCompat"));
        // Up is delivered as the android.R.id.home menu item and finishes the settings screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsConsentRowAsksAgainOnlineAndWarnsOffline() {
        eea();
        PrefsStore.getInstance().putBoolean("EEA_USER", true);
        Activity home = open(MainActivity.class);
        // Accepting personalised ads sets ADS_CONSENT_SET, which is what makes the settings
        // consent row visible below.
        awaitDialog(null).findViewById(R.id.eudialog_rel_continue).performClick();
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        assertTrue(flag("ADS_CONSENT_SET"));
        home.findViewById(R.id.settings).performClick();
        AppSettings settings = AppDriver.follow(home);
        assertNull(npa(banner(settings)));
        View row = settings.findViewById(R.id.setting_rel_admobconsent);
        assertEquals(View.VISIBLE, row.getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        row.performClick();
        // Passing the previous latest dialog makes awaitDialog wait for a new one instead of
        // returning the old.
        Dialog again = awaitDialog(before);
        assertTrue(shadowOf(again).isCancelable());
        again.findViewById(R.id.eudialog_rel_irrelevant).performClick();
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        assertTrue(flag("SHOW_NON_PERSONALIZE_ADS"));
        // A screen opened after the change already builds a non-personalised banner request.
        assertEquals("1", npa(banner(open(AboutActivity.class))));
        // Offline, the row shows a toast and no new dialog, so the latest dialog is still the one
        // answered above.
        offline();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(again, ShadowDialog.getLatestDialog());
        assertEquals("Please enable your internet connection!", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers

    private SplashActivity splashUntilAd() {
        // The splash has got past consent and begun its ad load once interstitialAd is set;
        // callers then expect registration and counting to be done.
        SplashActivity splash = (SplashActivity) AppDriver.launch();
        await(() -> splash.interstitialAd != null);
        return splash;
    }

    /** Runs the main looper without moving its clock until the condition holds. */
    private static void await(BooleanSupplier condition) {
        // Unlike AppDriver.idleUntil, only tasks already due run, so delayed ones such as the
        // splash's three-second hand-off stay pending for the caller to time with idleFor. The
        // final idle flushes anything the last check's tasks posted.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a shown dialog other than the given one: the consent dialog. */
    private static Dialog awaitDialog(Dialog other) {
        // The latest dialog must exist and differ from other; with other null, any shown dialog
        // qualifies.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != other);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private Activity open(Class<? extends Activity> screen) {
        return AppDriver.start(new Intent(app, screen));
    }

    /**
     * Returns null if the click started no activity.
     */
    private static Intent clickFor(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void eea() {
        ConsentInformation.getInstance(app).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
    }

    private void offline() {
        // Clears the active network, which these tests use to make the app see the device as
        // offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Launch counts live in the default SharedPreferences under APP_ID, not in PrefsStore.
     */
    private SharedPreferences launches() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private static boolean flag(String key) {
        return PrefsStore.getInstance().getBoolean(key);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void assertPrivacyPage(Activity page) {
        assertTrue(page instanceof PrivacyPolicy);
        // The first WebView in the decor tree, found depth-first.
        WebView web = find(page.getWindow().getDecorView(), WebView.class).get(0);
        assertEquals(PrivacyPolicy.PRIVACY_URL, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Pause then resume through Instrumentation, so the screen's resume code runs a second time on
     * the same instance.
     */
    private static Activity resumedAgain(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        return activity;
    }

    private static List<AdView> banners(Activity activity) {
        return find(activity.getWindow().getDecorView(), AdView.class);
    }

    /** The one banner of the screen. */
    private static AdRequest banner(Activity activity) {
        List<AdView> banners = banners(activity);
        // The screen's class name is the failure message, naming which screen lacked or duplicated
        // its banner.
        assertEquals(activity.getClass().getSimpleName(), 1, banners.size());
        return banners.get(0).getAdRequest();
    }

    /**
     * Null for a personalised request and "1" for a non-personalised one, read from the AdMob
     * adapter's network extras.
     */
    private static String npa(AdRequest request) {
        Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
        return extras == null ? null : extras.getString("npa");
    }

    /**
     * Depth-first with each parent before its children, so index 0 is the outermost match.
     */
    private static <T> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }
}
