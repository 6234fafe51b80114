/*
 * Supplies app entries, their count and selected index; the drop callback defaults to null.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface AppListSource {
    Map getEntries();

    void refresh();

    default Function1 getDropCallback() {
        return null;
    }

    int getCount();

    int getSelectedIndex();
}
