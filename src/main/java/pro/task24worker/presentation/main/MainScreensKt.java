/*
 * Three distinct int constants: CATEGORIES 0, TICKETS 1, MAP 2.
 */
package pro.task24worker.presentation.main;

public final class MainScreensKt {
    public static final int CATEGORIES = 0;
    public static final int MAP = 2;
    public static final int TICKETS = 1;
}
