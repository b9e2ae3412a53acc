/*
 * A numeric code paired with the label that DropdownAdapter displays in SpinnerItem mode.
 */
package app.callbacks2;

public final class SpinnerItem {
    public Integer code;
    public String label;
}
