/*
 * Sets a FilterFragment's presenter field, either from a stored provider through injectMembers or
 * directly through the static injectPresenter, which DaggerFilterComponent calls.
 */
package pro.task24worker.presentation.main.filter;

public final class FilterFragment_MembersInjector implements dagger.MembersInjector<FilterFragment> {
  private final javax.inject.Provider<FilterPresenter> presenterProvider;

  public FilterFragment_MembersInjector(javax.inject.Provider<FilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<FilterFragment> create(
      javax.inject.Provider<FilterPresenter> presenterProvider) {
    return new FilterFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FilterFragment instance) {
    // Calls get on every injection; whether that yields a new presenter depends on the provider
    // given to create.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FilterFragment instance, FilterPresenter presenter) {
    instance.presenter = presenter;
  }
}
