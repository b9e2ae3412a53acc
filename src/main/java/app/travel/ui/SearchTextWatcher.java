/*
 * Rebuilds the adapter's item list after every edit. Matching always runs against the dialog's
 * full country list, not the rows already shown, so deleting characters brings rows back.
 */
package app.travel.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Locale;

import app.callbacks2.SpinnerItem;

/**
 * Filters the picker's rows as the search box changes: rows whose label contains the text,
 * ignoring case; an empty box shows them all.
 */
public final class SearchTextWatcher implements TextWatcher {
    private final CountryPickerDialog dialog;

    public SearchTextWatcher(CountryPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The query is trimmed and lowercased in Locale.ROOT, so matching does not depend on the
        // device language; for example, "  FR " becomes "fr".
        String query = s.toString().trim().toLowerCase(Locale.ROOT);
        ArrayList<SpinnerItem> shown = new ArrayList<>();
        for (SpinnerItem item : dialog.getCountries()) {
            // An item with a null label is shown only while the query is empty.
            if (query.isEmpty() || (item.label != null && item.label.toLowerCase(Locale.ROOT).contains(query))) {
                shown.add(item);
            }
        }
        ItemAdapter adapter = dialog.getAdapter();
        // If the dialog has no adapter yet, the filtered list is built and then dropped.
        if (adapter != null) {
            adapter.items = shown;
            adapter.notifyDataSetChanged();
        }
    }
}
