/*
 * Combines IndexedStore with FlowControl and declares nothing further.
 */
package util.store;

import flow.FlowControl;

public interface TrackedIndexedStore<T> extends IndexedStore<T>, FlowControl {
}
