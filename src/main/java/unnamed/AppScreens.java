/*
 * The app's root content: the theme mode saved by ThemeModeToggle is read, then the settings screen
 * (AppListUi.showSettingsScreen) is composed.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppScreens {
  /** MainActivity's content. */
  public static final ComposableBlock MAIN = new ComposableBlock(1384734217, (Function2) (c, changed) -> {
    UiComposer composer = (UiComposer) c;
    Context context = (Context) composer.read(AndroidLocals.context);
    ImageKit.themeMode = context.getSharedPreferences(StateKit.FLAGS, Context.MODE_PRIVATE)
        .getInt(ThemeModeToggle.KEY, 0);
    AppListUi.showSettingsScreen(composer, 0);
    return Unit.INSTANCE;
  });

  private AppScreens() {}
}
