/*
 * Per-screen Dagger component that injects CategoryFragment's dependencies.
 */
package pro.task24worker.presentation.main.category;

import pro.task24worker.di.PerScreen;

@PerScreen
public interface CategoryComponent {
    void inject(CategoryFragment target);
}
