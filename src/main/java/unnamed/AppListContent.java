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

public final class AppListContent implements w00 {
    public final List apps;
    public final Context context;
    public final float itemWidth;
    public final List pinnedApps;
    public final u00 onTap;
    public final u00 onLongPress;
    public final q00 onDragEnd;
    /**
     * Shared drag state: a scrollOffset below zero means no row counts as dragged, while
     * selectedItems, selectedIndex and dragOffset together locate and move the dragged row.
     */
    public final jj0 scrollOffset;
    public final jj0 selectedItems;
    public final jj0 selectedIndex;
    public final jj0 dragOffset;
    public final jj0 isDragging;
    public final jj0 selectedSet;
    public final jj0 pendingState;

    public AppListContent(List list, Context context, float f, List list2, u00 appAction, u00 appAction2, q00 indexAction, jj0 mutableState, jj0 mutableState2, jj0 mutableState3, jj0 mutableState4, jj0 mutableState5, jj0 mutableState6, jj0 mutableState7) {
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

    @Override
    public final Object n(Object obj, Object obj2, Object obj3, Object obj4) {
        oa0 item = (oa0) obj;
        int intValue = ((Number) obj2).intValue();
        l10 composer = (l10) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // When the caller left the item bits (mask 6) or index bits (mask 48) unset, they are
        // filled in from composer.f and composer.d, so the later checks always see a settled
        // value.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.f(item) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.d(intValue) ? 32 : 16;
        }
        int i = intValue2;
        // The second argument is false only when bits 1, 4 and 7 are set and bit 0 is clear,
        // giving a masked value of 146.
        if (composer.S(i & 1, (i & 147) != 146)) {
            AppInfo t = (AppInfo) this.apps.get(intValue);
            int i2 = i & 126;
            AppInfo item2 = t;
            composer.a0(-1913307009);
            jj0 mutableState = this.scrollOffset;
            int intValue3 = ((Number) mutableState.getValue()).intValue();
            jj0 mutableState2 = this.selectedItems;
            jj0 mutableState3 = this.selectedIndex;
            boolean z = false;
            // The row counts as dragged when its package name equals the entry of selectedItems at
            // selectedIndex; a null selectedItems list never matches.
            if (intValue3 >= 0) {
                List selected = (List) mutableState2.getValue();
                z = Objects.equals(item2.packageName, selected != null ? (String) mi.R(((Number) mutableState3.getValue()).intValue(), selected) : null);
            }
            float f = 0.0f;
            if (((Number) mutableState.getValue()).intValue() >= 0) {
                List selected = (List) mutableState2.getValue();
                if (Objects.equals(item2.packageName, selected != null ? (String) mi.R(((Number) mutableState3.getValue()).intValue(), selected) : null)) {
                    // The offset subtracts the slots already passed from the raw drag distance:
                    // dragOffset 150, selectedIndex 3, scrollOffset 1 and itemWidth 60 give 150
                    // minus 2 times 60, which is 30. Rows that don't match keep 0.
                    f = ((Number) this.dragOffset.getValue()).floatValue() - (((Number) mutableState3.getValue()).intValue() - ((Number) mutableState.getValue()).intValue()) * this.itemWidth;
                }
            }
            float f2 = f;
            boolean booleanValue = ((Boolean) this.isDragging.getValue()).booleanValue();
            boolean contains = ((Set) this.selectedSet.getValue()).contains(item2.packageName);
            boolean changedInstance = composer.f(item2);
            Object rememberedValue = composer.P();
            z51 empty = il.a;
            // Each handler returned by P is reused unless a check reports true or the value is
            // il.a; in that case a new one is built and passed to k0.
            if (changedInstance || rememberedValue == empty) {
                rememberedValue = new ToggleSelection(item2, this.selectedSet, 0);
                composer.k0(rememberedValue);
            }
            f00 appAction = (f00) rememberedValue;
            // The drag handler is rebuilt when the index flags or composer.d mark the index as
            // changed, or when composer.h reports on pinnedApps.
            boolean changed = ((((i & 112) ^ 48) > 32 && composer.d(intValue)) || (i & 48) == 32) | composer.h(this.pinnedApps);
            Object rememberedValue2 = composer.P();
            if (changed || rememberedValue2 == empty) {
                Object dragHandler = new DragHandler(intValue, this.pinnedApps, this.scrollOffset, this.selectedIndex, this.dragOffset, this.selectedItems);
                composer.k0(dragHandler);
                rememberedValue2 = dragHandler;
            }
            f00 appAction2 = (f00) rememberedValue2;
            // The tap handler depends on itemWidth and the item, so a change in either rebuilds
            // it.
            boolean changed2 = composer.c(this.itemWidth) | composer.f(item2);
            Object rememberedValue3 = composer.P();
            if (changed2 || rememberedValue3 == empty) {
                Object tapHandler = new TapHandler(this.itemWidth, item2, mutableState2, this.dragOffset, this.scrollOffset, this.selectedIndex);
                composer.k0(tapHandler);
                rememberedValue3 = tapHandler;
            }
            q00 indexAction = (q00) rememberedValue3;
            // onTap is passed to LongPressHandler, while onLongPress below goes to
            // PinnedChangeHandler with mode 0.
            boolean changed3 = composer.f(item2) | composer.f(this.onTap);
            Object rememberedValue4 = composer.P();
            if (changed3 || rememberedValue4 == empty) {
                Object longPressHandler = new LongPressHandler(item2, this.onTap, mutableState2, this.scrollOffset, this.selectedIndex, this.dragOffset);
                composer.k0(longPressHandler);
                rememberedValue4 = longPressHandler;
            }
            f00 appAction3 = (f00) rememberedValue4;
            boolean changed4 = composer.f(this.onLongPress) | composer.f(item2);
            Object rememberedValue5 = composer.P();
            if (changed4 || rememberedValue5 == empty) {
                Object pinnedChangeHandler = new PinnedChangeHandler(this.onLongPress, item2, 0);
                composer.k0(pinnedChangeHandler);
                rememberedValue5 = pinnedChangeHandler;
            }
            f00 appAction4 = (f00) rememberedValue5;
            boolean changedInstance2 = composer.f(item2);
            Object rememberedValue6 = composer.P();
            if (changedInstance2 || rememberedValue6 == empty) {
                // The same ToggleSelection class, with mode 1, works on pendingState instead of
                // selectedSet.
                Object pendingToggle = new ToggleSelection(item2, this.pendingState, 1);
                composer.k0(pendingToggle);
                rememberedValue6 = pendingToggle;
            }
            f00 appAction5 = (f00) rememberedValue6;
            boolean changed5 = composer.f(this.onDragEnd) | composer.f(item2);
            Object rememberedValue7 = composer.P();
            if (changed5 || rememberedValue7 == empty) {
                Object pinnedChangeHandler3 = new PinnedChangeHandler(this.onDragEnd, item2, 1);
                composer.k0(pinnedChangeHandler3);
                rememberedValue7 = pinnedChangeHandler3;
            }
            // The last argument shifts the caller's item and index bits (i & 126) up three places
            // and keeps mask 896 for showAppItem.
            AppListUi.showAppItem((Context) this.context, item2, intValue, z, f2, booleanValue, contains, appAction, appAction2, indexAction, appAction3, appAction4, appAction5, (f00) rememberedValue7, composer, (i2 << 3) & 896);
            composer.p(false);
        } else {
            composer.V();
        }
        return be1.a;
    }
}
