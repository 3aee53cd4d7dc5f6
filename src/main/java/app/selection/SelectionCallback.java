/*
 * Receives the selected country id and toggles the row's clickArea selected state, so the row's
 * look follows the current selection.
 */
package app.selection;

import app.functions.ValueCallback;
import app.model.CountryDto;
import app.ui.ServerViewHolder;

/** Marks the row while ServerPingScheduler.selectedCountryId holds its country's id; unmarks it otherwise. */
public final class SelectionCallback implements ValueCallback {
    public final ServerViewHolder holder;
    public final CountryDto country;

    public SelectionCallback(ServerViewHolder holder, CountryDto country) {
        this.holder = holder;
        this.country = country;
    }

    @Override
    public void onResult(Object value) {
        // Compared as Integer objects: id 5 with value 5 selects; a null or non-Integer value
        // deselects.
        holder.binding.clickArea.setSelected(Integer.valueOf(country.getId()).equals(value));
    }
}
