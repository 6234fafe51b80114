/*
 * Stands in for Jetpack Compose's MutableState (UI toolkit stand-in, see README): a value whose
 * change makes the ContentView that made it (every one, for a state made outside composition)
 * compose its content again, once, on the main looper.
 */
package unnamed;

import java.util.Objects;

public final class StateHolder<T> implements ReadableState {
  private volatile Object value;
  private final ContentView owner = ContentView.composing;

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
    if (owner != null) {
      owner.invalidateContent();
    } else {
      ContentView.invalidateAll();
    }
  }
}

/** Stands in for Compose's State: a value that can be read. */
interface ReadableState {
  Object getValue();
}
