/*
 * Renders one of three app-list items, chosen by variant. Case 0 shows the count label for added
 * apps with a drag-to-sort hint, case 1 shows the count label for apps not yet added, and any
 * other value shows an empty-list message. Every branch runs the same flag check on the third
 * argument and calls V instead of drawing when the composer's S call returns false. Each call
 * returns the shared be1.a value.
 */
package unnamed;

import java.util.List;

public final class AddAppsLambda implements v00 {
    public final int variant;
    public final List apps;

    public AddAppsLambda(int i, List list) {
        this.variant = i;
        this.apps = list;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        boolean z = true;
        int i = this.variant;
        be1 unit = be1.a;
        List apps = this.apps;
        switch (i) {
            case 0:
                oa0 item = (oa0) obj;
                l10 composer = (l10) obj2;
                int intValue = (Integer) obj3;
                // Dereferencing item means a null item throws NullPointerException before anything
                // is drawn.
                item.getClass();
                // Bit 4 set with bit 0 clear makes the flag false: 16 gives false, while 17 or 0
                // leaves it true.
                if ((intValue & 17) == 16) {
                    z = false;
                }
                if (composer.S(intValue & 1, z)) {
                    AppListUi.showCountLabel("已添加 · 长按右侧手柄拖动排序", apps.size(), composer, 6);
                } else {
                    composer.V();
                }
                return unit;
            case 1:
                oa0 item2 = (oa0) obj;
                l10 composer2 = (l10) obj2;
                int intValue2 = (Integer) obj3;
                item2.getClass();
                if ((intValue2 & 17) == 16) {
                    z = false;
                }
                if (composer2.S(intValue2 & 1, z)) {
                    AppListUi.showCountLabel("未添加 · 点右侧添加", apps.size(), composer2, 6);
                } else {
                    composer2.V();
                }
                return unit;
            default:
                oa0 item3 = (oa0) obj;
                l10 composer3 = (l10) obj2;
                int intValue3 = (Integer) obj3;
                item3.getClass();
                if ((intValue3 & 17) == 16) {
                    z = false;
                }
                if (composer3.S(intValue3 & 1, z)) {
                    // An empty apps list gets the longer hint about root access; a non-empty list
                    // means the current filter matched nothing.
                    String text = apps.isEmpty() ? "没有读到已添加应用：确认 root 已授权，并至少打开过一次荣耀车联。" : "没有匹配的应用";
                    long fontSize = ev.y(12);
                    long color = ((fg0) composer3.j(hg0.a)).a.s;
                    ta1.b(text, n70.H(dh0.a, 0.0f, 24.0f, 1), color, fontSize, null, 0L, 0L, 0, false, 0, 0, null, composer3, 24624, 0, 262120);
                } else {
                    composer3.V();
                }
                return unit;
        }
    }
}
