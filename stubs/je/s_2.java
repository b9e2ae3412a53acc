package je;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Thin class standing in for com.squareup.picasso.Picasso under its shortened name je.s_2, which
 * the image-loading lines of the app call: d() = Picasso.get(), f(String) = load(String),
 * e(File) = load(File). It hands each call on to the real Picasso.
 */
public final class s_2 {
    public final Picasso picasso;

    private s_2(Picasso picasso) {
        this.picasso = picasso;
    }

    public static s_2 d() {
        return new s_2(Picasso.get());
    }

    public w_2 f(String path) {
        return new w_2(picasso.load(path));
    }

    public w_2 e(File file) {
        return new w_2(picasso.load(file));
    }
}
