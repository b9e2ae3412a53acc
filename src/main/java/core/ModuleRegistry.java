/*
 * The private constructor stops instances from being made outside this class.
 */
package core;

/**
 * The same registry of modules as support.ModuleRegistry.
 */
public final class ModuleRegistry extends support.ModuleRegistry {
    private ModuleRegistry() {
    }
}
