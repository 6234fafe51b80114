/*
 * Stands in for androidx.activity's EdgeToEdgeApi26 (see README): the window draws behind
 * transparent-scrimmed system bars, whose icons are dark on light content and light on dark.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class SystemBarsController {
  public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view,
      boolean statusBarIsDark, boolean navigationBarIsDark) {
    view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    window.setStatusBarColor(statusBarStyle.scrim(statusBarIsDark));
    window.setNavigationBarColor(navigationBarStyle.scrim(navigationBarIsDark));
    lightBars(window, view, !statusBarIsDark, !navigationBarIsDark);
  }

  /** Light status and navigation bar appearance (dark icons) through the decor view's flags. */
  void lightBars(Window window, View view, boolean lightStatus, boolean lightNavigation) {
    int flags = view.getSystemUiVisibility();
    flags = lightStatus ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    flags = lightNavigation ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
    view.setSystemUiVisibility(flags);
  }

  public void adjustLayout(Window window) {}
}
