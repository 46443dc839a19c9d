/*
 * ValueConsumer of T that can also test a value with matches.
 */
package util.store;

import reactive.ValueConsumer;

public interface SearchableStore<T> extends ValueConsumer<T> {

  boolean matches(T value);
}
