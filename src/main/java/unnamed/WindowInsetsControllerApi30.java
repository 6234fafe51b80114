/*
 * Toggles two decor-view system UI visibility bits through P and Q, mirroring each change with a
 * gh1 call on the window's WindowInsetsController.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class WindowInsetsControllerApi30 extends tu {
   public final WindowInsetsController controller;
   public final Window window;

   public WindowInsetsControllerApi30(Window window) {
      super();
      controller = window.getInsetsController();
      this.window = window;
   }

   @Override
   public final void P(boolean light) {
      // true sets bit 0x10 on the decor view and calls gh1.i; false clears it and calls gh1.k. A
      // null window skips only the decor step.
      if (light) {
         if (window != null) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | '\u0010');
         }

         gh1.i(controller);
      } else {
         if (window != null) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~0x10);
         }

         gh1.k(controller);
      }

   }

   @Override
   public final void Q(boolean light) {
        // Follows the same pattern with bit 8192 (1 << 13), using gh1.d to set and gh1.g to clear.
        if (light) {
            Window win = window;
            if (win != null) {
                View decor = win.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | (1 << 13));
            }
            gh1.d(controller);
        } else {
            Window win = window;
            if (win != null) {
                View decor = win.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~(1 << 13));
            }
            gh1.g(controller);
        }
   }
}
