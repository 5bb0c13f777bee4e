// Replacement for a library's optional value: h(x) holds x, pvs.a holds nothing; a() tells whether
// a value is present and b() gives it.
package unnamed;

public class pwk {
    private final Object value;

    pwk(Object value) {
        this.value = value;
    }

    public static pwk h(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new pwk(value);
    }

    public final boolean a() {
        return value != null;
    }

    public final Object b() {
        if (value == null) {
            throw new IllegalStateException("value is absent");
        }
        return value;
    }
}
