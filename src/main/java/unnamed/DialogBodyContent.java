/*
 * Composable contents the screen hands to dialogs, the navigation bar and cards: the category
 * choices of the two type dialogs (and showAppRow's restart block), the dialogs' cancel button,
 * the bottom tabs 应用/设置 (and showBottomTabs's restart block), and a preference card body.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * Mode 0: the category choices for one app (a click sets its category and closes the dialog);
 * the three-holder form: the same choices for the selection; mode 3: showAppRow's restart block.
 */
public final class DialogBodyContent implements Function2<Object, Object, Object> {
  private final int mode;
  private final Object target;
  private final Object callback;
  private final StateHolder dialog;
  private final Context context;
  private final int changed;

  DialogBodyContent(AppEntry app, Function2 onSetCategory, StateHolder dialogApp, int mode) {
    this(mode, app, onSetCategory, dialogApp, null, 0);
  }

  DialogBodyContent(StateHolder selected, Function2 onBatchSetCategory, StateHolder visible) {
    this(1, selected, onBatchSetCategory, visible, null, 0);
  }

  DialogBodyContent(Context context, LaunchableApp app, Function0 onAdd, int changed, int mode) {
    this(mode, app, onAdd, null, context, changed);
  }

  private DialogBodyContent(int mode, Object target, Object callback, StateHolder dialog, Context context,
      int changed) {
    this.mode = mode;
    this.target = target;
    this.callback = callback;
    this.dialog = dialog;
    this.context = context;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    UiComposer c = (UiComposer) composer;
    if (mode == 3) {
      AppListUi.showAppRow(context, (LaunchableApp) target, (Function0) callback, c, changed | 1);
      return Unit.INSTANCE;
    }
    String current = mode == 0 ? Categories.keyOf(((AppEntry) target).category) : null;
    for (Pair pair : (List<Pair>) AppListUi.CATEGORIES) {
      String key = (String) pair.getFirst();
      Function0 choose = () -> {
        Integer code = Categories.codeOf(key);
        if (mode == 0) {
          ((Function2) callback).invoke(((AppEntry) target).packageName, code);
          dialog.setValue(null);
        } else {
          ((Function2) callback).invoke(new LinkedHashSet<>((Set) ((StateHolder) target).getValue()), code);
          dialog.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
      };
      AppListUi.showTabChip((String) pair.getSecond(), key.equals(current), false, choose, c, 6, 4);
    }
    return Unit.INSTANCE;
  }

}

/** A dialog's cancel button: clears the category dialog's app (0) or hides the batch dialog (1). */
final class DialogButtonContent implements Function2<Object, Object, Object> {
  private final StateHolder holder;
  private final int mode;

  DialogButtonContent(StateHolder holder, int mode) {
    this.holder = holder;
    this.mode = mode;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    AppListUi.showTabChip("取消", false, false, new StateChangeLambda(holder, mode == 0 ? 4 : 5),
        (UiComposer) composer, 6, 6);
    return Unit.INSTANCE;
  }
}

/** The bottom tabs 应用 and 设置 (a click selects the tab); as (tab, changed, onSelect) showBottomTabs's restart block. */
final class NavigationBarContent implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
  private static VectorIcon settingsIcon;
  private final int tab;
  private final int changed;
  private final Function1 onSelect;

  NavigationBarContent(int tab, Function1 onSelect) {
    this(tab, 0, onSelect);
  }

  NavigationBarContent(int tab, int changed, Function1 onSelect) {
    this.tab = tab;
    this.changed = changed;
    this.onSelect = onSelect;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    AppListUi.showBottomTabs(tab, onSelect, (UiComposer) composer, changed | 1);
    return Unit.INSTANCE;
  }

  @Override
  public Object invoke(Object rowScope, Object composer, Object changed) {
    UiComposer c = (UiComposer) composer;
    AppListUi.showIconLabel("应用", MoreIcons.appIcon(), tab == 0, new StatePairLambda(8, onSelect, 0), c, 0);
    AppListUi.showIconLabel("设置", settingsIcon(), tab == 1, new StatePairLambda(8, onSelect, 1), c, 0);
    return Unit.INSTANCE;
  }

  /** Material's Rounded.Tune shape: three sliders. */
  private static VectorIcon settingsIcon() {
    if (settingsIcon == null) {
      VectorBuilder builder = new VectorBuilder("Rounded.Tune", 24f, 24f, 24f, 24f, 0L, 0, false, 96);
      PathBuilder path = new PathBuilder(15);
      float[][] bars = {{3f, 6f, 13f}, {3f, 11f, 7f}, {3f, 16f, 11f}};
      for (float[] bar : bars) {
        path.moveTo(bar[0], bar[1] + 0.5f);
        path.horizontalLineTo(21f);
        path.verticalLineToRelative(1.5f);
        path.horizontalLineTo(bar[0]);
        path.close();
        path.moveTo(bar[2], bar[1] - 1f);
        path.horizontalLineToRelative(3f);
        path.verticalLineToRelative(4.5f);
        path.horizontalLineToRelative(-3f);
        path.close();
      }
      VectorBuilder.addPath(builder, (ArrayList) path.nodes, new SolidBrush(BasicColors.black));
      settingsIcon = builder.build();
    }
    return settingsIcon;
  }
}

/**
 * A preference card: header, title, summary and an on/off chip. A click saves the flag under key
 * (StateKit.readFlag), then writes the feature switches to valmelia.conf off the main thread
 * (MediaSettingsAction kind 2); the chip waits meanwhile, and a failed write shows a toast.
 */
final class PreferenceCardContent implements Function3<Object, Object, Object, Object> {
  private final String header;
  private final String key;
  private final CoroutineScope scope;
  private final Context context;
  private final String title;
  private final String summary;
  private final StateHolder flag;
  private final StateHolder busy;

  PreferenceCardContent(String header, String key, CoroutineScope scope, Context context,
      String title, String summary, StateHolder flag, StateHolder busy) {
    this.header = header;
    this.key = key;
    this.scope = scope;
    this.context = context;
    this.title = title;
    this.summary = summary;
    this.flag = flag;
    this.busy = busy;
  }

  @Override
  public Object invoke(Object columnScope, Object composer, Object changed) {
    UiComposer c = (UiComposer) composer;
    AppTheme.Colors colors = ((AppTheme) c.read(ThemeLocals.theme)).colors;
    TextKit.text(header, null, colors.accent, StateKit.sp(11), FontWeights.semiBold, 0L, 0L, 0, false, 0, 0, null, c,
        0, 0, 0);
    TextKit.text(title, null, colors.primaryText, StateKit.sp(15), FontWeights.medium, 0L, 0L, 0, false, 0, 0, null, c,
        0, 0, 0);
    TextKit.text(summary, null, colors.secondaryText, StateKit.sp(12), null, 0L, 0L, 0, false, 0, 0, null, c, 0, 0, 0);
    boolean on = (Boolean) flag.getValue();
    boolean waiting = (Boolean) busy.getValue();
    Function0 toggle = () -> {
      if ((Boolean) busy.getValue()) return Unit.INSTANCE;
      context.getSharedPreferences(StateKit.FLAGS, Context.MODE_PRIVATE).edit().putBoolean(key, !on).commit();
      flag.setValue(!on);
      busy.setValue(Boolean.TRUE);
      HostWrite.launch(scope, context, new MediaSettingsAction(context, key, null, 2), null,
          "写入 valmelia.conf 失败：确认 root 已授权", () -> busy.setValue(Boolean.FALSE));
      return Unit.INSTANCE;
    };
    AppListUi.showTabChip(waiting ? "写入中…" : on ? "已开启" : "已关闭", on, false, toggle, c, 0, 4);
    return Unit.INSTANCE;
  }
}
