/*
 * Stands in for androidx.savedstate's ViewTreeSavedStateRegistryOwner.get (see README): the owner tagged on the
 * view or its nearest ancestor, or null.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import top.valmelia.R;

public final class ContextStore {
  private ContextStore() {}

  public static Object findSavedStateOwner(View view) {
    Object owner = view.getTag(R.id.view_tree_saved_state_registry_owner);
    ViewParent parent = view.getParent();
    while (owner == null && parent instanceof View) {
      owner = ((View) parent).getTag(R.id.view_tree_saved_state_registry_owner);
      parent = parent.getParent();
    }
    return owner;
  }
}
