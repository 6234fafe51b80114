/*
 * Stand-in for the host app's (com.hihonor.auto) x1.d0: holds the host's app list; D() returns a
 * copy of it, routed through the stand-in framework's hook chain (HookChains).
 */
package x1;

import io.github.libxposed.api.HookChains;

import java.util.ArrayList;
import java.util.List;

public final class d0 {

    private final List<Object> apps;

    public d0(List<Object> apps) {
        this.apps = apps;
    }

    @SuppressWarnings("unchecked")
    public List<Object> D() {
        return (List<Object>) HookChains.run(HookChains.method(d0.class, "D"),
                (self, args) -> new ArrayList<>(apps), this);
    }
}
