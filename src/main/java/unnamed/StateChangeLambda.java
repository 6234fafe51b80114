/*
 * The screen's small actions: state writes on click (StateChangeLambda, StatePairLambda,
 * StateSetter, SelectAllLambda), forwarding to the screen's callbacks (ClickForwarder,
 * SplitScreenLambda), the drag pieces of a row (DragLayerLambda, DragGestureHandler), list and tab
 * effects (ScrollToLambda, ReorderState, TabChangeEffect), the theme mode toggle and toasts.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import top.valmelia.root.AppContextHolder;

/** Sets one holder to the value its mode names. */
public final class StateChangeLambda implements Function0<Object> {
  private final StateHolder holder;
  private final int mode;

  public StateChangeLambda(StateHolder holder, int mode) {
    this.holder = holder;
    this.mode = mode;
  }

  @Override
  public Object invoke() {
    switch (mode) {
      case 2:
      case 8:
        holder.setValue("all");
        break;
      case 6:
        holder.setValue("added");
        break;
      case 7:
        holder.setValue("unadded");
        break;
      case 3:
      case 9:
        holder.setValue(Boolean.TRUE);
        break;
      case 4:
        holder.setValue(null);
        break;
      default:
        holder.setValue(Boolean.FALSE);
        break;
    }
    return Unit.INSTANCE;
  }
}

/**
 * Mode 5 sets holder b to a; 6 leaves batch mode (a) and empties the selection (b); 4 hands a copy
 * of the selection b to the callback a, then empties it; 7 picks the package of app b and 8 the
 * value b for the callback a.
 */
final class StatePairLambda implements Function0<Object> {
  private final int mode;
  private final Object a;
  private final Object b;

  StatePairLambda(int mode, Object a, Object b) {
    this.mode = mode;
    this.a = a;
    this.b = b;
  }

  @Override
  public Object invoke() {
    switch (mode) {
      case 5:
        ((StateHolder) b).setValue(a);
        break;
      case 6:
        ((StateHolder) a).setValue(Boolean.FALSE);
        ((StateHolder) b).setValue(EmptySet.INSTANCE);
        break;
      case 4: {
        Set selected = (Set) ((StateHolder) b).getValue();
        if (!selected.isEmpty()) ((Function1) a).invoke(new LinkedHashSet<>(selected));
        ((StateHolder) b).setValue(EmptySet.INSTANCE);
        break;
      }
      case 7:
        ((Function1) a).invoke(((AppEntry) b).packageName);
        break;
      default:
        ((Function1) a).invoke(b);
        break;
    }
    return Unit.INSTANCE;
  }
}

/** Writes the value it is given into its holder. */
final class StateSetter implements Function1<Object, Object> {
  private final StateHolder holder;

  StateSetter(StateHolder holder, int mode) {
    this.holder = holder;
  }

  @Override
  public Object invoke(Object value) {
    holder.setValue(value);
    return Unit.INSTANCE;
  }
}

/** Selects every visible package, or deselects them all when all are chosen. */
final class SelectAllLambda implements Function0<Object> {
  private final boolean allChosen;
  private final List visible;
  private final StateHolder selected;

  SelectAllLambda(boolean allChosen, ArrayList visible, StateHolder selected) {
    this.allChosen = allChosen;
    this.visible = visible;
    this.selected = selected;
  }

  @Override
  public Object invoke() {
    Set next = new LinkedHashSet<>((Set) selected.getValue());
    if (allChosen) {
      next.removeAll(visible);
    } else {
      next.addAll(visible);
    }
    selected.setValue(next);
    return Unit.INSTANCE;
  }
}

/** Turns split screen on (1) or off (0) for a copy of the selection. */
final class SplitScreenLambda implements Function0<Object> {
  private final Function2 onSetSplitScreen;
  private final StateHolder selected;
  private final int on;

  SplitScreenLambda(Function2 onSetSplitScreen, StateHolder selected, int on) {
    this.onSetSplitScreen = onSetSplitScreen;
    this.selected = selected;
    this.on = on;
  }

  @Override
  public Object invoke() {
    onSetSplitScreen.invoke(new LinkedHashSet<>((Set) selected.getValue()), on == 1);
    return Unit.INSTANCE;
  }
}

/** Calls its target. */
final class ClickForwarder implements Function0<Object> {
  private final Function0 target;

  ClickForwarder(Function0 target, int mode) {
    this.target = target;
  }

  @Override
  public Object invoke() {
    return target.invoke();
  }
}

/** Moves the dragged row by its offset. */
final class DragLayerLambda implements Function1<Object, Object> {
  private final float offset;
  private final boolean dragging;

  DragLayerLambda(float offset, boolean dragging) {
    this.offset = offset;
    this.dragging = dragging;
  }

  @Override
  public Object invoke(Object layer) {
    ((GraphicsLayer) layer).translationY = dragging ? offset : 0f;
    return Unit.INSTANCE;
  }
}

/** The drag handle's gestures: start, each vertical move in px, end. */
final class DragGestureHandler implements PointerInputEventHandler {
  private final Function0 onDragStart;
  private final Function0 onDragEnd;
  private final Function1 onDrag;

  DragGestureHandler(Function0 onDragStart, Function0 onDragEnd, Function1 onDrag, int mode) {
    this.onDragStart = onDragStart;
    this.onDragEnd = onDragEnd;
    this.onDrag = onDrag;
  }

  @Override
  public Object invoke(Object pointerInputScope, Object continuation) {
    ((PointerInputs.DragScope) pointerInputScope).detectDragGestures(onDragStart, onDragEnd, onDrag);
    return Unit.INSTANCE;
  }
}

/** Scrolls the list back to its first item. */
final class ScrollToLambda implements Function2<Object, Object, Object> {
  private final ListState listState;

  ScrollToLambda(ListState listState, Object continuation, int mode) {
    this.listState = listState;
  }

  @Override
  public Object invoke(Object scope, Object continuation) {
    listState.scrollToItem(0);
    return Unit.INSTANCE;
  }
}

/** Runs its block while remembered: launched when made, cancelled when forgotten. */
final class ReorderState implements UiComposer.Forgettable {
  private final Job job;

  ReorderState(CoroutineContext context, Function2 block) {
    job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context), EmptyCoroutineContext.INSTANCE,
        CoroutineStart.DEFAULT, block);
  }

  @Override
  public void forget() {
    job.cancel(null);
  }
}

/**
 * Runs on each tab change. Nothing it gets (the tab holder) shows what it should do there, so it
 * does nothing.
 */
final class TabChangeEffect implements Function2<Object, Object, Object> {
  TabChangeEffect(StateHolder selectedTab, Object continuation, int mode) {}

  @Override
  public Object invoke(Object scope, Object continuation) {
    return Unit.INSTANCE;
  }
}

/** Does nothing (a dialog that only its buttons close). */
final class EmptyAction implements Function0<Object> {
  EmptyAction(int mode) {}

  @Override
  public Object invoke() {
    return Unit.INSTANCE;
  }
}

/** Cycles the theme mode auto -> light -> dark, saves it and redraws. */
final class ThemeModeToggle implements Function0<Object> {
  /** Key of the saved theme mode in StateKit.FLAGS. */
  static final String KEY = "theme_mode";
  private final int mode;

  ThemeModeToggle(int mode) {
    this.mode = mode;
  }

  @Override
  public Object invoke() {
    int next = mode == 1 ? 2 : mode == 2 ? 0 : 1;
    ImageKit.themeMode = next;
    Context context = AppContextHolder.INSTANCE.getContext();
    if (context != null) {
      context.getSharedPreferences(StateKit.FLAGS, Context.MODE_PRIVATE).edit().putInt(KEY, next).apply();
    }
    ContentView.invalidateAll();
    return Unit.INSTANCE;
  }
}

/** Shows a short toast. */
final class ToastTask implements Runnable {
  private final Context context;
  private final String message;

  ToastTask(int kind, Context context, String message) {
    this.context = context;
    this.message = message;
  }

  @Override
  public void run() {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }
}
