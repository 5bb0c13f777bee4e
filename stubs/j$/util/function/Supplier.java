// Replacement for the desugaring runtime's Supplier: gives a value on each call.
package j$.util.function;

public interface Supplier<T> {
    T get();
}
