package app.animation;

/**
 * Simple class to store X and Y scale values.
 */
public final class ScaleFactor {
    /**
     * Defaults of 1 leave both axes unscaled.
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    public ScaleFactor() {}

    public ScaleFactor(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public String toString() {
        // Example: 2.0x1.5.
        return scaleX + "x" + scaleY;
    }
}
