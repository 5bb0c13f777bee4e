// Stand-in for the menu library's popup-menu host under its short name: the inflater (b) for its
// rows and the menu (c) that it lists.
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

public class lq {
    public final LayoutInflater b;
    public final MenuBuilder c;

    public lq(Context context, MenuBuilder menu) {
        b = LayoutInflater.from(context);
        c = menu;
    }
}
