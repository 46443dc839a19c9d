/*
 * Shows a rate-the-app dialog whose three buttons forward to an injected presenter. Dagger fills
 * the presenter before the fragment attaches. The presenter is attached once the view exists and
 * detached before the view is destroyed. Dismissal through a button sets isButtonPressed, which
 * suppresses the host listener's onDismiss, so the host hears only about other dismissals such as
 * back or an outside tap.
 */
package pro.task24worker.presentation.main.rateapp

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Inject
import pro.task24worker.R
import pro.task24worker.TaskApp
import pro.task24worker.utils.ext.toast

class RateAppDialog : DialogFragment(), RateAppView {

    @Inject
    lateinit var presenter: RateAppPresenter

    /**
     * Holds the host context if it implements RateAppDialogListener, and null otherwise; when
     * null, dismiss callbacks are silently skipped.
     */
    private var listener: RateAppDialogListener? = null

    /**
     * Set by all three buttons before they call the presenter, and never cleared.
     */
    private var isButtonPressed: Boolean = false

    override fun close() {
        dismiss()
    }

    /**
     * Gives view models created through the default factory no extras, instead of the fragment's
     * default extras.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras = CreationExtras.Empty

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, so the presenter field is filled before the rest of the
        // lifecycle, including onViewCreated, can use it.
        inject()

        super.onAttach(context)

        listener = context as? RateAppDialogListener
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, so the presenter lets go of this view while the view
        // still exists.
        presenter.onDetach()

        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!isButtonPressed) {
            listener?.onDismiss()
        }

        super.onDismiss(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the same resource for both the style and the theme arguments.
        setStyle(R.style.AppDialog, R.style.AppDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_rate_app, container, false)
    }

    override fun showMessage(message: String) {
        activity?.toast(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaches before the buttons are wired, so the presenter already has the view when a
        // click arrives.
        presenter.onAttach(this)

        initControl()
    }

    private fun initControl() {

        // view is non-null here because initControl is called only from onViewCreated.
        view!!.findViewById<TextView>(R.id.positive).setOnClickListener {
            isButtonPressed = true

            presenter.onPositivePressed()
        }

        view!!.findViewById<TextView>(R.id.negative).setOnClickListener {
            isButtonPressed = true

            presenter.onNegativePressed()
        }

        view!!.findViewById<TextView>(R.id.neutral).setOnClickListener {
            isButtonPressed = true

            presenter.onNeutralPressed()
        }
    }

    private fun inject() {
        val taskAppComponent = TaskApp.instance().taskAppComponent

        // Builds a new component on each attach, depending on the app-wide component.
        val component = DaggerRateAppComponent.builder()
            .taskAppComponent(taskAppComponent)
            .build()

        component.inject(this)
    }
}
