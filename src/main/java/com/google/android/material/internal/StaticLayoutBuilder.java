/*
 * Collects text, paint, width and layout options in public fields, and build() turns them into a
 * StaticLayout in one of two ways chosen by API level. Callers construct it with text, paint and
 * width, may set the other fields, then call build(). build() first clamps the width and end index
 * and ellipsizes single-line text. On API 23+ the fields map onto StaticLayout.Builder setters.
 * Below that, the static fields o, n and p cache a reflected constructor shared by every instance,
 * and any failure surfaces as StaticLayoutBuilderException.
 */
package com.google.android.material.internal;

import app.travel.ui.ConstantNames;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.util.Objects;

/**
 * Builds a StaticLayout. API 23+ uses StaticLayout.Builder, and older versions use a hidden
 * constructor found by reflection.
 */
public final class StaticLayoutBuilder {
    /**
     * The reflected constructor, cached by the first successful lookup below API 23. It is static,
     * so all builders share it.
     */
    public static Constructor<StaticLayout> o;
    public CharSequence a;
    /**
     * Paint used both to measure ellipsizing and to draw the layout.
     */
    public final TextPaint b;
    /**
     * Requested width. build() uses max(0, c) and leaves this field unchanged.
     */
    public final int c;
    public int d = 0;
    /**
     * Alignment. On API 23+, build() overwrites it with ALIGN_OPPOSITE for single-line
     * right-to-left text, and that change stays for later calls.
     */
    public Layout.Alignment e = Layout.Alignment.ALIGN_NORMAL;
    /**
     * True selects RTL text direction on the API 23+ path.
     */
    public boolean k = false;
    /**
     * Where text is cut. It goes to TextUtils.ellipsize for single-line text, and to setEllipsize
     * on API 23+ only when non-null. The older constructor path never receives it.
     */
    public TextUtils.TruncateAt l = null;
    /**
     * m is 1 on API 23+ and 0 otherwise. It is passed as the hyphenation frequency.
     */
    public int i = m;
    /**
     * f is the maximum line count, and MAX_VALUE leaves it unlimited.
     */
    public int f = Integer.MAX_VALUE;
    /**
     * Extra line spacing, read only on the API 23+ path.
     */
    public float g = 0.0f;
    /**
     * Line spacing multiplier, read only on the API 23+ path.
     */
    public float h = 1.0f;
    /**
     * Include-font-padding flag, passed on both paths.
     */
    public boolean j = true;
    /**
     * Becomes true once the constructor is found and made accessible, so a successful lookup
     * happens only once.
     */
    public static boolean n = false;
    /**
     * Text direction cached alongside the constructor for the pre-23 path.
     */
    public static TextDirectionHeuristic p = null;
    public static final int m = Build.VERSION.SDK_INT >= 23 ? 1 : 0;

    /**
     * Checked wrapper for any reflection or construction failure. Its message appends the cause's
     * message.
     */
    public static final class StaticLayoutBuilderException extends Exception {
        public StaticLayoutBuilderException(Throwable cause) {
            super(ConstantNames.newBuilder("Error thrown initializing StaticLayout ").append(cause.getMessage()).toString(), cause);
        }
    }

    /**
     * The text must be non-null here, because its length is read at once.
     */
    public StaticLayoutBuilder(CharSequence charSequence, TextPaint textPaint, int width) {
        this.a = charSequence;
        this.b = textPaint;
        this.c = width;
        // d is the end index. It starts at the full text length and is clamped in build().
        this.d = charSequence.length();
    }

    /**
     * Returns a new layout on each call. It writes the clamped end into d and can change a and e,
     * so a repeated call sees those updated fields.
     */
    public final StaticLayout build() throws StaticLayoutBuilderException {
        StaticLayout layout;
        // Null text becomes empty so the length calls below cannot fail.
        if (this.a == null) {
            this.a = "";
        }
        // A negative width is clamped to 0.
        int width = Math.max(0, this.c);
        CharSequence text = this.a;
        // Single-line text is ellipsized first, which can shorten it. For example, 40 characters
        // cut to 12 with d at 40 gives an end of 12.
        if (this.f == 1) {
            text = TextUtils.ellipsize(text, this.b, width, this.l);
        }
        // A d below the text length keeps its value, so only a prefix is laid out. For example, d
        // 5 on 12 characters lays out 5.
        int end = Math.min(text.length(), this.d);
        // Writing end back is what lets the pre-23 constructor call read the clamped value from d.
        this.d = end;
        if (Build.VERSION.SDK_INT >= 23) {
            // Single-line right-to-left text takes the opposite alignment.
            if (this.k && this.f == 1) {
                this.e = Layout.Alignment.ALIGN_OPPOSITE;
            }
            // The layout covers text from index 0 up to end, at the clamped width.
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, end, this.b, width);
            builder.setAlignment(this.e);
            builder.setIncludePad(this.j);
            // Direction comes from k alone and is not inferred from the characters of the text.
            builder.setTextDirection(this.k ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
            TextUtils.TruncateAt truncateAt = this.l;
            if (truncateAt != null) {
                builder.setEllipsize(truncateAt);
            }
            builder.setMaxLines(this.f);
            float spacingAdd = this.g;
            // Line spacing is set only when it differs from the defaults of add 0 and multiplier
            // 1.
            if (spacingAdd != 0.0f || this.h != 1.0f) {
                builder.setLineSpacing(spacingAdd, this.h);
            }
            // Hyphenation frequency is set only when more than one line is allowed.
            if (this.f > 1) {
                builder.setHyphenationFrequency(this.i);
            }
            layout = builder.build();
        } else {
            // Before API 23 the hidden StaticLayout constructor is looked up once and cached.
            if (!n) {
                try {
                    // This branch runs only below API 23, so p is always LTR.
                    p = (this.k && Build.VERSION.SDK_INT >= 23) ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
                    // Integer.TYPE is the primitive int class, needed because the constructor's
                    // parameters are int rather than Integer.
                    Class intClass = Integer.TYPE;
                    // The parameter types must match the hidden constructor exactly. A mismatch
                    // throws and is wrapped in StaticLayoutBuilderException.
                    Constructor<StaticLayout> declaredConstructor = StaticLayout.class.getDeclaredConstructor(CharSequence.class, intClass, intClass, TextPaint.class, intClass, Layout.Alignment.class, TextDirectionHeuristic.class, Float.TYPE, Float.TYPE, Boolean.TYPE, TextUtils.TruncateAt.class, intClass, intClass);
                    o = declaredConstructor;
                    // If setAccessible throws, o is already set but n stays false, so the whole
                    // lookup runs again next time.
                    declaredConstructor.setAccessible(true);
                    // n is set only after success, so a failed lookup is retried on the next call.
                    n = true;
                } catch (Exception e) {
                    throw new StaticLayoutBuilderException(e);
                }
            }
            try {
                Constructor<StaticLayout> constructor = o;
                Objects.requireNonNull(constructor);
                TextDirectionHeuristic textDirection = p;
                Objects.requireNonNull(textDirection);
                // This path passes multiplier 1 and add 0 rather than g and h, and no ellipsize
                // type. The width is reused as the ellipsized width, and f as the maximum lines.
                layout = constructor.newInstance(text, 0, Integer.valueOf(this.d), this.b, Integer.valueOf(width), this.e, textDirection, Float.valueOf(1.0f), Float.valueOf(0.0f), Boolean.valueOf(this.j), null, Integer.valueOf(width), Integer.valueOf(this.f));
            } catch (Exception e) {
                throw new StaticLayoutBuilderException(e);
            }
        }
        return layout;
    }
}
