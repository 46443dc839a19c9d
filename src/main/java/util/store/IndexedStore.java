/*
 * BasicStore that also reports a size for a given int index.
 */
package util.store;

public interface IndexedStore<T> extends BasicStore<T> {

  int sizeFor(int index);
}
