/*
 * Starts the local server, launches the app and checks that the splash screen hands over to home
 * with seven ad ids in PhotoApp. Each id must equal the value under its key in the served settings
 * file.
 */
package photoframe.photoeditor.photoart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.FileReader;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void stop() {
        AppDriver.stopServer();
    }

    @Test
    public void launcherReachesHomeWithServedAdIds() throws Exception {
        AppDriver.startServer();
        Properties settings = new Properties();
        // The expected ids are read from the same properties file under stubs/serverdata, so the
        // test keeps up with changes to that file.
        try (FileReader in = new FileReader("stubs/serverdata/settings.properties")) {
            settings.load(in);
        }
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);
        // follow yields the activity the splash screen started, which must be MainActivity.
        Activity home = AppDriver.follow(splash);
        assertTrue(home instanceof MainActivity);
        assertEquals(settings.getProperty("admob_intrestial"), PhotoApp.adMobInterstitialUnitId);
        assertEquals(settings.getProperty("admob_banner"), PhotoApp.adMobBannerUnitId);
        assertEquals(settings.getProperty("fb_interstistial"), PhotoApp.facebookInterstitialId);
        assertEquals(settings.getProperty("fb_banner"), PhotoApp.facebookBannerId);
        assertEquals(settings.getProperty("Admob_publisher_id"), PhotoApp.adMobPublisherId);
        assertEquals(settings.getProperty("Admob_app_id"), PhotoApp.adMobAppId);
        assertEquals(settings.getProperty("admob_splash"), PhotoApp.adMobSplashUnitId);
    }
}
