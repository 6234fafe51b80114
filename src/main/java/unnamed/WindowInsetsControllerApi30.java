/*
 * Toggles two decor-view system UI visibility bits through setAppearanceLightNavigationBars and
 * setAppearanceLightStatusBars, mirroring each change on the window's WindowInsetsController.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class WindowInsetsControllerApi30 {
   public final WindowInsetsController controller;
   public final Window window;

   public WindowInsetsControllerApi30(Window window) {
      super();
      controller = window.getInsetsController();
      this.window = window;
   }

   public final void setAppearanceLightNavigationBars(boolean light) {
      // true sets SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR on the decor view and the light navigation
      // bar appearance; false clears both. A null window skips only the decor step.
      if (light) {
         if (window != null) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
         }

         controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
      } else {
         if (window != null) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
         }

         controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
      }

   }

   public final void setAppearanceLightStatusBars(boolean light) {
        // Follows the same pattern with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and the light status bar.
        if (light) {
            if (window != null) {
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            if (window != null) {
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
   }
}
