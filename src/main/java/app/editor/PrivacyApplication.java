package app.editor;

import android.app.Application;

public class PrivacyApplication extends Application {
  public static String partnerName;
  /**
   * Built from partnerName each time a consent dialog shows it.
   */
  public static String privacyMessage() { return "You can change your choice anytime for " + partnerName + "" +
      " in the app settings. " +
      "Our partners collect data and use a unique identifier on your device to show you" +
      " ads."; }
}
