/*
 * Describes a navigation destination that builds a CategoryFragment for one ticket id. The
 * no-argument constructor routes through the mask constructor, so the id defaults to an empty
 * string. The screen key comes from the library's default implementation.
 */
package pro.task24worker.presentation.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import pro.task24worker.presentation.main.category.CategoryFragment;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoriesScreen implements FragmentScreen {

    public static final String TICKET_ID = "ticket_id";

    public static final Companion Companion = new Companion(null);

    private final String ticketId;

    public CategoriesScreen() {
        // Mask 1 sets bit 0, so the null argument is replaced by an empty ticket id before the
        // checked constructor runs.
        this(null, 1, null);
    }

    public CategoriesScreen(String ticketId) {
        // Rejects null, so createFragment always passes a non-null id; an empty string stands for
        // "not given".
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");
        this.ticketId = ticketId;
    }

    // Default-argument constructor: bit 0 of the mask substitutes an empty ticket id
    public CategoriesScreen(String ticketId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : ticketId);
    }
  
    @Override
    public Fragment createFragment(FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return CategoryFragment.Companion.newInstance(ticketId);
    }
  
    @Override
    public boolean getClearContainer() {
        // The navigator reads this flag when placing the fragment; every fragment screen in this
        // package returns true.
        return true;
    }

    @Override
    public String getScreenKey() {
        return FragmentScreen.DefaultImpls.getScreenKey(this);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
