/*
 * Holds one process-wide Context in a volatile static field; getContext returns null until
 * setContext runs, which ValmeLiaApp.onCreate does first.
 */
package top.valmelia.root;

import android.content.Context;

/** 全局 Context 持有者。 */
public final class AppContextHolder {

  public static final AppContextHolder INSTANCE = new AppContextHolder();

  public static final int $stable = 8;

  private static volatile Context context;

  private AppContextHolder() {}

  public final Context getContext() {
    return context;
  }

  public final void setContext(Context context) {
    AppContextHolder.context = context;
  }
}
