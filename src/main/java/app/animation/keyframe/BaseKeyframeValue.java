package app.animation.keyframe;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

import app.animation.Keyframe;
import app.animation.Poolable;

public abstract class BaseKeyframeValue implements AnimatableValue {
    public int mode;
    public final Collection values;

    /**
     * Only this constructor sets mode 1 and backs values with a queue of at most 20 items.
     * getKeyframes(), isStatic() and the mode 0 toString cast values to List.
     */
    public BaseKeyframeValue() {
        this.mode = 1;
        this.values = new ArrayDeque(20);
    }

    // Keeps at most 20 items in the queue
    public final void recycle(Poolable item) {
        // Items offered after the queue holds 20 are dropped.
        if (((Queue) this.values).size() < 20) {
            ((Queue) this.values).offer(item);
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                StringBuilder sb = new StringBuilder();
                // An empty list gives "".
                if (!((List) this.values).isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(((List) this.values).toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Wraps obj in a single Keyframe.
     */
    public BaseKeyframeValue(Object obj) {
        this(Collections.singletonList(new Keyframe(obj)));
        this.mode = 0;
    }

    public BaseKeyframeValue(List list) {
        this.mode = 0;
        this.values = list;
    }

    @Override
    public final List getKeyframes() {
        return (List) this.values;
    }

    @Override
    public final boolean isStatic() {
        // This is true for an empty list, or for exactly one keyframe that isStatic(). Two or
        // more keyframes always give false.
        return ((List) this.values).isEmpty() || (((List) this.values).size() == 1 && ((Keyframe) ((List) this.values).get(0)).isStatic());
    }
}
