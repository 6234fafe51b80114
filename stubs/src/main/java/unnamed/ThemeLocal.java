/*
 * Stands in for Compose's composition locals (UI toolkit stand-in, see README): the theme, context
 * and density that UiComposer.read answers, plus Compose's Density and Color constants.
 */
package unnamed;

/** Stands in for Compose's CompositionLocal: which value UiComposer.read answers. */
final class ThemeLocal {
  private final int which;

  ThemeLocal(int which) {
    this.which = which;
  }

  Object current(UiComposer composer) {
    switch (which) {
      case 0:
        return AppTheme.of(composer.context);
      case 1:
        return composer.context;
      default:
        return new Density(composer.context.getResources().getDisplayMetrics().density);
    }
  }
}

/** The app theme's composition local. */
final class ThemeLocals {
  static final ThemeLocal theme = new ThemeLocal(0);
}

/** Stands in for Compose's LocalContext. */
final class AndroidLocals {
  static final ThemeLocal context = new ThemeLocal(1);
}

/** Stands in for Compose's LocalDensity. */
final class UiLocals {
  static final ThemeLocal density = new ThemeLocal(2);
}

/** Stands in for Compose's Density. */
final class Density {
  final float density;

  Density(float density) {
    this.density = density;
  }

  float toPx(float dp) {
    return dp * density;
  }
}

/** Stands in for Compose's Color constants. */
final class BasicColors {
  static final long black = ComposeKit.color(0xFF000000L);
  static final long white = ComposeKit.color(0xFFFFFFFFL);
  static final long transparent = 0L;
}
