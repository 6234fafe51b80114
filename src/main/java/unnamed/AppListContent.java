/*
 * Builds one row of an app list for a given index. It reads the AppEntry at that index and uses the
 * shared state holders to decide whether the row is the dragged one and how far it has moved.
 * It passes both, plus seven event handlers, to AppListUi.showAddedAppRow. The handlers close over
 * the same state holders, so a drag or selection change made through one row is seen by every row
 * on the next pass. The composer.beginReplaceGroup call is paired with composer.endGroup(false); the
 * else path calls skipGroup and draws nothing.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class AppListContent implements Function1<Object, Object>, Function4<Object, Object, Object, Object, Object> {
    public final List apps;
    public final Context context;
    public final float itemHeight;
    public final List orderedApps;
    public final Function2 onMove;
    public final Function2 onSetCategory;
    public final Function1 onDelete;
    /**
     * Shared drag state: a dragStartIndex below zero means no row counts as dragged, while
     * customOrder, targetIndex and dragOffset together locate and move the dragged row.
     */
    public final StateHolder dragStartIndex;
    public final StateHolder customOrder;
    public final StateHolder targetIndex;
    public final StateHolder dragOffset;
    public final StateHolder batchMode;
    public final StateHolder selectedPackages;
    public final StateHolder categoryDialogApp;

    public AppListContent(List apps, Context context, float itemHeight, List orderedApps, Function2 onMove,
            Function2 onSetCategory, Function1 onDelete, StateHolder dragStartIndex, StateHolder customOrder,
            StateHolder targetIndex, StateHolder dragOffset, StateHolder batchMode, StateHolder selectedPackages,
            StateHolder categoryDialogApp) {
        this.apps = apps;
        this.context = context;
        this.itemHeight = itemHeight;
        this.orderedApps = orderedApps;
        this.onMove = onMove;
        this.onSetCategory = onSetCategory;
        this.onDelete = onDelete;
        this.dragStartIndex = dragStartIndex;
        this.customOrder = customOrder;
        this.targetIndex = targetIndex;
        this.dragOffset = dragOffset;
        this.batchMode = batchMode;
        this.selectedPackages = selectedPackages;
        this.categoryDialogApp = categoryDialogApp;
    }

    /** False for one row of the added list; true for the list builder, which also draws the not-added rows. */
    private boolean builder;
    private boolean showAdded;
    private boolean showUnadded;
    private List unaddedApps;
    private Function2 onAddApp;
    private List allApps;

    /**
     * The list builder: the added section (header and rows), the not-added section (header and rows
     * with their 添加 chip), or the empty-list text when neither shows.
     */
    public AppListContent(boolean showAdded, List orderedApps, boolean showUnadded, List unaddedApps, Context context,
            float itemHeight, Function2 onMove, Function2 onSetCategory, Function1 onDelete, StateHolder dragStartIndex,
            StateHolder customOrder, StateHolder targetIndex, StateHolder dragOffset, StateHolder batchMode,
            StateHolder selectedPackages, StateHolder categoryDialogApp, Function2 onAddApp, List allApps) {
        this(orderedApps, context, itemHeight, orderedApps, onMove, onSetCategory, onDelete, dragStartIndex, customOrder,
                targetIndex, dragOffset, batchMode, selectedPackages, categoryDialogApp);
        this.builder = true;
        this.showAdded = showAdded;
        this.showUnadded = showUnadded;
        this.unaddedApps = unaddedApps;
        this.onAddApp = onAddApp;
        this.allApps = allApps;
    }

    @Override
    public final Object invoke(Object scope) {
        ListScope list = (ListScope) scope;
        if (showAdded) {
            list.item(new AppListHeader(0, apps));
            list.items(apps.size(), new AppListContent(apps, context, itemHeight, orderedApps, onMove, onSetCategory,
                    onDelete, dragStartIndex, customOrder, targetIndex, dragOffset, batchMode, selectedPackages,
                    categoryDialogApp));
        }
        if (showUnadded) {
            list.item(new AppListHeader(1, unaddedApps));
            list.items(unaddedApps.size(), this);
        }
        if (!showAdded && !showUnadded) {
            list.item(new AppListHeader(2, allApps));
        }
        return Unit.INSTANCE;
    }

    /** One not-added app; its 添加 chip hands (package, label) to onAddApp. */
    private Object unaddedRow(int index, UiComposer composer) {
        LaunchableApp app = (LaunchableApp) unaddedApps.get(index);
        Function0 add = () -> onAddApp.invoke(app.packageName, app.label);
        AppListUi.showAppRow(context, app, add, composer, 0);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object indexArg, Object composerArg, Object changedArg) {
        if (builder) {
            return unaddedRow(((Number) indexArg).intValue(), (UiComposer) composerArg);
        }
        LazyItemScope item = (LazyItemScope) scope;
        int index = ((Number) indexArg).intValue();
        UiComposer composer = (UiComposer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the caller left the item bits (mask 6) or index bits (mask 48) unset, they are
        // filled in from composer.changed and composer.changedInt, so the later checks always see
        // a settled value.
        if ((changed & 6) == 0) {
            changed |= composer.changed(item) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.changedInt(index) ? 32 : 16;
        }
        // The second argument is false only when bits 1, 4 and 7 are set and bit 0 is clear,
        // giving a masked value of 146.
        if (composer.shouldRun(changed & 1, (changed & 147) != 146)) {
            AppEntry app = (AppEntry) this.apps.get(index);
            int itemBits = changed & 126;
            composer.beginReplaceGroup(-1913307009);
            int dragStart = ((Number) this.dragStartIndex.getValue()).intValue();
            boolean dragging = false;
            // The row counts as dragged when its package name equals the entry of customOrder at
            // targetIndex; a null customOrder list never matches.
            if (dragStart >= 0) {
                List order = (List) this.customOrder.getValue();
                dragging = Objects.equals(app.packageName, order != null ? (String) CollectionsKt.getOrNull(order, ((Number) this.targetIndex.getValue()).intValue()) : null);
            }
            float offset = 0.0f;
            if (dragging) {
                // The offset subtracts the slots already passed from the raw drag distance:
                // dragOffset 150, targetIndex 3, dragStartIndex 1 and itemHeight 60 give 150
                // minus 2 times 60, which is 30. Rows that don't match keep 0.
                offset = ((Number) this.dragOffset.getValue()).floatValue() - (((Number) this.targetIndex.getValue()).intValue() - ((Number) this.dragStartIndex.getValue()).intValue()) * this.itemHeight;
            }
            boolean inBatch = ((Boolean) this.batchMode.getValue()).booleanValue();
            boolean selected = ((Set) this.selectedPackages.getValue()).contains(app.packageName);
            boolean appChanged = composer.changed(app);
            Object toggleSlot = composer.rememberedValue();
            EmptyMarker empty = Remembered.empty;
            // Each handler is taken from its remembered slot, unless a check reports a change or
            // the slot is still empty; then a new one is built and remembered.
            if (appChanged || toggleSlot == empty) {
                toggleSlot = new ToggleSelection(app, this.selectedPackages, 0);
                composer.updateRememberedValue(toggleSlot);
            }
            Function0 onToggleSelect = (Function0) toggleSlot;
            // The drag start handler is rebuilt when the index flags or composer.changedInt mark
            // the index as changed, or when composer.changedInstance reports on orderedApps.
            boolean indexChanged = ((((changed & 112) ^ 48) > 32 && composer.changedInt(index)) || (changed & 48) == 32) | composer.changedInstance(this.orderedApps);
            Object dragStartSlot = composer.rememberedValue();
            if (indexChanged || dragStartSlot == empty) {
                dragStartSlot = new DragStartHandler(index, this.orderedApps, this.dragStartIndex, this.targetIndex, this.dragOffset, this.customOrder);
                composer.updateRememberedValue(dragStartSlot);
            }
            Function0 onDragStart = (Function0) dragStartSlot;
            // The drag move handler depends on itemHeight and the item, so a change in either
            // rebuilds it.
            boolean heightChanged = composer.changedFloat(this.itemHeight) | composer.changed(app);
            Object dragSlot = composer.rememberedValue();
            if (heightChanged || dragSlot == empty) {
                dragSlot = new DragMoveHandler(this.itemHeight, app, this.customOrder, this.dragOffset, this.dragStartIndex, this.targetIndex);
                composer.updateRememberedValue(dragSlot);
            }
            Function1 onDrag = (Function1) dragSlot;
            // onMove is passed to DragEndHandler, while onSetCategory below goes to RowAction with
            // mode 0.
            boolean moveChanged = composer.changed(app) | composer.changed(this.onMove);
            Object dragEndSlot = composer.rememberedValue();
            if (moveChanged || dragEndSlot == empty) {
                dragEndSlot = new DragEndHandler(app, this.onMove, this.customOrder, this.dragStartIndex, this.targetIndex, this.dragOffset);
                composer.updateRememberedValue(dragEndSlot);
            }
            Function0 onDragEnd = (Function0) dragEndSlot;
            boolean setCategoryChanged = composer.changed(this.onSetCategory) | composer.changed(app);
            Object secondarySlot = composer.rememberedValue();
            if (setCategoryChanged || secondarySlot == empty) {
                secondarySlot = new RowAction(this.onSetCategory, app, 0);
                composer.updateRememberedValue(secondarySlot);
            }
            Function0 secondaryAction = (Function0) secondarySlot;
            boolean appChangedForDialog = composer.changed(app);
            Object categorySlot = composer.rememberedValue();
            if (appChangedForDialog || categorySlot == empty) {
                // The same ToggleSelection class, with mode 1, works on categoryDialogApp instead of
                // selectedPackages.
                categorySlot = new ToggleSelection(app, this.categoryDialogApp, 1);
                composer.updateRememberedValue(categorySlot);
            }
            Function0 onCategoryClick = (Function0) categorySlot;
            boolean deleteChanged = composer.changed(this.onDelete) | composer.changed(app);
            Object deleteSlot = composer.rememberedValue();
            if (deleteChanged || deleteSlot == empty) {
                deleteSlot = new RowAction(this.onDelete, app, 1);
                composer.updateRememberedValue(deleteSlot);
            }
            // The last argument shifts the caller's item and index bits (changed & 126) up three
            // places and keeps mask 896 for showAddedAppRow.
            AppListUi.showAddedAppRow(this.context, app, index, dragging, offset, inBatch, selected, onToggleSelect,
                    onDragStart, onDrag, onDragEnd, secondaryAction, onCategoryClick, (Function0) deleteSlot, composer,
                    (itemBits << 3) & 896);
            composer.endGroup(false);
        } else {
            composer.skipGroup();
        }
        return Unit.INSTANCE;
    }
}
