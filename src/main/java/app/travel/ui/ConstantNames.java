/*
 * Static helpers with no fields of their own. They cover string building around StringBuilder, an
 * error log followed by hiding the loading state, registering a Firebase ValueEncoder in a map, a
 * small integer shift, a linear float remap, and several lookups from small integer codes to
 * constant names. The lookups differ on unknown codes. bitmapConfigName, comparisonTypeName and
 * subscriptionStateName reach throw null and raise a NullPointerException. statusCodeName,
 * bitmapConfigNameOrNull and phoneNumberSourceName instead return the literal text null.
 */
package app.travel.ui;

import static f8.z.o;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;
import utils.AppUtils;

public final class ConstantNames {
    /**
     * Plain string concatenation, so ("Day ", 3, "!") gives "Day 3!", and a null str or str2 is
     * written out as the text null.
     */
    public static String concat(String str,int value,String str2){
        return (str +value + str2);
    }

    /**
     * The caller's builder keeps the appended text, and the return value is its whole content, not
     * just the new part: a builder holding "id=" with value 42 and suffix ';' returns "id=42;".
     */
    public static String appendLong(StringBuilder stringBuilder, long value, char suffix){
        stringBuilder.append(value);
        stringBuilder.append(suffix);
        return (stringBuilder.toString());
    }

    /**
     * Like appendLong, this mutates the caller's builder and returns its full text.
     */
    public static String appendString(StringBuilder stringBuilder, String str, char suffix){
        stringBuilder.append(str);
        stringBuilder.append(suffix);
        return (stringBuilder.toString());
    }
    /**
     * Returns a fresh builder that already holds str; a null str becomes the text null, as
     * StringBuilder.append(String) does.
     */
    public static StringBuilder StringBuild(String str){
        return new StringBuilder().append(str);
    }
    /** Same as StringBuild, under the name the callers use. */
    public static StringBuilder newBuilder(String str){
        return StringBuild(str);
    }
    /**
     * Log.e writes at error level with log as the tag, and the loading state is hidden only after
     * that log call returns.
     */
    public static void logErrorAndHideLoading(String str,Unit object,String log){
        Log.e(log,o(str,object));
        AppUtils.hideLoading();
    }
    /**
     * Only map is changed, gaining valueEncoder under the ValueEncoder class key; a null encoder
     * throws before the map is touched.
     */
    public static void registerValueEncoder(com.google.firebase.encoders.ObjectEncoder encoder,HashMap map,com.google.firebase.encoders.ObjectEncoder valueEncoder,HashMap source){
        Objects.requireNonNull(encoder);
        // The key is the ValueEncoder class object, so a second call replaces the earlier entry
        // instead of adding another.
        map.put(com.google.firebase.encoders.ValueEncoder.class, valueEncoder);

        Collections.unmodifiableMap(new HashMap(source));
    }
    /**
     * Codes 0 to 4 map to the next integer, and every other code, including 5 and negatives, maps
     * to 0; so 4 gives 5, 5 gives 0 and -1 gives 0.
     */
    public static int shiftUpByOne(int intName){
        int result;
        switch (intName) {
            case 0:
                result = 1;
                break;
            case 1:
                result = 2;
                break;
            case 2:
                result = 3;
                break;
            case 3:
                result = 4;
                break;
            case 4:
                result = 5;
                break;
            default:
                result = 0;
        }
        return result;
    }
    /**
     * Subtracts offset, multiplies by scale, then adds base: value 10, offset 2, scale 3, base 1
     * gives (10 - 2) * 3 + 1 = 25. With a scale of 0, finite inputs return base.
     */
    public static float remap(float value,float offset,float scale,float base){
        return ((value - offset) * scale + base);
    }
    /**
     * Only codes 1 to 3 have names; any other code, 0 included, reaches throw null and raises a
     * NullPointerException.
     */
    public static String bitmapConfigName(int intName){
        String name;
        switch (intName) {
            case 1:
                name = "ALWAYS_ARGB_8888";
                break;
            case 2:
                name = "PREFER_ARGB_8888";
                break;
            case 3:
                name = "PREFER_RGB_565";
                break;
            default:
                throw null;
        }

        return name;
    }
    /**
     * Codes 1 to 5 are named, with 1 standing for UNKNOWN_COMPARISON_TYPE rather than 0; any code
     * outside 1 to 5 throws a NullPointerException.
     */
    public static String comparisonTypeName(int code){
        String name;
        switch(code) {
            case 1:
                name = "UNKNOWN_COMPARISON_TYPE";
                break;
            case 2:
                name = "LESS_THAN";
                break;
            case 3:
                name = "GREATER_THAN";
                break;
            case 4:
                name = "EQUAL";
                break;
            case 5:
                name = "BETWEEN";
                break;
            default:
                throw null;


        }

        return name;
    }
    /**
     * Eight codes, 1 to 8, are named, so 4 gives subscribed and 6 gives unsubscribed; 0, negatives
     * and anything above 8 throw a NullPointerException.
     */
    public static String subscriptionStateName(int code){
        String name;
        switch(code) {
            case 1:
                name = "available";
                break;
            case 2:
                name = "unavailable";
                break;
            case 3:
                name = "subscribe";
                break;
            case 4:
                name = "subscribed";
                break;
            case 5:
                name = "unsubscribe";
                break;
            case 6:
                name = "unsubscribed";
                break;
            case 7:
                name = "error";
                break;
            case 8:
                name = "probe";
                break;
            default:
                throw null;

        };
        return name;
    }
    /**
     * The switch matches codes 1 and 2, and code 3 is matched by the if inside default. Every
     * other code returns the four-letter text null, not a null reference.
     */
    public static String statusCodeName(int code){
        switch(code) {
            case 1:
                return "OK";
            case 2:
                return "BAD_CONFIG";
            default:
                if (code == 3) {
                    return "AUTH_ERROR";
                } else {
                    return "null";
                }

        }
    }
    /**
     * Same names as bitmapConfigName for codes 1 to 3, but other codes return the string "null"
     * instead of throwing.
     */
    public static String bitmapConfigNameOrNull(int intName){
        String name;
        switch (intName) {
            case 1:
                name = "ALWAYS_ARGB_8888";
                break;
            case 2:
                name = "PREFER_ARGB_8888";
                break;
            case 3:
                name = "PREFER_RGB_565";
                break;
            default:
                name = "null";
        }
        return name;
    }

    /**
     * Codes 1 to 5 are named; any other code returns the literal text null instead of throwing.
     */
    public static String phoneNumberSourceName(int code){
        String name;
        switch(code) {
            case 1:
                name = "FROM_NUMBER_WITH_PLUS_SIGN";
                break;
            case 2:
                name = "FROM_NUMBER_WITH_IDD";
                break;
            case 3:
                name = "FROM_NUMBER_WITHOUT_PLUS_SIGN";
                break;
            case 4:
                name = "FROM_DEFAULT_COUNTRY";
                break;
            case 5:
                name = "UNSPECIFIED";
                break;
            default:
                name = "null";

        };
        return name;
    }

}
