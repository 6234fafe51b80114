/*
 * Toggles two decor-view system UI visibility bits through P and Q, mirroring each change with a
 * gh1 call on the window's WindowInsetsController.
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

   public final void P(boolean light) {
      // true sets bit 0x10 on the decor view and calls gh1.i; false clears it and calls gh1.k. A
      // null window skips only the decor step.
      if (light) {
         if (window != null) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | '\u0010');
         }

         controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
      } else {
         if (window != null) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~0x10);
         }

         controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
      }

   }

   public final void Q(boolean light) {
        // Follows the same pattern with bit 8192 (1 << 13), using gh1.d to set and gh1.g to clear.
        if (light) {
            Window win = window;
            if (win != null) {
                View decor = win.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | (1 << 13));
            }
            controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            Window win = window;
            if (win != null) {
                View decor = win.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~(1 << 13));
            }
            controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
   }
}
