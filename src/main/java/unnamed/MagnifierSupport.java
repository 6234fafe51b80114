/*
 * Exposes a position key and treats API level 28 or higher as magnifier-capable.
 */
package unnamed;

import android.os.Build;

/** 工具：判断当前系统是否支持放大镜. */
public abstract class MagnifierSupport {
  public static final o11 magnifierPositionKey = new o11("MagnifierPositionInRoot");

  public static boolean isMagnifierSupported() {
    return Build.VERSION.SDK_INT >= 28;
  }
}
