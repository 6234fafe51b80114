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
    Object owner = view.getTag(R.id.view_tree_lifecycle_owner);
    ViewParent parent = view.getParent();
    while (owner == null && parent instanceof View) {
      owner = ((View) parent).getTag(R.id.view_tree_lifecycle_owner);
      parent = parent.getParent();
    }
    return owner;
  }
}
