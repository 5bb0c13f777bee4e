/*
 * Stores every query text on the preference before passing it on, so the query is kept even when
 * no listener is set. With no listener, both callbacks return false, which leaves the SearchView
 * to handle the event itself.
 */
package unnamed;

import android.widget.SearchView;

/** Keeps the search row's query, and hands each query on to the row's own listener. */
public final class SearchQueryTextListener implements SearchView.OnQueryTextListener {
    public final SearchPreference preference;

    public SearchQueryTextListener(SearchPreference preference) {
        this.preference = preference;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        preference.query = newText;
        return preference.queryListener != null && preference.queryListener.onQueryTextChange(newText);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        preference.query = query;
        return preference.queryListener != null && preference.queryListener.onQueryTextSubmit(query);
    }
}
