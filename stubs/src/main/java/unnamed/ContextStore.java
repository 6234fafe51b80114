/*
 * Stands in for androidx.savedstate's ViewTreeSavedStateRegistryOwner.get (see README): the owner tagged on the
 * view or its nearest ancestor, or null.
 */
package unnamed;

import android.view.View;

import top.valmelia.R;

public final class ContextStore {
  private ContextStore() {}

  public static Object findSavedStateOwner(View view) {
    return CommonUtils.findTag(view, R.id.view_tree_saved_state_registry_owner);
  }
}
