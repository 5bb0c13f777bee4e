package unnamed;

import com.google.common.util.concurrent.FutureCallback;

/** Takes the result of a future, or its failure, as Guava's futures hand them on. */
public interface ResultCallback extends FutureCallback<Object> {
}
