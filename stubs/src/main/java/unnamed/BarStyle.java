/*
 * Stands in for androidx.activity's SystemBarStyle.auto (see README): the scrims of one system bar
 * in light and dark mode, the night mode left to the check.
 */
package unnamed;

public final class BarStyle {
  final int lightScrim;
  final int darkScrim;
  final ResourcesCheck detectDarkMode;

  public BarStyle(int lightScrim, int darkScrim, ResourcesCheck detectDarkMode) {
    this.lightScrim = lightScrim;
    this.darkScrim = darkScrim;
    this.detectDarkMode = detectDarkMode;
  }

  int scrim(boolean dark) {
    return dark ? darkScrim : lightScrim;
  }
}
