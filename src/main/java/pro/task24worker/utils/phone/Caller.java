package pro.task24worker.utils.phone;

import i8.h_2;

import s8.l_2;

/**
 * Gives the user a choice of numbers, or a notice when none is found.
 */
public interface Caller {

    void showPhones(String[] phones, l_2<? super String, h_2> onSelected);

    void showPhoneNumbersNotFound();
}
