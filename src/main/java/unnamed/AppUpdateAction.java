/*
 * The list's actions on the host's data, each run off the main thread, then a toast and a reload:
 * AppUpdateAction (5 order, 0 category, 1 batch category, 2 add, 3 split screen; 4 is the reset
 * dialog's 重试 button) and AppListAction (0 delete one, 1 delete the selection; its seven-argument
 * form builds the settings list). BetaQueryAction and BetaAction are the settings tab's actions.
 * Order, category and add go through AppTypeUpdate; delete and split screen through HostWrite.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import top.valmelia.root.MediaPrefs;

public final class AppUpdateAction implements Function2<Object, Object, Object> {
  private final int mode;
  private final CoroutineScope scope;
  private final StateHolder loading;
  private final StateHolder actionResult;
  private final StateHolder showResetDialog;
  private final StateHolder apps;
  private final StateHolder inputText;
  private final Context context;
  private final RefreshAction refresh;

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
    this.refresh = new RefreshAction(0, scope, loading, actionResult, showResetDialog, apps, inputText, context);
  }

  @Override
  public Object invoke(Object a, Object b) {
    if (mode == 4) {
      Function0 retry = () -> {
        showResetDialog.setValue(Boolean.FALSE);
        return refresh.invoke();
      };
      AppListUi.showTabChip("重试", true, false, retry, (UiComposer) a, 6, 4);
      return Unit.INSTANCE;
    }
    if (mode == 3) {
      boolean on = (Boolean) b;
      HostWrite.launch(scope, context, new BatchTask(context, (Collection) a, on ? 1 : 0, null, 1),
          on ? "已为 %d 个应用开启分屏" : "已为 %d 个应用关闭分屏", "分屏设置失败", refresh::invoke);
      return Unit.INSTANCE;
    }
    // Move (5) takes the place in the saved list of the app the dragged row displaced; add (2) gets
    // the label and adds the app as 其他 (0).
    int type = mode == 5 ? savedIndex((String) b) : mode == 2 ? 0 : ((Number) b).intValue();
    AppTypeUpdate update = new AppTypeUpdate(context, type, a, scope, loading, actionResult, showResetDialog, apps,
        inputText, mode == 5 ? 0 : mode == 0 ? 1 : mode == 2 ? 2 : 3);
    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        (Function2) (s, c) -> update.invoke((Continuation) c));
    return Unit.INSTANCE;
  }

  /** The index of a package in the host's saved order (the apps holder). */
  private int savedIndex(String packageName) {
    List saved = (List) apps.getValue();
    for (int i = 0; i < saved.size(); i++) {
      if (((AppEntry) saved.get(i)).packageName.equals(packageName)) return i;
    }
    return -1;
  }
}

/** Deletes one app (mode 0) or the selection (mode 1); the seven-argument form builds the settings list. */
final class AppListAction implements Function1<Object, Object> {
  private final int mode;
  private final CoroutineScope scope;
  private final RefreshAction refresh;
  private final Context context;
  private final String text;
  private final Function1 onQuery;
  private final ArrayList musicApps;
  private final Function0 onSync;
  /** The settings list's 校验同步 (BetaAction 1) and the flag hiding its 实验功能 cards (mode 7 only). */
  private final Function0 onVerify;
  private final StateHolder hideBeta;

  AppListAction(int mode, CoroutineScope scope, StateHolder loading, StateHolder actionResult,
      StateHolder showResetDialog, StateHolder apps, StateHolder inputText, Context context) {
    this.mode = mode;
    this.scope = scope;
    this.refresh = new RefreshAction(0, scope, loading, actionResult, showResetDialog, apps, inputText, context);
    this.context = context;
    this.text = null;
    this.onQuery = null;
    this.musicApps = null;
    this.onSync = null;
    this.onVerify = null;
    this.hideBeta = null;
  }

  AppListAction(Function0 onVerify, StateHolder hideBeta, Context context, String text, Function1 onQuery,
      ArrayList musicApps, Function0 onSync) {
    this.onVerify = onVerify;
    this.hideBeta = hideBeta;
    this.mode = 7;
    this.scope = null;
    this.refresh = null;
    this.context = context;
    this.text = text;
    this.onQuery = onQuery;
    this.musicApps = musicApps;
    this.onSync = onSync;
  }

  @Override
  public Object invoke(Object value) {
    if (mode == 7) {
      // The default music player card, the LSPosed sync card (校验同步) and, unless carlink.hide_beta
      // is set, one 实验功能 switch per ConfigKeys.byFeature entry.
      ListScope list = (ListScope) value;
      // The picker re-reads MediaPrefs when its key (the sync state) changes, e.g. after 立即同步.
      list.item((Function3) (itemScope, composer, changed) -> {
        UiComposer c = (UiComposer) composer;
        c.beginKeyGroup(MediaPrefs.INSTANCE.isSynced(context));
        new MediaAppPicker(text, context, onQuery, musicApps, onSync, 0).invoke(itemScope, c, 0);
        c.endReplaceGroup();
        return Unit.INSTANCE;
      });
      list.item((Function3) (itemScope, composer, changed) -> {
        UiComposer c = (UiComposer) composer;
        AppListUi.showSectionCard(ComposeKit.composableLambda(-1503470182,
            (Function3) (columnScope, inner, innerChanged) -> {
              UiComposer ic = (UiComposer) inner;
              TextKit.text("同步到 LSPosed", null, ((AppTheme) ic.read(ThemeLocals.theme)).colors.primaryText,
                  StateKit.sp(15), FontWeights.semiBold, 0L, 0L, 0, false, 0, 0, null, ic, 0, 0, 0);
              AppListUi.showInfoRow("共享文件", MediaPrefs.SHARED_FILE, ic, 0);
              AppListUi.showInfoRow("开关文件", "/data/local/tmp/valmelia.conf", ic, 0);
              AppListUi.showBulletLine("选好的播放器写进车联设置、共享文件和 LSPosed 远程偏好", ic, 0);
              AppListUi.showBulletLine("车联改回默认时，后台守护每 15 秒写回一次", ic, 0);
              AppListUi.showTabChip("校验同步", false, false, onVerify, ic, 6, 6);
              return Unit.INSTANCE;
            }, c), c, 6);
        return Unit.INSTANCE;
      });
      if (!(Boolean) hideBeta.getValue()) {
        for (Map.Entry<String, String> feature : ConfigKeys.byFeature.entrySet()) {
          String key = feature.getKey();
          String conf = feature.getValue();
          String title = conf.equals("media_support") ? "默认音乐读成所选播放器"
              : conf.equals("pref_write") ? "不让车联改写默认音乐" : "回到前台时重读选择";
          String summary = conf.equals("media_support") ? "车联读取默认音乐应用时，得到的是这里选的播放器"
              : conf.equals("pref_write") ? "车联想写入别的默认音乐应用时，仍写入这里选的播放器"
              : "车联回到前台时重新读取这里的选择，改动不必重开车联";
          list.item((Function3) (itemScope, composer, changed) -> {
            AppListUi.showPreferenceCard(context, key, title, summary, "实验功能 · " + conf, (UiComposer) composer, 0);
            return Unit.INSTANCE;
          });
        }
      }
      return Unit.INSTANCE;
    }
    Function2 task = mode == 0 ? new AppTask(context, (String) value, 0, null, 3)
        : new BatchTask(context, (Collection) value, 0, null, 2);
    HostWrite.launch(scope, context, task, mode == 0 ? "已删除" : "已删除 %d 个应用", "删除失败", refresh::invoke);
    return Unit.INSTANCE;
  }
}

/**
 * A write (AppTask, BatchTask, MediaSettingsAction, MediaPrefs) off the main thread, then its toast
 * (done formatted with the result, none when done is null; failure on a result other than true or a
 * count of 0 or more), then, even when the task throws, the follow-up (a reload, a redraw).
 */
final class HostWrite {
  private HostWrite() {}

  static void launch(CoroutineScope scope, Context context, Function2 task, String done, String failure,
      Runnable then) {
    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) (s, c) -> {
      try {
        // The tasks write through RootShell without suspending, so their result comes back at once.
        Object result = task.invoke(s, c);
        boolean ok = Boolean.TRUE.equals(result) || result instanceof Number && ((Number) result).intValue() >= 0;
        if (!ok || done != null) AppListUi.postToast(context, ok ? String.format(done, result) : failure);
      } finally {
        then.run();
      }
      return Unit.INSTANCE;
    });
  }
}

/**
 * Picks the default music player ("" follows the system): MediaSettingsAction kind 0 off the main
 * thread (the app's prefs, LSPosed, the shared file, the host's prefs); on success the current value
 * becomes the pick. A toast says how it went.
 */
final class BetaQueryAction implements Function1<Object, Object> {
  private final CoroutineScope scope;
  private final Context context;
  private final StateHolder inputText;

  BetaQueryAction(CoroutineScope scope, Context context, StateHolder inputText) {
    this.scope = scope;
    this.context = context;
    this.inputText = inputText;
  }

  @Override
  public Object invoke(Object packageName) {
    String pkg = (String) packageName;
    HostWrite.launch(scope, context, (Function2) (s, c) -> {
      boolean ok = Boolean.TRUE.equals(new MediaSettingsAction(context, pkg, null, 0).invoke(s, c));
      if (ok) inputText.setValue(pkg);
      return ok;
    }, pkg.isEmpty() ? "已改为跟随系统" : "已设为 " + pkg, "写入失败：确认 root 已授权", () -> {});
    return Unit.INSTANCE;
  }
}

/**
 * The settings tab's LSPosed actions, off the main thread, then a toast and a redraw so the sync
 * hint shows the new state: 0 is 立即同步 (MediaPrefs.forceSync writes the wanted app to the remote
 * preferences), 1 is 校验同步 (MediaPrefs.verifyRemote compares the remote value with the wanted app
 * and writes it again only when they differ).
 */
final class BetaAction implements Function0<Object> {
  private final CoroutineScope scope;
  private final Context context;
  private final int kind;

  BetaAction(CoroutineScope scope, Context context, int kind) {
    this.scope = scope;
    this.context = context;
    this.kind = kind;
  }

  @Override
  public Object invoke() {
    HostWrite.launch(scope, context, (Function2) (s, c) -> kind == 0 ? MediaPrefs.INSTANCE.forceSync(context)
        : MediaPrefs.INSTANCE.verifyRemote(context), "已同步到 LSPosed", "同步失败：LSPosed 未连接",
        ContentView::invalidateAll);
    return Unit.INSTANCE;
  }
}
