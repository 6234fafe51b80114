/*
 * Builds one row of an app list for a given index. It reads the AppInfo at that index and uses the
 * shared jj0 state holders to decide whether the row is the dragged one and how far it has moved.
 * It passes both, plus seven event handlers, to AppListUi.showAppItem. The handlers close over the
 * same state holders, so a drag or selection change made through one row is seen by every row on
 * the next pass. The composer.a0 call is paired with composer.p(false); the else path calls V and
 * draws nothing.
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
    public final float itemWidth;
    public final List pinnedApps;
    public final Function2 onTap;
    public final Function2 onLongPress;
    public final Function1 onDragEnd;
    /**
     * Shared drag state: a scrollOffset below zero means no row counts as dragged, while
     * selectedItems, selectedIndex and dragOffset together locate and move the dragged row.
     */
    public final StateHolder scrollOffset;
    public final StateHolder selectedItems;
    public final StateHolder selectedIndex;
    public final StateHolder dragOffset;
    public final StateHolder isDragging;
    public final StateHolder selectedSet;
    public final StateHolder pendingState;

    public AppListContent(List list, Context context, float f, List list2, Function2 appAction, Function2 appAction2, Function1 indexAction, StateHolder mutableState, StateHolder mutableState2, StateHolder mutableState3, StateHolder mutableState4, StateHolder mutableState5, StateHolder mutableState6, StateHolder mutableState7) {
        this.apps = list;
        this.context = context;
        this.itemWidth = f;
        this.pinnedApps = list2;
        this.onTap = appAction;
        this.onLongPress = appAction2;
        this.onDragEnd = indexAction;
        this.scrollOffset = mutableState;
        this.selectedItems = mutableState2;
        this.selectedIndex = mutableState3;
        this.dragOffset = mutableState4;
        this.isDragging = mutableState5;
        this.selectedSet = mutableState6;
        this.pendingState = mutableState7;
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
            list.item(new AddAppsLambda(0, apps));
            list.items(apps.size(), new AppListContent(apps, context, itemWidth, pinnedApps, onTap, onLongPress,
                    onDragEnd, scrollOffset, selectedItems, selectedIndex, dragOffset, isDragging, selectedSet,
                    pendingState));
        }
        if (showUnadded) {
            list.item(new AddAppsLambda(1, unaddedApps));
            list.items(unaddedApps.size(), this);
        }
        if (!showAdded && !showUnadded) {
            list.item(new AddAppsLambda(2, allApps));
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
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        if (builder) {
            return unaddedRow(((Number) obj2).intValue(), (UiComposer) obj3);
        }
        LazyItemScope item = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        UiComposer composer = (UiComposer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // When the caller left the item bits (mask 6) or index bits (mask 48) unset, they are
        // filled in from composer.f and composer.d, so the later checks always see a settled
        // value.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changed(item) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changedInt(intValue) ? 32 : 16;
        }
        int i = intValue2;
        // The second argument is false only when bits 1, 4 and 7 are set and bit 0 is clear,
        // giving a masked value of 146.
        if (composer.shouldRun(i & 1, (i & 147) != 146)) {
            AppEntry t = (AppEntry) this.apps.get(intValue);
            int i2 = i & 126;
            AppEntry item2 = t;
            composer.beginReplaceGroup(-1913307009);
            StateHolder mutableState = this.scrollOffset;
            int intValue3 = ((Number) mutableState.getValue()).intValue();
            StateHolder mutableState2 = this.selectedItems;
            StateHolder mutableState3 = this.selectedIndex;
            boolean z = false;
            // The row counts as dragged when its package name equals the entry of selectedItems at
            // selectedIndex; a null selectedItems list never matches.
            if (intValue3 >= 0) {
                List selected = (List) mutableState2.getValue();
                z = Objects.equals(item2.packageName, selected != null ? (String) CollectionsKt.getOrNull(selected, ((Number) mutableState3.getValue()).intValue()) : null);
            }
            float f = 0.0f;
            if (((Number) mutableState.getValue()).intValue() >= 0) {
                List selected = (List) mutableState2.getValue();
                if (Objects.equals(item2.packageName, selected != null ? (String) CollectionsKt.getOrNull(selected, ((Number) mutableState3.getValue()).intValue()) : null)) {
                    // The offset subtracts the slots already passed from the raw drag distance:
                    // dragOffset 150, selectedIndex 3, scrollOffset 1 and itemWidth 60 give 150
                    // minus 2 times 60, which is 30. Rows that don't match keep 0.
                    f = ((Number) this.dragOffset.getValue()).floatValue() - (((Number) mutableState3.getValue()).intValue() - ((Number) mutableState.getValue()).intValue()) * this.itemWidth;
                }
            }
            float f2 = f;
            boolean booleanValue = ((Boolean) this.isDragging.getValue()).booleanValue();
            boolean contains = ((Set) this.selectedSet.getValue()).contains(item2.packageName);
            boolean changedInstance = composer.changed(item2);
            Object rememberedValue = composer.rememberedValue();
            EmptyMarker empty = Remembered.empty;
            // Each handler returned by P is reused unless a check reports true or the value is
            // il.a; in that case a new one is built and passed to k0.
            if (changedInstance || rememberedValue == empty) {
                rememberedValue = new ToggleSelection(item2, this.selectedSet, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 appAction = (Function0) rememberedValue;
            // The drag handler is rebuilt when the index flags or composer.d mark the index as
            // changed, or when composer.h reports on pinnedApps.
            boolean changed = ((((i & 112) ^ 48) > 32 && composer.changedInt(intValue)) || (i & 48) == 32) | composer.changedInstance(this.pinnedApps);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed || rememberedValue2 == empty) {
                Object dragHandler = new DragHandler(intValue, this.pinnedApps, this.scrollOffset, this.selectedIndex, this.dragOffset, this.selectedItems);
                composer.updateRememberedValue(dragHandler);
                rememberedValue2 = dragHandler;
            }
            Function0 appAction2 = (Function0) rememberedValue2;
            // The tap handler depends on itemWidth and the item, so a change in either rebuilds
            // it.
            boolean changed2 = composer.changedFloat(this.itemWidth) | composer.changed(item2);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed2 || rememberedValue3 == empty) {
                Object tapHandler = new TapHandler(this.itemWidth, item2, mutableState2, this.dragOffset, this.scrollOffset, this.selectedIndex);
                composer.updateRememberedValue(tapHandler);
                rememberedValue3 = tapHandler;
            }
            Function1 indexAction = (Function1) rememberedValue3;
            // onTap is passed to LongPressHandler, while onLongPress below goes to
            // PinnedChangeHandler with mode 0.
            boolean changed3 = composer.changed(item2) | composer.changed(this.onTap);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed3 || rememberedValue4 == empty) {
                Object longPressHandler = new LongPressHandler(item2, this.onTap, mutableState2, this.scrollOffset, this.selectedIndex, this.dragOffset);
                composer.updateRememberedValue(longPressHandler);
                rememberedValue4 = longPressHandler;
            }
            Function0 appAction3 = (Function0) rememberedValue4;
            boolean changed4 = composer.changed(this.onLongPress) | composer.changed(item2);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed4 || rememberedValue5 == empty) {
                Object pinnedChangeHandler = new PinnedChangeHandler(this.onLongPress, item2, 0);
                composer.updateRememberedValue(pinnedChangeHandler);
                rememberedValue5 = pinnedChangeHandler;
            }
            Function0 appAction4 = (Function0) rememberedValue5;
            boolean changedInstance2 = composer.changed(item2);
            Object rememberedValue6 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue6 == empty) {
                // The same ToggleSelection class, with mode 1, works on pendingState instead of
                // selectedSet.
                Object pendingToggle = new ToggleSelection(item2, this.pendingState, 1);
                composer.updateRememberedValue(pendingToggle);
                rememberedValue6 = pendingToggle;
            }
            Function0 appAction5 = (Function0) rememberedValue6;
            boolean changed5 = composer.changed(this.onDragEnd) | composer.changed(item2);
            Object rememberedValue7 = composer.rememberedValue();
            if (changed5 || rememberedValue7 == empty) {
                Object pinnedChangeHandler3 = new PinnedChangeHandler(this.onDragEnd, item2, 1);
                composer.updateRememberedValue(pinnedChangeHandler3);
                rememberedValue7 = pinnedChangeHandler3;
            }
            // The last argument shifts the caller's item and index bits (i & 126) up three places
            // and keeps mask 896 for showAppItem.
            AppListUi.showAddedAppRow((Context) this.context, item2, intValue, z, f2, booleanValue, contains, appAction, appAction2, indexAction, appAction3, appAction4, appAction5, (Function0) rememberedValue7, composer, (i2 << 3) & 896);
            composer.endGroup(false);
        } else {
            composer.skipGroup();
        }
        return Unit.INSTANCE;
    }
}
