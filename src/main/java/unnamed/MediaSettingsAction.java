/*
 * Runs one of three settings updates for a package name in a given context, chosen by kind, and
 * returns a Boolean outcome. invoke uses create to build a fresh copy bound to the given
 * completion, then starts it with invokeSuspend and the unit value. Individual writes catch their
 * own failures, so one failing store does not stop the others.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import top.valmelia.root.CloudConfig;
import top.valmelia.root.HostPrefs;
import top.valmelia.root.MediaPrefs;

public final class MediaSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Context context;
    public final String packageName;

    public MediaSettingsAction(Context context, String packageName, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MediaSettingsAction) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies context, packageName and kind into a new instance bound to completion. The value
        // argument is not kept.
        switch (this.kind) {
            case 0:
                return new MediaSettingsAction(this.context, this.packageName, completion, 0);
            case 1:
                return new MediaSettingsAction(this.context, this.packageName, completion, 1);
            default:
                return new MediaSettingsAction(this.context, this.packageName, completion, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0: {
                // Store the default media app in every place that reads it.
                ResultKt.throwOnFailure(result);
                try {
                    // The first two writes ignore their failures. Only the host preference write
                    // decides the returned Boolean, which is false when that write throws.
                    MediaPrefs.INSTANCE.persist(this.context, this.packageName);
                } catch (Throwable th) {
                }
                try {
                    MediaPrefs.INSTANCE.writeShared(this.context, this.packageName);
                } catch (Throwable th) {
                }
                Object written;
                try {
                    written = HostPrefs.INSTANCE.write(this.context, "CARLIFE_DEFAULT_MEDIA_APP_ITEM", this.packageName);
                } catch (Throwable th) {
                    written = ResultKt.createFailure(th);
                }
                return (Boolean) (written instanceof Result.Failure ? Boolean.FALSE : written);
            }
            case 1: {
                // Remove the package from the cast targets, both remotely and locally.
                ResultKt.throwOnFailure(result);
                Context context = this.context;
                String packageName = this.packageName;
                try {
                    // If local removal fails, it is silently ignored; the cloud and saved-list
                    // updates still run.
                    CastTargets.remove(context, packageName);
                } catch (Throwable th) {
                }
                Object disabled;
                try {
                    // Asks the cloud config to disable casting for the package. A throw is
                    // recorded as a failure and counts as false.
                    disabled = CloudConfig.INSTANCE.setCastEnabled(context, packageName, false, "", "");
                } catch (Throwable th) {
                    disabled = ResultKt.createFailure(th);
                }
                boolean cloudUpdated = (Boolean) (disabled instanceof Result.Failure ? Boolean.FALSE : disabled);
                // The saved list is reloaded and rewritten without every entry for this package,
                // duplicates included.
                Iterable saved = CastTargets.load(context);
                ArrayList remaining = new ArrayList<>();
                for (Object target : saved) {
                    if (!Intrinsics.areEqual(((CastTarget) target).packageName, packageName)) {
                        remaining.add(target);
                    }
                }
                boolean localUpdated = CastTargets.save(context, remaining);
                // True when either the cloud update or the local save succeeded.
                return cloudUpdated || localUpdated;
            }
            default: {
                ResultKt.throwOnFailure(result);
                boolean written = false;
                // Here packageName is used as a feature name. With no mapping in
                // ConfigKeys.byFeature, nothing is written and false is returned.
                String configKey = (String) ConfigKeys.byFeature.get(this.packageName);
                if (configKey != null) {
                    Object outcome;
                    try {
                        HashMap map = new HashMap<>();
                        // writeConfig replaces the whole file, so the map holds every feature's
                        // key with "1" when StateKit.readFlag reports it on and "0" otherwise.
                        for (Map.Entry<String, String> e : ConfigKeys.byFeature.entrySet()) {
                            map.put(e.getValue(), StateKit.readFlag(e.getKey()) ? "1" : "0");
                        }
                        outcome = MediaPrefs.INSTANCE.writeConfig(this.context, map);
                    } catch (Throwable th) {
                        outcome = ResultKt.createFailure(th);
                    }
                    written = (Boolean) (outcome instanceof Result.Failure ? Boolean.FALSE : outcome);
                }
                return written;
            }
        }
    }
}
