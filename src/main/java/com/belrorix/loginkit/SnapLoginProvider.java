/*
 * Builds one LoginComponent on first use and hands out its LoginClient. getInstance is
 * synchronized, so concurrent first calls initialise the core kit and build the component only
 * once; later calls return the stored field.
 */
package com.belrorix.loginkit;

import android.content.Context;

import com.belrorix.corekit.CoreComponentImpl;
import com.belrorix.corekit.CoreKitInitializer;
import com.belrorix.corekit.metrics.models.SnapKitInitType;
import com.belrorix.loginkit.internal.LoginComponent;

import login.LoginClient;

public class SnapLoginProvider {

  public static LoginClient get(Context context) {
    return getInstance(context).loginManagerProvider.get();
  }

  public static LoginComponent loginComponent;

  private static synchronized LoginComponent getInstance(Context context) {
    // Only a null field triggers the core kit init, the recording of getVersion() in its version
    // info, and the build.
    if (loginComponent == null) {
      // Construct core component.
      CoreComponentImpl coreComponent =
          CoreKitInitializer.init(context, SnapKitInitType.INIT_TYPE_FEATURE)
              .component;

      // Add version name to config.
      coreComponent.versionInfo().loginKitVersion = getVersion();

      loginComponent = new LoginComponent.Builder().build(coreComponent);
    }

    return loginComponent;
  }

  public static String getVersion() {
    return "2.1.0";
  }
}
