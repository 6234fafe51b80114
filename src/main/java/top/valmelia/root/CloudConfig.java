/*
 * The host's per-package cast switch, kept as a host preference (HostPrefs.KEY_CAST_PREFIX plus the
 * package, "true" or "false") written through HostPrefs. The two trailing strings are optional
 * extras that the only caller leaves empty; they are not kept.
 */
package top.valmelia.root;

import android.content.Context;

/** 宿主按包名的投屏开关。 */
public final class CloudConfig {

  public static final CloudConfig INSTANCE = new CloudConfig();

  private CloudConfig() {}

  public final boolean setCastEnabled(Context ctx, String pkg, boolean enabled, String extra, String extra2) {
    return HostPrefs.INSTANCE.write(ctx, HostPrefs.KEY_CAST_PREFIX + pkg, String.valueOf(enabled));
  }
}
