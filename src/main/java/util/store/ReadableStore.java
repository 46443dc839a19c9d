package util.store;

/**
 * A {@link BasicStore} whose read does not throw checked exceptions.
 */
public interface ReadableStore<T> extends BasicStore<T> {

  /**
   * Overriding without throws drops the checked exception, so callers need no catch.
   */
  @Override
  T read();
}
