/* Stands in for androidx.activity's EdgeToEdgeApi28 (see README): content may use the cutout's short edges. */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public class SystemBarsController28 extends SystemBarsController {
  @Override
  public void adjustLayout(Window window) {
    window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
  }
}
