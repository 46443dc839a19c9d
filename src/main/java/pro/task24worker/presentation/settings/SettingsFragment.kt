/*
 * Shows the app's settings screen from an XML preference resource, stored in its own named
 * SharedPreferences file, and acts as the view for SettingsPresenter. onCreatePreferencesFix
 * injects the presenter, inflates the screen, looks up the preferences and hides some of them.
 * onViewCreated then wires click and range-check listeners, registers for stored-value changes and
 * attaches the presenter, which pushes values back through the show methods to fill summaries.
 * Clicks and changed keys go to the presenter. Numeric input is checked here, and an invalid value
 * is rejected with a toast.
 */
package pro.task24worker.presentation.settings

import android.app.TimePickerDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.takisoft.preferencex.PreferenceFragmentCompat
import pro.task24worker.R
import pro.task24worker.utils.ext.dialog
import pro.task24worker.utils.ext.int
import pro.task24worker.utils.ext.toTime
import pro.task24worker.utils.ext.toast
import pro.task24worker.utils.ext.withNoButton
import pro.task24worker.utils.ext.withYesButton

class SettingsFragment : PreferenceFragmentCompat(), SettingsView,
    SharedPreferences.OnSharedPreferenceChangeListener {

    private var title: String = ""
    lateinit var presenter: SettingsPresenter
    private var registration: Preference? = null
    private var autoUpdateStartTime: Preference? = null
    private var autoUpdateEndTime: Preference? = null
    private var reminderRingtone: Preference? = null
    private var planDateReminderInterval: Preference? = null
    private var reminderRepeatingCount: Preference? = null
    private var reminderRepeatingInterval: Preference? = null
    private var gpsEnabling: Preference? = null
    private var locationTolerance: Preference? = null
    private var locationOptimization: Preference? = null
    private var locationAccuracy: Preference? = null
    private var reset: Preference? = null
    private var viewLog: Preference? = null
    private var appSettings: Preference? = null
    private var autoStart: Preference? = null

    /**
     * The order matters: inject must come first so presenter exists, and the file name must be set
     * before inflation so the preferences read and write that file. initPrefs must fill the fields
     * before removeDebugPrefs, which dereferences them with !!. A nested screen opened by key
     * takes that preference's title; the root screen uses the generic settings title.
     */
    override fun onCreatePreferencesFix(savedInstanceState: Bundle?, rootKey: String?) {
        inject()
        preferenceManager.run {
            sharedPreferencesName = getString(R.string.prefs_settings)
        }
        setPreferencesFromResource(R.xml.setup, rootKey)
        initPrefs()
        removeDebugPrefs()
        title = if (rootKey == null) {
            getString(R.string.Task_Title_Settings)
        } else {
            findPreference<Preference>(rootKey)?.title.toString()
        }
    }

    /**
     * Undoes the registration made in onViewCreated before the view goes away, so change callbacks
     * no longer reach a fragment without a view.
     */
    override fun onDestroyView() {
        preferenceScreen?.preferenceManager?.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(
            this
        )
        super.onDestroyView()
    }

    /**
     * Runs from onViewCreated, after initPrefs has filled the fields; any field whose key is
     * missing in the XML is null and gets no listener. Returning true from a click listener marks
     * the click as handled.
     */
    private fun initControls() {
        autoUpdateStartTime?.setOnPreferenceClickListener {
            presenter.onStartTimePressed()
            true
        }
        autoUpdateEndTime?.setOnPreferenceClickListener {
            presenter.onEndTimePressed()
            true
        }
        // Bounds per field: plan-date interval at least 5 with no upper bound, repeating interval
        // at least 1, tolerance 25..100. For optimization a min of 0 turns the minimum check off,
        // but 0 itself is still rejected as empty.
        setPreferenceChangeListener(planDateReminderInterval, 5)
        setPreferenceChangeListener(reminderRepeatingInterval, 1)
        setPreferenceChangeListener(locationTolerance, 25, 100)
        setPreferenceChangeListener(locationOptimization, 0, 100)
        registration?.setOnPreferenceClickListener {
            presenter.onRegistrationPressed()
            true
        }
        reset?.setOnPreferenceClickListener {
            presenter.onResetPressed()
            true
        }
        viewLog?.setOnPreferenceClickListener {
            presenter.onViewLogPressed()
            true
        }
        appSettings?.setOnPreferenceClickListener {
            presenter.onAppSettingsPressed()
            true
        }
        autoStart?.setOnPreferenceClickListener {
            presenter.onAutoStartPressed()
            true
        }
    }

    /**
     * findPreference returns null for a key absent from the inflated XML, so every field may be
     * null.
     */
    private fun initPrefs() {
        registration = findPreference(getString(R.string.prefs_user_name))
        autoUpdateStartTime = findPreference(getString(R.string.prefs_settings_schedule_start_time))
        autoUpdateEndTime = findPreference(getString(R.string.prefs_settings_schedule_end_time))
        reminderRingtone = findPreference(getString(R.string.prefs_settings_reminder_ringtone))
        planDateReminderInterval =
            findPreference(getString(R.string.prefs_settings_reminder_plan_date_interval))
        reminderRepeatingCount =
            findPreference(getString(R.string.prefs_settings_reminder_repeating_count))
        reminderRepeatingInterval =
            findPreference(getString(R.string.prefs_settings_reminder_repeating_interval))
        gpsEnabling =
            findPreference(getString(R.string.prefs_settings_location_enabled))
        locationTolerance =
            findPreference(getString(R.string.prefs_settings_location_tolerance))
        locationOptimization =
            findPreference(getString(R.string.prefs_settings_location_douglas_pecker))
        locationAccuracy =
            findPreference(getString(R.string.prefs_settings_location_accuracy))
        reset = findPreference(getString(R.string.prefs_settings_service_reset))
        viewLog = findPreference(getString(R.string.prefs_settings_service_log))
        appSettings = findPreference(getString(R.string.prefs_settings_system_app_settings))
        autoStart = findPreference(getString(R.string.prefs_settings_system_auto_start))

        // Auto-start stays hidden until the presenter asks to show it
        (findPreference<Preference>(getString(R.string.prefs_settings_system)) as? PreferenceScreen)?.apply {
            // The reference stays in autoStart so showAutoStartSettings can add it back later; the
            // !! throws if that key is missing from the XML.
            removePreference(autoStart!!)
        }
    }

    /**
     * If the host is not a SettingsActivity or has no component, presenter stays uninitialized,
     * and the first use of it throws.
     */
    private fun inject() {
        activity?.let { it as? SettingsActivity }
            ?.component?.inject(this)
    }

    /**
     * The removed preferences stay in their fields, so the presenter's show calls can still set
     * their summaries without any null checks failing, though nothing is visible.
     */
    private fun removeDebugPrefs() {
        (findPreference<Preference>(getString(R.string.prefs_settings_location)) as? PreferenceScreen)?.apply {
            removePreference(locationTolerance!!)
            removePreference(locationOptimization!!)
            removePreference(locationAccuracy!!)
        }
        (findPreference<Preference>(getString(R.string.prefs_settings_service)) as? PreferenceScreen)?.apply {
            removePreference(viewLog!!)
        }
    }

    /**
     * A max of 0 (the default) means no upper bound.
     */
    private fun setPreferenceChangeListener(preference: Preference?, min: Int, max: Int = 0) {
        preference?.setOnPreferenceChangeListener { pref, newValue ->
            validateRangeChange(min, max, pref, newValue)
        }
    }

    /**
     * Returning false rejects the change, so nothing is stored. A null newValue counts as 0. Trace
     * with min 25, max 100: 10 gives the min message; 150 gives the max message, because 100 is in
     * 1 until 150; 100 is accepted, because 100 is not in 1 until 100.
     */
    private fun validateRangeChange(min: Int, max: Int, pref: Preference?, newValue: Any?): Boolean {
        val value = newValue?.toString()?.int() ?: 0
        val message = when {
            value == 0 -> {
                getString(R.string.Task_Settings_Message_EmptyValue)
            }
            min > 0 && value < min -> {
                getString(R.string.Task_Settings_Message_InvalidMinValue, min)
            }
            // True only when max is at least 1 and value is greater than max.
            max in 1 until value -> {
                getString(R.string.Task_Settings_Message_InvalidMaxValue, max)
            }
            else -> {
                return true
            }
        }
        showInvalidPrefsMessage(message)
        return false
    }

    /**
     * Supplies no extras to view models created through the fragment's default factory.
     */
    override fun getDefaultViewModelCreationExtras() = CreationExtras.Empty

    /**
     * Set on every resume, so coming back to this screen restores its own title in the activity.
     */
    override fun onResume() {
        activity?.title = title
        super.onResume()
    }

    /**
     * SharedPreferences can report a null key when the file is cleared; that case is ignored
     * rather than sent to the presenter.
     */
    override fun onSharedPreferenceChanged(pref: SharedPreferences?, key: String?) {
        if (key != null) presenter.onSettingsChanged(key)
    }

    /**
     * Listeners and registration come before presenter.onAttach, so the presenter's first calls
     * find the controls wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initControls()
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(
            this
        )
        presenter.onAttach(this)
    }

    override fun showEmptyRegistration() {
        registration?.summary = getString(R.string.Task_Settings_Registration_Empty)
    }

    override fun showRegistrationInfo(info: String) {
        registration?.summary = info
    }

    override fun showAutoUpdateStartTime(startTime: String) {
        autoUpdateStartTime?.summary =
            getString(R.string.Task_Settings_AutoUpdate_Schedule_StartTime) + ": " + startTime
    }

    override fun showAutoUpdateEndTime(endTime: String) {
        autoUpdateEndTime?.summary =
            getString(R.string.Task_Settings_AutoUpdate_Schedule_EndTime) + ": " + endTime
    }

    /**
     * type indexes the ringtone entries array directly; a value outside the array's range throws.
     */
    override fun showRingtoneType(type: Int) {
        val types = resources.getStringArray(R.array.prefs_settings_reminder_ringtone_entries)
        reminderRingtone?.summary = types[type]
    }

    override fun showPlanDateInterval(interval: Int) {
        planDateReminderInterval?.summary =
            getString(R.string.Task_Settings_Notification_Reminder_Interval) + ": " + interval
    }

    override fun showRepeatingCount(count: Int) {
        reminderRepeatingCount?.summary =
            getString(R.string.Task_Settings_Notification_Repeating_Count) + ": " + count
    }

    override fun showRepeatingInterval(interval: Long) {
        reminderRepeatingInterval?.summary =
            getString(R.string.Task_Settings_Notification_Repeating_Interval) + ": " + interval
    }

    override fun showLocationTolerance(tolerance: Int) {
        locationTolerance?.summary =
            getString(R.string.Task_Settings_Location_Tolerance) + ": " + tolerance
    }

    override fun showLocationOptimization(value: Int) {
        locationOptimization?.summary =
            getString(R.string.Task_Settings_Location_Optimization) + ": " + value
    }

    /**
     * Zero or a negative accuracy shows the disabled text instead of a number.
     */
    override fun showLocationAccuracy(accuracy: Int) {
        if (accuracy > 0) {
            locationAccuracy?.summary =
                getString(R.string.Task_Settings_Location_Accuracy) + ": " + accuracy
        } else {
            locationAccuracy?.summary =
                getString(R.string.Task_Settings_Location_Accuracy) + ": " +
                        getString(R.string.Task_Settings_Location_Accuracy_Disabled)
        }
    }

    /**
     * Adds the preference hidden in initPrefs back to the system screen.
     */
    override fun showAutoStartSettings() {
        (findPreference<Preference>(getString(R.string.prefs_settings_system)) as? PreferenceScreen)?.apply {
            addPreference(autoStart!!)
        }
    }

    /**
     * Does nothing if the fragment is detached; onPositive runs only when the yes button is
     * pressed.
     */
    override fun showResetDialog(onPositive: () -> Unit) {
        activity?.dialog()?.setMessage(R.string.Task_Settings_Reset_Dialog)
            ?.withYesButton(onPositive)
            ?.withNoButton()
            ?.show()
    }

    override fun showDeleteRegistrationDialog(onPositive: () -> Unit) {
        activity?.dialog()?.setMessage(R.string.Task_Settings_Registration_Dialog)
            ?.withYesButton(onPositive)
            ?.withNoButton()
            ?.show()
    }

    override fun showAutoStartError() {
        activity?.let {
            it.toast(R.string.Task_Settings_Message_UnableToOpenAutoStart)
        }
    }

    /**
     * Opens a 24-hour picker preset to the given time; the chosen hour and minute are formatted
     * with toTime and passed to callback.
     */
    override fun showTimePicker(hours: Int, minutes: Int, callback: (String) -> Unit) {
        TimePickerDialog(activity, { _, hourOfDay, minute ->
            callback((hourOfDay to minute).toTime())
        }, hours, minutes, true).show()
    }

    override fun showDeletingFinishedMessage() {
        activity?.let {
            it.toast(R.string.Task_Settings_Registration_DeletingFinished)
        }
    }

    override fun showResetSuccessMessage() {
        activity?.let {
            it.toast(R.string.Task_Settings_Reset_Success)
        }
    }

    override fun showMessage(message: String) {
        activity?.let {
            it.toast(message)
        }
    }

    /**
     * Used only by validateRangeChange; the toast is dropped when no activity is attached.
     */
    private fun showInvalidPrefsMessage(message: String) {
        activity?.let {
            it.toast(message)
        }
    }
}
