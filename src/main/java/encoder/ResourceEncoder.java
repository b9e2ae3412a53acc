/*
 * Serves as both an Encoder and a Supplier. get returns the value of the ResourceHolder supplied
 * by ResourceProvider.INSTANCE. encode writes nothing to the stream and returns false, and the id
 * is empty. DEFAULT and ALTERNATE are two separate shared instances.
 */
package encoder;

import java.io.OutputStream;
import java.util.List;

import model.ResourceHolder;
import model.ResourceProvider;

import core.ModuleRegistry;

import support.Supplier;

public final class ResourceEncoder implements Encoder, Supplier {

    public static final ResourceEncoder DEFAULT = new ResourceEncoder();
    public static final ResourceEncoder ALTERNATE;

    @Override
    public Object get() {
        List modules = ModuleRegistry.modules;
        // The provider's result must be a ResourceHolder, or this cast throws ClassCastException.
        return ((ResourceHolder) ResourceProvider.INSTANCE.get()).getValue();
    }

    @Override
    public String getId() {
        return "";
    }

    @Override
    public boolean encode(Object data, OutputStream os) {
        Resource resource = (Resource) data;
        return false;
    }

    static {
        ALTERNATE = new ResourceEncoder();
    }
}
