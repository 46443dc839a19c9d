package util.store;

import reactive.FlowableSource;

/**
 * Gives access to a source of {@link T} values.
 *
 * @param <T> the value type
 */
public interface SourceProvider<T> {

  /**
   * The source through which this provider's values are read.
   */
  FlowableSource<T> source();
}
