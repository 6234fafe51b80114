/*
 * Stand-in for the host app's (com.hihonor.auto) g8.e: i(list) returns the list's items the host
 * shows (the non-null ones), routed through the stand-in framework's hook chain (HookChains).
 */
package g8;

import io.github.libxposed.api.HookChains;

import java.util.ArrayList;
import java.util.List;

public final class e {

    private e() {
    }

    @SuppressWarnings("unchecked")
    public static List<Object> i(List<Object> apps) {
        return (List<Object>) HookChains.run(HookChains.method(e.class, "i", List.class), (self, args) -> {
            ArrayList<Object> shown = new ArrayList<>();
            for (Object app : (List<Object>) args[0]) {
                if (app != null) shown.add(app);
            }
            return shown;
        }, null, apps);
    }
}
