// Replacement for a library's immutable map, as far as the zoom tables use it: built from key and
// value pairs, in that order, and read through the Map interface.
package unnamed;

import java.util.AbstractMap;

public abstract class qbm extends AbstractMap {
    public static qbm m(Object k1, Object v1, Object k2, Object v2) {
        return new qei(k1, v1, k2, v2);
    }

    public static qbm n(Object k1, Object v1, Object k2, Object v2, Object k3, Object v3) {
        return new qei(k1, v1, k2, v2, k3, v3);
    }
}
