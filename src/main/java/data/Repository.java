package data;

/**
 * The app's data repository, handed out by RepositoryProvider. The chat room keeps one but reads
 * nothing from it yet.
 */
public final class Repository {
}
