/*
 * Callbacks for the dialog's dismissal and its three buttons.
 */
package pro.task24worker.presentation.main.rateapp;

public interface RateAppDialogListener {
    void onDismiss();

    void onNegative();

    void onNeutral();

    void onPositive();
}
