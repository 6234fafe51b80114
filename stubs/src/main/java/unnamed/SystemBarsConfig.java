/*
 * Stands in for androidx.activity's EdgeToEdge defaults (see README): the default navigation bar
 * scrims and the bar controller chosen once for the SDK level.
 */
package unnamed;

import android.graphics.Color;

public final class SystemBarsConfig {
  public static final int lightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);
  public static final int darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
  public static SystemBarsController controller;

  private SystemBarsConfig() {}
}
