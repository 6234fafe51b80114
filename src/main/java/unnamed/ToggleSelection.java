/*
 * Handlers of one added-app row: selection and category dialog (ToggleSelection), and the drag of
 * its handle: start (DragStartHandler), each move (DragMoveHandler), end (DragEndHandler); plus the
 * row's delete and secondary actions (RowAction).
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Mode 0 toggles the row's package in the selection; mode 1 opens the category dialog for it. */
public final class ToggleSelection implements Function0<Object> {
  private final AppEntry item;
  private final StateHolder holder;
  private final int mode;

  public ToggleSelection(AppEntry item, StateHolder holder, int mode) {
    this.item = item;
    this.holder = holder;
    this.mode = mode;
  }

  @Override
  public Object invoke() {
    if (mode == 1) {
      holder.setValue(item);
    } else {
      Set selected = new LinkedHashSet<>((Set) holder.getValue());
      if (!selected.remove(item.packageName)) selected.add(item.packageName);
      holder.setValue(selected);
    }
    return Unit.INSTANCE;
  }
}

/** Drag start: the visible order becomes the custom order, the row at index the dragged one. */
final class DragStartHandler implements Function0<Object> {
  private final int index;
  private final List apps;
  private final StateHolder dragStart;
  private final StateHolder target;
  private final StateHolder offset;
  private final StateHolder order;

  DragStartHandler(int index, List apps, StateHolder dragStart, StateHolder target, StateHolder offset, StateHolder order) {
    this.index = index;
    this.apps = apps;
    this.dragStart = dragStart;
    this.target = target;
    this.offset = offset;
    this.order = order;
  }

  @Override
  public Object invoke() {
    List<String> names = new ArrayList<>();
    for (Object app : apps) names.add(((AppEntry) app).packageName);
    order.setValue(names);
    dragStart.setValue(index);
    target.setValue(index);
    offset.setValue(0f);
    return Unit.INSTANCE;
  }
}

/** Drag move by dy px: the row moves to the slot its offset reaches. */
final class DragMoveHandler implements Function1<Object, Object> {
  private final float itemHeight;
  private final AppEntry item;
  private final StateHolder order;
  private final StateHolder offset;
  private final StateHolder dragStart;
  private final StateHolder target;

  DragMoveHandler(float itemHeight, AppEntry item, StateHolder order, StateHolder offset, StateHolder dragStart,
      StateHolder target) {
    this.itemHeight = itemHeight;
    this.item = item;
    this.order = order;
    this.offset = offset;
    this.dragStart = dragStart;
    this.target = target;
  }

  @Override
  public Object invoke(Object dy) {
    List current = (List) order.getValue();
    int start = ((Number) dragStart.getValue()).intValue();
    if (current == null || start < 0) return Unit.INSTANCE;
    float moved = ((Number) offset.getValue()).floatValue() + ((Number) dy).floatValue();
    offset.setValue(moved);
    int slot = Math.max(0, Math.min(current.size() - 1, start + Math.round(moved / itemHeight)));
    int from = current.indexOf(item.packageName);
    if (from >= 0 && from != slot) {
      List<Object> next = new ArrayList<>(current);
      next.add(slot, next.remove(from));
      order.setValue(next);
    }
    target.setValue(slot);
    return Unit.INSTANCE;
  }
}

/**
 * Drag end: a moved row goes to onMove with the package of the row it displaced (the visible list
 * may be filtered, so AppUpdateAction finds that app's index in the saved order; its order stands
 * until the list is reloaded); the drag state is cleared, and so is the order when nothing moved.
 */
final class DragEndHandler implements Function0<Object> {
  private final AppEntry item;
  private final Function2 onMove;
  private final StateHolder order;
  private final StateHolder dragStart;
  private final StateHolder target;
  private final StateHolder offset;

  DragEndHandler(AppEntry item, Function2 onMove, StateHolder order, StateHolder dragStart, StateHolder target,
      StateHolder offset) {
    this.item = item;
    this.onMove = onMove;
    this.order = order;
    this.dragStart = dragStart;
    this.target = target;
    this.offset = offset;
  }

  @Override
  public Object invoke() {
    int start = ((Number) dragStart.getValue()).intValue();
    int end = ((Number) target.getValue()).intValue();
    if (start >= 0 && end >= 0 && end != start) {
      onMove.invoke(item.packageName, ((List) order.getValue()).get(end > start ? end - 1 : end + 1));
    } else {
      order.setValue(null);
    }
    dragStart.setValue(-1);
    target.setValue(-1);
    offset.setValue(0f);
    return Unit.INSTANCE;
  }
}

/** Calls its callback for the row's package: mode 0 (package, category), mode 1 (package). */
final class RowAction implements Function0<Object> {
  private final Object callback;
  private final AppEntry item;
  private final int mode;

  RowAction(Object callback, AppEntry item, int mode) {
    this.callback = callback;
    this.item = item;
    this.mode = mode;
  }

  @Override
  public Object invoke() {
    if (mode == 0) {
      ((Function2) callback).invoke(item.packageName, item.category);
    } else {
      ((Function1) callback).invoke(item.packageName);
    }
    return Unit.INSTANCE;
  }
}
