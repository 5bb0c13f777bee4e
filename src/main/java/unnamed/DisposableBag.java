/*
 * Collects closeables through add or its alias register. close closes them in the order they were
 * added and then empties the list, so a second close does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Holds what is to be closed together, and closes it all at once. */
public final class DisposableBag implements SafeCloseable {
    private final List<SafeCloseable> items = new ArrayList<>();

    public void add(SafeCloseable item) {
        items.add(item);
    }

    public void register(SafeCloseable item) {
        add(item);
    }

    @Override
    public void close() {
        for (SafeCloseable item : items) {
            item.close();
        }
        items.clear();
    }
}
