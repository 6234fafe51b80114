/*
 * Stands in for Jetpack Compose's ComposableLambda (UI toolkit stand-in, see README): wraps a
 * composable block, invoked as (composer, changed) or (scope, composer, changed), inside a group
 * keyed by the block's key.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableBlock implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
  private final int key;
  private final Object block;

  public ComposableBlock(int key, Object block) {
    this.key = key;
    this.block = block;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    UiComposer c = (UiComposer) composer;
    c.beginReplaceGroup(key);
    Object result = ((Function2) block).invoke(c, changed);
    c.endReplaceGroup();
    return result;
  }

  @Override
  public Object invoke(Object scope, Object composer, Object changed) {
    UiComposer c = (UiComposer) composer;
    c.beginReplaceGroup(key);
    Object result = ((Function3) block).invoke(scope, c, changed);
    c.endReplaceGroup();
    return result;
  }
}

/** Stands in for Compose's ComposableLambdaKt and Color(). */
final class ComposeKit {
  static ComposableBlock composableLambda(int key, Object block, UiComposer composer) {
    return new ComposableBlock(key, block);
  }

  /** An ARGB colour packed the way Compose packs sRGB colours. */
  static long color(long argb) {
    return argb << 32;
  }

  static int argb(long color) {
    return (int) (color >>> 32);
  }
}
