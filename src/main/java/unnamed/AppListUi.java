/*
 * Builds a settings screen and an app-management list out of composer-driven UI calls, along with
 * small helpers for icons, toasts and text filtering. Every show method follows the same steps:
 * open a restart group, fold the arguments that changed into a dirty bit mask, then either run the
 * body or skip it, and finally attach a restart object that holds the same arguments.
 * showSettingsScreen owns the shared state holders and builds action objects, which it passes down
 * to showAppListPanel. That panel filters and orders the apps, then lays them out through
 * showAddedAppRow and showAppRow. Package icons are cached per package name, and vector icons are
 * built once into static fields.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Holds only static members, and being abstract it is never instantiated. All of its state lives
 * either in the composer's remembered slots or in the static icon caches it fills on first use.
 */
public abstract class AppListUi {
    /** Category keys with their display labels. */
    public static final List CATEGORIES = CollectionsKt.listOf(new Pair[]{new Pair("music", "\u97f3\u4e50"),
            new Pair("nav", "\u5bfc\u822a"), new Pair("audio", "\u6709\u58f0"),
            new Pair("video", "\u89c6\u9891"), new Pair("game", "\u6e38\u620f"),
            new Pair("other", "\u5176\u4ed6")});

    /**
     * Draws one top-aligned row: a bullet glyph 12 wide in the accent color, then the text in the
     * secondary color with weight 1 so it takes the rest of the width. The text is never checked
     * with composer.changed, so skipping depends only on the bits the caller passes in changed.
     */
    public static final void showBulletLine(String text, UiComposer composer, int changed) {
        composer.beginRestartGroup(1607644275);
        // The body runs unless the force bit (changed & 1) is clear and the low two bits equal 2.
        // For example, changed = 2 skips the body, while changed = 0 or 3 runs it.
        if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
            UiModifier rowModifier = LayoutKit.paddingSymmetric(Sizes.fillWidth, 0.0F, 2.0F, 1);
            VerticalAlignment alignment = Alignments.top;
            RowPolicy rowPolicy = RowLayout.rowPolicy(LayoutDefaults.rowStart, alignment, composer, 48);
            int keyHash = Long.hashCode(composer.compositeKey);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = LayoutDefaults.materialize(composer, rowModifier);
            NodeConstructor factory = NodeSetters.nodeFactory;
            // A layout node is opened here. createNode runs only while the composer is inserting,
            // and reuseNode runs on later passes. The node then receives its measure policy,
            // locals, key hash and modifier in that fixed order. The endGroup(true) at the end of
            // the body closes this node, so every beginNode needs that matching close.
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            StateKit.update(NodeSetters.setMeasurePolicy, composer, rowPolicy);
            StateKit.update(NodeSetters.setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            StateKit.update(NodeSetters.setKeyHash, composer, keyHashValue);
            StateKit.applyKeyHash(composer, NodeSetters.keyHashUpdate);
            StateKit.update(NodeSetters.setModifier, composer, materialized);
            long bulletSize = StateKit.sp(12);
            ThemeLocal theme = ThemeLocals.theme;
            // The theme is read through the composer rather than held in a field. Each color
            // lookup therefore picks up the current AppTheme on every pass that runs the body.
            long accent = ((AppTheme) composer.read(theme)).colors.accent;
            TextKit.text("\u00b7", Sizes.width(12.0F), accent, bulletSize, null, 0L, 0L, 0, false, 0, 0, null, composer,
                    24630, 0, 262120);
            long textSize = StateKit.sp(12);
            long secondaryText = ((AppTheme) composer.read(theme)).colors.secondaryText;
            TextKit.text(text, new WeightModifier(1.0F, true), secondaryText, textSize, null, 0L, 0L, 0, false, 0, 0,
                    null, composer, 24582, 0, 262120);
            composer.endGroup(true);
        } else {
            // skipGroup stands in for the whole body when nothing changed. This keeps the group
            // structure the same as on a pass that runs the body.
            composer.skipGroup();
        }
        // endRestartGroup may return null. When it returns a scope, that scope keeps a
        // BulletLineRestart carrying the text and the original changed bits, so the same call can
        // be made again later with the same arguments.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new BulletLineRestart(changed, 2, text);
        }
    }

    /**
     * Draws a label column 72 wide in the secondary color, followed by the value in medium weight
     * and the primary color, weighted to fill the rest of the row. Only value is compared for
     * changes. label is never passed to composer.changed, so a new label alone does not force the
     * body to run.
     */
    public static final void showInfoRow(String label, String value, UiComposer composer, int changed) {
        composer.beginRestartGroup(2043458330);
        int dirty;
        // When the caller left bits 0x30 clear, composer.changed(value) decides between 32
        // (changed) and 16 (unchanged). Bits the caller already set are kept as given.
        if ((changed & 0x30) == 0) {
            dirty = changed | (composer.changed(value) ? 32 : 16);
        } else {
            dirty = changed;
        }
        // The body is skipped only when dirty & 0x13 equals 18, meaning the force bit is clear,
        // the caller set bit 2 and value reported unchanged (16). For example, changed = 2 with an
        // unchanged value gives 18 and skips. changed = 0 gives 16, so the body runs.
        if (composer.shouldRun(dirty & 1, (dirty & 0x13) != 18)) {
            UiModifier rowModifier = LayoutKit.paddingSymmetric(Sizes.fillWidth, 0.0F, 3.0F, 1);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowPolicy rowPolicy = RowLayout.rowPolicy(LayoutDefaults.rowStart, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.compositeKey);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = LayoutDefaults.materialize(composer, rowModifier);
            NodeConstructor factory = NodeSetters.nodeFactory;
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            StateKit.update(NodeSetters.setMeasurePolicy, composer, rowPolicy);
            StateKit.update(NodeSetters.setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            StateKit.update(NodeSetters.setKeyHash, composer, keyHashValue);
            StateKit.applyKeyHash(composer, NodeSetters.keyHashUpdate);
            StateKit.update(NodeSetters.setModifier, composer, materialized);
            long labelSize = StateKit.sp(12);
            ThemeLocal theme = ThemeLocals.theme;
            long secondaryText = ((AppTheme) composer.read(theme)).colors.secondaryText;
            TextKit.text(label, Sizes.width(72.0F), secondaryText, labelSize, null, 0L, 0L, 0, false, 0, 0, null,
                    composer, 24630, 0, 262120);
            long valueSize = StateKit.sp(12);
            long primaryText = ((AppTheme) composer.read(theme)).colors.primaryText;
            FontWeights medium = FontWeights.medium;
            TextKit.text(value, new WeightModifier(1.0F, true), primaryText, valueSize, medium, 0L, 0L, 0, false, 0, 0,
                    null, composer, dirty >> 3 & 0xe | 0x186000, 0, 262056);
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new InfoRowRestart(changed, 0, label, value);
        }
    }

    /**
     * Renders one added app as a 58-high rounded row. In batch mode the whole row toggles
     * selection and starts with a check or add mark. Outside batch mode the row ends with a drag
     * handle and a delete icon. The icon, the drag graphics layer and the click and drag handlers
     * are all remembered, and each is rebuilt only when its inputs report a change.
     * secondaryAction is only carried into the restart object.
     */
    public static final void showAddedAppRow(Context context, AppEntry app, int index, boolean dragging,
            float dragOffset, boolean batchMode, boolean selected, Function0 onToggleSelect, Function0 onDragStart,
            Function1 onDrag, Function0 onDragEnd, Function0 secondaryAction, Function0 onCategoryClick,
            Function0 onDelete, UiComposer composer, int changed) {
        // The package name is read before the group opens because it serves as the key for the
        // remembered icon further down.
        String packageName = app.packageName;
        composer.beginRestartGroup(-1599705913);
        int unchangedLow = 2;
        int dirty;
        // Each argument gets its own pair of bits in dirty. The upper bit of the pair means
        // changed and the lower bit means unchanged: for context that is 4 or 2, for app 32 or 16,
        // for index 256 or 128, and so on up to 536870912 or 268435456 for onDrag. A pair is
        // looked up only when the caller left it at zero.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changedInstance(context) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(app) ? 32 : 16;
        }
        int unchangedMid = 128;
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInt(index) ? 256 : 128;
        }
        int unchangedHigh = 1024;
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedBoolean(dragging) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedFloat(dragOffset) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changedBoolean(batchMode) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedBoolean(selected) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onToggleSelect) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onDragStart) ? 67108864 : 33554432;
        }
        int dirtyAll = (changed & 0x30000000) == 0
                ? dirty | (composer.changedInstance(onDrag) ? 536870912 : 268435456) : dirty;
        // One int has no room left for the last three callbacks, so their bits go into a second
        // mask using the low slot positions. Those bits are 4/2 for onDragEnd, 256/128 for
        // onCategoryClick and 2048/1024 for onDelete. Unlike dirty, this mask is always computed
        // from the composer and ignores the caller's changed bits.
        int dirtyExtra = (composer.changedInstance(onDragEnd) ? 4 : unchangedLow)
                | (composer.changedInstance(onCategoryClick) ? 256 : unchangedMid)
                | (composer.changedInstance(onDelete) ? 2048 : unchangedHigh);
        // The first mask 0x12492493 picks out the force bit plus every argument's "unchanged" bit
        // (2, 16, 128, 1024, … 268435456). The expected value 306783378 is that same mask without
        // the force bit. The extra mask does the same with 0x483 against 1154 (2, 128, 1024). The
        // body is skipped only when every tracked argument reports unchanged and the force bit is
        // clear.
        if (composer.shouldRun(dirtyAll & 1,
                (dirtyAll & 0x12492493) != 306783378 || (dirtyExtra & 0x483) != 1154)) {
            // The icon is reloaded only on the first run or when the package name changes.
            // loadAppIcon returns null on failure, and that null is stored as the remembered
            // value. It is not the empty marker, so a failed load is not retried until the package
            // name changes.
            boolean packageChanged = composer.changed(packageName);
            Object icon = composer.rememberedValue();
            EmptyMarker empty = Remembered.empty;
            if (packageChanged || icon == empty) {
                icon = loadAppIcon(context, packageName);
                composer.updateRememberedValue(icon);
            }
            Bitmap bitmap = (Bitmap) icon;
            // Row height is 58, which is the same value showAppListPanel converts to pixels as
            // itemHeight for drag calculations. The row also gets a vertical padding of 2.
            UiModifier rowBase = LayoutKit.paddingSymmetric(Sizes.height(Sizes.fillWidth, 58.0F), 0.0F, 2.0F, 1);
            // layerChanged is set when the dragging bits equal 2048 or the dragOffset bits equal
            // 16384, meaning either value reported a change in this call. The remembered
            // DragLayerLambda captures both values, so it has to be recreated whenever either one
            // moves.
            int layerChanged = ((dirtyAll & 0x1c00) == 2048 ? 1 : 0) | ((0xe000 & dirtyAll) == 16384 ? 1 : 0);
            Object layer = composer.rememberedValue();
            if (layerChanged != 0 || layer == empty) {
                layer = new DragLayerLambda(dragOffset, dragging);
                composer.updateRememberedValue(layer);
            }
            // The graphics layer is applied before the 12-radius clip, so the drag offset and the
            // clip both act on the same layer.
            UiModifier clipped = UiHelpers.clip(UiExtras.graphicsLayer(rowBase, (Function1) layer), Shapes.rounded(12.0F));
            long background;
            // Dragging takes precedence, and selected is the next check. Both use the
            // selectedContainer color, so a row being dragged looks the same as a selected row.
            // Every other row uses itemBackground. Each branch opens and closes its own replace
            // group so the group structure stays balanced.
            if (dragging) {
                composer.beginReplaceGroup(280944759);
                background = ((AppTheme) composer.read(ThemeLocals.theme)).colors.selectedContainer;
                composer.endGroup(false);
            } else if (selected) {
                composer.beginReplaceGroup(280947127);
                background = ((AppTheme) composer.read(ThemeLocals.theme)).colors.selectedContainer;
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(280949397);
                background = ((AppTheme) composer.read(ThemeLocals.theme)).colors.itemBackground;
                composer.endGroup(false);
            }
            UiModifier withBackground = CommonKit.background(clipped, background, LayoutDefaults.rectangle);
            UiModifier clickModifier = EmptyModifier.instance;
            // Only batch mode makes the row clickable. The remembered ClickForwarder around
            // onToggleSelect is rebuilt when the onToggleSelect bits equal 8388608, meaning that
            // callback reported a change.
            if (batchMode) {
                composer.beginReplaceGroup(280952126);
                int toggleChanged = (0x1c00000 & dirtyAll) == 8388608 ? 1 : 0;
                Object toggle = composer.rememberedValue();
                if (toggleChanged != 0 || toggle == empty) {
                    toggle = new ClickForwarder(onToggleSelect, 1);
                    composer.updateRememberedValue(toggle);
                }
                clickModifier = CommonKit.clickable(clickModifier, false, null, (Function0) toggle, 15);
            } else {
                composer.beginReplaceGroup(280953039);
            }
            // This single endGroup closes whichever replace group the batch or non-batch branch
            // opened. Both branches open exactly one group, so the count stays balanced.
            composer.endGroup(false);
            // The click modifier is chained after the background, and side padding of 6 wraps the
            // combined chain. This padded chain is the modifier handed to the row node.
            UiModifier rowModifier = LayoutKit.paddingSides(withBackground.then(clickModifier), 6.0F, 10);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowPolicy rowPolicy = RowLayout.rowPolicy(LayoutDefaults.rowStart, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.compositeKey);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = LayoutDefaults.materialize(composer, rowModifier);
            NodeConstructor factory = NodeSetters.nodeFactory;
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            StateKit.update(setMeasurePolicy, composer, rowPolicy);
            NodeSetter setLocals = NodeSetters.setLocals;
            StateKit.update(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            StateKit.update(setKeyHash, composer, keyHashValue);
            KeyHashUpdater keyHashUpdate = NodeSetters.keyHashUpdate;
            StateKit.applyKeyHash(composer, keyHashUpdate);
            NodeSetter setModifier = NodeSetters.setModifier;
            StateKit.update(setModifier, composer, materialized);
            // In batch mode a 20-size mark precedes the icon: a check in the accent color when
            // selected, otherwise the add glyph in the outline color. An 8-wide spacer follows the
            // mark.
            if (batchMode) {
                composer.beginReplaceGroup(1181819887);
                VectorIcon markIcon;
                if (selected) {
                    markIcon = CommonKit.checkIcon();
                } else {
                    markIcon = UiExtras.addIcon;
                    if (markIcon == null) {
                        // The add glyph is built from path commands only the first time, then
                        // stored in UiExtras.addIcon. Every later row, across all calls, reuses
                        // that stored instance.
                        VectorBuilder builder = new VectorBuilder("Rounded.Add", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                                false, 96);
                        SolidBrush brush = new SolidBrush(BasicColors.black);
                        PathBuilder path = new PathBuilder(15);
                        ArrayList nodes = (ArrayList) path.nodes;
                        path.moveTo(18.0F, 13.0F);
                        path.horizontalLineToRelative(-5.0F);
                        path.verticalLineToRelative(5.0F);
                        path.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                        path.reflectiveCurveToRelative(-1.0F, -0.45F, -1.0F, -1.0F);
                        path.verticalLineToRelative(-5.0F);
                        path.horizontalLineTo(6.0F);
                        path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
                        path.reflectiveCurveToRelative(0.45F, -1.0F, 1.0F, -1.0F);
                        path.horizontalLineToRelative(5.0F);
                        // This node is appended straight onto the same nodes list that path builds
                        // into. It therefore lands in order between the neighbouring path calls,
                        // and addPath receives the full sequence.
                        nodes.add(new VerticalLineTo(6.0F));
                        path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
                        path.reflectiveCurveToRelative(1.0F, 0.45F, 1.0F, 1.0F);
                        path.verticalLineToRelative(5.0F);
                        path.horizontalLineToRelative(5.0F);
                        path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                        path.reflectiveCurveToRelative(-0.45F, 1.0F, -1.0F, 1.0F);
                        path.close();
                        VectorBuilder.addPath(builder, nodes, brush);
                        markIcon = builder.build();
                        UiExtras.addIcon = markIcon;
                    }
                }
                long markColor;
                if (selected) {
                    composer.beginReplaceGroup(1007960050);
                    markColor = ((AppTheme) composer.read(ThemeLocals.theme)).colors.accent;
                    composer.endGroup(false);
                } else {
                    composer.beginReplaceGroup(1007961810);
                    markColor = ((AppTheme) composer.read(ThemeLocals.theme)).colors.outline;
                    composer.endGroup(false);
                }
                IconKit.icon(markIcon, null, Sizes.size(20.0F), markColor, composer, 432);
                SpacerKit.spacer(composer, Sizes.width(8.0F));
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(1182165847);
                composer.endGroup(false);
            }
            // The icon is 36 in size. defaults = 8 marks dimmed as not supplied, so showAppIcon
            // forces it to false. The changed value 384 sets bits 0x180, so showAppIcon takes the
            // size as unchanged and does not compare it.
            showAppIcon(bitmap, app.label, 36.0F, false, composer, 384, 8);
            SpacerKit.spacer(composer, Sizes.width(10.0F));
            WeightModifier weight = new WeightModifier(1.0F, true);
            // The label and package column gets weight 1, so it takes the width left over between
            // the icon and the trailing tag, handle and delete icon.
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(LayoutDefaults.columnTop, Alignments.start, composer, 0);
            int columnKeyHash = Long.hashCode(composer.compositeKey);
            LocalMap columnLocals = composer.currentLocals();
            UiModifier columnMaterialized = LayoutDefaults.materialize(composer, weight);
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            StateKit.update(setMeasurePolicy, composer, columnPolicy);
            StateKit.update(setLocals, composer, columnLocals);
            StateKit.update(setKeyHash, composer, columnKeyHash);
            StateKit.applyKeyHash(composer, keyHashUpdate);
            StateKit.update(setModifier, composer, columnMaterialized);
            String label = app.label;
            long labelSize = StateKit.sp(14);
            FontWeights medium = FontWeights.medium;
            ThemeLocal theme = ThemeLocals.theme;
            TextKit.text(label, null, ((AppTheme) composer.read(theme)).colors.primaryText, labelSize, medium, 0L, 0L, 2,
                    false, 1, 0, null, composer, 1597440, 24960, 241578);
            long packageSize = StateKit.sp(10);
            TextKit.text(packageName, null, ((AppTheme) composer.read(theme)).colors.secondaryText, packageSize, null, 0L,
                    0L, 2, false, 1, 0, null, composer, 24576, 24960, 241642);
            composer.endGroup(true);
            // The tag is clickable only outside batch mode. dirtyExtra & 0x380 passes along just
            // the onCategoryClick bits (256 or 128), which sit in the same slot showCategoryTag
            // uses for its onClick argument.
            showCategoryTag(app.category, !batchMode, onCategoryClick, composer, dirtyExtra & 0x380);
            // The drag handle and delete icon appear only outside batch mode, so reordering and
            // single deletes are unavailable while selecting. Batch mode opens an empty replace
            // group instead, which keeps the group count identical.
            if (!batchMode) {
                composer.beginReplaceGroup(1183013015);
                SpacerKit.spacer(composer, Sizes.width(4.0F));
                VectorIcon dragIcon = UiExtras.dragHandleIcon;
                if (dragIcon == null) {
                    VectorBuilder builder = new VectorBuilder("Rounded.DragHandle", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                            false, 96);
                    SolidBrush brush = new SolidBrush(BasicColors.black);
                    PathBuilder path = new PathBuilder(15);
                    path.moveTo(19.0F, 9.0F);
                    path.horizontalLineTo(5.0F);
                    path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                    path.reflectiveCurveToRelative(0.45F, 1.0F, 1.0F, 1.0F);
                    path.horizontalLineToRelative(14.0F);
                    path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                    path.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                    path.close();
                    path.moveTo(5.0F, 15.0F);
                    path.horizontalLineToRelative(14.0F);
                    path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                    path.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                    path.horizontalLineTo(5.0F);
                    path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                    path.reflectiveCurveToRelative(0.45F, 1.0F, 1.0F, 1.0F);
                    path.close();
                    VectorBuilder.addPath(builder, (ArrayList) path.nodes, brush);
                    dragIcon = builder.build();
                    UiExtras.dragHandleIcon = dragIcon;
                }
                long dragColor = ((AppTheme) composer.read(theme)).colors.secondaryText;
                UiModifier handleSize = Sizes.size(36.0F);
                RoundedShape pill = Shapes.pill;
                UiModifier handleModifier = UiHelpers.clip(handleSize, pill);
                // The row index is passed as the key for the pointer input, together with the
                // remembered drag handler. A row that moves to a new index is therefore keyed
                // differently from before.
                Integer indexKey = index;
                // The drag handler is rebuilt when any of its three callbacks reports a change.
                // Those callbacks are onDrag (536870912 in dirtyAll), onDragEnd (4 in dirtyExtra)
                // and onDragStart (67108864 in dirtyAll).
                int dragChanged = ((dirtyAll & 0x70000000) == 536870912 ? 1 : 0)
                        | (((dirtyExtra & 0xe) == 4 ? 1 : 0) | ((dirtyAll & 0xe000000) == 67108864 ? 1 : 0));
                Object dragHandler = composer.rememberedValue();
                if (dragChanged != 0 || dragHandler == empty) {
                    dragHandler = new DragGestureHandler(onDragStart, onDragEnd, onDrag, 0);
                    composer.updateRememberedValue(dragHandler);
                }
                IconKit.icon(dragIcon, "\u62d6\u52a8\u6392\u5e8f",
                        PointerInputs.pointerInput(handleModifier, indexKey, (PointerInputEventHandler) dragHandler),
                        dragColor, composer, 48);
                VectorIcon deleteIcon = UiHelpers.deleteIcon;
                if (deleteIcon == null) {
                    VectorBuilder builder = new VectorBuilder("Rounded.Delete", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                            96);
                    SolidBrush brush = new SolidBrush(BasicColors.black);
                    PathBuilder path = new PathBuilder(15);
                    ArrayList nodes = (ArrayList) path.nodes;
                    path.moveTo(6.0F, 19.0F);
                    path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    path.horizontalLineToRelative(8.0F);
                    path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    nodes.add(new VerticalLineTo(9.0F));
                    path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                    path.horizontalLineTo(8.0F);
                    path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.verticalLineToRelative(10.0F);
                    path.close();
                    path.moveTo(18.0F, 4.0F);
                    path.horizontalLineToRelative(-2.5F);
                    path.lineToRelative(-0.71F, -0.71F);
                    path.curveToRelative(-0.18F, -0.18F, -0.44F, -0.29F, -0.7F, -0.29F);
                    path.horizontalLineTo(9.91F);
                    path.curveToRelative(-0.26F, 0.0F, -0.52F, 0.11F, -0.7F, 0.29F);
                    path.lineTo(8.5F, 4.0F);
                    path.horizontalLineTo(6.0F);
                    path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                    path.reflectiveCurveToRelative(0.45F, 1.0F, 1.0F, 1.0F);
                    path.horizontalLineToRelative(12.0F);
                    path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                    path.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                    path.close();
                    VectorBuilder.addPath(builder, nodes, brush);
                    deleteIcon = builder.build();
                    UiHelpers.deleteIcon = deleteIcon;
                }
                long dangerColor = ((AppTheme) composer.read(theme)).colors.danger;
                // The delete icon sits in a 28-size pill-clipped click area that calls onDelete
                // directly. No remembered wrapper is used, because the callback object itself is
                // the click action.
                IconKit.icon(deleteIcon, "\u5220\u9664",
                        CommonKit.clickable(UiHelpers.clip(Sizes.size(28.0F), pill), false, null, onDelete, 15),
                        dangerColor, composer, 48);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(1183997079);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new AddedAppRowRestart(context, app, index, dragging, dragOffset, batchMode, selected,
                    onToggleSelect, onDragStart, onDrag, onDragEnd, secondaryAction, onCategoryClick, onDelete, changed);
        }
    }

    /**
     * Draws an app icon of the given size inside a box with 9-rounded corners. When a bitmap is
     * available it is drawn 2 units smaller than the box. Otherwise the first character of the
     * label is shown in bold accent color. dimmed lowers the image alpha to 0.75 and removes the
     * icon background.
     */
    public static final void showAppIcon(Bitmap bitmap, String label, float size, boolean dimmed, UiComposer composer,
            int changed, int defaults) {
        composer.beginRestartGroup(-1349851939);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(bitmap) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedFloat(size) ? 256 : 128;
        }
        // Bit 8 of defaults means the caller did not supply dimmed. Its change bits are then
        // marked as given (0xc00), and it is forced to false before the body runs.
        int dimmedDefault = defaults & 8;
        if (dimmedDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changedBoolean(dimmed) ? 2048 : 1024;
        }
        // The mask 0x493 covers the force bit and the unchanged bits of bitmap, label, size and
        // dimmed (2, 16, 128, 1024). The expected value 1170 is the mask without the force bit, so
        // the body is skipped only when all four report unchanged.
        if (composer.shouldRun(dirty & 1, (dirty & 0x493) != 1170)) {
            if (dimmedDefault != 0) {
                dimmed = false;
            }
            UiModifier clipped = UiHelpers.clip(Sizes.size(size), Shapes.rounded(9.0F));
            long background;
            // A dimmed icon gets a transparent background, and a normal one gets the theme's
            // iconBackground. The dimmed branch opens and closes its group before picking the
            // color, because it needs no theme read.
            if (dimmed) {
                composer.beginReplaceGroup(-127582200);
                composer.endGroup(false);
                background = BasicColors.transparent;
            } else {
                composer.beginReplaceGroup(-127580828);
                background = ((AppTheme) composer.read(ThemeLocals.theme)).colors.iconBackground;
                composer.endGroup(false);
            }
            UiModifier boxModifier = CommonKit.background(clipped, background, LayoutDefaults.rectangle);
            BoxAlignment center = Alignments.center;
            BoxPolicy boxPolicy = BoxLayout.boxPolicy(center, false);
            int keyHash = Long.hashCode(composer.compositeKey);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = LayoutDefaults.materialize(composer, boxModifier);
            NodeConstructor factory = NodeSetters.nodeFactory;
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            StateKit.update(NodeSetters.setMeasurePolicy, composer, boxPolicy);
            StateKit.update(NodeSetters.setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            StateKit.update(NodeSetters.setKeyHash, composer, keyHashValue);
            StateKit.applyKeyHash(composer, NodeSetters.keyHashUpdate);
            StateKit.update(NodeSetters.setModifier, composer, materialized);
            // With no bitmap, for example after loadAppIcon failed, the method falls back to
            // showing the first character of the label.
            if (bitmap != null) {
                composer.beginReplaceGroup(-797851808);
                BitmapImage image = new BitmapImage(bitmap);
                // The image is 2 units smaller than its box. For example, a 36 box holds a 34
                // image, which leaves a thin band of the box background visible around it.
                UiModifier imageModifier = Sizes.size(size - 2.0F).then(EmptyModifier.instance);
                float alpha = dimmed ? 0.75F : 1.0F;
                // The painter is rebuilt only when composer.changed(image) reports a change or the
                // slot is still empty. In every other case the previously built BitmapPainter is
                // reused.
                boolean imageChanged = composer.changed(image);
                Object painter = composer.rememberedValue();
                if (imageChanged || painter == Remembered.empty) {
                    int width = bitmap.getWidth();
                    // width in the high 32 bits, height in the low 32 bits
                    long packedSize = bitmap.getHeight() & 0xffffffffL | (long) width << 32;
                    // For example, a bitmap 96 wide and 48 high packs to (96L << 32) | 48. The
                    // mask on the height keeps any sign bits from spilling into the width half.
                    BitmapPainter bitmapPainter = new BitmapPainter(image, packedSize);
                    bitmapPainter.filterQuality = 1;
                    composer.updateRememberedValue(bitmapPainter);
                    painter = bitmapPainter;
                }
                ImageKit.image((BitmapPainter) painter, imageModifier, center, ContentScales.fit, alpha, composer, 56);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-797570979);
                String initial = StringsKt.take(label, 1);
                // The letter size is derived from the icon size divided by 2.4. For example, a 36
                // icon gets a 15-size letter, and a 32 icon gets about 13.3.
                long initialSize = StateKit.textUnit(StateKit.SP, size / 2.4F);
                FontWeights bold = FontWeights.bold;
                TextKit.text(initial, null, ((AppTheme) composer.read(ThemeLocals.theme)).colors.accent, initialSize,
                        bold, 0L, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262058);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new AppIconRestart(bitmap, label, size, dimmed, changed, defaults);
        }
    }

    /**
     * The app list screen. Remembered state holds the tab, category, query, batch selection,
     * dialogs and drag bookkeeping. From apps and the launchable packages it derives the visible
     * added list and the unadded list. It then draws the tab chips, category chips, search bar, a
     * batch or normal action bar and a lazy list, with the two dialogs drawn after the column.
     * onRefresh is accepted but does not affect the dirty mask.
     */
    public static final void showAppListPanel(Context context, List apps, Function0 onRefresh, Function2 onMove,
            Function1 onAdd, Function2 onSetCategory, Function2 onBatchSetCategory, Function1 onDeleteSelected,
            Function2 onDelete, Function2 onSetSplitScreen, UiComposer composer, int changed) {
        HorizontalAlignment start = Alignments.start;
        VerticalArrangement columnTop = LayoutDefaults.columnTop;
        Integer noIndex = -1;
        VerticalAlignment centerVertically = Alignments.centerVertically;
        composer.beginRestartGroup(199370920);
        // Every callback is compared directly, and the result is ORed onto changed without
        // checking whether the caller already set those bits. onRefresh has no bits at all, which
        // leaves its slot (128/256) empty.
        int dirty = changed | (composer.changedInstance(context) ? 4 : 2) | (composer.changedInstance(apps) ? 32 : 16)
                | (composer.changedInstance(onMove) ? 2048 : 1024) | (composer.changedInstance(onAdd) ? 16384 : 8192)
                | (composer.changedInstance(onSetCategory) ? 131072 : 65536)
                | (composer.changedInstance(onBatchSetCategory) ? 1048576 : 524288)
                | (composer.changedInstance(onDeleteSelected) ? 8388608 : 4194304)
                | (composer.changedInstance(onDelete) ? 67108864 : 33554432)
                | (composer.changedInstance(onSetSplitScreen) ? 536870912 : 268435456);
        // The mask 0x12492413 leaves out the 0x80 bit that the other masks include, because
        // onRefresh never sets it. The expected value 306783250 is the mask without the force bit.
        if (composer.shouldRun(dirty & 1, (dirty & 0x12492413) != 306783250)) {
            // Each of these slots is filled only on the first run, when it still holds the empty
            // marker. The casts that follow expect each slot read to return the value written by
            // the same block, so these blocks keep their order.
            Object tabValue = composer.rememberedValue();
            EmptyMarker empty = Remembered.empty;
            if (tabValue == empty) {
                tabValue = StateKit.mutableStateOf("all");
                composer.updateRememberedValue(tabValue);
            }
            StateHolder tabFilter = (StateHolder) tabValue;
            Object categoryValue = composer.rememberedValue();
            if (categoryValue == empty) {
                categoryValue = StateKit.mutableStateOf("all");
                composer.updateRememberedValue(categoryValue);
            }
            StateHolder categoryFilter = (StateHolder) categoryValue;
            Object queryValue = composer.rememberedValue();
            if (queryValue == empty) {
                queryValue = StateKit.mutableStateOf("");
                composer.updateRememberedValue(queryValue);
            }
            StateHolder searchQuery = (StateHolder) queryValue;
            Object batchValue = composer.rememberedValue();
            if (batchValue == empty) {
                batchValue = StateKit.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(batchValue);
            }
            StateHolder batchMode = (StateHolder) batchValue;
            Object selectionValue = composer.rememberedValue();
            Set initialSet = EmptySet.INSTANCE;
            if (selectionValue == empty) {
                selectionValue = StateKit.mutableStateOf(initialSet);
                composer.updateRememberedValue(selectionValue);
            }
            StateHolder selectedPackages = (StateHolder) selectionValue;
            Object dialogAppValue = composer.rememberedValue();
            if (dialogAppValue == empty) {
                dialogAppValue = StateKit.mutableStateOf(null);
                composer.updateRememberedValue(dialogAppValue);
            }
            StateHolder categoryDialogApp = (StateHolder) dialogAppValue;
            Object typeDialogValue = composer.rememberedValue();
            if (typeDialogValue == empty) {
                typeDialogValue = StateKit.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(typeDialogValue);
            }
            StateHolder batchTypeDialogVisible = (StateHolder) typeDialogValue;
            Object hoverValue = composer.rememberedValue();
            if (hoverValue == empty) {
                // -1 stands for "no index" in the hover, target and drag-start holders. The same
                // boxed Integer serves as the initial value for all three.
                hoverValue = StateKit.mutableStateOf(noIndex);
                composer.updateRememberedValue(hoverValue);
            }
            StateHolder hoverIndex = (StateHolder) hoverValue;
            Object targetValue = composer.rememberedValue();
            if (targetValue == empty) {
                targetValue = StateKit.mutableStateOf(noIndex);
                composer.updateRememberedValue(targetValue);
            }
            StateHolder targetIndex = (StateHolder) targetValue;
            Object orderValue = composer.rememberedValue();
            if (orderValue == empty) {
                orderValue = StateKit.mutableStateOf(null);
                composer.updateRememberedValue(orderValue);
            }
            StateHolder customOrder = (StateHolder) orderValue;
            // A drag's order stands until the list comes again from the host (apps changed, bit 32)
            // with no drag held (no target index); the list then shows in its saved order.
            if ((dirty & 32) != 0 && ((Number) targetIndex.getValue()).intValue() < 0) {
                customOrder.setValue(null);
            }
            Object dragStartValue = composer.rememberedValue();
            if (dragStartValue == empty) {
                dragStartValue = StateKit.mutableStateOf(noIndex);
                composer.updateRememberedValue(dragStartValue);
            }
            StateHolder dragStartIndex = (StateHolder) dragStartValue;
            Object offsetValue = composer.rememberedValue();
            if (offsetValue == empty) {
                offsetValue = StateKit.mutableStateOf(0.0F);
                composer.updateRememberedValue(offsetValue);
            }
            StateHolder dragOffset = (StateHolder) offsetValue;
            // The row height of 58 is converted to pixels with the current density, so drag
            // offsets in pixels can be compared against whole rows.
            float itemHeight = ((Density) composer.read(UiLocals.density)).toPx(58.0F);
            ListState listState = ListStates.remember(composer);
            String tab = (String) tabFilter.getValue();
            String category = (String) categoryFilter.getValue();
            String query = (String) searchQuery.getValue();
            // The scroll-to-top lambda is rebuilt only when listState reports a change. It is then
            // captured by the ReorderState created next.
            boolean listStateChanged = composer.changed(listState);
            Object scrollValue = composer.rememberedValue();
            if (listStateChanged || scrollValue == empty) {
                scrollValue = new ScrollToLambda(listState, null, 6);
                composer.updateRememberedValue(scrollValue);
            }
            Function2 scrollToTop = (Function2) scrollValue;
            CoroutineContext effectContext = composer.effectContext;
            // The three filter strings are all ORed with a non-short-circuit | so that every
            // composer.changed call runs on each pass. A new ReorderState is built whenever any of
            // the three filters changes.
            boolean filtersChanged = composer.changed(tab) | composer.changed(category) | composer.changed(query);
            Object reorderValue = composer.rememberedValue();
            if (filtersChanged || reorderValue == empty) {
                reorderValue = new ReorderState(effectContext, scrollToTop);
                composer.updateRememberedValue(reorderValue);
            }
            ReorderState reorderState = (ReorderState) reorderValue;
            boolean appsChanged = composer.changed(apps);
            Object addedValue = composer.rememberedValue();
            // The remembered value is apps itself, replaced whenever apps reports a change.
            // addedApps is therefore the list last handed in.
            if (appsChanged || addedValue == empty) {
                composer.updateRememberedValue(apps);
                addedValue = apps;
            }
            List addedApps = (List) addedValue;
            boolean appsChangedForSet = composer.changed(apps);
            Object packageSetValue = composer.rememberedValue();
            // The package-name set is rebuilt only when apps changes. An empty list yields
            // EmptySet.INSTANCE and a single app yields a singleton. Larger lists go into a
            // LinkedHashSet sized for the count, which keeps the list order.
            if (appsChangedForSet || packageSetValue == empty) {
                ArrayList packageNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(apps, 10));
                Iterator appIterator = apps.iterator();
                while (appIterator.hasNext()) {
                    packageNames.add(((AppEntry) appIterator.next()).packageName);
                }
                int size = packageNames.size();
                if (size != 0) {
                    if (size != 1) {
                        LinkedHashSet packageSet = new LinkedHashSet<>(MapsKt.mapCapacity(packageNames.size()));
                        packageSetValue = packageSet;
                        CollectionsKt.toCollection(packageNames, packageSet);
                    } else {
                        packageSetValue = Collections.singleton(packageNames.get(0));
                    }
                } else {
                    packageSetValue = initialSet;
                }
                composer.updateRememberedValue(packageSetValue);
            }
            Set addedPackages = (Set) packageSetValue;
            // The launcher query runs on the first pass and again only when context reports a
            // change, so newly installed apps appear only after that. Its result is the sorted
            // list of LaunchableApp entries, or an empty list if anything failed.
            boolean contextChanged = composer.changedInstance(context);
            Object launchableValue = composer.rememberedValue();
            EmptyList emptyList = EmptyList.INSTANCE;
            if (contextChanged || launchableValue == empty) {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
                Object result;
                collect: {
                    Throwable error;
                    failed: {
                        ArrayList launchable;
                        Iterator names;
                        try {
                            // Every activity answering the MAIN/LAUNCHER intent is considered. A
                            // package is kept only when its activityInfo exists and
                            // getLaunchIntentForPackage returns an intent for it.
                            List<ResolveInfo> resolved = packageManager.queryIntentActivities(intent, 0);
                            ArrayList packages = new ArrayList<>();
                            for (ResolveInfo info : resolved) {
                                ActivityInfo activityInfo = info.activityInfo;
                                String launchPackage;
                                if (activityInfo != null
                                        && packageManager.getLaunchIntentForPackage(activityInfo.packageName) != null) {
                                    launchPackage = activityInfo.packageName;
                                } else {
                                    launchPackage = null;
                                }
                                if (launchPackage != null) {
                                    packages.add(launchPackage);
                                }
                            }
                            // Duplicates are removed while first-seen order is kept. A package
                            // with several launcher activities therefore appears once.
                            Iterable distinctPackages = CollectionsKt.toList(new LinkedHashSet<>(packages));
                            launchable = new ArrayList<>();
                            names = distinctPackages.iterator();
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                        // Each package name is turned into a LaunchableApp that carries its
                        // application label. If that lookup throws, a Failure is produced in place
                        // of the entry, and the Failure is then discarded. One bad package is
                        // skipped and the loop continues with the rest.
                        while (true) {
                            String name;
                            next: {
                                ArrayList others;
                                int position;
                                int count;
                                try {
                                    if (names.hasNext()) {
                                        name = (String) names.next();
                                        break next;
                                    }
                                    // When the names run out, the collected entries are copied
                                    // into others. Any entry whose package equals
                                    // context.getPackageName() is dropped along the way.
                                    others = new ArrayList<>();
                                    count = launchable.size();
                                    position = 0;
                                } catch (Throwable t) {
                                    error = t;
                                    break;
                                }
                                try {
                                    // leave this app itself out of the list
                                    while (position < count) {
                                        Object candidate = launchable.get(position);
                                        position++;
                                        if (!Intrinsics.areEqual(((LaunchableApp) candidate).packageName,
                                                context.getPackageName())) {
                                            others.add(candidate);
                                        }
                                    }
                                    // The surviving entries are sorted with LabelComparator(7),
                                    // and the sorted list becomes the result. The labelled break
                                    // leaves both nested blocks at once, bypassing the Failure
                                    // assignment below.
                                    result = CollectionsKt.sortedWith(others, new LabelComparator(7));
                                    break collect;
                                } catch (Throwable t) {
                                    error = t;
                                    break;
                                }
                            }
                            Object entry;
                            try {
                                entry = new LaunchableApp(name,
                                        packageManager.getApplicationLabel(packageManager.getApplicationInfo(name, 0))
                                        .toString());
                            } catch (Throwable t) {
                                try {
                                    entry = new Failure(t);
                                } catch (Throwable t2) {
                                    error = t2;
                                    break;
                                }
                            }
                            try {
                                if (entry instanceof Failure) {
                                    entry = null;
                                }
                                LaunchableApp launchableApp = (LaunchableApp) entry;
                                if (launchableApp != null) {
                                    launchable.add(launchableApp);
                                }
                            } catch (Throwable t) {
                                error = t;
                                break;
                            }
                        }
                    }
                    // This line is reached only when a step outside the per-package lookup threw.
                    // Any such error turns the whole result into a Failure, and the list shown is
                    // then empty.
                    result = new Failure(error);
                }
                launchableValue = result instanceof Failure ? emptyList : result;
                composer.updateRememberedValue(launchableValue);
            }
            List launchableApps = (List) launchableValue;
            ArrayList categoryMatches = new ArrayList<>();
            Iterator addedIterator = addedApps.iterator();
            while (addedIterator.hasNext()) {
                Object item = addedIterator.next();
                AppEntry entry = (AppEntry) item;
                // The category number is mapped to a key before comparing. For example, category 4
                // maps to "music", 6 maps to "audio", and 0 or 9 fall to "other". With the "all"
                // filter every entry passes.
                if (!Intrinsics.areEqual(categoryFilter.getValue(), "all")) {
                    String key;
                    switch (entry.category) {
                        case 1:
                            key = "contact";
                            break;
                        case 2:
                            key = "nav";
                            break;
                        case 3:
                        case 4:
                            key = "music";
                            break;
                        case 5:
                        case 6:
                            key = "audio";
                            break;
                        case 7:
                            key = "video";
                            break;
                        case 8:
                            key = "game";
                            break;
                        default:
                            key = "other";
                            break;
                    }
                    if (!key.equals(categoryFilter.getValue())) {
                        continue;
                    }
                }
                categoryMatches.add(item);
            }
            // The search query is applied after the category filter and matches the label or the
            // package name.
            ArrayList filteredApps = new ArrayList<>();
            int matchCount = categoryMatches.size();
            int matchIndex = 0;
            while (matchIndex < matchCount) {
                Object item = categoryMatches.get(matchIndex);
                matchIndex++;
                AppEntry entry = (AppEntry) item;
                if (matchesFilter(searchQuery, entry.packageName, entry.label)) {
                    filteredApps.add(item);
                }
            }
            // customOrder holds package names, not entries. The ordered list is rebuilt when
            // either the order or the filtered list reports a change.
            List order = (List) customOrder.getValue();
            boolean filteredChanged = composer.changed(filteredApps);
            boolean orderChanged = composer.changed(order) | filteredChanged;
            Object orderedValue = composer.rememberedValue();
            if (orderChanged || orderedValue == empty) {
                List currentOrder = (List) customOrder.getValue();
                // Without a custom order, the filtered list is used as it stands. With one, the
                // entries named in the order come first, in that order, and every other entry
                // follows in filtered order.
                if (currentOrder != null) {
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(filteredApps, 10));
                    // The map capacity is derived from the list size and never drops below 16.
                    int mapSize = capacity < 16 ? 16 : capacity;
                    LinkedHashMap byPackage = new LinkedHashMap<>(mapSize);
                    int filteredCount = filteredApps.size();
                    int filteredIndex = 0;
                    while (filteredIndex < filteredCount) {
                        Object item = filteredApps.get(filteredIndex);
                        filteredIndex++;
                        byPackage.put(((AppEntry) item).packageName, item);
                    }
                    ArrayList inOrder = new ArrayList<>();
                    Iterator orderIterator = currentOrder.iterator();
                    while (orderIterator.hasNext()) {
                        AppEntry entry = (AppEntry) byPackage.get(orderIterator.next());
                        if (entry != null) {
                            inOrder.add(entry);
                        }
                    }
                    ArrayList rest = new ArrayList<>();
                    int restCount = filteredApps.size();
                    int restIndex = 0;
                    while (restIndex < restCount) {
                        Object item = filteredApps.get(restIndex);
                        restIndex++;
                        if (!currentOrder.contains(((AppEntry) item).packageName)) {
                            rest.add(item);
                        }
                    }
                    // For example, with filtered [A, B, C] and order [C, X, A], inOrder becomes
                    // [C, A] (X is skipped because it is not shown) and rest becomes [B]. The
                    // result is [C, A, B].
                    filteredApps = (ArrayList) CollectionsKt.plus(inOrder, rest);
                }
                composer.updateRememberedValue(filteredApps);
                orderedValue = filteredApps;
            }
            List orderedApps = (List) orderedValue;
            List unaddedApps;
            // The "added" tab shows no unadded apps, so the list is left empty. Otherwise,
            // launchable apps whose package is not in addedPackages are kept, and then filtered by
            // the query. The category filter is not applied to them.
            if (Intrinsics.areEqual(tabFilter.getValue(), "added")) {
                unaddedApps = emptyList;
            } else {
                ArrayList notAdded = new ArrayList<>();
                Iterator launchableIterator = launchableApps.iterator();
                while (launchableIterator.hasNext()) {
                    Object item = launchableIterator.next();
                    if (!addedPackages.contains(((LaunchableApp) item).packageName)) {
                        notAdded.add(item);
                    }
                }
                ArrayList matching = new ArrayList<>();
                int notAddedCount = notAdded.size();
                int notAddedIndex = 0;
                while (notAddedIndex < notAddedCount) {
                    Object item = notAdded.get(notAddedIndex);
                    notAddedIndex++;
                    LaunchableApp launchableApp = (LaunchableApp) item;
                    if (matchesFilter(searchQuery, launchableApp.packageName, launchableApp.label)) {
                        matching.add(item);
                    }
                }
                unaddedApps = matching;
            }
            // Each section is shown when the tab does not exclude it and it has at least one
            // entry. For example, "all" with an empty query shows both sections.
            boolean showAdded = !Intrinsics.areEqual(tabFilter.getValue(), "unadded") && !orderedApps.isEmpty();
            boolean showUnadded = !Intrinsics.areEqual(tabFilter.getValue(), "added") && !unaddedApps.isEmpty();
            FillModifier fillSize = Sizes.fillSize;
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(columnTop, start, composer, 0);
            int keyHash = Long.hashCode(composer.compositeKey);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = LayoutDefaults.materialize(composer, fillSize);
            NodeConstructor factory = NodeSetters.nodeFactory;
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            StateKit.update(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocals = NodeSetters.setLocals;
            StateKit.update(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            StateKit.update(setKeyHash, composer, keyHashValue);
            KeyHashUpdater keyHashUpdate = NodeSetters.keyHashUpdate;
            StateKit.applyKeyHash(composer, keyHashUpdate);
            NodeSetter setModifier = NodeSetters.setModifier;
            StateKit.update(setModifier, composer, materialized);
            // The tab chips sit in a horizontally scrolling row with 16 of side padding and
            // spacing of 8.
            UiModifier tabRowModifier = LayoutKit.paddingSymmetric(
                    UiExtras.horizontalScroll(Sizes.fillWidth, UiExtras.rememberScrollState(composer), false), 16.0F,
                    0.0F, 2);
            RowPolicy tabRowPolicy = RowLayout.rowPolicy(new SpacedArrangement(8.0F, new ArrangementAlign(0)),
                    centerVertically, composer, 54);
            int tabRowKeyHash = Long.hashCode(composer.compositeKey);
            LocalMap tabRowLocals = composer.currentLocals();
            UiModifier tabRowMaterialized = LayoutDefaults.materialize(composer, tabRowModifier);
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            StateKit.update(setMeasurePolicy, composer, tabRowPolicy);
            StateKit.update(setLocals, composer, tabRowLocals);
            StateKit.update(setKeyHash, composer, tabRowKeyHash);
            StateKit.applyKeyHash(composer, keyHashUpdate);
            StateKit.update(setModifier, composer, tabRowMaterialized);
            boolean allSelected = Intrinsics.areEqual(tabFilter.getValue(), "all");
            Object allClick = composer.rememberedValue();
            // Each tab chip's click action is created once and never rebuilt, because it only
            // captures the tabFilter holder.
            if (allClick == empty) {
                allClick = new StateChangeLambda(tabFilter, 2);
                composer.updateRememberedValue(allClick);
            }
            showFilterChip("\u5168\u90e8", allSelected, (Function0) allClick, composer, 390);
            // The added count is the full size of addedApps, unaffected by the category or query
            // filters.
            String addedLabel = "\u5df2\u6dfb\u52a0 " + addedApps.size();
            boolean addedSelected = Intrinsics.areEqual(tabFilter.getValue(), "added");
            Object addedClick = composer.rememberedValue();
            if (addedClick == empty) {
                addedClick = new StateChangeLambda(tabFilter, 6);
                composer.updateRememberedValue(addedClick);
            }
            showFilterChip(addedLabel, addedSelected, (Function0) addedClick, composer, 384);
            int unaddedCount;
            // The unadded count includes every launchable app whose package is not added, and it
            // ignores the query. The count is guarded against int overflow.
            if (launchableApps != null && launchableApps.isEmpty()) {
                unaddedCount = 0;
            } else {
                Iterator launchableIterator = launchableApps.iterator();
                unaddedCount = 0;
                while (launchableIterator.hasNext()) {
                    if (!addedPackages.contains(((LaunchableApp) launchableIterator.next()).packageName)
                            && ++unaddedCount < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            String unaddedLabel = "\u672a\u6dfb\u52a0 " + unaddedCount;
            boolean unaddedSelected = Intrinsics.areEqual(tabFilter.getValue(), "unadded");
            Object unaddedClick = composer.rememberedValue();
            if (unaddedClick == empty) {
                unaddedClick = new StateChangeLambda(tabFilter, 7);
                composer.updateRememberedValue(unaddedClick);
            }
            showFilterChip(unaddedLabel, unaddedSelected, (Function0) unaddedClick, composer, 384);
            composer.endGroup(true);
            UiModifier categoryRowModifier = LayoutKit.padding(
                    UiExtras.horizontalScroll(Sizes.fillWidth, UiExtras.rememberScrollState(composer), false), 16.0F,
                    6.0F);
            RowPolicy categoryRowPolicy = RowLayout.rowPolicy(new SpacedArrangement(8.0F, new ArrangementAlign(0)),
                    centerVertically, composer, 54);
            int categoryRowKeyHash = Long.hashCode(composer.compositeKey);
            LocalMap categoryRowLocals = composer.currentLocals();
            UiModifier categoryRowMaterialized = LayoutDefaults.materialize(composer, categoryRowModifier);
            NodeConstructor categoryRowFactory = NodeSetters.nodeFactory;
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(categoryRowFactory);
            } else {
                composer.reuseNode();
            }
            StateKit.update(NodeSetters.setMeasurePolicy, composer, categoryRowPolicy);
            StateKit.update(NodeSetters.setLocals, composer, categoryRowLocals);
            Integer categoryRowKeyValue = categoryRowKeyHash;
            StateKit.update(NodeSetters.setKeyHash, composer, categoryRowKeyValue);
            StateKit.applyKeyHash(composer, NodeSetters.keyHashUpdate);
            StateKit.update(NodeSetters.setModifier, composer, categoryRowMaterialized);
            boolean allTypesSelected = Intrinsics.areEqual(categoryFilter.getValue(), "all");
            Object allTypesClick = composer.rememberedValue();
            if (allTypesClick == empty) {
                allTypesClick = new StateChangeLambda(categoryFilter, 8);
                composer.updateRememberedValue(allTypesClick);
            }
            Function0 allTypesAction = (Function0) allTypesClick;
            // defaults = 4 leaves danger unsupplied, so showTabChip forces it to false. The
            // changed value 3078 marks the label and onClick bits as already given.
            showTabChip("\u5168\u90e8\u7c7b\u578b", allTypesSelected, false, allTypesAction, composer, 3078, 4);
            composer.beginReplaceGroup(-661444907);
            // One chip is drawn per CATEGORIES pair. Its count covers all added apps whose mapped
            // key equals the pair's key, regardless of the query. For example, two apps in
            // category 3 and one in category 4 give "music" a count of 3.
            for (Pair categoryPair : (List<Pair>) CATEGORIES) {
                String categoryKey = (String) categoryPair.getFirst();
                String categoryLabel = (String) categoryPair.getSecond();
                int count;
                if (addedApps.isEmpty()) {
                    count = 0;
                } else {
                    Iterator countIterator = addedApps.iterator();
                    count = 0;
                    while (countIterator.hasNext()) {
                        AppEntry entry = (AppEntry) countIterator.next();
                        String key;
                        switch (entry.category) {
                            case 1:
                                key = "contact";
                                break;
                            case 2:
                                key = "nav";
                                break;
                            case 3:
                            case 4:
                                key = "music";
                                break;
                            case 5:
                            case 6:
                                key = "audio";
                                break;
                            case 7:
                                key = "video";
                                break;
                            case 8:
                                key = "game";
                                break;
                            default:
                                key = "other";
                                break;
                        }
                        if (key.equals(categoryKey) && ++count < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                // The chip label is the pair's label, a space and the count.
                String chipLabel = categoryLabel + " " + count;
                boolean chipSelected = Intrinsics.areEqual(categoryFilter.getValue(), categoryKey);
                // Each chip's click action is remembered per call site and rebuilt when its key
                // changes. It captures the key and categoryFilter.
                boolean keyChanged = composer.changed(categoryKey);
                Object chipClick = composer.rememberedValue();
                if (keyChanged || chipClick == empty) {
                    chipClick = new StatePairLambda(5, categoryKey, categoryFilter);
                    composer.updateRememberedValue(chipClick);
                }
                showTabChip(chipLabel, chipSelected, false, (Function0) chipClick, composer, 0, 4);
            }
            composer.endGroup(false);
            composer.endGroup(true);
            String currentQuery = (String) searchQuery.getValue();
            Object queryChange = composer.rememberedValue();
            // The query setter is created once and writes each edit into searchQuery. On the next
            // pass that new value drives both list filters.
            if (queryChange == empty) {
                queryChange = new StateSetter(searchQuery, 2);
                composer.updateRememberedValue(queryChange);
            }
            showSearchBar(currentQuery, (Function1) queryChange, composer, 48);
            boolean inBatchMode = (Boolean) batchMode.getValue();
            EmptyModifier emptyModifier = EmptyModifier.instance;
            // Batch mode swaps the plain bar for a column with two rows: a header with exit,
            // selection count and select-all, then a scrolling row of bulk actions.
            if (inBatchMode) {
                composer.beginReplaceGroup(1162111001);
                UiModifier batchModifier = LayoutKit.padding(Sizes.fillMaxWidth(emptyModifier), 16.0F, 2.0F);
                ColumnPolicy batchColumnPolicy = ColumnLayout.columnPolicy(columnTop, start, composer, 0);
                int batchKeyHash = Long.hashCode(LayoutKit.compositeKeyOf(composer));
                LocalMap batchLocals = composer.currentLocalMap();
                UiModifier batchMaterialized = LayoutDefaults.materialize(composer, batchModifier);
                NodeConstructor batchFactory = NodeSetters.nodeFactoryRef();
                composer.beginNode();
                if (composer.isInserting()) {
                    composer.createNode(batchFactory);
                } else {
                    composer.reuseNode();
                }
                StateKit.update(NodeSetters.measurePolicyRef(), composer, batchColumnPolicy);
                StateKit.update(NodeSetters.localsRef(), composer, batchLocals);
                Integer batchKeyValue = batchKeyHash;
                StateKit.update(NodeSetters.keyHashRef(), composer, batchKeyValue);
                StateKit.applyKeyHash(composer, NodeSetters.keyHashUpdateRef());
                StateKit.update(NodeSetters.modifierRef(), composer, batchMaterialized);
                UiModifier headerModifier = Sizes.fillMaxWidth(emptyModifier);
                RowPolicy headerPolicy = RowLayout.rowPolicy(new SpacedArrangement(6.0F, new ArrangementAlign(0)),
                        centerVertically, composer, 54);
                int headerKeyHash = Long.hashCode(LayoutKit.compositeKeyOf(composer));
                LocalMap headerLocals = composer.currentLocalMap();
                UiModifier headerMaterialized = LayoutDefaults.materialize(composer, headerModifier);
                NodeConstructor headerFactory = NodeSetters.nodeFactoryRef();
                composer.beginNode();
                if (composer.isInserting()) {
                    composer.createNode(headerFactory);
                } else {
                    composer.reuseNode();
                }
                StateKit.update(NodeSetters.measurePolicyRef(), composer, headerPolicy);
                StateKit.update(NodeSetters.localsRef(), composer, headerLocals);
                Integer headerKeyValue = headerKeyHash;
                StateKit.update(NodeSetters.keyHashRef(), composer, headerKeyValue);
                StateKit.applyKeyHash(composer, NodeSetters.keyHashUpdateRef());
                StateKit.update(NodeSetters.modifierRef(), composer, headerMaterialized);
                Object exitClick = composer.rememberedValue();
                if (exitClick == empty) {
                    // The exit action receives both the batch flag and the selection holder. The
                    // constructor code 6 picks its behaviour inside StatePairLambda.
                    exitClick = new StatePairLambda(6, batchMode, selectedPackages);
                    composer.updateRememberedValue(exitClick);
                }
                showTabChip("\u2715 \u9000\u51fa\u6279\u91cf", false, true, (Function0) exitClick, composer, 3462, 2);
                SpacerKit.spacer(composer, new WeightModifier(1.0F, true));
                String selectedLabel = "\u5df2\u9009 "
                        + ((Set) selectedPackages.getValue()).size();
                long selectedSize = StateKit.sp(11);
                TextKit.text(selectedLabel, null, ((AppTheme) composer.read(ThemeLocals.theme)).colors.secondaryText,
                        selectedSize, null, 0L, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                // Select-all works on the visible packages, that is, the filtered and ordered
                // added apps. Hidden apps are never added to or removed from the selection here.
                ArrayList visiblePackages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderedApps, 10));
                Iterator visibleIterator = orderedApps.iterator();
                while (visibleIterator.hasNext()) {
                    visiblePackages.add(((AppEntry) visibleIterator.next()).packageName);
                }
                boolean allChosen;
                // The check needs a non-empty visible list, so with nothing visible the chip
                // always shows the plain select-all label and is not selected.
                if (!visiblePackages.isEmpty() && ((Set) selectedPackages.getValue()).containsAll(visiblePackages)) {
                    allChosen = true;
                } else {
                    allChosen = false;
                }
                String selectAllLabel = allChosen ? "\u53d6\u6d88\u5168\u9009" : "\u5168\u9009";
                boolean selectAllChanged = composer.changedBoolean(allChosen) | composer.changedInstance(visiblePackages);
                Object selectAllClick = composer.rememberedValue();
                if (selectAllChanged || selectAllClick == empty) {
                    selectAllClick = new SelectAllLambda(allChosen, visiblePackages, selectedPackages);
                    composer.updateRememberedValue(selectAllClick);
                }
                showTabChip(selectAllLabel, allChosen, false, (Function0) selectAllClick, composer, 0, 4);
                composer.endNode();
                SpacerKit.spacer(composer, Sizes.height(emptyModifier, 4.0F));
                UiModifier actionsModifier = UiExtras.horizontalScroll(Sizes.fillMaxWidth(emptyModifier),
                        UiExtras.rememberScrollState(composer), false);
                RowPolicy actionsPolicy = RowLayout.rowPolicy(new SpacedArrangement(6.0F, new ArrangementAlign(0)),
                        centerVertically, composer, 54);
                int actionsKeyHash = Long.hashCode(LayoutKit.compositeKeyOf(composer));
                LocalMap actionsLocals = composer.currentLocalMap();
                UiModifier actionsMaterialized = LayoutDefaults.materialize(composer, actionsModifier);
                NodeConstructor actionsFactory = NodeSetters.nodeFactoryRef();
                composer.beginNode();
                if (composer.isInserting()) {
                    composer.createNode(actionsFactory);
                } else {
                    composer.reuseNode();
                }
                StateKit.update(NodeSetters.measurePolicyRef(), composer, actionsPolicy);
                StateKit.update(NodeSetters.localsRef(), composer, actionsLocals);
                Integer actionsKeyValue = actionsKeyHash;
                StateKit.update(NodeSetters.keyHashRef(), composer, actionsKeyValue);
                StateKit.applyKeyHash(composer, NodeSetters.keyHashUpdateRef());
                StateKit.update(NodeSetters.modifierRef(), composer, actionsMaterialized);
                Object setTypeClick = composer.rememberedValue();
                if (setTypeClick == empty) {
                    setTypeClick = new StateChangeLambda(batchTypeDialogVisible, 9);
                    composer.updateRememberedValue(setTypeClick);
                }
                showTabChip("\u8bbe\u7c7b\u578b", false, false, (Function0) setTypeClick, composer, 3078, 6);
                // Both split-screen actions are rebuilt when the onSetSplitScreen bits equal
                // 536870912. The last constructor argument, 1 or 0, separates the on action from
                // the off action.
                int splitFlags = 0x70000000 & dirty;
                int splitOnChanged = splitFlags == 536870912 ? 1 : 0;
                Object splitOnClick = composer.rememberedValue();
                if (splitOnChanged != 0 || splitOnClick == empty) {
                    splitOnClick = new SplitScreenLambda(onSetSplitScreen, selectedPackages, 1);
                    composer.updateRememberedValue(splitOnClick);
                }
                showTabChip("\u5f00\u5206\u5c4f", false, false, (Function0) splitOnClick, composer, 6, 6);
                int splitOffChanged = splitFlags == 536870912 ? 1 : 0;
                Object splitOffClick = composer.rememberedValue();
                if (splitOffChanged != 0 || splitOffClick == empty) {
                    splitOffClick = new SplitScreenLambda(onSetSplitScreen, selectedPackages, 0);
                    composer.updateRememberedValue(splitOffClick);
                }
                showTabChip("\u5173\u5206\u5c4f", false, false, (Function0) splitOffClick, composer, 6, 6);
                // The bulk-delete action is rebuilt when the onDeleteSelected bits equal 8388608.
                int deleteChanged = (0x1c00000 & dirty) == 8388608 ? 1 : 0;
                Object deleteClick = composer.rememberedValue();
                if (deleteChanged != 0 || deleteClick == empty) {
                    deleteClick = new StatePairLambda(4, onDeleteSelected, selectedPackages);
                    composer.updateRememberedValue(deleteClick);
                }
                showTabChip("\u5220\u9664", false, true, (Function0) deleteClick, composer, 390, 2);
                // These two endNode calls close the action row and then the batch column. The
                // header row was already closed after the select-all chip.
                composer.endNode();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.beginReplaceGroup(1163903421);
                UiModifier barModifier = LayoutKit.padding(Sizes.fillMaxWidth(emptyModifier), 16.0F, 2.0F);
                RowPolicy barPolicy = RowLayout.rowPolicy(new SpacedArrangement(6.0F, new ArrangementAlign(0)),
                        centerVertically, composer, 54);
                int barKeyHash = Long.hashCode(LayoutKit.compositeKeyOf(composer));
                LocalMap barLocals = composer.currentLocalMap();
                UiModifier barMaterialized = LayoutDefaults.materialize(composer, barModifier);
                NodeConstructor barFactory = NodeSetters.nodeFactoryRef();
                composer.beginNode();
                if (composer.isInserting()) {
                    composer.createNode(barFactory);
                } else {
                    composer.reuseNode();
                }
                StateKit.update(NodeSetters.measurePolicyRef(), composer, barPolicy);
                StateKit.update(NodeSetters.localsRef(), composer, barLocals);
                Integer barKeyValue = barKeyHash;
                StateKit.update(NodeSetters.keyHashRef(), composer, barKeyValue);
                StateKit.applyKeyHash(composer, NodeSetters.keyHashUpdateRef());
                StateKit.update(NodeSetters.modifierRef(), composer, barMaterialized);
                // The weighted spacer pushes the batch chip to the end of the bar.
                SpacerKit.spacer(composer, new WeightModifier(1.0F, true));
                Object batchClick = composer.rememberedValue();
                if (batchClick == empty) {
                    batchClick = new StateChangeLambda(batchMode, 3);
                    composer.updateRememberedValue(batchClick);
                }
                showTabChip("\u6279\u91cf", false, false, (Function0) batchClick, composer, 3078, 6);
                composer.endNode();
                composer.endReplaceGroup();
            }
            FillModifier listModifier = Sizes.fillSize;
            InsetValues contentPadding = LayoutKit.paddingValues(16.0F, 2);
            // The list content is rebuilt when any of its inputs reports a change. The bit tests
            // cover onMove (2048), onSetCategory (131072), onAdd (16384) and onDelete (67108864).
            boolean contentChanged = composer.changedBoolean(showAdded) | composer.changedInstance(orderedApps)
                    | composer.changedInstance(context) | composer.changedFloat(itemHeight)
                    | (dirty & 0x1c00) == 2048 | (0x70000 & dirty) == 131072 | (0xe000 & dirty) == 16384
                    | composer.changedBoolean(showUnadded) | composer.changedInstance(unaddedApps)
                    | (dirty & 0xe000000) == 67108864 | composer.changedInstance(apps);
            Object content = composer.rememberedValue();
            if (contentChanged || content == empty) {
                // The content object receives the state holders themselves, not their values. This
                // lets drag, selection and dialog changes made inside the list write straight back
                // to this panel's state.
                content = new AppListContent(showAdded, orderedApps, showUnadded, unaddedApps, context, itemHeight,
                        onMove, onSetCategory, onAdd, dragStartIndex, customOrder, targetIndex, dragOffset, batchMode,
                        selectedPackages, categoryDialogApp, onDelete, apps);
                composer.updateRememberedValue(content);
            }
            ListKit.lazyColumn(390, 504, null, null, null, null, (Function1) content, composer, listState, listModifier,
                    contentPadding, false);
            // This endNode closes the outer column, so the dialogs below are composed outside the
            // list layout.
            composer.endNode();
            AppEntry dialogApp = (AppEntry) categoryDialogApp.getValue();
            // The category dialog appears while categoryDialogApp holds an entry. Its dismiss
            // action is remembered once and captures only that holder. Both branches use the
            // paired replace-group calls.
            if (dialogApp == null) {
                composer.beginReplaceGroup(-468838774);
                composer.endReplaceGroup();
            } else {
                composer.beginReplaceGroup(-468838773);
                Object dismiss = composer.rememberedValue();
                if (dismiss == empty) {
                    dismiss = new StateChangeLambda(categoryDialogApp, 4);
                    composer.updateRememberedValue(dismiss);
                }
                Dialogs.alertDialog((Function0) dismiss,
                        ComposeKit.composableLambda(444458012, new DialogButtonContent(categoryDialogApp, 0), composer),
                        null, null, UiHelpers.appTypeDialogTitle,
                        ComposeKit.composableLambda(654830391,
                                new DialogBodyContent(dialogApp, onSetCategory, categoryDialogApp, 0), composer),
                        null, 0L, 0L, 0L, 0L, null, composer, 1769526, 16284);
                composer.endReplaceGroup();
            }
            // The batch type dialog is driven by its Boolean holder. Its body receives the
            // selection holder and onBatchSetCategory, so the chosen category applies to every
            // selected package.
            if ((Boolean) batchTypeDialogVisible.getValue()) {
                composer.beginReplaceGroup(-466808893);
                Object dismiss = composer.rememberedValue();
                if (dismiss == empty) {
                    dismiss = new StateChangeLambda(batchTypeDialogVisible, 5);
                    composer.updateRememberedValue(dismiss);
                }
                Dialogs.alertDialog((Function0) dismiss,
                        ComposeKit.composableLambda(-497561675, new DialogButtonContent(batchTypeDialogVisible, 1),
                                composer),
                        null, null, UiHelpers.batchTypeDialogTitle,
                        ComposeKit.composableLambda(1958126138,
                                new DialogBodyContent(selectedPackages, onBatchSetCategory, batchTypeDialogVisible),
                                composer),
                        null, 0L, 0L, 0L, 0L, null, composer, 1769526, 16284);
                composer.endReplaceGroup();
            } else {
                composer.beginReplaceGroup(-465341446);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new AppListPanelRestart(context, apps, onRefresh, onMove, onAdd, onSetCategory,
                    onBatchSetCategory, onDeleteSelected, onDelete, onSetSplitScreen, changed);
        }
    }

    /**
     * A blank query matches everything. Otherwise the label is tested first and the package name
     * second, and either match is enough. For example, a query of "map" matches a package name
     * that contains "map" even when the label does not.
     */
    public static final boolean matchesFilter(StateHolder query, String packageName, String label) {
        return StringsKt.isBlank((String) query.getValue()) || StringsKt.contains(label, (String) query.getValue(), true)
                || StringsKt.contains(packageName, (String) query.getValue(), true);
    }

    /**
     * Draws a navigation bar whose content gets tab and onSelect. Only tab is compared for
     * changes. tab is the selected tab and onSelect sets it.
     */
    public static final void showBottomTabs(int tab, Function1 onSelect, UiComposer composer, int changed) {
        composer.beginRestartGroup(1455365801);
        int dirty = (composer.changedInt(tab) ? 4 : 2) | changed;
        if (composer.shouldRun(dirty & 1, (dirty & 0x13) != 18)) {
            NavigationBars.navigationBar(null, ((AppTheme) composer.read(ThemeLocals.theme)).colors.iconBackground, 3.0F,
                    ComposeKit.composableLambda(-1925277692, new NavigationBarContent(tab, onSelect), composer),
                    composer, 107);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new NavigationBarContent(tab, changed, onSelect);
        }
    }

    /**
     * Root screen. It remembers a coroutine scope, the tab index, the app list, the input text, a
     * result holder, the reset-dialog flag and the loading flag. It launches a load effect, then
     * draws a header, the body of the selected tab, a footer bar and an optional reset dialog.
     * Each child action is rebuilt only when the scope or context changes.
     */
    public static final void showSettingsScreen(UiComposer composer, int changed) {
        composer.beginRestartGroup(889323127);
        // The method takes no arguments, so any nonzero changed value, or the force bit, runs the
        // body.
        if (composer.shouldRun(changed & 1, changed != 0)) {
            Context context = (Context) composer.read(AndroidLocals.context);
            Object scopeValue = composer.rememberedValue();
            EmptyMarker empty = Remembered.empty;
            if (scopeValue == empty) {
                scopeValue = UiHelpers.rememberScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            Object tabValue = composer.rememberedValue();
            if (tabValue == empty) {
                tabValue = StateKit.mutableStateOf(0);
                composer.updateRememberedValue(tabValue);
            }
            StateHolder selectedTab = (StateHolder) tabValue;
            Integer tabKey = ((Number) selectedTab.getValue()).intValue();
            Object tabEffect = composer.rememberedValue();
            if (tabEffect == empty) {
                tabEffect = new TabChangeEffect(selectedTab, null, 0);
                composer.updateRememberedValue(tabEffect);
            }
            // The tab effect is keyed on the current tab index, so each tab switch restarts it.
            UiHelpers.launchedEffect((Function2) tabEffect, composer, tabKey);
            Object appsValue = composer.rememberedValue();
            if (appsValue == empty) {
                appsValue = StateKit.mutableStateOf(EmptyList.INSTANCE);
                composer.updateRememberedValue(appsValue);
            }
            StateHolder apps = (StateHolder) appsValue;
            Object inputValue = composer.rememberedValue();
            if (inputValue == empty) {
                inputValue = StateKit.mutableStateOf("");
                composer.updateRememberedValue(inputValue);
            }
            StateHolder inputText = (StateHolder) inputValue;
            Object resultValue = composer.rememberedValue();
            if (resultValue == empty) {
                resultValue = StateKit.mutableStateOf(null);
                composer.updateRememberedValue(resultValue);
            }
            StateHolder actionResult = (StateHolder) resultValue;
            Object resetDialogValue = composer.rememberedValue();
            if (resetDialogValue == empty) {
                resetDialogValue = StateKit.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(resetDialogValue);
            }
            StateHolder showResetDialog = (StateHolder) resetDialogValue;
            Object loadingValue = composer.rememberedValue();
            if (loadingValue == empty) {
                loadingValue = StateKit.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(loadingValue);
            }
            StateHolder loading = (StateHolder) loadingValue;
            boolean loadChanged = composer.changedInstance(scope) | composer.changedInstance(context);
            Object loadEffect = composer.rememberedValue();
            if (loadChanged || loadEffect == empty) {
                LoadAppsEffect effect = new LoadAppsEffect(scope, loading, actionResult, showResetDialog, context, apps,
                        inputText, null);
                composer.updateRememberedValue(effect);
                loadEffect = effect;
            }
            // The load effect is keyed on a constant, so it is launched only once while this call
            // site stays composed. Later refreshes come from the refresh action instead.
            UiHelpers.launchedEffect((Function2) loadEffect, composer, Unit.INSTANCE);
            FillModifier fillSize = Sizes.fillSize;
            ThemeLocal theme = ThemeLocals.theme;
            UiModifier screenModifier = CommonKit.background(fillSize,
                    ((AppTheme) composer.read(theme)).colors.screenBackground, LayoutDefaults.rectangle);
            VerticalArrangement columnTop = LayoutDefaults.columnTop;
            HorizontalAlignment start = Alignments.start;
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(columnTop, start, composer, 0);
            int keyHash = Long.hashCode(composer.compositeKey);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = LayoutDefaults.materialize(composer, screenModifier);
            NodeConstructor factory = NodeSetters.nodeFactory;
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            StateKit.update(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocals = NodeSetters.setLocals;
            StateKit.update(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            StateKit.update(setKeyHash, composer, keyHashValue);
            KeyHashUpdater keyHashUpdate = NodeSetters.keyHashUpdate;
            StateKit.applyKeyHash(composer, keyHashUpdate);
            NodeSetter setModifier = NodeSetters.setModifier;
            StateKit.update(setModifier, composer, materialized);
            WeightModifier weight = new WeightModifier(1.0F, true);
            ColumnPolicy bodyPolicy = ColumnLayout.columnPolicy(columnTop, start, composer, 0);
            int bodyKeyHash = Long.hashCode(composer.compositeKey);
            LocalMap bodyLocals = composer.currentLocals();
            UiModifier bodyMaterialized = LayoutDefaults.materialize(composer, weight);
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            StateKit.update(setMeasurePolicy, composer, bodyPolicy);
            StateKit.update(setLocals, composer, bodyLocals);
            StateKit.update(setKeyHash, composer, bodyKeyHash);
            StateKit.applyKeyHash(composer, keyHashUpdate);
            StateKit.update(setModifier, composer, bodyMaterialized);
            UiModifier headerModifier = LayoutKit.paddingEach(
                    CommonKit.wrapContent(Sizes.fillWidth, CommonKit.wrapAlignment), 20.0F, 10.0F, 20.0F, 6.0F);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowPolicy headerPolicy = RowLayout.rowPolicy(LayoutDefaults.rowStart, centerVertically, composer, 48);
            int headerKeyHash = Long.hashCode(composer.compositeKey);
            LocalMap headerLocals = composer.currentLocals();
            UiModifier headerMaterialized = LayoutDefaults.materialize(composer, headerModifier);
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            StateKit.update(setMeasurePolicy, composer, headerPolicy);
            StateKit.update(setLocals, composer, headerLocals);
            StateKit.update(setKeyHash, composer, headerKeyHash);
            StateKit.applyKeyHash(composer, keyHashUpdate);
            StateKit.update(setModifier, composer, headerMaterialized);
            // Tab 0 gets one title and every other tab gets the other.
            String title = ((Number) selectedTab.getValue()).intValue() == 0 ? "\u5e94\u7528" : "\u8bbe\u7f6e";
            long titleSize = StateKit.sp(26);
            long primaryText = ((AppTheme) composer.read(theme)).colors.primaryText;
            FontWeights bold = FontWeights.bold;
            TextKit.text(title, new WeightModifier(1.0F, true), primaryText, titleSize, bold, 0L, 0L, 0, false, 0, 0,
                    null, composer, 1597440, 0, 262056);
            showThemeSelector(composer, 0);
            SpacerKit.spacer(composer, Sizes.width(8.0F));
            // While loading, a status text replaces the refresh chip, so a second refresh cannot
            // be started from the header.
            if ((Boolean) loading.getValue()) {
                composer.beginReplaceGroup(-1886659703);
                long loadingSize = StateKit.sp(12);
                TextKit.text("\u8bfb\u53d6\u4e2d\u2026", null, ((AppTheme) composer.read(theme)).colors.secondaryText,
                        loadingSize, null, 0L, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262122);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-1886554644);
                boolean refreshChanged = composer.changedInstance(scope) | composer.changedInstance(context);
                Object refreshClick = composer.rememberedValue();
                if (refreshChanged || refreshClick == empty) {
                    RefreshAction refresh = new RefreshAction(0, scope, loading, actionResult, showResetDialog, apps,
                            inputText, context);
                    composer.updateRememberedValue(refresh);
                    refreshClick = refresh;
                }
                showFilterChip("\u5237\u65b0", false, (Function0) refreshClick, composer, 54);
                composer.endGroup(false);
            }
            composer.endGroup(true);
            // Tab 0 shows the app list and tab 1 shows the beta section. Any other value produces
            // an empty replace group.
            int tab = ((Number) selectedTab.getValue()).intValue();
            if (tab != 0) {
                if (tab != 1) {
                    composer.beginReplaceGroup(-106429161);
                    composer.endGroup(false);
                } else {
                    composer.beginReplaceGroup(1936182286);
                    String text = (String) inputText.getValue();
                    Iterable appValues = (List) apps.getValue();
                    // Only apps whose category maps to "music" are passed to the beta section,
                    // that is, categories 3 and 4.
                    ArrayList musicApps = new ArrayList<>();
                    for (Object item : appValues) {
                        AppEntry entry = (AppEntry) item;
                        String key;
                        switch (entry.category) {
                            case 1:
                                key = "contact";
                                break;
                            case 2:
                                key = "nav";
                                break;
                            case 3:
                            case 4:
                                key = "music";
                                break;
                            case 5:
                            case 6:
                                key = "audio";
                                break;
                            case 7:
                                key = "video";
                                break;
                            case 8:
                                key = "game";
                                break;
                            default:
                                key = "other";
                                break;
                        }
                        if (key.equals("music")) {
                            musicApps.add(item);
                        }
                    }
                    boolean queryChanged = composer.changedInstance(scope) | composer.changedInstance(context);
                    Object queryAction = composer.rememberedValue();
                    if (queryChanged || queryAction == empty) {
                        queryAction = new BetaQueryAction(scope, context, inputText);
                        composer.updateRememberedValue(queryAction);
                    }
                    Function1 onQuery = (Function1) queryAction;
                    boolean firstChanged = composer.changedInstance(scope) | composer.changedInstance(context);
                    Object firstAction = composer.rememberedValue();
                    if (firstChanged || firstAction == empty) {
                        // Both beta actions capture the same scope and context. The last argument,
                        // 0 or 1, tells them apart.
                        firstAction = new BetaAction(scope, context, 0);
                        composer.updateRememberedValue(firstAction);
                    }
                    Function0 onSync = (Function0) firstAction;
                    boolean secondChanged = composer.changedInstance(scope) | composer.changedInstance(context);
                    Object secondAction = composer.rememberedValue();
                    if (secondChanged || secondAction == empty) {
                        secondAction = new BetaAction(scope, context, 1);
                        composer.updateRememberedValue(secondAction);
                    }
                    showBetaSection(context, text, musicApps, onQuery, onSync, (Function0) secondAction, composer, 0);
                    composer.endGroup(false);
                }
            } else {
                composer.beginReplaceGroup(1936093461);
                List appValues = (List) apps.getValue();
                boolean refreshChanged = composer.changedInstance(scope) | composer.changedInstance(context);
                Object refreshAction = composer.rememberedValue();
                if (refreshChanged || refreshAction == empty) {
                    // Every list action shares the same state holders. The first constructor
                    // argument picks the operation: AppUpdateAction 5 is move, 0 sets a category,
                    // 1 sets categories in bulk, 2 deletes and 3 sets split screen. AppListAction
                    // 0 adds and 1 deletes the selection.
                    refreshAction = new RefreshAction(2, scope, loading, actionResult, showResetDialog, apps, inputText,
                            context);
                    composer.updateRememberedValue(refreshAction);
                }
                Function0 onRefresh = (Function0) refreshAction;
                boolean moveChanged = composer.changedInstance(scope) | composer.changedInstance(context);
                Object moveAction = composer.rememberedValue();
                if (moveChanged || moveAction == empty) {
                    AppUpdateAction action = new AppUpdateAction(5, scope, loading, actionResult, showResetDialog, apps,
                            inputText, context);
                    composer.updateRememberedValue(action);
                    moveAction = action;
                }
                Function2 onMove = (Function2) moveAction;
                boolean addChanged = composer.changedInstance(scope) | composer.changedInstance(context);
                Object addAction = composer.rememberedValue();
                if (addChanged || addAction == empty) {
                    AppListAction action = new AppListAction(0, scope, loading, actionResult, showResetDialog, apps,
                            inputText, context);
                    composer.updateRememberedValue(action);
                    addAction = action;
                }
                Function1 onAdd = (Function1) addAction;
                boolean categoryChanged = composer.changedInstance(scope) | composer.changedInstance(context);
                Object categoryAction = composer.rememberedValue();
                if (categoryChanged || categoryAction == empty) {
                    AppUpdateAction action = new AppUpdateAction(0, scope, loading, actionResult, showResetDialog, apps,
                            inputText, context);
                    composer.updateRememberedValue(action);
                    categoryAction = action;
                }
                Function2 onSetCategory = (Function2) categoryAction;
                boolean batchCategoryChanged = composer.changedInstance(scope) | composer.changedInstance(context);
                Object batchCategoryAction = composer.rememberedValue();
                if (batchCategoryChanged || batchCategoryAction == empty) {
                    AppUpdateAction action = new AppUpdateAction(1, scope, loading, actionResult, showResetDialog, apps,
                            inputText, context);
                    composer.updateRememberedValue(action);
                    batchCategoryAction = action;
                }
                Function2 onBatchSetCategory = (Function2) batchCategoryAction;
                boolean deleteSelectedChanged = composer.changedInstance(scope) | composer.changedInstance(context);
                Object deleteSelectedAction = composer.rememberedValue();
                if (deleteSelectedChanged || deleteSelectedAction == empty) {
                    AppListAction action = new AppListAction(1, scope, loading, actionResult, showResetDialog, apps,
                            inputText, context);
                    composer.updateRememberedValue(action);
                    deleteSelectedAction = action;
                }
                Function1 onDeleteSelected = (Function1) deleteSelectedAction;
                boolean deleteChanged = composer.changedInstance(scope) | composer.changedInstance(context);
                Object deleteAction = composer.rememberedValue();
                if (deleteChanged || deleteAction == empty) {
                    AppUpdateAction action = new AppUpdateAction(2, scope, loading, actionResult, showResetDialog, apps,
                            inputText, context);
                    composer.updateRememberedValue(action);
                    deleteAction = action;
                }
                Function2 onDelete = (Function2) deleteAction;
                boolean splitChanged = composer.changedInstance(scope) | composer.changedInstance(context);
                Object splitAction = composer.rememberedValue();
                if (splitChanged || splitAction == empty) {
                    AppUpdateAction action = new AppUpdateAction(3, scope, loading, actionResult, showResetDialog, apps,
                            inputText, context);
                    composer.updateRememberedValue(action);
                    splitAction = action;
                }
                showAppListPanel(context, appValues, onRefresh, onMove, onAdd, onSetCategory, onBatchSetCategory,
                        onDeleteSelected, onDelete, (Function2) splitAction, composer, 0);
                composer.endGroup(false);
            }
            composer.endGroup(true);
            int currentTab = ((Number) selectedTab.getValue()).intValue();
            Object tabSelect = composer.rememberedValue();
            if (tabSelect == empty) {
                tabSelect = new StateSetter(selectedTab, 3);
                composer.updateRememberedValue(tabSelect);
            }
            // The footer receives the current tab and a setter bound to selectedTab, so choosing
            // an entry there switches the body above.
            showBottomTabs(currentTab, (Function1) tabSelect, composer, 48);
            composer.endGroup(true);
            // The reset dialog is shown while showResetDialog is true. Its confirm content is an
            // AppUpdateAction with code 4 that receives the same holders, and its dismiss request
            // is routed to EmptyAction(3).
            if ((Boolean) showResetDialog.getValue()) {
                composer.beginReplaceGroup(-1820938386);
                Object dismiss = composer.rememberedValue();
                if (dismiss == empty) {
                    dismiss = new EmptyAction(3);
                    composer.updateRememberedValue(dismiss);
                }
                Dialogs.alertDialog((Function0) dismiss,
                        ComposeKit.composableLambda(138630468, new AppUpdateAction(4, scope, showResetDialog, loading,
                                actionResult, apps, inputText, context), composer),
                        null, ComposeKit.composableLambda(-1894763578, new SearchBarRestart(1, context, showResetDialog),
                                composer),
                        UiHelpers.resetDialogTitle, UiHelpers.resetDialogText, null, 0L, 0L, 0L, 0L, null, composer,
                        1772598, 16276);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-1818634869);
                composer.endGroup(false);
            }
        } else {
            composer.skipGroup();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new ScreenRestart(changed, 1);
        }
    }

    /**
     * Starts a RefreshJob in the given scope with every holder it updates. The call returns at
     * once, and results arrive through the holders.
     */
    public static final void launchRefresh(CoroutineScope scope, StateHolder loading, StateHolder actionResult,
            StateHolder showResetDialog, StateHolder apps, StateHolder inputText, Context context) {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RefreshJob(loading, actionResult, showResetDialog, context, apps, inputText, null));
    }

    /**
     * Builds a section card around a preference toggle. Only context is compared for changes. key,
     * title, summary and header are not checked, and they reach the card only through the content
     * lambda.
     */
    public static final void showPreferenceCard(Context context, String key, String title, String summary,
            String header, UiComposer composer, int changed) {
        composer.beginRestartGroup(-373094514);
        int dirty = changed | (composer.changedInstance(context) ? 4 : 2);
        if (composer.shouldRun(dirty & 1, (dirty & 0x2493) != 9362)) {
            Object flagValue = composer.rememberedValue();
            EmptyMarker empty = Remembered.empty;
            if (flagValue == empty) {
                // The flag is read from key only on the first run. Changing key later does not
                // re-read it, because this slot is never rebuilt.
                flagValue = StateKit.mutableStateOf(StateKit.readFlag(key));
                composer.updateRememberedValue(flagValue);
            }
            StateHolder flag = (StateHolder) flagValue;
            Object busyValue = composer.rememberedValue();
            if (busyValue == empty) {
                busyValue = StateKit.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(busyValue);
            }
            StateHolder busy = (StateHolder) busyValue;
            Object scopeValue = composer.rememberedValue();
            if (scopeValue == empty) {
                scopeValue = UiHelpers.rememberScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            showSectionCard(ComposeKit.composableLambda(445454099,
                    new PreferenceCardContent(header, key, scope, context, title, summary, flag, busy), composer),
                    composer, 6);
        } else {
            composer.skipGroup();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new PreferenceCardRestart(context, key, title, summary, header, changed);
        }
    }

    /**
     * A clickable column with 24 horizontal and 4 vertical padding, holding a 22-size icon over a
     * 10-size label. Both use the accent color when selected and the secondary color otherwise.
     * label itself is not compared.
     */
    public static final void showIconLabel(String label, VectorIcon icon, boolean selected, Function0 onClick,
            UiComposer composer, int changed) {
        composer.beginRestartGroup(1775678214);
        int dirty = changed | (composer.changed(icon) ? 32 : 16) | (composer.changedBoolean(selected) ? 256 : 128)
                | (composer.changedInstance(onClick) ? 2048 : 1024);
        if (composer.shouldRun(dirty & 1, (dirty & 0x493) != 1170)) {
            HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
            RoundedShape shape = Shapes.rounded(16.0F);
            UiModifier itemModifier = LayoutKit.padding(
                    CommonKit.clickable(UiHelpers.clip(EmptyModifier.instance, shape), false, null, onClick, 15), 24.0F,
                    4.0F);
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(LayoutDefaults.columnTop, centerHorizontally, composer,
                    48);
            int keyHash = Long.hashCode(composer.compositeKey);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = LayoutDefaults.materialize(composer, itemModifier);
            NodeConstructor factory = NodeSetters.nodeFactory;
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            StateKit.update(NodeSetters.setMeasurePolicy, composer, columnPolicy);
            StateKit.update(NodeSetters.setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            StateKit.update(NodeSetters.setKeyHash, composer, keyHashValue);
            StateKit.applyKeyHash(composer, NodeSetters.keyHashUpdate);
            StateKit.update(NodeSetters.setModifier, composer, materialized);
            long iconColor;
            if (selected) {
                composer.beginReplaceGroup(-857086601);
                iconColor = ((AppTheme) composer.read(ThemeLocals.theme)).colors.accent;
            } else {
                composer.beginReplaceGroup(-857085344);
                iconColor = ((AppTheme) composer.read(ThemeLocals.theme)).colors.secondaryText;
            }
            composer.endGroup(false);
            // The icon's change bits are shifted from 32/16 down to 4/2, the slot the icon call
            // reads for its first argument.
            IconKit.icon(icon, label, Sizes.size(22.0F), iconColor, composer, dirty >> 3 & 0xe | 0x1b0);
            long labelSize = StateKit.sp(10);
            long labelColor;
            if (selected) {
                composer.beginReplaceGroup(-857080649);
                labelColor = ((AppTheme) composer.read(ThemeLocals.theme)).colors.accent;
            } else {
                composer.beginReplaceGroup(-857079392);
                labelColor = ((AppTheme) composer.read(ThemeLocals.theme)).colors.secondaryText;
            }
            composer.endGroup(false);
            TextKit.text(label, null, labelColor, labelSize, null, 0L, 0L, 0, false, 0, 0, null, composer, 24582, 0,
                    262122);
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new IconLabelRestart(label, icon, selected, onClick, changed);
        }
    }

    /**
     * A 58-high clickable row for one app: its icon or a placeholder, a label and package column,
     * and a green check when selected. packageName may be null, in which case no icon is loaded
     * and no package line is drawn.
     */
    public static final void showAppEntry(Context context, String packageName, String label, boolean selected,
            Function0 onClick, UiComposer composer, int changed) {
        composer.beginRestartGroup(897246266);
        int dirty = (composer.changedInstance(context) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(packageName) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(label) ? 256 : 128;
        }
        int dirtyAll = ((changed & 0xc00) == 0 ? dirty | (composer.changedBoolean(selected) ? 2048 : 1024) : dirty)
                | (composer.changedInstance(onClick) ? 16384 : 8192);
        if (composer.shouldRun(dirtyAll & 1, (dirtyAll & 0x2493) != 9362)) {
            // The icon reloads only when the packageName bits equal 32, which means that argument
            // reported a change.
            int packageChanged = (dirtyAll & 0x70) == 32 ? 1 : 0;
            Object icon = composer.rememberedValue();
            if (packageChanged != 0 || icon == Remembered.empty) {
                if (packageName != null) {
                    icon = loadAppIcon(context, packageName);
                } else {
                    icon = null;
                }
                composer.updateRememberedValue(icon);
            }
            Bitmap bitmap = (Bitmap) icon;
            UiModifier clipped = UiHelpers.clip(
                    LayoutKit.paddingSymmetric(Sizes.height(Sizes.fillWidth, 58.0F), 0.0F, 2.0F, 1),
                    Shapes.rounded(12.0F));
            long background;
            if (selected) {
                composer.beginReplaceGroup(-1034750614);
                background = ((AppTheme) composer.read(ThemeLocals.theme)).colors.selectedContainer;
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-1034748568);
                background = ((AppTheme) composer.read(ThemeLocals.theme)).colors.itemBackground;
                composer.endGroup(false);
            }
            RectShape rectangle = LayoutDefaults.rectangle;
            UiModifier rowModifier = LayoutKit.paddingSides(
                    CommonKit.clickable(CommonKit.background(clipped, background, rectangle), false, null, onClick, 15),
                    12.0F, 10);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowPolicy rowPolicy = RowLayout.rowPolicy(LayoutDefaults.rowStart, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.compositeKey);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = LayoutDefaults.materialize(composer, rowModifier);
            NodeConstructor factory = NodeSetters.nodeFactory;
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            StateKit.update(setMeasurePolicy, composer, rowPolicy);
            NodeSetter setLocals = NodeSetters.setLocals;
            StateKit.update(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            StateKit.update(setKeyHash, composer, keyHashValue);
            KeyHashUpdater keyHashUpdate = NodeSetters.keyHashUpdate;
            StateKit.applyKeyHash(composer, keyHashUpdate);
            NodeSetter setModifier = NodeSetters.setModifier;
            StateKit.update(setModifier, composer, materialized);
            if (bitmap != null) {
                composer.beginReplaceGroup(1051035801);
                // The label's bits are shifted from 256/128 to 32/16, which is showAppIcon's label
                // slot. 0x180 marks the size as given, and defaults 8 forces dimmed to false.
                showAppIcon(bitmap, label, 36.0F, false, composer, dirtyAll >> 3 & 0x70 | 0x180, 8);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(1051103846);
                // Without a bitmap, a 36-size rounded box draws an 18-size app glyph in the
                // secondary color. It matches the size of the real icon so the rows line up.
                UiModifier placeholderClip = UiHelpers.clip(Sizes.size(36.0F), Shapes.rounded(9.0F));
                ThemeLocal theme = ThemeLocals.theme;
                UiModifier placeholderModifier = CommonKit.background(placeholderClip,
                        ((AppTheme) composer.read(theme)).colors.iconBackground, rectangle);
                BoxPolicy boxPolicy = BoxLayout.boxPolicy(Alignments.center, false);
                int boxKeyHash = Long.hashCode(composer.compositeKey);
                LocalMap boxLocals = composer.currentLocals();
                UiModifier boxMaterialized = LayoutDefaults.materialize(composer, placeholderModifier);
                composer.beginNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.reuseNode();
                }
                StateKit.update(setMeasurePolicy, composer, boxPolicy);
                StateKit.update(setLocals, composer, boxLocals);
                StateKit.update(setKeyHash, composer, boxKeyHash);
                StateKit.applyKeyHash(composer, keyHashUpdate);
                StateKit.update(setModifier, composer, boxMaterialized);
                VectorIcon placeholderIcon = MoreIcons.appIcon();
                long placeholderColor = ((AppTheme) composer.read(theme)).colors.secondaryText;
                IconKit.icon(placeholderIcon, null, Sizes.size(18.0F), placeholderColor, composer, 432);
                composer.endGroup(true);
                composer.endGroup(false);
            }
            SpacerKit.spacer(composer, Sizes.width(10.0F));
            WeightModifier weight = new WeightModifier(1.0F, true);
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(LayoutDefaults.columnTop, Alignments.start, composer, 0);
            int columnKeyHash = Long.hashCode(composer.compositeKey);
            LocalMap columnLocals = composer.currentLocals();
            UiModifier columnMaterialized = LayoutDefaults.materialize(composer, weight);
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            StateKit.update(setMeasurePolicy, composer, columnPolicy);
            StateKit.update(setLocals, composer, columnLocals);
            StateKit.update(setKeyHash, composer, columnKeyHash);
            StateKit.applyKeyHash(composer, keyHashUpdate);
            StateKit.update(setModifier, composer, columnMaterialized);
            long labelSize = StateKit.sp(14);
            ThemeLocal theme = ThemeLocals.theme;
            // Here the label's bits are shifted from 256/128 down to 4/2 for the text call's first
            // slot.
            TextKit.text(label, null, ((AppTheme) composer.read(theme)).colors.primaryText, labelSize,
                    FontWeights.medium, 0L, 0L, 2, false, 1, 0, null, composer, dirtyAll >> 6 & 0xe | 0x186000, 24960,
                    241578);
            if (packageName != null) {
                composer.beginReplaceGroup(283644847);
                long packageSize = StateKit.sp(10);
                // The package name's bits are shifted from 32/16 to 4/2 in the same way.
                TextKit.text(packageName, null, ((AppTheme) composer.read(theme)).colors.secondaryText, packageSize,
                        null, 0L, 0L, 2, false, 1, 0, null, composer, 0xe & dirtyAll >> 3 | 0x6000, 24960, 241642);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(283800002);
                composer.endGroup(false);
            }
            composer.endGroup(true);
            if (selected) {
                composer.beginReplaceGroup(1052023740);
                VectorIcon checkIcon = CommonKit.checkIcon();
                long checkColor = ComposeKit.color(4281236786L);
                IconKit.icon(checkIcon, null, Sizes.size(20.0F), checkColor, composer, 3504);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(1052141292);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new AppEntryRestart(context, packageName, label, selected, onClick, changed);
        }
    }

    /**
     * A pill-shaped clickable text chip. When selected it has the accent fill and onAccent text.
     * Otherwise it has a transparent fill, a 1-wide outline border and the primary text color.
     * label's bits are passed straight through because it is the first argument in both calls.
     */
    public static final void showFilterChip(String label, boolean selected, Function0 onClick, UiComposer composer,
            int changed) {
        composer.beginRestartGroup(989040053);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedBoolean(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        if (composer.shouldRun(dirty & 1, (dirty & 0x93) != 146)) {
            PercentCorner corner = new PercentCorner(50.0F);
            RoundedShape shape = new RoundedShape(corner, corner, corner, corner);
            long fontSize = StateKit.sp(12);
            long textColor;
            if (selected) {
                composer.beginReplaceGroup(1279725886);
                textColor = ((AppTheme) composer.read(ThemeLocals.theme)).colors.onAccent;
            } else {
                composer.beginReplaceGroup(1279727198);
                textColor = ((AppTheme) composer.read(ThemeLocals.theme)).colors.primaryText;
            }
            composer.endGroup(false);
            UiModifier border = EmptyModifier.instance;
            UiModifier clipped = UiHelpers.clip(border, shape);
            // The border is added only when the chip is not selected. A selected chip relies on
            // its fill alone.
            if (selected) {
                composer.beginReplaceGroup(1279730205);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(1279730987);
                long outline = ((AppTheme) composer.read(ThemeLocals.theme)).colors.outline;
                SolidBrush brush = new SolidBrush(outline);
                BorderModifier borderModifier = new BorderModifier(1.0F, brush, shape);
                composer.endGroup(false);
                border = borderModifier;
            }
            UiModifier bordered = clipped.then(border);
            long background;
            if (selected) {
                composer.beginReplaceGroup(1279734716);
                background = ((AppTheme) composer.read(ThemeLocals.theme)).colors.accent;
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(1279735328);
                composer.endGroup(false);
                background = BasicColors.transparent;
            }
            TextKit.text(label,
                    LayoutKit.padding(
                            CommonKit.clickable(CommonKit.background(bordered, background, shape), false, null, onClick,
                                    15),
                            14.0F, 7.0F),
                    textColor, fontSize, null, 0L, 0L, 0, false, 1, 0, null, composer, dirty & 0xe | 0x6000, 27648,
                    237544);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new FilterChipRestart(label, selected, onClick, changed);
        }
    }

    /**
     * A pill-bordered search field: an 18-size icon, an 8-wide gap, then a weighted box holding
     * the hint and the text field. onQueryChange is not compared for changes, so only query drives
     * skipping.
     */
    public static final void showSearchBar(String query, Function1 onQueryChange, UiComposer composer, int changed) {
        composer.beginRestartGroup(-1842589532);
        int dirty = changed | (composer.changed(query) ? 4 : 2);
        if (composer.shouldRun(dirty & 1, (dirty & 0x13) != 18)) {
            FillModifier fillWidth = Sizes.fillWidth;
            UiModifier padded = LayoutKit.padding(fillWidth, 16.0F, 4.0F);
            PercentCorner corner = new PercentCorner(50.0F);
            UiModifier clipped = UiHelpers.clip(padded, new RoundedShape(corner, corner, corner, corner));
            ThemeLocal theme = ThemeLocals.theme;
            long outline = ((AppTheme) composer.read(theme)).colors.outline;
            PercentCorner borderCorner = new PercentCorner(50.0F);
            RoundedShape borderShape = new RoundedShape(borderCorner, borderCorner, borderCorner, borderCorner);
            SolidBrush brush = new SolidBrush(outline);
            UiModifier fieldModifier = LayoutKit.padding(clipped.then(new BorderModifier(1.0F, brush, borderShape)),
                    14.0F, 9.0F);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowPolicy rowPolicy = RowLayout.rowPolicy(LayoutDefaults.rowStart, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.compositeKey);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = LayoutDefaults.materialize(composer, fieldModifier);
            NodeConstructor factory = NodeSetters.nodeFactory;
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            StateKit.update(setMeasurePolicy, composer, rowPolicy);
            NodeSetter setLocals = NodeSetters.setLocals;
            StateKit.update(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            StateKit.update(setKeyHash, composer, keyHashValue);
            KeyHashUpdater keyHashUpdate = NodeSetters.keyHashUpdate;
            StateKit.applyKeyHash(composer, keyHashUpdate);
            NodeSetter setModifier = NodeSetters.setModifier;
            StateKit.update(setModifier, composer, materialized);
            VectorIcon searchIcon = ImageKit.searchIcon;
            if (searchIcon == null) {
                VectorBuilder builder = new VectorBuilder("Rounded.Search", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                SolidBrush iconBrush = new SolidBrush(BasicColors.black);
                PathBuilder path = new PathBuilder(15);
                path.moveTo(15.5F, 14.0F);
                path.horizontalLineToRelative(-0.79F);
                path.lineToRelative(-0.28F, -0.27F);
                path.curveToRelative(1.2F, -1.4F, 1.82F, -3.31F, 1.48F, -5.34F);
                path.curveToRelative(-0.47F, -2.78F, -2.79F, -5.0F, -5.59F, -5.34F);
                path.curveToRelative(-4.23F, -0.52F, -7.79F, 3.04F, -7.27F, 7.27F);
                path.curveToRelative(0.34F, 2.8F, 2.56F, 5.12F, 5.34F, 5.59F);
                path.curveToRelative(2.03F, 0.34F, 3.94F, -0.28F, 5.34F, -1.48F);
                path.lineToRelative(0.27F, 0.28F);
                path.verticalLineToRelative(0.79F);
                path.lineToRelative(4.25F, 4.25F);
                path.curveToRelative(0.41F, 0.41F, 1.08F, 0.41F, 1.49F, 0.0F);
                path.curveToRelative(0.41F, -0.41F, 0.41F, -1.08F, 0.0F, -1.49F);
                path.lineTo(15.5F, 14.0F);
                path.close();
                path.moveTo(9.5F, 14.0F);
                path.curveTo(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F);
                path.reflectiveCurveTo(7.01F, 5.0F, 9.5F, 5.0F);
                path.reflectiveCurveTo(14.0F, 7.01F, 14.0F, 9.5F);
                path.reflectiveCurveTo(11.99F, 14.0F, 9.5F, 14.0F);
                path.close();
                VectorBuilder.addPath(builder, (ArrayList) path.nodes, iconBrush);
                searchIcon = builder.build();
                ImageKit.searchIcon = searchIcon;
            }
            long iconColor = ((AppTheme) composer.read(theme)).colors.secondaryText;
            IconKit.icon(searchIcon, null, Sizes.size(18.0F), iconColor, composer, 432);
            SpacerKit.spacer(composer, Sizes.width(8.0F));
            WeightModifier weight = new WeightModifier(1.0F, true);
            BoxPolicy boxPolicy = BoxLayout.boxPolicy(Alignments.centerStart, false);
            int boxKeyHash = Long.hashCode(composer.compositeKey);
            LocalMap boxLocals = composer.currentLocals();
            UiModifier boxMaterialized = LayoutDefaults.materialize(composer, weight);
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            StateKit.update(setMeasurePolicy, composer, boxPolicy);
            StateKit.update(setLocals, composer, boxLocals);
            StateKit.update(setKeyHash, composer, boxKeyHash);
            StateKit.applyKeyHash(composer, keyHashUpdate);
            StateKit.update(setModifier, composer, boxMaterialized);
            // The hint is drawn only while the query is empty. It shares the start-aligned box
            // with the text field, so the two overlap in place.
            if (query.length() == 0) {
                composer.beginReplaceGroup(-1782595818);
                long hintSize = StateKit.sp(13);
                TextKit.text("\u641c\u7d22\u5e94\u7528", null, ((AppTheme) composer.read(theme)).colors.secondaryText,
                        hintSize, null, 0L, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262122);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-1782503128);
                composer.endGroup(false);
            }
            long textSize = StateKit.sp(13);
            long textColor = ((AppTheme) composer.read(theme)).colors.primaryText;
            // The query's change bits are passed through as the field's first slot. Each edit goes
            // to onQueryChange, and the field shows whatever query comes back on the next pass.
            TextFields.basicTextField(query, onQueryChange, fillWidth, false,
                    new TextStyleSpec(textColor, textSize, null, 0L, 0, 0L, 16777212), null, null, true, 0, 0, null,
                    null, null, null, composer, dirty & 0xe | 0x60001b0);
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SearchBarRestart(changed, 0, query, onQueryChange);
        }
    }

    /**
     * A full-width row showing the label in semi-bold accent, a 6-wide gap, then the count in the
     * secondary color. Only count is compared. label is not.
     */
    public static final void showCountLabel(String label, int count, UiComposer composer, int changed) {
        composer.beginRestartGroup(-607407533);
        int dirty = changed | (composer.changedInt(count) ? 32 : 16);
        if (composer.shouldRun(dirty & 1, (dirty & 0x13) != 18)) {
            UiModifier rowModifier = LayoutKit.paddingSides(Sizes.fillWidth, 0.0F, 5);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowPolicy rowPolicy = RowLayout.rowPolicy(LayoutDefaults.rowStart, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.compositeKey);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = LayoutDefaults.materialize(composer, rowModifier);
            NodeConstructor factory = NodeSetters.nodeFactory;
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            StateKit.update(NodeSetters.setMeasurePolicy, composer, rowPolicy);
            StateKit.update(NodeSetters.setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            StateKit.update(NodeSetters.setKeyHash, composer, keyHashValue);
            StateKit.applyKeyHash(composer, NodeSetters.keyHashUpdate);
            StateKit.update(NodeSetters.setModifier, composer, materialized);
            long labelSize = StateKit.sp(11);
            FontWeights semiBold = FontWeights.semiBold;
            ThemeLocal theme = ThemeLocals.theme;
            TextKit.text(label, null, ((AppTheme) composer.read(theme)).colors.accent, labelSize, semiBold, 0L, 0L, 0,
                    false, 0, 0, null, composer, 1597446, 0, 262058);
            SpacerKit.spacer(composer, Sizes.width(6.0F));
            String countText = String.valueOf(count);
            long countSize = StateKit.sp(11);
            TextKit.text(countText, null, ((AppTheme) composer.read(theme)).colors.secondaryText, countSize, null, 0L,
                    0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new CountLabelRestart(count, changed, label);
        }
    }

    /**
     * A full-width card with 18-rounded corners and the cardBackground color. The given content is
     * laid out in a column with spacing of 2. The content is invoked inside the node, so whatever
     * it emits becomes the card's children.
     */
    public static final void showSectionCard(ComposableBlock content, UiComposer composer, int changed) {
        composer.beginRestartGroup(525728593);
        if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
            UiModifier cardModifier = LayoutKit.paddingDefault(CommonKit.background(
                    UiHelpers.clip(Sizes.fillWidth, Shapes.rounded(18.0F)),
                    ((AppTheme) composer.read(ThemeLocals.theme)).colors.cardBackground, LayoutDefaults.rectangle));
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(new SpacedArrangement(2.0F, new ArrangementAlign(0)),
                    Alignments.start, composer, 6);
            int keyHash = Long.hashCode(composer.compositeKey);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = LayoutDefaults.materialize(composer, cardModifier);
            NodeConstructor factory = NodeSetters.nodeFactory;
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            StateKit.update(NodeSetters.setMeasurePolicy, composer, columnPolicy);
            StateKit.update(NodeSetters.setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            StateKit.update(NodeSetters.setKeyHash, composer, keyHashValue);
            StateKit.applyKeyHash(composer, NodeSetters.keyHashUpdate);
            StateKit.update(NodeSetters.setModifier, composer, materialized);
            content.invoke(ColumnScopeImpl.instance, composer, 54);
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SectionCardRestart(content, changed, 0);
        }
    }

    /**
     * A lazy list of beta items with spacing of 10 and 16 of horizontal padding. It is built from
     * the given text, apps and three callbacks plus a remembered hide flag.
     */
    public static final void showBetaSection(Context context, String text, ArrayList apps, Function1 onQuery,
            Function0 onSync, Function0 onVerify, UiComposer composer, int changed) {
        composer.beginRestartGroup(2055495540);
        int dirty = changed | (composer.changedInstance(context) ? 4 : 2) | (composer.changed(text) ? 32 : 16)
                | (composer.changedInstance(apps) ? 256 : 128) | (composer.changedInstance(onQuery) ? 2048 : 1024)
                | (composer.changedInstance(onSync) ? 16384 : 8192)
                | (composer.changedInstance(onVerify) ? 131072 : 65536);
        if (composer.shouldRun(dirty & 1, (0x12493 & dirty) != 74898)) {
            Object hideValue = composer.rememberedValue();
            EmptyMarker empty = Remembered.empty;
            if (hideValue == empty) {
                // The hide flag is read once from its preference key on the first run and then
                // kept in state.
                hideValue = StateKit.mutableStateOf(StateKit.readFlag("carlink.hide_beta"));
                composer.updateRememberedValue(hideValue);
            }
            StateHolder hideBeta = (StateHolder) hideValue;
            UiModifier listModifier = LayoutKit.paddingSymmetric(Sizes.fillSize, 16.0F, 0.0F, 2);
            SpacedArrangement arrangement = new SpacedArrangement(10.0F, new ArrangementAlign(0));
            InsetValues contentPadding = LayoutKit.paddingValues(16.0F, 7);
            // The list content is rebuilt when any argument reports a change. The bit tests cover
            // onVerify (131072), text (32), onSync (16384) and onQuery (2048).
            boolean contentChanged = (0x70000 & dirty) == 131072 | composer.changedInstance(context)
                    | (dirty & 0x70) == 32 | (0xe000 & dirty) == 16384 | (dirty & 0x1c00) == 2048
                    | composer.changedInstance(apps);
            Object content = composer.rememberedValue();
            if (contentChanged || content == empty) {
                AppListAction listContent = new AppListAction(onVerify, hideBeta, context, text, onQuery, apps, onSync);
                composer.updateRememberedValue(listContent);
                content = listContent;
            }
            ListKit.lazyColumn(24966, 490, null, arrangement, null, null, (Function1) content, composer, null,
                    listModifier, contentPadding, false);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new BetaSectionRestart(context, text, apps, onQuery, onSync, onVerify, changed);
        }
    }

    /**
     * A smaller pill chip. Text color precedence is selected (onAccent), then danger (danger
     * color), then primaryText. The border appears only when unselected, and the accent fill only
     * when selected.
     */
    public static final void showTabChip(String label, boolean selected, boolean danger, Function0 onClick,
            UiComposer composer, int changed, int defaults) {
        composer.beginRestartGroup(1867449929);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bit 2 of defaults forces selected to false and bit 4 forces danger to false, and each
        // marks its own change bits as given. For example, defaults = 6 treats the chip as plain,
        // whatever is passed in.
        int selectedDefault = defaults & 2;
        int flags;
        if (selectedDefault != 0) {
            flags = dirty | 0x30;
        } else {
            flags = dirty | (composer.changedBoolean(selected) ? 32 : 16);
        }
        int dangerDefault = defaults & 4;
        if (dangerDefault != 0) {
            flags |= 0x180;
        } else if ((changed & 0x180) == 0) {
            flags |= composer.changedBoolean(danger) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        if (composer.shouldRun(flags & 1, (flags & 0x493) != 1170)) {
            if (selectedDefault != 0) {
                selected = false;
            }
            if (dangerDefault != 0) {
                danger = false;
            }
            PercentCorner corner = new PercentCorner(50.0F);
            RoundedShape shape = new RoundedShape(corner, corner, corner, corner);
            long fontSize = StateKit.sp(11);
            long textColor;
            if (selected) {
                composer.beginReplaceGroup(-676938030);
                textColor = ((AppTheme) composer.read(ThemeLocals.theme)).colors.onAccent;
                composer.endGroup(false);
            } else if (danger) {
                composer.beginReplaceGroup(-676936178);
                textColor = ((AppTheme) composer.read(ThemeLocals.theme)).colors.danger;
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-676934510);
                textColor = ((AppTheme) composer.read(ThemeLocals.theme)).colors.primaryText;
                composer.endGroup(false);
            }
            UiModifier border = EmptyModifier.instance;
            UiModifier clipped = UiHelpers.clip(border, shape);
            if (selected) {
                composer.beginReplaceGroup(-676930575);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-676929281);
                long outline = ((AppTheme) composer.read(ThemeLocals.theme)).colors.outline;
                SolidBrush brush = new SolidBrush(outline);
                BorderModifier borderModifier = new BorderModifier(1.0F, brush, shape);
                composer.endGroup(false);
                border = borderModifier;
            }
            UiModifier bordered = clipped.then(border);
            long background;
            if (selected) {
                composer.beginReplaceGroup(-676925072);
                background = ((AppTheme) composer.read(ThemeLocals.theme)).colors.accent;
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-676924460);
                composer.endGroup(false);
                background = BasicColors.transparent;
            }
            TextKit.text(label,
                    LayoutKit.padding(
                            CommonKit.clickable(CommonKit.background(bordered, background, shape), false, null, onClick,
                                    15),
                            11.0F, 5.0F),
                    textColor, fontSize, null, 0L, 0L, 0, false, 1, 0, null, composer, flags & 0xe | 0x6000, 27648,
                    237544);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TabChipRestart(label, selected, danger, onClick, changed, defaults);
        }
    }

    public static final void showThemeSelector(UiComposer composer, int changed) {
        composer.beginRestartGroup(-837941068);
        if (composer.shouldRun(changed & 1, changed != 0)) {
            // The mode read from ImageKit.themeMode picks the icon: 1 uses the light icon, 2 the
            // dark icon, and any other value the automatic icon. Each icon is built once into its
            // static field.
            int mode = ImageKit.themeMode;
            VectorIcon modeIcon;
            if (mode != 1) {
                if (mode != 2) {
                    modeIcon = UiHelpers.autoBrightnessIcon;
                    if (modeIcon == null) {
                        VectorBuilder builder = new VectorBuilder("Rounded.BrightnessAuto", 24.0F, 24.0F, 24.0F, 24.0F,
                                0L, 0, false, 96);
                        SolidBrush brush = new SolidBrush(BasicColors.black);
                        PathBuilder path = new PathBuilder(15);
                        path.moveTo(10.85F, 12.65F);
                        path.horizontalLineToRelative(2.3F);
                        path.lineTo(12.0F, 9.0F);
                        path.lineToRelative(-1.15F, 3.65F);
                        path.close();
                        path.moveTo(20.0F, 8.69F);
                        path.lineTo(20.0F, 6.0F);
                        path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.horizontalLineToRelative(-2.69F);
                        path.lineToRelative(-1.9F, -1.9F);
                        path.curveToRelative(-0.78F, -0.78F, -2.05F, -0.78F, -2.83F, 0.0F);
                        path.lineTo(8.69F, 4.0F);
                        path.lineTo(6.0F, 4.0F);
                        path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.verticalLineToRelative(2.69F);
                        path.lineToRelative(-1.9F, 1.9F);
                        path.curveToRelative(-0.78F, 0.78F, -0.78F, 2.05F, 0.0F, 2.83F);
                        path.lineToRelative(1.9F, 1.9F);
                        path.lineTo(4.0F, 18.0F);
                        path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.horizontalLineToRelative(2.69F);
                        path.lineToRelative(1.9F, 1.9F);
                        path.curveToRelative(0.78F, 0.78F, 2.05F, 0.78F, 2.83F, 0.0F);
                        path.lineToRelative(1.9F, -1.9F);
                        path.lineTo(18.0F, 20.0F);
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.verticalLineToRelative(-2.69F);
                        path.lineToRelative(1.9F, -1.9F);
                        path.curveToRelative(0.78F, -0.78F, 0.78F, -2.05F, 0.0F, -2.83F);
                        path.lineTo(20.0F, 8.69F);
                        path.close();
                        path.moveTo(14.09F, 15.4F);
                        path.lineTo(13.6F, 14.0F);
                        path.horizontalLineToRelative(-3.2F);
                        path.lineToRelative(-0.49F, 1.4F);
                        path.curveToRelative(-0.13F, 0.36F, -0.46F, 0.6F, -0.84F, 0.6F);
                        path.curveToRelative(-0.62F, 0.0F, -1.05F, -0.61F, -0.84F, -1.19F);
                        path.lineToRelative(2.44F, -6.86F);
                        path.curveToRelative(0.2F, -0.57F, 0.73F, -0.95F, 1.33F, -0.95F);
                        path.curveToRelative(0.6F, 0.0F, 1.13F, 0.38F, 1.34F, 0.94F);
                        path.lineToRelative(2.44F, 6.86F);
                        path.curveToRelative(0.21F, 0.58F, -0.22F, 1.19F, -0.84F, 1.19F);
                        path.curveToRelative(-0.39F, 0.01F, -0.72F, -0.23F, -0.85F, -0.59F);
                        path.close();
                        VectorBuilder.addPath(builder, (ArrayList) path.nodes, brush);
                        modeIcon = builder.build();
                        UiHelpers.autoBrightnessIcon = modeIcon;
                    }
                } else {
                    modeIcon = UiExtras.darkModeIcon;
                    if (modeIcon == null) {
                        VectorBuilder builder = new VectorBuilder("Rounded.DarkMode", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                                false, 96);
                        SolidBrush brush = new SolidBrush(BasicColors.black);
                        PathBuilder path = new PathBuilder(15);
                        path.moveTo(11.01F, 3.05F);
                        path.curveTo(6.51F, 3.54F, 3.0F, 7.36F, 3.0F, 12.0F);
                        path.curveToRelative(0.0F, 4.97F, 4.03F, 9.0F, 9.0F, 9.0F);
                        path.curveToRelative(4.63F, 0.0F, 8.45F, -3.5F, 8.95F, -8.0F);
                        path.curveToRelative(0.09F, -0.79F, -0.78F, -1.42F, -1.54F, -0.95F);
                        path.curveToRelative(-0.84F, 0.54F, -1.84F, 0.85F, -2.91F, 0.85F);
                        path.curveToRelative(-2.98F, 0.0F, -5.4F, -2.42F, -5.4F, -5.4F);
                        path.curveToRelative(0.0F, -1.06F, 0.31F, -2.06F, 0.84F, -2.89F);
                        path.curveTo(12.39F, 3.94F, 11.9F, 2.98F, 11.01F, 3.05F);
                        path.close();
                        VectorBuilder.addPath(builder, (ArrayList) path.nodes, brush);
                        modeIcon = builder.build();
                        UiExtras.darkModeIcon = modeIcon;
                    }
                }
            } else {
                modeIcon = MoreIcons.lightModeIcon;
                if (modeIcon == null) {
                    VectorBuilder builder = new VectorBuilder("Rounded.LightMode", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                            false, 96);
                    SolidBrush brush = new SolidBrush(BasicColors.black);
                    PathBuilder path = new PathBuilder(15);
                    path.moveTo(12.0F, 7.0F);
                    path.curveToRelative(-2.76F, 0.0F, -5.0F, 2.24F, -5.0F, 5.0F);
                    path.reflectiveCurveToRelative(2.24F, 5.0F, 5.0F, 5.0F);
                    path.reflectiveCurveToRelative(5.0F, -2.24F, 5.0F, -5.0F);
                    path.reflectiveCurveTo(14.76F, 7.0F, 12.0F, 7.0F);
                    path.lineTo(12.0F, 7.0F);
                    path.close();
                    path.moveTo(2.0F, 13.0F);
                    path.lineToRelative(2.0F, 0.0F);
                    path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                    path.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                    path.lineToRelative(-2.0F, 0.0F);
                    path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                    path.reflectiveCurveTo(1.45F, 13.0F, 2.0F, 13.0F);
                    path.close();
                    path.moveTo(20.0F, 13.0F);
                    path.lineToRelative(2.0F, 0.0F);
                    path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                    path.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                    path.lineToRelative(-2.0F, 0.0F);
                    path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                    path.reflectiveCurveTo(19.45F, 13.0F, 20.0F, 13.0F);
                    path.close();
                    path.moveTo(11.0F, 2.0F);
                    path.verticalLineToRelative(2.0F);
                    path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                    path.reflectiveCurveToRelative(1.0F, -0.45F, 1.0F, -1.0F);
                    ((ArrayList) path.nodes).add(new VerticalLineTo(2.0F));
                    path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                    path.reflectiveCurveTo(11.0F, 1.45F, 11.0F, 2.0F);
                    path.close();
                    path.moveTo(11.0F, 20.0F);
                    path.verticalLineToRelative(2.0F);
                    path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                    path.reflectiveCurveToRelative(1.0F, -0.45F, 1.0F, -1.0F);
                    path.verticalLineToRelative(-2.0F);
                    path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                    path.curveTo(11.45F, 19.0F, 11.0F, 19.45F, 11.0F, 20.0F);
                    path.close();
                    path.moveTo(5.99F, 4.58F);
                    path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                    path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                    path.lineToRelative(1.06F, 1.06F);
                    path.curveToRelative(0.39F, 0.39F, 1.03F, 0.39F, 1.41F, 0.0F);
                    path.reflectiveCurveToRelative(0.39F, -1.03F, 0.0F, -1.41F);
                    path.lineTo(5.99F, 4.58F);
                    path.close();
                    path.moveTo(18.36F, 16.95F);
                    path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                    path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                    path.lineToRelative(1.06F, 1.06F);
                    path.curveToRelative(0.39F, 0.39F, 1.03F, 0.39F, 1.41F, 0.0F);
                    path.curveToRelative(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
                    path.lineTo(18.36F, 16.95F);
                    path.close();
                    path.moveTo(19.42F, 5.99F);
                    path.curveToRelative(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
                    path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                    path.lineToRelative(-1.06F, 1.06F);
                    path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                    path.reflectiveCurveToRelative(1.03F, 0.39F, 1.41F, 0.0F);
                    path.lineTo(19.42F, 5.99F);
                    path.close();
                    path.moveTo(7.05F, 18.36F);
                    path.curveToRelative(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
                    path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                    path.lineToRelative(-1.06F, 1.06F);
                    path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                    path.reflectiveCurveToRelative(1.03F, 0.39F, 1.41F, 0.0F);
                    path.lineTo(7.05F, 18.36F);
                    path.close();
                    VectorBuilder.addPath(builder, (ArrayList) path.nodes, brush);
                    modeIcon = builder.build();
                    MoreIcons.lightModeIcon = modeIcon;
                }
            }
            UiModifier buttonSize = Sizes.size(36.0F);
            RoundedShape pill = Shapes.pill;
            UiModifier clipped = UiHelpers.clip(buttonSize, pill);
            ThemeLocal theme = ThemeLocals.theme;
            long outline = ((AppTheme) composer.read(theme)).colors.outline;
            SolidBrush brush = new SolidBrush(outline);
            UiModifier bordered = clipped.then(new BorderModifier(1.0F, brush, pill));
            // The toggle is rebuilt whenever the mode changes, so it always captures the mode
            // being shown.
            boolean modeChanged = composer.changedInt(mode);
            Object toggle = composer.rememberedValue();
            if (modeChanged || toggle == Remembered.empty) {
                toggle = new ThemeModeToggle(mode);
                composer.updateRememberedValue(toggle);
            }
            UiModifier buttonModifier = CommonKit.clickable(bordered, false, null, (Function0) toggle, 15);
            BoxPolicy boxPolicy = BoxLayout.boxPolicy(Alignments.center, false);
            int keyHash = Long.hashCode(composer.compositeKey);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = LayoutDefaults.materialize(composer, buttonModifier);
            NodeConstructor factory = NodeSetters.nodeFactory;
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            StateKit.update(NodeSetters.setMeasurePolicy, composer, boxPolicy);
            StateKit.update(NodeSetters.setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            StateKit.update(NodeSetters.setKeyHash, composer, keyHashValue);
            StateKit.applyKeyHash(composer, NodeSetters.keyHashUpdate);
            StateKit.update(NodeSetters.setModifier, composer, materialized);
            // The content description follows the same three-way mode choice as the icon.
            String description = mode != 1 ? mode != 2 ? "\u8ddf\u968f\u7cfb\u7edf" : "\u591c\u95f4" : "\u65e5\u95f4";
            long iconColor = ((AppTheme) composer.read(theme)).colors.primaryText;
            IconKit.icon(modeIcon, description, Sizes.size(19.0F), iconColor, composer, 384);
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ScreenRestart(changed, 0);
        }
    }

    /**
     * A small 6-rounded colored label for one category, in white 10-size text. It is clickable
     * only when clickable is true. The caller passes !batchMode as clickable, which disables it
     * during batch selection.
     */
    public static final void showCategoryTag(int category, boolean clickable, Function0 onClick, UiComposer composer,
            int changed) {
        composer.beginRestartGroup(118914277);
        int dirty = changed | (composer.changedInt(category) ? 4 : 2) | (composer.changedBoolean(clickable) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128);
        if (composer.shouldRun(dirty & 1, (dirty & 0x93) != 146)) {
            // The text comes from Categories.label, while the color comes from the key mapping
            // below. The two can differ only if those mappings disagree.
            String label = Categories.label(category);
            String key;
            switch (category) {
                case 1:
                    key = "contact";
                    break;
                case 2:
                    key = "nav";
                    break;
                case 3:
                case 4:
                    key = "music";
                    break;
                case 5:
                case 6:
                    key = "audio";
                    break;
                case 7:
                    key = "video";
                    break;
                case 8:
                    key = "game";
                    break;
                default:
                    key = "other";
                    break;
            }
            long color;
            // Each key gets its own replace group. "music" takes the theme accent, so its color
            // follows the theme. The other keys, including the default, use fixed colors.
            switch (key) {
                case "nav":
                    composer.beginReplaceGroup(-1687490154);
                    composer.endGroup(false);
                    color = ComposeKit.color(4281236786L);
                    break;
                case "game":
                    composer.beginReplaceGroup(-1687484938);
                    composer.endGroup(false);
                    color = ComposeKit.color(4294551589L);
                    break;
                case "audio":
                    composer.beginReplaceGroup(-1687487274);
                    composer.endGroup(false);
                    color = ComposeKit.color(4278225275L);
                    break;
                case "music":
                    composer.beginReplaceGroup(-1687488148);
                    color = ((AppTheme) composer.read(ThemeLocals.theme)).colors.accent;
                    composer.endGroup(false);
                    break;
                case "video":
                    composer.beginReplaceGroup(-1687486090);
                    composer.endGroup(false);
                    color = ComposeKit.color(4292363029L);
                    break;
                case "contact":
                    composer.beginReplaceGroup(-1687491274);
                    composer.endGroup(false);
                    color = ComposeKit.color(4286259106L);
                    break;
                default:
                    composer.beginReplaceGroup(-1687483850);
                    composer.endGroup(false);
                    color = ComposeKit.color(4285887861L);
                    break;
            }
            long fontSize = StateKit.sp(10);
            long white = BasicColors.white;
            RoundedShape shape = Shapes.rounded(6.0F);
            UiModifier base = EmptyModifier.instance;
            TextKit.text(label,
                    LayoutKit.padding(CommonKit.background(UiHelpers.clip(base, shape), color, LayoutDefaults.rectangle)
                            .then(clickable ? CommonKit.clickable(base, false, null, onClick, 15) : base), 8.0F, 3.0F),
                    white, fontSize, null, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262120);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new CategoryTagRestart(category, clickable, onClick, changed);
        }
    }

    /**
     * A row for an app that is not yet added. It shows a dimmed 32-size icon, a label in the
     * secondary color, a package name in the outline color and an add chip.
     */
    public static final void showAppRow(Context context, LaunchableApp app, Function0 onAdd, UiComposer composer,
            int changed) {
        composer.beginRestartGroup(-2045604942);
        int dirty = changed | (composer.changedInstance(context) ? 4 : 2) | (composer.changed(app) ? 32 : 16)
                | (composer.changedInstance(onAdd) ? 256 : 128);
        if (composer.shouldRun(dirty & 1, (dirty & 0x93) != 146)) {
            // The icon is cached per package name, in the same way as in showAddedAppRow.
            boolean packageChanged = composer.changed(app.packageName);
            Object icon = composer.rememberedValue();
            EmptyMarker empty = Remembered.empty;
            if (packageChanged || icon == empty) {
                icon = loadAppIcon(context, app.packageName);
                composer.updateRememberedValue(icon);
            }
            Bitmap bitmap = (Bitmap) icon;
            UiModifier rowModifier = LayoutKit.paddingSides(
                    LayoutKit.paddingSymmetric(Sizes.height(Sizes.fillWidth, 58.0F), 0.0F, 2.0F, 1), 6.0F, 10);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowPolicy rowPolicy = RowLayout.rowPolicy(LayoutDefaults.rowStart, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.compositeKey);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = LayoutDefaults.materialize(composer, rowModifier);
            NodeConstructor factory = NodeSetters.nodeFactory;
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            StateKit.update(setMeasurePolicy, composer, rowPolicy);
            NodeSetter setLocals = NodeSetters.setLocals;
            StateKit.update(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            StateKit.update(setKeyHash, composer, keyHashValue);
            KeyHashUpdater keyHashUpdate = NodeSetters.keyHashUpdate;
            StateKit.applyKeyHash(composer, keyHashUpdate);
            NodeSetter setModifier = NodeSetters.setModifier;
            StateKit.update(setModifier, composer, materialized);
            // The changed value 3456 marks both the size and dimmed bits as given, and defaults 0
            // keeps the passed dimmed = true.
            showAppIcon(bitmap, app.label, 32.0F, true, composer, 3456, 0);
            SpacerKit.spacer(composer, Sizes.width(10.0F));
            WeightModifier weight = new WeightModifier(1.0F, true);
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(LayoutDefaults.columnTop, Alignments.start, composer, 0);
            int columnKeyHash = Long.hashCode(composer.compositeKey);
            LocalMap columnLocals = composer.currentLocals();
            UiModifier columnMaterialized = LayoutDefaults.materialize(composer, weight);
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            StateKit.update(setMeasurePolicy, composer, columnPolicy);
            StateKit.update(setLocals, composer, columnLocals);
            StateKit.update(setKeyHash, composer, columnKeyHash);
            StateKit.applyKeyHash(composer, keyHashUpdate);
            StateKit.update(setModifier, composer, columnMaterialized);
            String label = app.label;
            long labelSize = StateKit.sp(13);
            ThemeLocal theme = ThemeLocals.theme;
            TextKit.text(label, null, ((AppTheme) composer.read(theme)).colors.secondaryText, labelSize, null, 0L, 0L, 2,
                    false, 1, 0, null, composer, 24576, 24960, 241642);
            String packageName = app.packageName;
            long packageSize = StateKit.sp(10);
            TextKit.text(packageName, null, ((AppTheme) composer.read(theme)).colors.outline, packageSize, null, 0L, 0L,
                    2, false, 1, 0, null, composer, 24576, 24960, 241642);
            composer.endGroup(true);
            // The add wrapper is rebuilt when the onAdd bits equal 256, which means onAdd reported
            // a change.
            int addChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object addClick = composer.rememberedValue();
            if (addChanged != 0 || addClick == empty) {
                addClick = new ClickForwarder(onAdd, 0);
                composer.updateRememberedValue(addClick);
            }
            showTabChip("\u6dfb\u52a0", false, false, (Function0) addClick, composer, 6, 6);
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DialogBodyContent(context, app, onAdd, changed, 3);
        }
    }

    /**
     * Posts a ToastTask onto the main looper, so this can be called from any thread. It returns
     * before the task runs.
     */
    public static final void postToast(Context context, String message) {
        new Handler(Looper.getMainLooper()).post(new ToastTask(1, context, message));
    }

    /**
     * Returns null when the package is missing or converting the drawable throws. Every Throwable
     * is caught, so callers only need to handle null.
     */
    public static final Bitmap loadAppIcon(Context context, String pkg) {
        Object result;
        try {
            result = DrawableUtil.toBitmap(context.getPackageManager().getApplicationIcon(pkg));
        } catch (Throwable e) {
            result = new Failure(e);
        }
        return (Bitmap) (result instanceof Failure ? null : result);
    }
}
