/*
 * The app's dialog titles (appTypeDialogTitle, batchTypeDialogTitle, resetDialogTitle), the reset
 * dialog's text and the app's remembered icons (deleteIcon, autoBrightnessIcon). clip,
 * launchedEffect, launch, rememberScope and Effect stand in for Compose's clip, LaunchedEffect and
 * rememberCoroutineScope (UI toolkit stand-in, see README).
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

final class UiHelpers {
  static VectorIcon deleteIcon;
  static VectorIcon autoBrightnessIcon;
  static final ComposableBlock appTypeDialogTitle = title("设置应用类型");
  static final ComposableBlock batchTypeDialogTitle = title("批量设置类型");
  static final ComposableBlock resetDialogTitle = title("没有读到应用");
  static final ComposableBlock resetDialogText = new ComposableBlock(0, (Function2) (c, changed) -> {
    UiComposer composer = (UiComposer) c;
    TextKit.text("读取荣耀车联的数据失败：确认 root 已授权，并至少打开过一次荣耀车联，然后重试。", null,
        ((AppTheme) composer.read(ThemeLocals.theme)).colors.secondaryText, StateKit.sp(14), null, 0L, 0L, 0,
        false, 0, 0, null, composer, 0, 0, 0);
    return kotlin.Unit.INSTANCE;
  });

  private static ComposableBlock title(String text) {
    return new ComposableBlock(0, (Function2) (c, changed) -> {
      UiComposer composer = (UiComposer) c;
      TextKit.text(text, null, ((AppTheme) composer.read(ThemeLocals.theme)).colors.primaryText, StateKit.sp(18),
          FontWeights.bold, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
      return kotlin.Unit.INSTANCE;
    });
  }

  static UiModifier clip(UiModifier m, Shape shape) {
    return UiModifier.chain(m, new UiModifier(UiModifier.CLIP, shape));
  }

  /** Launches block in the composition's context on first use and whenever key changes. */
  static void launchedEffect(Function2 block, UiComposer composer, Object key) {
    Object value = composer.rememberedValue();
    if (value == Remembered.empty || !java.util.Objects.equals(((Effect) value).key, key)) {
      composer.updateRememberedValue(new Effect(key, launch(composer, block)));
    }
  }

  static Job launch(UiComposer composer, Function2 block) {
    return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(composer.effectContext), EmptyCoroutineContext.INSTANCE,
        CoroutineStart.DEFAULT, block);
  }

  static CoroutineScope rememberScope(UiComposer composer) {
    return CoroutineScopeKt.CoroutineScope(composer.effectContext);
  }

  /** A launched effect: its key and job, cancelled when its slot is dropped or replaced. */
  private static final class Effect implements UiComposer.Forgettable {
    final Object key;
    final Job job;

    Effect(Object key, Job job) {
      this.key = key;
      this.job = job;
    }

    @Override
    public void forget() {
      job.cancel(null);
    }
  }
}
