/*
 * Gson model of two strings serialized as "type" and "name", set once in the constructor and read
 * through getters; @Expose includes both when Gson filters on exposure.
 */
package app.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TypedName {
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("name")
    @Expose
    private String name;

    public TypedName(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final String getType() {
        return type;
    }

}
