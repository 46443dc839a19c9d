/*
 * Cicerone screen for completed tickets: it builds a TicketFragment for the ordinal of
 * Ticket.State.COMPLETED, and clearContainer set to true makes the fragment replace the
 * container's current contents instead of being added on top of them.
 */
package pro.task24worker.presentation.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.presentation.main.ticket.TicketFragment

class DoneTicketsScreen : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return TicketFragment.newInstance(Ticket.State.COMPLETED.ordinal)
    }

    override val clearContainer: Boolean
        get() = true
}
