/*
 * The app's theme: the colours the screens read, a light and a dark palette. The theme follows
 * ImageKit.themeMode: 1 light, 2 dark, else the system's night mode. ThemeLocals.theme (stubs/)
 * answers it to UiComposer.read.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public final class AppTheme {
  public final Colors colors;

  private AppTheme(Colors colors) {
    this.colors = colors;
  }

  /** Colours packed as Compose packs sRGB colours: ARGB in the high 32 bits. */
  public static final class Colors {
    public final long accent, onAccent, primaryText, secondaryText, hintText, outline, danger, iconBackground,
        itemBackground, selectedContainer, cardBackground, screenBackground;

    Colors(int... argb) {
      accent = ComposeKit.color(argb[0]);
      onAccent = ComposeKit.color(argb[1]);
      primaryText = ComposeKit.color(argb[2]);
      secondaryText = ComposeKit.color(argb[3]);
      hintText = ComposeKit.color(argb[4]);
      outline = ComposeKit.color(argb[5]);
      danger = ComposeKit.color(argb[6]);
      iconBackground = ComposeKit.color(argb[7]);
      itemBackground = ComposeKit.color(argb[8]);
      selectedContainer = ComposeKit.color(argb[9]);
      cardBackground = ComposeKit.color(argb[10]);
      screenBackground = ComposeKit.color(argb[11]);
    }
  }

  public static final AppTheme LIGHT = new AppTheme(new Colors(0xFF1E6FD9, 0xFFFFFFFF, 0xFF1B1C1F, 0xFF5F6368,
      0xFF80868B, 0xFFA0A6AD, 0xFFD32F2F, 0xFFE6ECF5, 0xFFF4F6F9, 0xFFD4E3FF, 0xFFFFFFFF, 0xFFECEFF3));
  public static final AppTheme DARK = new AppTheme(new Colors(0xFF8AB4F8, 0xFF0B1A33, 0xFFE8EAED, 0xFFB0B5BA,
      0xFF8E9399, 0xFF6F757C, 0xFFF28B82, 0xFF2A2F36, 0xFF1F2328, 0xFF284574, 0xFF1A1D21, 0xFF111315));

  /** The theme for themeMode, the night mode of context deciding in auto mode. */
  static AppTheme of(Context context) {
    int mode = ImageKit.themeMode;
    if (mode == 1) return LIGHT;
    if (mode == 2) return DARK;
    int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return night == Configuration.UI_MODE_NIGHT_YES ? DARK : LIGHT;
  }
}
