/*
 * Immutable pair of float frame numbers. The constructor does not check that startFrame is at most
 * endFrame.
 */
package composition;

/**
 * The frame range of an animation, from startFrame to endFrame.
 */
public final class AnimationComposition {
    public final float startFrame;
    public final float endFrame;

    public AnimationComposition(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
