/*
 * Gson fills each field from the key named in its annotation; amount and date stay text, as the
 * server sent them. Serializable lets an entry be passed in a Bundle or Intent.
 */
package wallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the user's wallet history (getusertransactionhistory): an amount paid in or
 * out, what it was for and when.
 */
public class WalletItem implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("amount")
    private String amount;

    /** "credit" (money in) or "debit" (money out). */
    @SerializedName("type")
    private String type;

    @SerializedName("description")
    private String description;

    @SerializedName("date")
    private String date;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public boolean isCredit() {
        // The literal comes first, so a null type simply counts as debit; "CREDIT" counts as
        // credit.
        return "credit".equalsIgnoreCase(type);
    }
}
