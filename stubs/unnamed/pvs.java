// Replacement for a library's absent optional value (see pwk).
package unnamed;

public final class pvs extends pwk {
    public static final pvs a = new pvs();

    private pvs() {
        super(null);
    }
}
