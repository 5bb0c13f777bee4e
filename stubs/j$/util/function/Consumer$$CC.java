// Stand-in for the desugaring runtime's companion of Consumer: the body of its default andThen.
package j$.util.function;

import java.util.Objects;

public final class Consumer$$CC {
    private Consumer$$CC() {
    }

    /** A consumer that hands each value to first, then to after. */
    public static <T> Consumer<T> andThen$$dflt$$(Consumer<T> first, Consumer<? super T> after) {
        Objects.requireNonNull(after);
        return new Consumer<T>() {
            @Override
            public void accept(T t) {
                first.accept(t);
                after.accept(t);
            }

            @Override
            public Consumer<T> andThen(Consumer<? super T> next) {
                return andThen$$dflt$$(this, next);
            }
        };
    }
}
