package pro.task24worker.presentation.main.category;

import g7.a_2;

public final class CategoryFragment_MembersInjector implements a_2<CategoryFragment> {
    private final h8.a_2<CategoryPresenter> presenterProvider;

    public CategoryFragment_MembersInjector(h8.a_2<CategoryPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static a_2<CategoryFragment> create(h8.a_2<CategoryPresenter> presenterProvider) {
        return new CategoryFragment_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(CategoryFragment categoryFragment, CategoryPresenter categoryPresenter) {
        // Writes the field directly, so presenter must be visible within this package.
        categoryFragment.presenter = categoryPresenter;
    }

    /**
     * Asks the provider on every call, so a second injection may bring a different presenter.
     */
    public void injectMembers(CategoryFragment instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }
}
