package unnamed;

/** A value that can be read, followed and set. */
public interface Property<T> extends ObservableProperty<T>, Updatable<T> {
}
