/*
 * Stands in for androidx.lifecycle's ViewTreeViewModelStoreOwner.get (see README): the owner tagged on the
 * view or its nearest ancestor, or null.
 */
package unnamed;

import android.view.View;

import top.valmelia.R;

public final class ViewTreeUtils {
  private ViewTreeUtils() {}

  public static Object findViewModelStoreOwner(View view) {
    return CommonUtils.findTag(view, R.id.view_tree_view_model_store_owner);
  }
}
