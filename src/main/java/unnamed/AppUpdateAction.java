/*
 * The list's actions on the host's data, each run off the main thread, then a toast and a reload:
 * AppUpdateAction (5 order, 0 category, 1 batch category, 2 add, 3 split screen; 4 is the reset
 * dialog's 重试 button) and AppListAction (0 delete one, 1 delete the selection; its seven-argument
 * form builds the settings list). BetaQueryAction and BetaAction are the settings tab's actions.
 * The host writes themselves are issue 6's (AppTypeUpdate, AppTask, BatchTask); until then
 * nothing is written and the failure toast says so.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AppUpdateAction implements Action2 {
  private final int mode;
  private final CoroutineScope scope;
  private final StateHolder loading;
  private final StateHolder actionResult;
  private final StateHolder showResetDialog;
  private final StateHolder apps;
  private final StateHolder inputText;
  private final Context context;

  /** Mode 4 takes (scope, showResetDialog, loading, actionResult, ...), the others (scope, loading, actionResult, showResetDialog, ...). */
  public AppUpdateAction(int mode, CoroutineScope scope, StateHolder first, StateHolder second, StateHolder third,
      StateHolder apps, StateHolder inputText, Context context) {
    this.mode = mode;
    this.scope = scope;
    this.loading = mode == 4 ? second : first;
    this.actionResult = mode == 4 ? third : second;
    this.showResetDialog = mode == 4 ? first : third;
    this.apps = apps;
    this.inputText = inputText;
    this.context = context;
  }

  @Override
  public Object invoke(Object a, Object b) {
    if (mode == 4) {
      Action0 retry = () -> {
        showResetDialog.setValue(Boolean.FALSE);
        AppListUi.launchRefresh(scope, loading, actionResult, showResetDialog, apps, inputText, context);
        return Unit.INSTANCE;
      };
      AppListUi.showTabChip("重试", true, false, retry, (UiComposer) a, 6, 4);
      return Unit.INSTANCE;
    }
    String failure = mode == 5 ? "排序保存失败" : mode == 0 ? "类型写入失败" : mode == 1 ? "批量修改失败"
        : mode == 2 ? "添加失败" : "分屏设置失败";
    HostWrite.launch(scope, context, failure, () -> AppListUi.launchRefresh(scope, loading, actionResult,
        showResetDialog, apps, inputText, context));
    return Unit.INSTANCE;
  }
}

/** Deletes one app (mode 0) or the selection (mode 1); the seven-argument form builds the settings list. */
final class AppListAction implements Action1 {
  private final int mode;
  private final CoroutineScope scope;
  private final StateHolder loading;
  private final StateHolder actionResult;
  private final StateHolder showResetDialog;
  private final StateHolder apps;
  private final StateHolder inputText;
  private final Context context;
  private final String text;
  private final Action1 onQuery;
  private final ArrayList musicApps;
  private final Action0 onFirst;

  AppListAction(int mode, CoroutineScope scope, StateHolder loading, StateHolder actionResult,
      StateHolder showResetDialog, StateHolder apps, StateHolder inputText, Context context) {
    this.mode = mode;
    this.scope = scope;
    this.loading = loading;
    this.actionResult = actionResult;
    this.showResetDialog = showResetDialog;
    this.apps = apps;
    this.inputText = inputText;
    this.context = context;
    this.text = null;
    this.onQuery = null;
    this.musicApps = null;
    this.onFirst = null;
  }

  AppListAction(Action0 onSecond, StateHolder hideBeta, Context context, String text, Action1 onQuery,
      ArrayList musicApps, Action0 onFirst) {
    this.mode = 7;
    this.scope = null;
    this.loading = null;
    this.actionResult = null;
    this.showResetDialog = null;
    this.apps = null;
    this.inputText = null;
    this.context = context;
    this.text = text;
    this.onQuery = onQuery;
    this.musicApps = musicApps;
    this.onFirst = onFirst;
  }

  @Override
  public Object invoke(Object value) {
    if (mode == 7) {
      // Issue 7 fills this list: the default music player card (MediaAppPicker(text, context, onQuery,
      // musicApps, onFirst, 0), which builds once MediaPrefs does) and the feature switches.
      return Unit.INSTANCE;
    }
    HostWrite.launch(scope, context, "删除失败", () -> AppListUi.launchRefresh(scope, loading, actionResult,
        showResetDialog, apps, inputText, context));
    return Unit.INSTANCE;
  }
}

/** A host write off the main thread, then its toast and the reload. */
final class HostWrite {
  private HostWrite() {}

  static void launch(CoroutineScope scope, Context context, String failure, Runnable reload) {
    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) (s, c) -> {
      // Nothing writes the host's data yet (issue 6), so every write fails.
      AppListUi.postToast(context, failure);
      reload.run();
      return Unit.INSTANCE;
    });
  }
}

/** Picks the default music player ("" follows the system); written by issue 7 through MediaSettingsAction. */
final class BetaQueryAction implements Action1 {
  BetaQueryAction(CoroutineScope scope, Context context, StateHolder inputText) {}

  @Override
  public Object invoke(Object packageName) {
    return Unit.INSTANCE;
  }
}

/** The settings tab's two actions (0 is 立即同步); their bodies are issue 7's (MediaPrefs). */
final class BetaAction implements Action0 {
  BetaAction(CoroutineScope scope, Context context, int kind) {}

  @Override
  public Object invoke() {
    return Unit.INSTANCE;
  }
}
