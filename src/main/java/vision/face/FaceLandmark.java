/*
 * An immutable pair of a landmark type and its position, with a toString that reports both.
 */
package vision.face;

import android.graphics.PointF;

import androidx.annotation.RecentlyNonNull;

import format.ToStringHelper;

import objects.ObjectHelper;

public final class FaceLandmark {
    public final PointF position;
    public final int type;

    @Override
    @RecentlyNonNull
    public final String toString() {
        ToStringHelper helper = ObjectHelper.toStringHelper("FaceLandmark");
        helper.add("type", this.type);
        helper.add("position", this.position);
        return helper.toString();
    }

    public FaceLandmark(int type, PointF position) {
        this.type = type;
        // The PointF is kept by reference. Because it is mutable, changes made through the
        // caller's reference are visible here.
        this.position = position;
    }
}
