/*
 * Supplies an install-wide identifier kept in shared preferences; on first use it creates a random
 * UUID and stores it for later calls. The static component declares dependencies on MlKitContext
 * and Context, and is built by MlKitRegistrar.COMPONENT_FACTORY from the container's Context.
 */
package mlkit.internal;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import java.util.UUID;

import components.Component;
import components.Dependency;

public final class InstanceIdProvider {


    @RecentlyNonNull
    public static final Component<?> COMPONENT;

    public final Context context;

    static {
        Component.ComponentBuilder builder = Component.builder(InstanceIdProvider.class);
        builder.add(new Dependency(MlKitContext.class, 1, 0));
        builder.add(new Dependency(Context.class, 1, 0));
        builder.factory = MlKitRegistrar.COMPONENT_FACTORY;
        COMPONENT = builder.build();
    }

    @RecentlyNonNull
    public final synchronized String getInstanceId() {
        String instanceId = this.context.getSharedPreferences("com.google.mlkit.internal", 0).getString("ml_sdk_instance_id", null);
        if (instanceId != null) {
            return instanceId;
        }
        String uuid = UUID.randomUUID().toString();
        context.getSharedPreferences("com.google.mlkit.internal", 0).edit().putString("ml_sdk_instance_id", uuid).apply();
        return uuid;
    }


    public InstanceIdProvider(Context context) {
        this.context = context;
    }
}
