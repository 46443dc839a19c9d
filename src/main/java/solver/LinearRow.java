package solver;

import java.util.ArrayList;

/**
 * The row reads as subject = constant + sum of coefficient times variable, which is how toString
 * prints it.
 */
public class LinearRow implements LinearSystem.Row {

    public SolverVariable subject = null;
    public float constant = 0;
    public ArrayList<SolverVariable> pool = new ArrayList<>();
    /**
     * Set when substitution leaves no terms. This is separate from isEmpty.
     */
    public boolean empty = false;
    public interface RowVariables {

        /**
         * Number of variables
         *
         * @return size
         */
        int size();

        /**
         * Value at the given position
         */
        float constantAt(int index);

        /**
         * Solver variable at given index
         */
        SolverVariable variableAt(int index);

        /**
         * Add a value to the value of the given variable
         */
        void add(SolverVariable variable, float value, boolean removeFromDefinition);

        /**
         * Value of the solver variable
         */
        float valueOf(SolverVariable variable);

        /**
         * Remove the solver variable and return its value
         */
        float remove(SolverVariable variable, boolean removeFromDefinition);

        /**
         * Clear the variables
         */
        void clear();

        /**
         * Put the value on the variable
         */
        void put(SolverVariable variable, float value);

        /**
         * Does this contain the given variable
         */
        boolean contains(SolverVariable v);

        /**
         * Divide all variables
         *
         * @param value divisor
         */
        void divideAll(float value);

        /**
         * Multiply all variables by -1
         */
        void negate();

        /**
         * Substitute the subject of the given row by its terms
         */
        float substituteRow(LinearRow row, boolean removeFromDefinition);
    }

    public RowVariables variables;

    /**
     * Leaves variables null, so isEmpty and every term method need it set first.
     */
    public LinearRow() {
    }

    public LinearRow(Cache cache) {
        variables = new ArrayRowVariables(this, cache);
    }

    /**
     * A row is empty if it has no subject, no variables and a zero constant.
     */
    public boolean isEmpty() {
        return subject == null && constant == 0 && variables.size() == 0;
    }

    /**
     * Find and return the best candidate for the pivot
     *
     * @param avoids items to avoid
     */
    @Override
    public SolverVariable pickPivot(boolean[] avoids) {
        return getPivotCandidate(avoids, null);
    }

    /**
     * Add a pair of error variables to the row
     */
    public final LinearRow addError(LinearSystem system, int strength) {
        // put replaces any earlier coefficient of these variables.
        variables.put(system.createErrorVariable(strength, "ep"), 1);
        variables.put(system.createErrorVariable(strength, "em"), -1);
        return this;
    }

    /**
     * Add 4 terms to the row
     */
    public final LinearRow setFourTerms(SolverVariable v1, SolverVariable v2,
                           SolverVariable v3, SolverVariable v4, float value) {
        // Gives -v1 + v2 + value·v3 - value·v4. A value of 0 makes put drop v3 and v4.
        variables.put(v1, -1);
        variables.put(v2, 1);
        variables.put(v3, value);
        variables.put(v4, -value);
        return this;
    }

    /**
     * Set the terms -variable + a1 + a2 with the margin as constant; a negative margin flips all signs
     */
    public final LinearRow addLessOrEqual(SolverVariable variable, SolverVariable a1, SolverVariable a2, int margin) {
        // For example, margin -5 stores constant 5 with terms variable - a1 - a2. Margin 0 leaves
        // the constant untouched.
        boolean wasNegative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                wasNegative = true;
            }
            this.constant = margin;
        }
        if (!wasNegative) {
            variables.put(variable, -1);
            variables.put(a1, 1);
            variables.put(a2, 1);
        } else {
            variables.put(variable, 1);
            variables.put(a1, -1);
            variables.put(a2, -1);
        }
        return this;
    }

    /**
     * Set the terms -variable + a1 - a2 with the margin as constant; a negative margin flips all signs
     */
    public final LinearRow addGreaterOrEqual(SolverVariable variable, SolverVariable a1, SolverVariable a2, int margin) {
        // For example, margin -3 stores constant 3 with terms variable - a1 + a2.
        boolean wasNegative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                wasNegative = true;
            }
            this.constant = margin;
        }
        if (!wasNegative) {
            variables.put(variable, -1);
            variables.put(a1, 1);
            variables.put(a2, -1);
        } else {
            variables.put(variable, 1);
            variables.put(a1, -1);
            variables.put(a2, 1);
        }
        return this;
    }

    /**
     * Add a center constraint
     */
    public final LinearRow addCentering(SolverVariable variableA, SolverVariable variableB,
            SolverVariable variableC, SolverVariable variableD, float women) {
        // Terms are 0.5(C + D) - 0.5(A + B), with constant -women.
        variables.put(variableC, 0.5f);
        variables.put(variableD, 0.5f);
        variables.put(variableA, -0.5f);
        variables.put(variableB, -0.5f);
        constant = -women;
        return this;
    }

    /**
     * Substitute the given solver variable
     */
    public final void substituteSubject(LinearSystem system, SolverVariable variable, boolean removeFromDefinition) {
        // Only synonym variables are folded in. Their coefficient times value moves into the
        // constant; for example, coefficient 2 and value 10 add 20.
        if (variable != null && variable.synonym) {
            float amount = variables.valueOf(variable);
            this.constant += (variable.value * amount);
            variables.remove(variable, removeFromDefinition);
            if (removeFromDefinition) {
                variable.removeFromRow(this);
            }
            // A row left with no terms is flagged empty and the system is marked optimal.
            if (variables.size() == 0) {
                empty = true;
                system.optimal = true;
            }
        }
    }

    /**
     * Substitute the subject of the given row into this row
     *
     * @param row values to add
     */
    public void updateFromRow(LinearSystem system, LinearRow row, boolean removeFromDefinition) {
        // The returned coefficient of row.subject scales row's constant. For example, coefficient
        // 2 and constant 5 add 10.
        float value = variables.substituteRow(row, removeFromDefinition);
        this.constant += (row.constant * value);
        if (removeFromDefinition) {
            row.subject.removeFromRow(this);
        }
        // Unlike substituteSubject, this flags the row empty only when it has a subject.
        if (subject != null && variables.size() == 0) {
            empty = true;
            system.optimal = true;
        }
    }

    /**
     * Returns the most negative coefficient whose variable has type 3 or 4, skipping ids set in
     * avoids and skipping rejects. Ties keep the earlier term, and the result is null if no term
     * qualifies. avoids must cover every variable id.
     */
    public final SolverVariable getPivotCandidate(boolean[] avoids, SolverVariable rejects) {
        int count = variables.size();
        float factor = 0;
        SolverVariable pivotCandidate = null;
        for (int i = 0; i < count; i++) {
            float amount = variables.constantAt(i);
            if (amount < 0) {
                // this can be a pivot
                SolverVariable variable = variables.variableAt(i);
                if (avoids != null && avoids[variable.id]) {
                    continue;
                }
                if (variable == rejects) continue;
                int type = variable.type;
                if (type == 3 || type == 4) {
                    if (amount < factor) {
                        factor = amount;
                        pivotCandidate = variable;
                    }
                }
            }
        }
        return pivotCandidate;
    }

    /**
     * Make the given variable the subject of this row: the previous subject goes back into the terms
     * and the row is divided so that the new subject's coefficient becomes one
     *
     * @param variable variable in question
     */
    public final void setSubject(SolverVariable variable) {
        // The old subject rejoins the terms with coefficient -1, and its definitionId is reset.
        if (subject != null) {
            variables.put(subject, -1);
            subject.definitionId = -1;
            this.subject = null;
        }
        // The variable must be among the terms, or amount is 0 and the division below gives
        // infinities. Example: with 2x + 4y and constant 6, choosing x gives amount -2, so the
        // constant becomes -3 and y becomes -2.
        float amount = variables.remove(variable, true) * -1;
        this.subject = variable;
        // A coefficient of -1 already leaves the subject at unit weight, so no division is needed.
        if (amount == 1) {
            return;
        }
        constant = constant / amount;
        variables.divideAll(amount);
    }

    @Override
    public String toString() {

        // A missing subject prints as "0", and "0.0" stands in when no constant or term follows. A
        // unit coefficient prints the name alone.
        String result = "";
        result += subject == null ? "0" : "" + subject;
        result += " = ";
        boolean addedVariable = false;
        if (constant != 0) {
            result += constant;
            addedVariable = true;
        }

        int count = variables.size();
        for (int i = 0; i < count; i++) {
            SolverVariable variable = variables.variableAt(i);
            if (variable == null) {
                continue;
            }
            float amount = variables.constantAt(i);
            if (amount == 0) {
                continue;
            }

            String name = variable.toString();
            if (!addedVariable) {
                if (amount < 0) {
                    result += "- ";
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    result += " + ";
                } else {
                    result += " - ";
                    amount *= -1;
                }
            }
            if (amount == 1) {
                result += name;
            } else {
                result += amount + " " + name;
            }

            addedVariable = true;
        }
        if (!addedVariable) {
            result += "0.0";
        }

        return result;
    }
}
