/*
 * Installs an inset animation callback on a view, using the platform API from level 30 and a
 * listener-based fallback below it.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.WeakHashMap;

/** 工具类：用于设置 Insets 动画回调. */
public abstract class InsetsAnimationHelper {

  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
    new WeakHashMap<>();
  }

  /** 设置 Insets 动画回调. */
  public static void setInsetsAnimationCallback(View view, mg1 callback) {
    // A null callback clears the platform callback instead of wrapping it.
    if (Build.VERSION.SDK_INT >= 30) {
      view.setWindowInsetsAnimationCallback(
          callback != null ? new sg1(callback) : null);
      return;
    }
    PathInterpolator pathInterpolator = rg1.e;

    WindowInsetsApplier applier =
        callback != null ? new WindowInsetsApplier(view, callback) : null;
    view.setTag(2131034214, applier);

    // The applier is always stored under the tag, but becomes the view's listener only when
    // neither of the other two tags is set.
    if (view.getTag(2131034204) == null && view.getTag(2131034205) == null) {
      view.setOnApplyWindowInsetsListener(applier);
    }
  }
}
