package mapping;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * mapping function mapping.Mapper (a repackaged androidx arch Function), with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public interface Mapper {
    Object apply(Object value);
}
