/*
 * Stands in for Jetpack Compose's PointerInputEventHandler (UI toolkit stand-in, see README): run
 * once with the pointer scope of a View (unnamed.PointerInputs.DragScope), where it registers its
 * gesture callbacks.
 */
package androidx.compose.ui.input.pointer;

public interface PointerInputEventHandler {
  Object invoke(Object pointerInputScope, Object continuation);
}
