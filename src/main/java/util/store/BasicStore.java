/*
 * Contract for a store of T values, with clear, emptiness and membership checks and a read that
 * may throw FileNotFoundException.
 */
package util.store;

import java.io.FileNotFoundException;

public interface BasicStore<T> {

  void clear();

  boolean isEmpty();

  boolean contains(T value);

  T read() throws FileNotFoundException;
}
