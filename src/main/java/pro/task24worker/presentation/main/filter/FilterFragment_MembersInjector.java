package pro.task24worker.presentation.main.filter;

/**
 * Writes FilterFragment's presenter field directly, so that field cannot be made private.
 */
public final class FilterFragment_MembersInjector implements g7.a_2<FilterFragment> {
  private final h8.a_2<FilterPresenter> presenterProvider;

  public FilterFragment_MembersInjector(h8.a_2<FilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g7.a_2<FilterFragment> create(
      h8.a_2<FilterPresenter> presenterProvider) {
    return new FilterFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FilterFragment instance) {
    // Pulls from the provider on every call. Whether this gives a new presenter depends on the
    // provider passed in.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FilterFragment instance, FilterPresenter presenter) {
    instance.presenter = presenter;
  }
}
