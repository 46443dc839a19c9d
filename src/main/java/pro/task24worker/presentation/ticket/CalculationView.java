/*
 * Display contract for a ticket's collapsible calculation section: header and body visibility, a
 * toggle, a non-cash flag, and sums passed as ready-made strings.
 */
package pro.task24worker.presentation.ticket;

public interface CalculationView {
    void showCalculationHeader();

    void hideCalculationHeader();

    void toggleCalculation();

    void setSupplySum(String sum);

    void setWorkerSum(String sum);

    void setNonCash(boolean isNonCash);

    void setCalcSum(String sum);

    void setProfitSum(String sum);

    void showCalculation();

    void hideCalculation();

    void setTotalSum(String sum);
}
