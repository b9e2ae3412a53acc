/*
 * Implementations turn model data into DrawableContent for a given drawable and layer.
 */
package app.animation;

/**
 * A part of an animation's model that makes drawable content for a layer.
 */
public interface ContentModel {
    DrawableContent toContent(AnimatedDrawable drawable, AnimationLayer layer);
}
