/*
 * Stand-in for Jetpack Compose's state helpers (see README), with the app's feature flags:
 * readFlag answers a boolean flag saved in the app's SharedPreferences FLAGS.
 */
package unnamed;

import android.content.Context;

import top.valmelia.root.AppContextHolder;

public final class StateKit {

  /** The app's SharedPreferences file that holds the feature flags. */
  public static final String FLAGS = "valmelia_flags";

  private StateKit() {}

  /** The saved flag for key; false when unset or before the application has a Context. */
  public static boolean readFlag(String key) {
    Context ctx = AppContextHolder.INSTANCE.getContext();
    return ctx != null && ctx.getSharedPreferences(FLAGS, Context.MODE_PRIVATE).getBoolean(key, false);
  }
}
