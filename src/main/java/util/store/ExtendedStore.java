/*
 * Combines IndexedStore with Releasable and adds no members of its own.
 */
package util.store;

import lifecycle.Releasable;

public interface ExtendedStore<T> extends IndexedStore<T>, Releasable {
}
