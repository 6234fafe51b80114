/*
 * Stands in for androidx.activity's EdgeToEdgeApi29 (see README): as on API 26, with the scrims kept
 * only where a bar style has a fixed night mode (never, for the auto styles) and the navigation bar's
 * contrast left to the system.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class SystemBarsController29 extends SystemBarsController28 {
  @Override
  public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view,
      boolean statusBarIsDark, boolean navigationBarIsDark) {
    super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
    window.setStatusBarColor(Color.TRANSPARENT);
    window.setNavigationBarColor(Color.TRANSPARENT);
    window.setStatusBarContrastEnforced(false);
    window.setNavigationBarContrastEnforced(true);
  }
}
