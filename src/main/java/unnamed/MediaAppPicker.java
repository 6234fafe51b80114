/*
 * Renders the default music player settings section as composable UI. Kind 0 is the outer entry:
 * it wraps a kind-1 copy of itself, carrying the same package name, context, callbacks and app
 * list, in a remembered lambda and passes it to AppListUi.showSectionCard. Kind 1 draws a title, the
 * current choice, a sync status hint read from MediaPrefs, a follow-system option, one row per
 * app, an extra row for a current package missing from the list, and an empty-list hint. Row
 * callbacks are cached in composer slots and rebuilt only when the values they capture change.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import top.valmelia.root.MediaPrefs;

public final class MediaAppPicker implements Function3<Object, Object, Object, Object> {
    public final int kind;
    public final String packageName;
    public final Context context;
    public final Function1 onSelect;
    /**
     * Elements are read as AppEntry. Their packageName is compared with packageName to decide which
     * row is marked selected.
     */
    public final ArrayList apps;
    /**
     * Reached only through the sync button, which appears only while MediaPrefs reports the
     * setting as not synced.
     */
    public final Function0 onSync;

    public MediaAppPicker(String packageName, Context context, Function1 onSelect, ArrayList apps, Function0 onSync, int kind) {
        this.kind = kind;
        this.packageName = packageName;
        this.context = context;
        this.onSelect = onSelect;
        this.apps = apps;
        this.onSync = onSync;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                UiComposer composer = (UiComposer) obj2;
                int flags = (Integer) obj3;
                // The content is emitted or skipped depending on shouldRun. For example, flags 16
                // gives (16 & 0x11) == 16 and passes false as the second argument; flags 17 or 0
                // passes true. The first argument is always flags & 1.
                if (composer.shouldRun(flags & 1, (flags & 0x11) != 16)) {
                    // Hosts the picker content (kind 1).
                    AppListUi.showSectionCard(ComposeKit.composableLambda(-1648791231, new MediaAppPicker(this.packageName, this.context, this.onSelect, this.apps, this.onSync, 1), composer), composer, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                UiComposer composer = (UiComposer) obj2;
                int flags = (Integer) obj3;
                if (composer.shouldRun(flags & 1, (flags & 0x11) != 16)) {
                    long titleSize = StateKit.sp(15);
                    ThemeLocal themeKey = ThemeLocals.theme;
                    TextKit.text("默认音乐播放器", null, ((AppTheme) composer.read(themeKey)).colors.primaryText, titleSize, FontWeights.semiBold, 0L, 0L,
                            0, false, 0, 0, null, composer, 1597446, 0, 262058);
                    String current = this.packageName;
                    // A blank package name is shown as the follow-system wording instead of an
                    // empty string.
                    String currentLine = "当前：" + (StringsKt.isBlank(current) ? "跟随系统" : current);
                    long currentSize = StateKit.sp(12);
                    TextKit.text(currentLine, null, ((AppTheme) composer.read(themeKey)).colors.secondaryText, currentSize, null, 0L, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                    // The wanted package is read from MediaPrefs only on the first composition or
                    // when packageName changes. Otherwise the stored slot value is reused, so a
                    // change inside MediaPrefs alone does not show until packageName changes.
                    boolean currentChanged = composer.changed(current);
                    Object wantedSlot = composer.rememberedValue();
                    Context context = this.context;
                    EmptyMarker empty = Remembered.empty;
                    if (currentChanged || wantedSlot == empty) {
                        wantedSlot = MediaPrefs.INSTANCE.wanted(context);
                        composer.updateRememberedValue(wantedSlot);
                    }
                    String wanted = (String) wantedSlot;
                    // The synced flag gets its own slot under the same rule, so both MediaPrefs
                    // values are refreshed together.
                    boolean currentChangedForSync = composer.changed(current);
                    Object syncedSlot = composer.rememberedValue();
                    if (currentChangedForSync || syncedSlot == empty) {
                        syncedSlot = MediaPrefs.INSTANCE.isSynced(context);
                        composer.updateRememberedValue(syncedSlot);
                    }
                    boolean synced = (Boolean) syncedSlot;
                    EmptyModifier none = EmptyModifier.instance;
                    // Three mutually exclusive cases follow, each in its own keyed group: not
                    // synced, synced but the system value differs from the saved target, or
                    // nothing to show.
                    if (!synced) {
                        // Row with the "not synced" hint and a sync button.
                        composer.beginReplaceGroup(-1893071864);
                        VerticalAlignment alignment = Alignments.centerVertically;
                        RowPolicy rowRule = RowLayout.rowPolicy(LayoutDefaults.rowStart, alignment, composer, 48);
                        int hashCode = Long.hashCode(composer.compositeKey);
                        LocalMap locals = composer.currentLocals();
                        UiModifier modifier = LayoutDefaults.materialize(composer, none);
                        NodeConstructor constructor = NodeSetters.nodeFactory;
                        // A new layout node is created while inserting; otherwise the existing one
                        // is reused. The updates that follow then apply the row's measure rule,
                        // locals, key hash and modifier, in that order.
                        composer.beginNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.reuseNode();
                        }
                        StateKit.update(NodeSetters.setMeasurePolicy, composer, rowRule);
                        StateKit.update(NodeSetters.setLocals, composer, locals);
                        Integer hash = hashCode;
                        StateKit.update(NodeSetters.setKeyHash, composer, hash);
                        StateKit.applyKeyHash(composer, NodeSetters.keyHashUpdate);
                        StateKit.update(NodeSetters.setModifier, composer, modifier);
                        long hintSize = StateKit.sp(11);
                        long hintColor = ((AppTheme) composer.read(themeKey)).colors.hintText;
                        // The weight modifier lets the hint fill the width left over beside the
                        // sync button.
                        TextKit.text("尚未同步到 LSPosed，hook 暂时读不到该设置",
                                new WeightModifier(1.0F, true), hintColor, hintSize, null, 0L, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262120);
                        Function0 onSync = this.onSync;
                        boolean syncChanged = composer.changed(onSync);
                        Object syncAction = composer.rememberedValue();
                        // The sync lambda is rebuilt only when onSync changes, so recompositions
                        // pass the button the same action.
                        if (syncChanged || syncAction == empty) {
                            syncAction = new ClickForwarder(onSync, 2);
                            composer.updateRememberedValue(syncAction);
                        }
                        AppListUi.showTabChip("立即同步", false, false, (Function0) syncAction, composer, 6, 6);
                        // endGroup(true) closes the row node opened by beginNode. endGroup(false) then
                        // closes the enclosing group.
                        composer.endGroup(true);
                        composer.endGroup(false);
                    } else if (!StringsKt.isBlank(wanted) && !wanted.equals(current)) {
                        composer.beginReplaceGroup(-1892571710);
                        String revertedHint = "系统已改回默认（"
                                + (StringsKt.isBlank(current) ? "空" : current)
                                + "），点下方目标项可再次写回";
                        long hintSize = StateKit.sp(11);
                        TextKit.text(revertedHint, null, ((AppTheme) composer.read(themeKey)).colors.hintText, hintSize, null, 0L, 0L, 0, false, 0, 0, null, composer, 24576, 0,
                                262122);
                        composer.endGroup(false);
                    } else {
                        // Even when nothing is shown, a keyed group is still opened and closed, so
                        // this branch has its own group like the other two.
                        composer.beginReplaceGroup(-1892370303);
                        composer.endGroup(false);
                    }
                    SpacerKit.spacer(composer, Sizes.height(none, 6.0F));
                    // The follow-system row is selected exactly when packageName is blank.
                    boolean followsSystem = StringsKt.isBlank(current);
                    Function1 onSelect = this.onSelect;
                    boolean selectChanged = composer.changed(onSelect);
                    Object clearAction = composer.rememberedValue();
                    // Cached against onSelect with the same slot rule as the other actions, so the
                    // object is reused until onSelect changes.
                    if (selectChanged || clearAction == empty) {
                        clearAction = new StatePairLambda(8, onSelect, "");
                        composer.updateRememberedValue(clearAction);
                    }
                    AppListUi.showAppEntry(context, null, "跟随系统", followsSystem, (Function0) clearAction, composer, 432);
                    // All app rows share one group. The index is advanced before the row is drawn,
                    // so each element is visited once, in list order.
                    composer.beginReplaceGroup(354603200);
                    ArrayList apps = this.apps;
                    int size = apps.size();
                    int i = 0;
                    while (i < size) {
                        AppEntry appInfo = (AppEntry) apps.get(i);
                        i++;
                        String appPackage = appInfo.packageName;
                        String appLabel = appInfo.label;
                        // More than one row can be selected only if apps holds duplicate package
                        // names.
                        boolean selected = current.equals(appPackage);
                        // The bitwise | makes both changed() calls run and record their slots even
                        // when the first already returns true. Skipping one would shift the slot
                        // sequence.
                        boolean appChanged = composer.changed(onSelect) | composer.changed(appInfo);
                        Object pickAction = composer.rememberedValue();
                        if (appChanged || pickAction == empty) {
                            pickAction = new StatePairLambda(7, onSelect, appInfo);
                            composer.updateRememberedValue(pickAction);
                        }
                        AppListUi.showAppEntry(context, appPackage, appLabel, selected, (Function0) pickAction, composer, 0);
                    }
                    composer.endGroup(false);
                    // Offer the current package as an extra option when it is not in the list.
                    if (!StringsKt.isBlank(current)) {
                        // A linear scan with Lang.areEqual. An empty list leaves listed false, so
                        // the current package gets its own row.
                        boolean listed = false;
                        if (!apps.isEmpty()) {
                            int count = apps.size();
                            for (int j = 0; j < count; j++) {
                                if (Intrinsics.areEqual(((AppEntry) apps.get(j)).packageName, current)) {
                                    listed = true;
                                    break;
                                }
                            }
                        }
                        if (listed) {
                            composer.beginReplaceGroup(-1891803871);
                            composer.endGroup(false);
                        } else {
                            composer.beginReplaceGroup(-1891987422);
                            String currentLabel;
                            // The label comes from the package manager. Any failure, such as a
                            // package that is no longer installed, falls back to the raw package
                            // name.
                            try {
                                PackageManager packageManager = context.getPackageManager();
                                currentLabel = packageManager.getApplicationLabel(packageManager.getApplicationInfo(current, 0))
                                        .toString();
                            } catch (Throwable e) {
                                currentLabel = current;
                            }
                            // For example, a package labelled "Player" appears as "Player"
                            // followed by the "current" marker in full-width parentheses.
                            String currentOption = currentLabel + "（当前）";
                            boolean optionChanged = composer.changed(onSelect) | composer.changed(current);
                            Object keepAction = composer.rememberedValue();
                            if (optionChanged || keepAction == empty) {
                                keepAction = new StatePairLambda(8, onSelect, current);
                                composer.updateRememberedValue(keepAction);
                            }
                            // This extra row is always drawn as selected, since it stands for
                            // packageName itself.
                            AppListUi.showAppEntry(context, current, currentOption, true, (Function0) keepAction, composer, 3072);
                            composer.endGroup(false);
                        }
                    } else {
                        composer.beginReplaceGroup(-1891803871);
                        composer.endGroup(false);
                    }
                    // The empty hint appears only when there are no apps and nothing is set. A set
                    // but unlisted package has already produced its own row above.
                    if (apps.isEmpty() && StringsKt.isBlank(current)) {
                        composer.beginReplaceGroup(-1891713010);
                        long emptySize = StateKit.sp(12);
                        TextKit.text("没有音乐类应用，先到应用页添加。",
                                null, ((AppTheme) composer.read(ThemeLocals.theme)).colors.hintText, emptySize, null, 0L, 0L, 0, false, 0, 0, null, composer, 24582, 0,
                                262122);
                        composer.endGroup(false);
                    } else {
                        composer.beginReplaceGroup(-1891615391);
                        composer.endGroup(false);
                    }
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
