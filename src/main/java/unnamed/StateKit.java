/*
 * The app's feature flags: readFlag answers a boolean flag saved in the app's SharedPreferences
 * FLAGS. mutableStateOf, update, applyKeyHash, sp, textUnit and unitValue stand in for Jetpack
 * Compose's state helpers, node updates and text units (UI toolkit stand-in, see README; units are
 * packed as Compose packs them: type in the high 32 bits, float bits in the low ones).
 */
package unnamed;

import android.content.Context;

import top.valmelia.root.AppContextHolder;

public final class StateKit {

  /** The app's SharedPreferences file that holds the feature flags. */
  public static final String FLAGS = "valmelia_flags";

  /** Compose's TextUnitType.Sp in the high bits. */
  static final long SP = 0x1_0000_0000L;

  private StateKit() {}

  public static StateHolder mutableStateOf(Object value) {
    return new StateHolder(value);
  }

  /** Sets one property (measure policy or modifier) of the node just opened. */
  static void update(NodeSetter setter, UiComposer composer, Object value) {
    UiNode node = composer.current();
    if (setter.kind == 0) {
      node.policy = value;
    } else if (setter.kind == 3) {
      node.modifier = (UiModifier) value;
    }
  }

  static void applyKeyHash(UiComposer composer, KeyHashUpdater updater) {}

  static long sp(int value) {
    return textUnit(SP, value);
  }

  static long textUnit(long type, float value) {
    return type | (Float.floatToRawIntBits(value) & 0xffffffffL);
  }

  /** The float value of a packed text unit. */
  static float unitValue(long packed) {
    return Float.intBitsToFloat((int) packed);
  }

  /** The saved flag for key; false when unset or before the application has a Context. */
  public static boolean readFlag(String key) {
    Context ctx = AppContextHolder.INSTANCE.getContext();
    return ctx != null && ctx.getSharedPreferences(FLAGS, Context.MODE_PRIVATE).getBoolean(key, false);
  }
}
