/*
 * Stands in for androidx.activity's EdgeToEdgeApi30 (see README): content may use every cutout edge,
 * and the light bar appearance is set through WindowInsetsControllerApi30.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SystemBarsController30 extends SystemBarsController29 {
  @Override
  void lightBars(Window window, View view, boolean lightStatus, boolean lightNavigation) {
    WindowInsetsControllerApi30 controller = new WindowInsetsControllerApi30(window);
    controller.setAppearanceLightStatusBars(lightStatus);
    controller.setAppearanceLightNavigationBars(lightNavigation);
  }

  @Override
  public void adjustLayout(Window window) {
    window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
  }
}
