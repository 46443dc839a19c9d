/*
 * Assigns a NotesPresenter and a NavigatorHolder to a NotesActivity's fields. injectMembers pulls
 * one value from each stored provider, presenter first. The static setters let callers that
 * already hold the values, such as DaggerNotesComponent, set the fields without building an
 * injector.
 */
package pro.task24worker.presentation.ticket.notes;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.github.terrakok.cicerone.NavigatorHolder;

public final class NotesActivity_MembersInjector implements MembersInjector<NotesActivity> {
  private final Provider<NotesPresenter> presenterProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public NotesActivity_MembersInjector(Provider<NotesPresenter> presenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<NotesActivity> create(Provider<NotesPresenter> presenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new NotesActivity_MembersInjector(presenterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(NotesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  public static void injectPresenter(NotesActivity instance, NotesPresenter presenter) {
    // Writes the field directly, so the field must not be private for this same-package access to
    // compile.
    instance.presenter = presenter;
  }

  public static void injectNavigatorHolder(NotesActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
