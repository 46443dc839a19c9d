package pro.task24worker.presentation.help

import org.json.JSONObject
import pro.task24worker.data.local.repo.MetadataRepository
import pro.task24worker.navigation.TaskRouter
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.presentation.base.ErrorHandler
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.rx.SchedulerProvider

class HelpPresenterImpl(
        private val metadataRepository: MetadataRepository,
        private val schedulerProvider: SchedulerProvider,
        private val router: TaskRouter,
        errorHandler: ErrorHandler
) : BasePresenterImpl<HelpView>(errorHandler), HelpPresenter {


    private val appManualUrl = "https://manual.example/app"
    private val blank = "about:blank"

    /**
     * Stays empty until metadata gives a URL, and while empty the company manual entry is hidden.
     */
    private var companyManualUrl = ""
    private var isWebPageShown = false

    override fun onAppManualPressed() {
        view?.showAppSubtitle()
        // History is cleared before loading, so the page from an earlier manual is dropped.
        view?.clearHistory()
        view?.loadWebPage(appManualUrl)
        view?.showWebPage()
        hideMenu()
    }

    override fun onAttach(view: HelpView) {
        super.onAttach(view)
        getHelpUrl()
    }

    override fun onBackPressed() {
        if (isWebPageShown) {
            view?.hideWebPage()
            view?.clearHistory()
            // Loading the blank page unloads the manual, so an old page is not seen when the web
            // view opens again.
            view?.loadWebPage(blank)
            showMenu()
        } else {
            router.exit()
        }
    }

    override fun onCompanyManualPressed() {
        view?.showCompanySubtitle()
        view?.clearHistory()
        view?.loadWebPage(companyManualUrl)
        view?.showWebPage()
        hideMenu()
    }


    private fun getHelpUrl() {
        // The metadata string is parsed as JSON and help_url is read. A parse error or a missing
        // key goes to the error handler, and firstOrError ends the stream after the first value.
        val disposable = metadataRepository.get()
                .map { JSONObject(it) }
                .map { it.getString("help_url") }
                .firstOrError()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ handleHelpUrl(it) }, { handleHelpUrlError(it) })

        disposables.plusAssign(disposable)
    }

    private fun handleHelpUrl(manualUrl: String) {
        companyManualUrl = manualUrl
        showMenu()
    }

    private fun handleHelpUrlError(e: Throwable) {
        // The menu is still shown on error; the company entry stays hidden unless a URL was stored
        // before.
        showMenu()
        onError(e)
    }

    private fun hideMenu() {
        isWebPageShown = true
        view?.showLoading()
        view?.hideCompanyManual()
        view?.hideAppManual()
    }

    private fun showMenu() {
        isWebPageShown = false
        view?.hideSubtitle()
        view?.hideLoading()
        view?.showAppManual()
        if (companyManualUrl.isEmpty()) {
            view?.hideCompanyManual()
        } else {
            view?.showCompanyManual()
        }
    }
}
