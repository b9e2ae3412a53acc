/*
 * Reads the app's versionCode from the package manager as a string, and returns an empty string
 * when the package info cannot be found.
 */
package mlkit.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import logging.Logger;

public final class CommonUtils {

  public static final Logger LOGGER = new Logger("CommonUtils", "");

  @RecentlyNonNull
  public static String getAppVersion(@RecentlyNonNull Context context) {
    String appVersion;
    try {
      appVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
    } catch (PackageManager.NameNotFoundException e) {
      Logger logger = LOGGER;
      String errorText = String.valueOf(e);
      // The capacity is the error text length plus 48, which is exactly the length of the fixed
      // prefix, so the builder never has to grow.
      StringBuilder sb = new StringBuilder(errorText.length() + 48);
      sb.append("Exception thrown when trying to get app version ");
      sb.append(errorText);
      if (logger.isLoggable(6)) {
        Log.e("CommonUtils", logger.prefix(sb.toString()));
      }
      appVersion = "";
    }
    return appVersion;
  }
}
