package app.editor;

import android.app.Application;

public class PrivacyApplication extends Application {
  public static String partnerName;
  /**
   * Built once at class initialization, so later partnerName assignments never change it.
   */
  public static final String privacyMessage = "You can change your choice anytime for " + partnerName + "" +
      " in the app settings." +
      "Our partners collect data and use a unique identifier on your device to show you" +
      " ads.";
}
