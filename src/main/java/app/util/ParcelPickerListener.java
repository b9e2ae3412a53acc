/*
 * A callback with one method that receives the string chosen for the confirmed step.
 */
package app.util;

/**
 * Told when the user confirms that a parcel was picked up ("pickUp") or delivered.
 */
public interface ParcelPickerListener {
    void confirmPickUpOrDeliver(String value);
}
