package app.animation.keyframe;

import java.util.List;

import app.animation.Keyframe;

/**
 * An animatable property: a() builds its animation, b() gives its keyframes, c() tells whether it
 * never changes.
 */
public interface i_2<K, A> {
    KeyframeAnimation<K, A> a();

    List<Keyframe<K>> b();

    boolean c();
}
