/*
 * Renders one of three app-list items, chosen by variant. Case 0 shows the count label for added
 * apps with a drag-to-sort hint, case 1 shows the count label for apps not yet added, and any
 * other value shows an empty-list message. Every branch runs the same flag check on the third
 * argument and calls skipGroup instead of drawing when the composer's shouldRun returns false.
 * Each call returns Unit.INSTANCE.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class AppListHeader implements Function3<Object, Object, Object, Object> {
    public final int variant;
    public final List apps;

    public AppListHeader(int variant, List apps) {
        this.variant = variant;
        this.apps = apps;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean z = true;
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        List apps = this.apps;
        switch (i) {
            case 0:
                LazyItemScope item = (LazyItemScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int intValue = (Integer) obj3;
                // Dereferencing item means a null item throws NullPointerException before anything
                // is drawn.
                item.getClass();
                // Bit 4 set with bit 0 clear makes the flag false: 16 gives false, while 17 or 0
                // leaves it true.
                if ((intValue & 17) == 16) {
                    z = false;
                }
                if (composer.shouldRun(intValue & 1, z)) {
                    AppListUi.showCountLabel("已添加 · 长按右侧手柄拖动排序", apps.size(), composer, 6);
                } else {
                    composer.skipGroup();
                }
                return unit;
            case 1:
                LazyItemScope item2 = (LazyItemScope) obj;
                UiComposer composer2 = (UiComposer) obj2;
                int intValue2 = (Integer) obj3;
                item2.getClass();
                if ((intValue2 & 17) == 16) {
                    z = false;
                }
                if (composer2.shouldRun(intValue2 & 1, z)) {
                    AppListUi.showCountLabel("未添加 · 点右侧添加", apps.size(), composer2, 6);
                } else {
                    composer2.skipGroup();
                }
                return unit;
            default:
                LazyItemScope item3 = (LazyItemScope) obj;
                UiComposer composer3 = (UiComposer) obj2;
                int intValue3 = (Integer) obj3;
                item3.getClass();
                if ((intValue3 & 17) == 16) {
                    z = false;
                }
                if (composer3.shouldRun(intValue3 & 1, z)) {
                    // An empty apps list gets the longer hint about root access; a non-empty list
                    // means the current filter matched nothing.
                    String text = apps.isEmpty() ? "没有读到已添加应用：确认 root 已授权，并至少打开过一次荣耀车联。" : "没有匹配的应用";
                    long fontSize = StateKit.sp(12);
                    long color = ((AppTheme) composer3.read(ThemeLocals.theme)).colors.hintText;
                    TextKit.text(text, LayoutKit.paddingSymmetric(EmptyModifier.instance, 0.0f, 24.0f, 1), color, fontSize, null, 0L, 0L, 0, false, 0, 0, null, composer3, 24624, 0, 262120);
                } else {
                    composer3.skipGroup();
                }
                return unit;
        }
    }
}
