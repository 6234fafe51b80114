/*
 * Stands in for androidx.lifecycle's ViewTreeLifecycleOwner.get (see README): the owner tagged on the
 * view or its nearest ancestor, or null.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import top.valmelia.R;

public final class CommonUtils {
  private CommonUtils() {}

  public static Object findLifecycleOwner(View view) {
    return findTag(view, R.id.view_tree_lifecycle_owner);
  }

  /** The tag under key on the view or its nearest ancestor that has one, or null. */
  static Object findTag(View view, int key) {
    Object owner = view.getTag(key);
    ViewParent parent = view.getParent();
    while (owner == null && parent instanceof View) {
      owner = ((View) parent).getTag(key);
      parent = parent.getParent();
    }
    return owner;
  }
}
