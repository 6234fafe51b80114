/*
 * Loading the host's added apps: RefreshJob reads them off the main thread into the apps holder,
 * with the loading flag set meanwhile; LoadAppsEffect (the first load) and RefreshAction (the
 * 刷新 chip) start it through AppListUi.launchRefresh.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import top.valmelia.root.HostPrefs;
import top.valmelia.root.RootShell;

/** Reads the host's added apps into apps; loading is true until they are in. */
public final class RefreshJob implements Function2<Object, Object, Object> {
  private final StateHolder loading;
  private final StateHolder actionResult;
  private final StateHolder showResetDialog;
  private final Context context;
  private final StateHolder apps;
  private final StateHolder inputText;

  public RefreshJob(StateHolder loading, StateHolder actionResult, StateHolder showResetDialog, Context context,
      StateHolder apps, StateHolder inputText, Object continuation) {
    this.loading = loading;
    this.actionResult = actionResult;
    this.showResetDialog = showResetDialog;
    this.context = context;
    this.apps = apps;
    this.inputText = inputText;
  }

  @Override
  public Object invoke(Object scope, Object continuation) {
    loading.setValue(Boolean.TRUE);
    BuildersKt.launch((CoroutineScope) scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) (s, c) -> {
      try {
        apps.setValue(readAddedApps(context));
        inputText.setValue(HostPrefs.INSTANCE.read(context, HostPrefs.KEY_DEFAULT_MEDIA));
      } finally {
        loading.setValue(Boolean.FALSE);
      }
      return Unit.INSTANCE;
    });
    return Unit.INSTANCE;
  }

  /**
   * The host's added apps in the host's order as AppEntry values, labelled by the PackageManager (the
   * package name for an app not installed). When the host's file cannot be read or its list is
   * malformed, the list is empty and the reset dialog opens.
   */
  List<AppEntry> readAddedApps(Context context) {
    Map<String, Integer> saved;
    try {
      saved = HostPrefs.INSTANCE.apps(context);
    } catch (RuntimeException malformed) {
      saved = null;
    }
    if (saved == null || saved.isEmpty() && !RootShell.INSTANCE.root("test -r " + HostPrefs.FILE).getOk()) {
      showResetDialog.setValue(Boolean.TRUE);
      return CollectionsKt.emptyList();
    }
    PackageManager packageManager = context.getPackageManager();
    List<AppEntry> entries = new ArrayList<>();
    for (Map.Entry<String, Integer> app : saved.entrySet()) {
      String label;
      try {
        label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(app.getKey(), 0)).toString();
      } catch (PackageManager.NameNotFoundException e) {
        label = app.getKey();
      }
      entries.add(new AppEntry(app.getKey(), label, app.getValue()));
    }
    return entries;
  }
}

/** The first load of the screen: what the 刷新 chip does. */
final class LoadAppsEffect implements Function2<Object, Object, Object> {
  private final RefreshAction refresh;

  LoadAppsEffect(CoroutineScope scope, StateHolder loading, StateHolder actionResult, StateHolder showResetDialog,
      Context context, StateHolder apps, StateHolder inputText, Object continuation) {
    refresh = new RefreshAction(0, scope, loading, actionResult, showResetDialog, apps, inputText, context);
  }

  @Override
  public Object invoke(Object effectScope, Object continuation) {
    return refresh.invoke();
  }
}

/** Reloads the list: the 刷新 chip (mode 0) and the panel's onRefresh (mode 2). */
final class RefreshAction implements Function0<Object> {
  private final CoroutineScope scope;
  private final StateHolder loading;
  private final StateHolder actionResult;
  private final StateHolder showResetDialog;
  private final StateHolder apps;
  private final StateHolder inputText;
  private final Context context;

  RefreshAction(int mode, CoroutineScope scope, StateHolder loading, StateHolder actionResult,
      StateHolder showResetDialog, StateHolder apps, StateHolder inputText, Context context) {
    this.scope = scope;
    this.loading = loading;
    this.actionResult = actionResult;
    this.showResetDialog = showResetDialog;
    this.apps = apps;
    this.inputText = inputText;
    this.context = context;
  }

  @Override
  public Object invoke() {
    AppListUi.launchRefresh(scope, loading, actionResult, showResetDialog, apps, inputText, context);
    return Unit.INSTANCE;
  }
}
