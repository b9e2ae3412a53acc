/*
 * Creates the single Repository lazily on the first get. The method is synchronized, so concurrent
 * first calls cannot create two.
 */
package data;

/**
 * Hands out the one Repository of the app.
 */
public final class RepositoryProvider {

    private static Repository repository;

    private RepositoryProvider() {
    }

    public static synchronized Repository get() {
        if (repository == null) {
            repository = new Repository();
        }
        return repository;
    }
}
