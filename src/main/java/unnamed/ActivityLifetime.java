package unnamed;

/** The camera activity's lifetime, which the debug overlay's parts are scoped to. */
public final class ActivityLifetime {
}
