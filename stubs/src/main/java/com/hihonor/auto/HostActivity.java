/*
 * Stand-in for an activity of the host app (com.hihonor.auto): its onResume runs the framework's
 * Activity.onResume through the stand-in framework's hook chain (HookChains), as a hooked process
 * would.
 */
package com.hihonor.auto;

import android.app.Activity;

import io.github.libxposed.api.HookChains;

public final class HostActivity extends Activity {

    @Override
    protected void onResume() {
        HookChains.run(HookChains.method(Activity.class, "onResume"), (self, args) -> {
            super.onResume();
            return null;
        }, this);
    }
}
