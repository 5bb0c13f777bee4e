/*
 * Creates each scope's DisposableBag on first request and returns that same bag afterwards.
 * forScope is synchronized, so two threads cannot create two bags for one scope.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

/** Holds what each session scope closes when it ends. */
public final class SessionRegistry {
    private final Map<SessionScope, DisposableBag> scopes = new EnumMap<>(SessionScope.class);

    /** What is registered with the scope; closing it ends the scope. */
    public synchronized DisposableBag forScope(SessionScope scope) {
        return scopes.computeIfAbsent(scope, key -> new DisposableBag());
    }
}
