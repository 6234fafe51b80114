/*
 * Supplies app entries, their count and selected index; the drop callback defaults to null.
 */
package unnamed;

import java.util.Map;

public interface AppListSource {
    Map getEntries();

    void refresh();

    default q00 getDropCallback() {
        return null;
    }

    int getCount();

    int getSelectedIndex();
}
