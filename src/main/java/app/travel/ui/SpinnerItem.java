package app.travel.ui;

// Entry shown by SpinnerAdapter
public final class SpinnerItem {
    /**
     * Shown in both the closed spinner and the drop-down; the first item's label is hidden in the
     * drop-down.
     */
    public String label;
}
