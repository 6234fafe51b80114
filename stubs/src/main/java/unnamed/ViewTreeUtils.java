/*
 * Stands in for androidx.lifecycle's ViewTreeViewModelStoreOwner.get (see README): the owner tagged on the
 * view or its nearest ancestor, or null.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import top.valmelia.R;

public final class ViewTreeUtils {
  private ViewTreeUtils() {}

  public static Object findViewModelStoreOwner(View view) {
    Object owner = view.getTag(R.id.view_tree_view_model_store_owner);
    ViewParent parent = view.getParent();
    while (owner == null && parent instanceof View) {
      owner = ((View) parent).getTag(R.id.view_tree_view_model_store_owner);
      parent = parent.getParent();
    }
    return owner;
  }
}
