/*
 * Turns free text holding phone numbers into navigation to a dialer screen. call passes the text
 * to parsePhoneNumbers, which splits it with toPhoneList on the io scheduler and hands the list to
 * handlePhoneNumbers on the ui scheduler. No numbers makes caller report none found, one number
 * opens a DialerScreen directly, and several go to caller so the selected one opens the dialer.
 * Pending subscriptions collect in disposables until release clears them.
 */
package pro.task24worker.utils.phone;

import timber.log.Timber;

import io.reactivex.Single;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import pro.task24worker.navigation.DialerScreen;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.utils.ext.ExtRxKt;
import pro.task24worker.utils.rx.SchedulerProvider;

import kotlin.text.StringsKt;

public final class PhoneHandlerImpl implements PhoneHandler {

    private final SchedulerProvider schedulerProvider;
    private final TaskRouter router;
    private final Caller caller;
    /**
     * Holds each pending parse; clear in release disposes them but leaves the container usable for
     * later calls.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();



    /**
     * Builds the list of numbers from free text. If trimming leaves nothing, the result is the empty
     * list. Example: "1, 2;3" ends up as "1 2 3", which is split into three entries.
     */
    private List<String> toPhoneList(String text) {
        String sourceText = StringsKt.trim((CharSequence) text).toString();

        if (sourceText.length() == 0) return CollectionsKt.emptyList();

        // Commas and semicolons separate numbers like spaces; repeated spaces collapse to one
        sourceText = StringsKt.replace(sourceText, ",", " ", false);
        sourceText = StringsKt.replace(sourceText, ";", " ", false);

        while (StringsKt.contains(sourceText, "  ", false)) {
            sourceText = StringsKt.replace(sourceText, "  ", " ", false);
        }

        // Trimmed again because separators at the ends become spaces: ",12," turns into " 12 " and
        // then "12".
        sourceText = StringsKt.trim((CharSequence) sourceText).toString();

        // Text of separators only, such as ",;", ends here; splitting an empty string would yield
        // one empty entry.
        if (sourceText.length() == 0) return CollectionsKt.emptyList();

        // Only spaces split, a limit of 0 means no limit, and the steps above leave no empty
        // pieces.
        return StringsKt.split(sourceText, new String[]{" "}, false, 0);
    }

    private void handlePhoneNumbers(List<String> phoneNumbers) {
        switch (phoneNumbers.size()) {
            case 0:
                caller.showPhoneNumbersNotFound();
                break;

            case 1:
                router.navigateTo(new DialerScreen(phoneNumbers.get(0)));
                break;

            default:
                caller.showPhones(
                        phoneNumbers.toArray(new String[0]),
                        it -> {
                            router.navigateTo(new DialerScreen(it));
                            return Unit.INSTANCE;
                        });
                break;
        }
    }

    private void parsePhoneNumbers(String text) {
        // The subscription is kept in disposables so release can end it. Errors go to Timber.e
        // instead of reaching the caller.
        ExtRxKt.plusAssign(
                disposables,
                Single.just(text)
                        .map(it -> toPhoneList(it))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                phoneNumbers -> handlePhoneNumbers(phoneNumbers),
                                e -> Timber.e(e)
                        )
        );
    }



    public PhoneHandlerImpl(SchedulerProvider schedulerProvider,
                            TaskRouter router,
                            Caller caller) {
        this.schedulerProvider = schedulerProvider;
        this.router = router;
        this.caller = caller;
    }

    @Override
    public void call(String phoneNumber) {
        parsePhoneNumbers(phoneNumber);
    }

    @Override
    public void release() {
        disposables.clear();
    }
}
