/*
 * Stands in for androidx.activity's detectDarkMode lambda of SystemBarStyle.auto (see README):
 * whether the Resources' configuration is in night mode.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class ResourcesCheck {
  private final int kind;

  public ResourcesCheck(int kind) {
    this.kind = kind;
  }

  public Object check(Resources resources) {
    int night = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return night == Configuration.UI_MODE_NIGHT_YES;
  }
}
