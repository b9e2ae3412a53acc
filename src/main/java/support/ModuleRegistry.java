/*
 * One process-wide list, starting empty, shared by every caller through the static field.
 */
package support;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules registered in this process. Reading modules makes sure the registry is set up.
 */
public class ModuleRegistry {
    public static final List<Object> modules = new ArrayList<>();
}
