package zg;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * click argument zg.s_2, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class s_2 {
}
