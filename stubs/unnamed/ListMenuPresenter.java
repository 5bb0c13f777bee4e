// Stand-in for the menu library's list menu presenter: the inflater for its rows and the menu that
// it lists.
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

public class ListMenuPresenter {
    public final LayoutInflater inflater;
    public final MenuBuilder menu;

    public ListMenuPresenter(Context context, MenuBuilder menu) {
        inflater = LayoutInflater.from(context);
        this.menu = menu;
    }
}
