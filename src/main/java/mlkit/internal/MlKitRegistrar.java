/*
 * Acts both as the component factory that builds InstanceIdProvider from the container's Context
 * and as a supplier that returns the options of the shared OptionsHolder. The two static instances
 * behave identically.
 */
package mlkit.internal;

import android.content.Context;

import java.util.List;

import options.ComponentOptions;
import options.OptionsHolder;

import support.ModuleRegistry;
import support.Supplier;

import components.ComponentContainer;
import components.ComponentContainerImpl;
import components.ComponentFactory;

public final class MlKitRegistrar implements ComponentFactory, Supplier {

  public static final MlKitRegistrar COMPONENT_FACTORY = new MlKitRegistrar();

  public static final MlKitRegistrar SECONDARY_FACTORY = new MlKitRegistrar();

  @Override
  public final Object get() {
    List list = ModuleRegistry.modules;
    return ((ComponentOptions) OptionsHolder.HOLDER.get()).getOptions();
  }

  @Override
  public final Object create(ComponentContainer componentContainer) {
    return new InstanceIdProvider(((ComponentContainerImpl) componentContainer).get(Context.class));
  }
}
