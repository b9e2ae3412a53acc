package encoder;

import java.io.OutputStream;
import java.util.List;

import l4.e_2;

import model.ResourceHolder;
import model.ResourceProvider;

import n4.i_2;

import core.ModuleRegistry;

import w8.c2_2;

/**
 * DEFAULT and ALTERNATE are separate instances with identical behaviour.
 */
public final class ResourceEncoder implements e_2, c2_2 {

    public static final ResourceEncoder DEFAULT = new ResourceEncoder();
    public static final ResourceEncoder ALTERNATE;

    @Override
    public Object n() {
        List modules = ModuleRegistry.modules;
        // The cast throws if the provider returns anything but a ResourceHolder.
        return ((ResourceHolder) ResourceProvider.INSTANCE.n()).getValue();
    }

    @Override
    public String getId() {
        return "";
    }

    @Override
    public boolean a(Object data, OutputStream os) {
        i_2 resource = (i_2) data;
        return false;
    }

    static {
        ALTERNATE = new ResourceEncoder();
    }
}
