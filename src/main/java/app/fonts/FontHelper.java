package app.fonts;

/**
 * The key of a font lookup.
 */
public final class FontHelper {
}
