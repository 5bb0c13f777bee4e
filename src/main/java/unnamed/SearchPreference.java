/*
 * Preference row that shows a search field. Each time its view is created, it inflates the search
 * layout, attaches a query listener tied back to this preference and restores the last query,
 * which starts out empty.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

public final class SearchPreference extends Preference {
    public CharSequence query = "";
    public SearchView searchView;
    public SearchView.OnQueryTextListener queryListener;

    public SearchPreference(Context context) {
        super(context);
    }

    @Override
    protected final View onCreateView(ViewGroup viewGroup) {
        super.onCreateView(viewGroup);
        View inflate = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.preference_search, viewGroup, false);
        this.searchView = inflate.findViewById(R.id.search);
        this.searchView.setOnQueryTextListener(new SearchQueryTextListener(this));
        // Passing true submits the restored text, so the listener runs again for a query kept from
        // an earlier view.
        this.searchView.setQuery(this.query, true);
        return inflate;
    }
}
