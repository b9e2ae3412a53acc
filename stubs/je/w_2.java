package je;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

/**
 * Thin class standing in for com.squareup.picasso.RequestCreator under its shortened name je.w_2:
 * e(int) = placeholder(int), d(ImageView, Callback) = into(ImageView, Callback), and field b
 * (the request's size) with a(int, int) = resize(int, int). Each call is handed on to the real one.
 */
public final class w_2 {
    public final RequestCreator creator;
    public final Size b;

    public w_2(RequestCreator creator) {
        this.creator = creator;
        this.b = new Size();
    }

    public w_2 e(int placeholderResId) {
        creator.placeholder(placeholderResId);
        return this;
    }

    public void d(ImageView target, e_2 callback) {
        creator.into(target, callback);
    }

    public final class Size {
        public Size a(int width, int height) {
            creator.resize(width, height);
            return this;
        }
    }
}
