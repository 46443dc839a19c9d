/*
 * Display contract for a ticket's client section: header and body visibility with a toggle, name,
 * contact, phone, mail and address text, and a map shown from Coordinates or hidden.
 */
package pro.task24worker.presentation.ticket;

import pro.task24worker.data.local.model.Coordinates;

public interface ClientView {
    void showClientHeader();

    void hideClientHeader();

    void toggleClient();

    void setClientName(String name);

    void setClientContact(String contact);

    void setClientPhone(String phone);

    void setClientMail(String mail);

    void setClientAddress(String address);

    void showClient();

    void hideClient();

    void showMap(Coordinates coordinates);

    void hideMap();
}
