/*
 * Stand-in for the host app's (com.hihonor.auto) AddMoreAppsAdapter, the "add more apps" list:
 * onBindViewHolder shows item position's package in the holder and loads its icon URL through
 * j1.e; routed through the stand-in framework's hook chain (HookChains).
 */
package com.hihonor.auto.carlifeplus.carui.moreapps;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.auto.HostApp;
import com.hihonor.auto.utils.j1;

import io.github.libxposed.api.HookChains;

import java.util.List;

public final class AddMoreAppsAdapter {

    private final Context context;
    private final List<HostApp> data;

    public AddMoreAppsAdapter(Context context, List<HostApp> data) {
        this.context = context;
        this.data = data;
    }

    /** One row's views. */
    public static final class Holder {
        public final ImageView icon;
        public final TextView name;

        public Holder(Context context) {
            icon = new ImageView(context);
            name = new TextView(context);
        }
    }

    public void onBindViewHolder(Holder holder, int position) {
        HookChains.run(HookChains.method(AddMoreAppsAdapter.class, "onBindViewHolder", Holder.class, int.class),
                (self, args) -> {
                    HostApp app = data.get(position);
                    holder.name.setText(app.a());
                    j1.e(context, app.b(), holder.icon, 48, 48);
                    return null;
                }, this, holder, position);
    }
}
