/*
 * Stands in for Jetpack Compose's MutableState (UI toolkit stand-in, see README): a value whose
 * change makes every ContentView compose its content again, once, on the main looper.
 */
package unnamed;

import java.util.Objects;

public final class StateHolder implements ReadableState {
  private volatile Object value;

  StateHolder(Object value) {
    this.value = value;
  }

  @Override
  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    if (Objects.equals(this.value, value)) return;
    this.value = value;
    ContentView.invalidateAll();
  }
}

/** Stands in for Compose's State: a value that can be read. */
interface ReadableState {
  Object getValue();
}
