/*
 * Gson model whose snake_case JSON names map to camelCase fields through SerializedName. Boxed
 * types leave absent numbers null, and timestamps stay as raw strings.
 */
package core;

import com.google.gson.annotations.SerializedName;

/**
 * A REST session as the server sends it under "session".
 */
public final class Session {
    public Integer id;
    public String token;
    @SerializedName("application_id")
    public Integer applicationId;
    @SerializedName("user_id")
    public Integer userId;
    public String nonce;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
}
