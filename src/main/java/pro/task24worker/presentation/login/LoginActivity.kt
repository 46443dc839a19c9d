/*
 * Runs the PIN login screen. It builds a Dagger component to fill the presenter and navigator
 * holder, inflates the layout, wires the PIN field and buttons, then attaches itself as the
 * presenter's view. User actions go to the presenter as calls: continue, demo, and every text
 * change. The presenter answers through the LoginView methods, which toggle the continue button,
 * the progress bar and the field errors. The navigator is set on the holder from onResumeFragments
 * until onPause, so router commands reach it only while the activity is resumed.
 */
package pro.task24worker.presentation.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import pro.task24worker.R
import pro.task24worker.TaskApp
import pro.task24worker.navigation.TaskNavigator
import pro.task24worker.presentation.base.BaseActivity
import pro.task24worker.utils.ext.toast
import com.github.terrakok.cicerone.NavigatorHolder
import javax.inject.Inject

/**
 * Экран регистрации
 */
class LoginActivity(): BaseActivity(), LoginView {
    @Inject
    lateinit var presenter: LoginPresenter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private lateinit var navigator: TaskNavigator

    /**
     * These getters call findViewById on every read, so they return null before setContentView and
     * each access repeats the lookup.
     */
    private val btnContinue: View? get() = findViewById(R.id.btnContinue)
    private val etPin: EditText? get() = findViewById(R.id.etPin)
    private val btnDemo: View? get() = findViewById(R.id.btnDemo)
    private val progressBar: View? get() = findViewById(R.id.progressBar)

    private fun inject() {
        DaggerLoginComponent.builder()
                .taskAppComponent(TaskApp.instance().taskAppComponent)
                .loginModule(LoginModule(this))
                .build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Injection runs before super.onCreate so both lateinit injected fields are assigned
        // before any later step reads them.
        inject()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)
        navigator = TaskNavigator(this, supportFragmentManager, -1)
        initControl()
        // Attach comes last because the presenter at once starts its registration check and calls
        // view methods, which need the layout and listeners in place.
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy lets the presenter stop using this view while the
        // activity still exists.
        presenter.onDetach()
        super.onDestroy()
    }


    override fun onPause() {
        // Paired with navigatorHolder.setNavigator(navigator) in onResumeFragments; it runs before
        // super.onPause.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }


    private fun initControl() {

        btnContinue?.setOnClickListener {
            presenter.onEnterClick()
        }

        etPin?.addTextChangedListener(textWatcher)

        // The Done key submits through the continue button only at exactly six characters, so
        // "12345" plus Done does nothing. Returning false leaves the editor's default handling in
        // place.
        etPin?.setOnEditorActionListener({ _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val pin = etPin?.text?.toString() ?: ""

                if (pin.length == 6) {
                    // The !! throws if the layout has no continue button.
                    btnContinue!!.callOnClick()
                }
            }
            false
        })

        btnDemo?.setOnClickListener {
            presenter.onDemoClicked()
        }
    }

    /**
     * Sends the whole text after each edit, so the presenter's stored PIN always matches the
     * field. A null Editable is sent as an empty string.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            presenter.onPinChanged(s?.toString() ?: "")
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun showContinueButton() {
        btnContinue?.visibility = View.VISIBLE
    }

    override fun hideContinueButton() {
        btnContinue?.visibility = View.GONE
    }

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    override fun showPinIsEmptyError() {
        etPin?.error = getString(R.string.Task_Login_Error_PinIsEmpty)
    }

    override fun showPinLengthError() {
        etPin?.error = getString(R.string.Task_Login_Error_PinLength)
    }

    /**
     * Only the message is shown; the action callback is never invoked.
     */
    override fun showError(message: String, action: () -> Unit) {
        toast(message)
    }
}
