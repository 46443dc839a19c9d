/*
 * Supplies a ValueStream of T through its single values method.
 */
package util.store;

import reactive.ValueStream;

public interface ValueSource<T> {

  ValueStream<T> values();
}
