/*
 * Stand-in for the host app's (com.hihonor.auto) com.hihonor.auto.utils.j1: e(...) starts loading
 * the icon at url into view. There is no network here, so the load request is the URL set as the
 * view's tag. Routed through the stand-in framework's hook chain (HookChains).
 */
package com.hihonor.auto.utils;

import android.content.Context;
import android.widget.ImageView;

import io.github.libxposed.api.HookChains;

public final class j1 {

    private j1() {
    }

    public static void e(Context context, String url, ImageView view, int width, int height) {
        HookChains.run(HookChains.method(j1.class, "e",
                Context.class, String.class, ImageView.class, int.class, int.class), (self, args) -> {
            ((ImageView) args[2]).setTag(args[1]);
            return null;
        }, null, context, url, view, width, height);
    }
}
