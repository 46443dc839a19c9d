/*
 * Dagger members injector that sets CategoryFragment's presenter field from a provider, taking a
 * value from the provider on each injectMembers call.
 */
package pro.task24worker.presentation.main.category;

import dagger.MembersInjector;

public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
    private final javax.inject.Provider<CategoryPresenter> presenterProvider;

    public CategoryFragment_MembersInjector(javax.inject.Provider<CategoryPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CategoryFragment> create(javax.inject.Provider<CategoryPresenter> presenterProvider) {
        return new CategoryFragment_MembersInjector(presenterProvider);
    }

    /**
     * Writes the field directly, so it must not be private. Callers can use this without an
     * injector instance.
     */
    public static void injectPresenter(CategoryFragment categoryFragment, CategoryPresenter categoryPresenter) {
        categoryFragment.presenter = categoryPresenter;
    }

    public void injectMembers(CategoryFragment instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }
}
