package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stands in for the platform SDK's androidx.annotation.RecentlyNonNull, which the ML Kit code
 * carries: it is in the SDK's android.jar, not in Robolectric's android-all nor in
 * androidx.annotation. Like the original it only marks a value that must not be null.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface RecentlyNonNull {
}
