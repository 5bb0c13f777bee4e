// Stand-in for the desugaring runtime's Consumer, which the code is linked against: an operation
// on one value, with its default method moved to Consumer$$CC.
package j$.util.function;

public interface Consumer<T> {
    void accept(T t);

    Consumer<T> andThen(Consumer<? super T> after);
}
