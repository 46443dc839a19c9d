/*
 * Callbacks for showing several numbers to choose from, or reporting none.
 */
package pro.task24worker.utils.phone;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface Caller {

    void showPhones(String[] phones, Function1<? super String, Unit> onSelected);

    void showPhoneNumbersNotFound();
}
