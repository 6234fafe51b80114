/*
 * Restart blocks of AppListUi's composables: each draws its composable again with the arguments
 * of the pass that made it (changed | 1 forces the body).
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** showSettingsScreen (mode 1) or showThemeSelector (mode 0). */
public final class ScreenRestart implements Function2<Object, Object, Object> {
  /**
   * The changed bits of the pass that built this block; invoke ORs in only the lowest bit and
   * keeps the rest, so 6 becomes 7 and 0 becomes 1.
   */
  private final int changed;
  /**
   * Any value other than 1 draws the theme selector, not only 0.
   */
  private final int mode;

  public ScreenRestart(int changed, int mode) {
    this.changed = changed;
    this.mode = mode;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    if (mode == 1) {
      AppListUi.showSettingsScreen((UiComposer) composer, changed | 1);
    } else {
      AppListUi.showThemeSelector((UiComposer) composer, changed | 1);
    }
    return Unit.INSTANCE;
  }
}

final class BulletLineRestart implements Function2<Object, Object, Object> {
  private final int changed;
  private final String text;

  /**
   * mode is taken but not kept; the block redraws the same bullet line whatever value was passed.
   */
  BulletLineRestart(int changed, int mode, String text) {
    this.changed = changed;
    this.text = text;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    AppListUi.showBulletLine(text, (UiComposer) composer, changed | 1);
    return Unit.INSTANCE;
  }
}

final class InfoRowRestart implements Function2<Object, Object, Object> {
  private final int changed;
  private final String label;
  private final String value;

  /**
   * As with BulletLineRestart, mode is accepted and dropped; only the label, value and changed
   * bits reach showInfoRow.
   */
  InfoRowRestart(int changed, int mode, String label, String value) {
    this.changed = changed;
    this.label = label;
    this.value = value;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    AppListUi.showInfoRow(label, value, (UiComposer) composer, changed | 1);
    return Unit.INSTANCE;
  }
}

/**
 * Holds every argument of showAddedAppRow except the composer, so a redraw repeats the row as it
 * was, with its drag offset, batch mode and selection; a new parameter on showAddedAppRow needs a
 * field here and a slot in invoke.
 */
final class AddedAppRowRestart implements Function2<Object, Object, Object> {
  private final Context context;
  private final AppEntry app;
  private final int index;
  private final boolean dragging;
  private final float dragOffset;
  private final boolean batchMode;
  private final boolean selected;
  private final Function0 onToggleSelect;
  private final Function0 onDragStart;
  private final Function1 onDrag;
  private final Function0 onDragEnd;
  private final Function0 secondaryAction;
  private final Function0 onCategoryClick;
  private final Function0 onDelete;
  private final int changed;

  AddedAppRowRestart(Context context, AppEntry app, int index, boolean dragging, float dragOffset, boolean batchMode,
      boolean selected, Function0 onToggleSelect, Function0 onDragStart, Function1 onDrag, Function0 onDragEnd,
      Function0 secondaryAction, Function0 onCategoryClick, Function0 onDelete, int changed) {
    this.context = context;
    this.app = app;
    this.index = index;
    this.dragging = dragging;
    this.dragOffset = dragOffset;
    this.batchMode = batchMode;
    this.selected = selected;
    this.onToggleSelect = onToggleSelect;
    this.onDragStart = onDragStart;
    this.onDrag = onDrag;
    this.onDragEnd = onDragEnd;
    this.secondaryAction = secondaryAction;
    this.onCategoryClick = onCategoryClick;
    this.onDelete = onDelete;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    // The arguments go back in the constructor's order, which is showAddedAppRow's own order, so
    // the two lists must change together.
    AppListUi.showAddedAppRow(context, app, index, dragging, dragOffset, batchMode, selected, onToggleSelect,
        onDragStart, onDrag, onDragEnd, secondaryAction, onCategoryClick, onDelete, (UiComposer) composer, changed | 1);
    return Unit.INSTANCE;
  }
}

final class AppIconRestart implements Function2<Object, Object, Object> {
  private final Bitmap bitmap;
  private final String label;
  private final float size;
  private final boolean dimmed;
  private final int changed;
  /**
   * Passed through as given, unlike changed, which gets the extra bit.
   */
  private final int defaults;

  AppIconRestart(Bitmap bitmap, String label, float size, boolean dimmed, int changed, int defaults) {
    this.bitmap = bitmap;
    this.label = label;
    this.size = size;
    this.dimmed = dimmed;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    AppListUi.showAppIcon(bitmap, label, size, dimmed, (UiComposer) composer, changed | 1, defaults);
    return Unit.INSTANCE;
  }
}

/**
 * Keeps the list and all eight callbacks of the pass that made it, so a redraw through this block
 * uses these stored references and not any newer ones the caller built later.
 */
final class AppListPanelRestart implements Function2<Object, Object, Object> {
  private final Context context;
  private final List apps;
  private final Function0 onRefresh;
  private final Function2 onMove;
  private final Function1 onAdd;
  private final Function2 onSetCategory;
  private final Function2 onBatchSetCategory;
  private final Function1 onDeleteSelected;
  private final Function2 onDelete;
  private final Function2 onSetSplitScreen;
  private final int changed;

  AppListPanelRestart(Context context, List apps, Function0 onRefresh, Function2 onMove, Function1 onAdd,
      Function2 onSetCategory, Function2 onBatchSetCategory, Function1 onDeleteSelected, Function2 onDelete,
      Function2 onSetSplitScreen, int changed) {
    this.context = context;
    this.apps = apps;
    this.onRefresh = onRefresh;
    this.onMove = onMove;
    this.onAdd = onAdd;
    this.onSetCategory = onSetCategory;
    this.onBatchSetCategory = onBatchSetCategory;
    this.onDeleteSelected = onDeleteSelected;
    this.onDelete = onDelete;
    this.onSetSplitScreen = onSetSplitScreen;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    AppListUi.showAppListPanel(context, apps, onRefresh, onMove, onAdd, onSetCategory, onBatchSetCategory,
        onDeleteSelected, onDelete, onSetSplitScreen, (UiComposer) composer, changed | 1);
    return Unit.INSTANCE;
  }
}

final class PreferenceCardRestart implements Function2<Object, Object, Object> {
  private final Context context;
  private final String key;
  private final String title;
  private final String summary;
  private final String header;
  private final int changed;

  /**
   * The parameters come in showPreferenceCard's order (key, title, summary, header), not the
   * header-first order of PreferenceCardContent; keep them matched when one is added.
   */
  PreferenceCardRestart(Context context, String key, String title, String summary, String header, int changed) {
    this.context = context;
    this.key = key;
    this.title = title;
    this.summary = summary;
    this.header = header;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    AppListUi.showPreferenceCard(context, key, title, summary, header, (UiComposer) composer, changed | 1);
    return Unit.INSTANCE;
  }
}

final class IconLabelRestart implements Function2<Object, Object, Object> {
  private final String label;
  private final VectorIcon icon;
  private final boolean selected;
  private final Function0 onClick;
  private final int changed;

  IconLabelRestart(String label, VectorIcon icon, boolean selected, Function0 onClick, int changed) {
    this.label = label;
    this.icon = icon;
    this.selected = selected;
    this.onClick = onClick;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    AppListUi.showIconLabel(label, icon, selected, onClick, (UiComposer) composer, changed | 1);
    return Unit.INSTANCE;
  }
}

final class AppEntryRestart implements Function2<Object, Object, Object> {
  private final Context context;
  private final String packageName;
  private final String label;
  private final boolean selected;
  private final Function0 onClick;
  private final int changed;

  /**
   * selected is fixed when the block is made, so a redraw through this block shows that selection
   * state even if it has since changed elsewhere.
   */
  AppEntryRestart(Context context, String packageName, String label, boolean selected, Function0 onClick, int changed) {
    this.context = context;
    this.packageName = packageName;
    this.label = label;
    this.selected = selected;
    this.onClick = onClick;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    AppListUi.showAppEntry(context, packageName, label, selected, onClick, (UiComposer) composer, changed | 1);
    return Unit.INSTANCE;
  }
}

final class FilterChipRestart implements Function2<Object, Object, Object> {
  private final String label;
  private final boolean selected;
  private final Function0 onClick;
  private final int changed;

  FilterChipRestart(String label, boolean selected, Function0 onClick, int changed) {
    this.label = label;
    this.selected = selected;
    this.onClick = onClick;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    AppListUi.showFilterChip(label, selected, onClick, (UiComposer) composer, changed | 1);
    return Unit.INSTANCE;
  }
}

/**
 * showSearchBar's restart block (changed, 0, query, onQueryChange); or (1, context,
 * showResetDialog) the reset dialog's dismiss button, which closes the dialog.
 */
final class SearchBarRestart implements Function2<Object, Object, Object> {
  /**
   * Left at 0 by the dismiss-button form, which draws its chip directly rather than through
   * showSearchBar.
   */
  private final int changed;
  private final String query;
  private final Function1 onQueryChange;
  /**
   * Doubles as the form switch: null for the search bar form, set only by the three-argument
   * constructor for the dismiss button.
   */
  private final StateHolder showResetDialog;

  /**
   * mode is not stored; leaving showResetDialog null is what sends invoke to showSearchBar.
   */
  SearchBarRestart(int changed, int mode, String query, Function1 onQueryChange) {
    this.changed = changed;
    this.query = query;
    this.onQueryChange = onQueryChange;
    this.showResetDialog = null;
  }

  /**
   * mode and context are taken but not kept; query and onQueryChange stay null because this form
   * never calls showSearchBar.
   */
  SearchBarRestart(int mode, Context context, StateHolder showResetDialog) {
    this.changed = 0;
    this.query = null;
    this.onQueryChange = null;
    this.showResetDialog = showResetDialog;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    if (showResetDialog != null) {
      // Kind 5 is the same state change DialogButtonContent's batch form uses to hide its dialog,
      // and the trailing 6, 6 match that cancel chip's arguments.
      AppListUi.showTabChip("关闭", false, false, new StateChangeLambda(showResetDialog, 5), (UiComposer) composer, 6, 6);
    } else {
      AppListUi.showSearchBar(query, onQueryChange, (UiComposer) composer, changed | 1);
    }
    return Unit.INSTANCE;
  }
}

final class CountLabelRestart implements Function2<Object, Object, Object> {
  private final int count;
  private final int changed;
  private final String label;

  /**
   * count comes first here but after the label in showCountLabel; invoke swaps them back, so
   * callers must follow this constructor's order.
   */
  CountLabelRestart(int count, int changed, String label) {
    this.count = count;
    this.changed = changed;
    this.label = label;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    AppListUi.showCountLabel(label, count, (UiComposer) composer, changed | 1);
    return Unit.INSTANCE;
  }
}

final class SectionCardRestart implements Function2<Object, Object, Object> {
  private final ComposableBlock content;
  private final int changed;

  /**
   * mode is accepted and dropped; only the content block and changed bits are replayed.
   */
  SectionCardRestart(ComposableBlock content, int changed, int mode) {
    this.content = content;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    AppListUi.showSectionCard(content, (UiComposer) composer, changed | 1);
    return Unit.INSTANCE;
  }
}

final class BetaSectionRestart implements Function2<Object, Object, Object> {
  private final Context context;
  private final String text;
  /**
   * Typed as ArrayList rather than List, and handed to showBetaSection as stored.
   */
  private final ArrayList apps;
  private final Function1 onQuery;
  private final Function0 onSync;
  private final Function0 onVerify;
  private final int changed;

  BetaSectionRestart(Context context, String text, ArrayList apps, Function1 onQuery, Function0 onSync, Function0 onVerify,
      int changed) {
    this.context = context;
    this.text = text;
    this.apps = apps;
    this.onQuery = onQuery;
    this.onSync = onSync;
    this.onVerify = onVerify;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    AppListUi.showBetaSection(context, text, apps, onQuery, onSync, onVerify, (UiComposer) composer, changed | 1);
    return Unit.INSTANCE;
  }
}

final class TabChipRestart implements Function2<Object, Object, Object> {
  private final String label;
  private final boolean selected;
  private final boolean danger;
  private final Function0 onClick;
  private final int changed;
  /**
   * Like AppIconRestart's defaults, passed to showTabChip unchanged while changed gets the extra
   * bit.
   */
  private final int defaults;

  TabChipRestart(String label, boolean selected, boolean danger, Function0 onClick, int changed, int defaults) {
    this.label = label;
    this.selected = selected;
    this.danger = danger;
    this.onClick = onClick;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    AppListUi.showTabChip(label, selected, danger, onClick, (UiComposer) composer, changed | 1, defaults);
    return Unit.INSTANCE;
  }
}

final class CategoryTagRestart implements Function2<Object, Object, Object> {
  private final int category;
  private final boolean clickable;
  private final Function0 onClick;
  private final int changed;

  /**
   * All four values are stored as given and replayed in showCategoryTag's order, with only changed
   * altered on the way.
   */
  CategoryTagRestart(int category, boolean clickable, Function0 onClick, int changed) {
    this.category = category;
    this.clickable = clickable;
    this.onClick = onClick;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    AppListUi.showCategoryTag(category, clickable, onClick, (UiComposer) composer, changed | 1);
    return Unit.INSTANCE;
  }
}
