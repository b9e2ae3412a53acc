package m2;

import java.util.List;

/**
 * The animation of a text property over its keyframes.
 */
public final class m_2 extends a_2<Object, Object> {
    public m_2(List keyframes) {
        super(keyframes);
    }
}
