/*
 * Stands in for Jetpack Compose's LazyColumn, LazyListState and Material's NavigationBar (UI toolkit
 * stand-in, see README): the list content registers its items on a ListScope, and every item is
 * composed (in a group keyed by its index) into a LIST node that ContentView renders as a vertical
 * list in a ScrollView.
 */
package unnamed;

import android.view.Gravity;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

final class ListKit {
  private ListKit() {}

  static void lazyColumn(int changed, int defaults, Object reverse, Arrangement arrangement, Object alignment,
      Object fling, Function1 content, UiComposer composer, ListState state, UiModifier modifier,
      InsetValues contentPadding, boolean userScrollEnabled) {
    UiNode list = new UiNode(UiNode.LIST);
    list.modifier = modifier;
    list.policy = new ColumnPolicy(arrangement == null ? LayoutDefaults.columnTop : arrangement, Gravity.START);
    list.padding = contentPadding;
    list.listState = state;
    ListScope scope = new ListScope();
    content.invoke(scope);
    composer.into(list, () -> {
      for (int i = 0; i < scope.entries.size(); i++) {
        composer.beginKeyGroup("item" + i);
        scope.entries.get(i).compose(composer);
        composer.endReplaceGroup();
      }
    });
  }
}

/** Stands in for Compose's LazyItemScope. */
final class LazyItemScope {
  static final LazyItemScope instance = new LazyItemScope();
}

/** Stands in for Compose's LazyListScope: item and items register content, composed in order. */
final class ListScope {
  interface Entry {
    void compose(UiComposer composer);
  }

  final List<Entry> entries = new ArrayList<>();

  /** One item: content(itemScope, composer, changed). */
  void item(Function3 content) {
    entries.add(c -> content.invoke(LazyItemScope.instance, c, 0));
  }

  /** count items: itemContent(itemScope, index, composer, changed). */
  void items(int count, Function4 itemContent) {
    for (int i = 0; i < count; i++) {
      int index = i;
      entries.add(c -> itemContent.invoke(LazyItemScope.instance, index, c, 0));
    }
  }
}

/** Stands in for Compose's LazyListState: scrolls the ScrollView the list was rendered into. */
final class ListState {
  ScrollView view;

  void scrollToItem(int index) {
    ScrollView v = view;
    if (v != null) v.post(() -> v.scrollTo(0, index == 0 ? 0 : v.getChildAt(0).getHeight()));
  }
}

/** Stands in for Compose's rememberLazyListState. */
final class ListStates {
  static ListState remember(UiComposer composer) {
    Object value = composer.rememberedValue();
    if (value == Remembered.empty) {
      value = new ListState();
      composer.updateRememberedValue(value);
    }
    return (ListState) value;
  }
}

/** Stands in for Material's NavigationBar: a full-width row of the items content emits. */
final class NavigationBars {
  static void navigationBar(UiModifier modifier, long containerColor, float elevation, ComposableBlock content,
      UiComposer composer, int changed) {
    UiNode bar = new UiNode(UiNode.LAYOUT);
    bar.policy = new RowPolicy(new Arrangement(24), Gravity.CENTER);
    bar.modifier = LayoutKit.padding(CommonKit.background(Sizes.fillWidth, containerColor, LayoutDefaults.rectangle),
        8, 6);
    composer.into(bar, () -> content.invoke(LazyItemScope.instance, composer, 6));
  }
}
