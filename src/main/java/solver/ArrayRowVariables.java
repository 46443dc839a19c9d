/*
 * Stores one row's terms, each a variable id with a float coefficient, as a singly linked list
 * kept in ascending id order inside three parallel arrays that share slot indexes. Every lookup
 * walks from head through nextIndex for at most count nodes, so reads by position or by variable
 * cost time linear in the row size. Inserting links a term after the last node with a smaller id,
 * in a fresh slot past tail, a freed slot, or a slot gained by doubling the arrays. Inserts call
 * addToRow and raise usageCount; removals lower usageCount and call removeFromRow when
 * removeFromDefinition is true.
 */
package solver;

import java.util.Arrays;

public final class ArrayRowVariables implements LinearRow.RowVariables {

    /**
     * Source of SolverVariable objects indexed by id, used to turn stored ids back into variables.
     */
    public final Cache cache;
    /**
     * Row passed to addToRow and removeFromRow whenever a variable joins or leaves this list.
     */
    public final LinearRow row;
    /**
     * Set once tail reaches the last slot; from then on tail names a slot to reuse rather than the
     * highest one handed out.
     */
    public boolean full;
    /**
     * Slot of the first node, the one with the smallest id; -1 when the list is empty.
     */
    public int head;
    /**
     * Variable id per slot; remove writes -1 so the free-slot scan in add and put can reuse the
     * slot.
     */
    public int[] variableIds;
    /**
     * Slot of the following node per slot, or -1 at the list's end.
     */
    public int[] nextIndex;
    public float[] constants;
    /**
     * Tracks the array length: starts at 8 and doubles each time the arrays grow.
     */
    public int capacity;
    /**
     * Number of linked nodes; every walk stops after this many steps.
     */
    public int count;
    /**
     * While not full, the highest slot handed out so far, so tail + 1 is the next unused one.
     */
    public int tail;

    // ---------------------------------------------
    // Constructors
    // ---------------------------------------------

    public ArrayRowVariables(LinearRow row, Cache cache) {
        this.capacity = 8;
        this.count = 0;
        this.variableIds = new int[8];
        this.nextIndex = new int[8];
        this.constants = new float[8];
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.row = row;
        this.cache = cache;
    }

    // ---------------------------------------------
    // RowVariables interface
    // ---------------------------------------------

    @Override
    public int size() {
        return count;
    }

    /**
     * Divides all values by the given divisor
     *
     * @param divisor scalar
     */
    @Override
    public final void divideAll(float divisor) {
        // Scales each coefficient in place; a zero divisor follows float rules and gives
        // infinities or NaN.
        for (int i = 0, cursor = head; cursor != -1 && i < count; cursor = nextIndex[cursor], i++) {
            constants[cursor] /= divisor;
        }
    }

    /**
     * Multiplies all values by -1
     */
    @Override
    public final void negate() {
        for (int i = 0, cursor = head; cursor != -1 && i < count; cursor = nextIndex[cursor], i++) {
            constants[cursor] *= -1;
        }
    }

    /**
     * Replaces the subject of the given row by that row's terms and returns the subject's former value
     *
     * @param system row whose subject is substituted
     */
    @Override
    public final float substituteRow(LinearRow system, boolean removeFromDefinition) {
        // Example: this row holds 2x + y and system is x = 3a - b. value is 2, x is removed, then
        // 6a and -2b are added, giving 6a - 2b + y in id order; 2 is returned so
        // LinearRow.updateFromRow can add 2 times system's constant. If the subject is absent,
        // value is 0 and every add below is dropped as under 0.001.
        float value = valueOf(system.subject);
        remove(system.subject, removeFromDefinition);
        RowVariables variables = system.variables;
        int count = variables.size();
        for (int i = 0; i < count; i++) {
            SolverVariable variable = variables.variableAt(i);
            float amount = variables.valueOf(variable);
            add(variable, value * amount, removeFromDefinition);
        }

        return value;
    }

    @Override
    public final SolverVariable variableAt(int index) {
        // Walks in id order, so index 0 is the smallest id; an index outside 0..count-1 yields
        // null.
        for (int j = 0, cursor = head; cursor != -1 && j < count; cursor = nextIndex[cursor], j++) {
            if (j == index) {
                return ((SolverVariable[]) cache.solverVariables)[variableIds[cursor]];
            }
        }
        return null;
    }

    @Override
    public final float constantAt(int index) {
        // Same walk as variableAt; an out-of-range index yields 0.
        for (int j = 0, cursor = head; cursor != -1 && j < count; cursor = nextIndex[cursor], j++) {
            if (j == index) {
                return constants[cursor];
            }
        }
        return 0;
    }

    /**
     * Return the current value of the given variable
     */
    @Override
    public final float valueOf(SolverVariable variable) {
        // Returns 0 both for an absent variable and for a stored zero.
        for (int j = 0, cursor = head; cursor != -1 && j < count; cursor = nextIndex[cursor], j++) {
            if (variableIds[cursor] == variable.id) {
                return constants[cursor];
            }
        }
        return 0;
    }

    /**
     * Removes the given variable and returns its value
     *
     * @return value
     */
    @Override
    public final float remove(SolverVariable variable, boolean removeFromDefinition) {
        float deleted = 0;
        if (head == -1) {
            return 0;
        }
        // previous trails cursor by one node so the found node can be unlinked from its
        // predecessor.
        for (int j = 0, cursor = head, previous = -1; cursor != -1 && j < count; previous = cursor, cursor = nextIndex[cursor], j++) {
            if (variableIds[cursor] == variable.id) {
                if (cursor == head) {
                    head = nextIndex[cursor];
                } else {
                    nextIndex[previous] = nextIndex[cursor];
                }
                if (removeFromDefinition) {
                    variable.removeFromRow(row);
                }
                variable.usageCount--;
                count--;
                variableIds[cursor] = -1;
                // Once full, pointing tail at the freed slot lets the next insert take it without
                // scanning.
                if (full) {
                    tail = cursor;
                }
                deleted = constants[cursor];
                break;
            }
        }
        // Returns 0 if the variable was not listed, with nothing changed.
        return deleted;
    }

    /**
     * Reset the variables
     */
    @Override
    public final void clear() {
        // Detaches each listed variable from this row but leaves usageCount and array contents as
        // they are; resetting head, tail, full and count makes the next insert start over at slot
        // 0.
        for (int i = 0, cursor = head; cursor != -1 && i < count; cursor = nextIndex[cursor], i++) {
            SolverVariable variable = ((SolverVariable[]) cache.solverVariables)[variableIds[cursor]];
            if (variable != null) {
                variable.removeFromRow(row);
            }
        }
        head = -1;
        tail = -1;
        full = false;
        count = 0;
    }

    /**
     * Adds the value to the variable's value, inserting the variable if it is absent.
     * Values near zero are ignored; a sum near zero removes the variable.
     */
    @Override
    public final void add(SolverVariable variable, float value, boolean removeFromDefinition) {

        // Increments inside (-0.001, 0.001) are dropped: adding 0.0005 changes nothing and inserts
        // no term.
        if (value > -0.001f && value < 0.001f) {
            return;
        }
        // Empty list: slot 0 is used directly and becomes head.
        if (head == -1) {
            head = 0;
            constants[head] = value;
            variableIds[head] = variable.id;
            nextIndex[head] = -1;
            variable.usageCount++;
            variable.addToRow(row);
            count++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int j = 0;
        int prev = -1;
        // prev ends on the last node with a smaller id, which is where a new term must be linked
        // to keep ascending order.
        for (int current = head; current != -1 && (j < count); current = nextIndex[current], j++) {
            int idx = variableIds[current];
            if (idx == variable.id) {
                float amount = constants[current] + value;
                // A sum inside (-0.001, 0.001) is stored as 0 and its node unlinked: 0.5 plus
                // -0.4995 removes the term.
                if (amount > -0.001f && amount < 0.001f) {
                    amount = 0;
                }
                constants[current] = amount;
                if (amount == 0) {
                    if (current == head) {
                        head = nextIndex[current];
                    } else {
                        nextIndex[prev] = nextIndex[current];
                    }
                    if (removeFromDefinition) {
                        variable.removeFromRow(row);
                    }
                    if (full) {
                        tail = current;
                    }
                    variable.usageCount--;
                    count--;
                }
                return;
            } else if (variableIds[current] < variable.id) {
                prev = current;
            }
        }
        // Slot choice: the fresh slot past tail, or when full the slot tail names if it holds -1.
        int empty = tail + 1;
        if (full) {
            if (variableIds[tail] != -1) {
                empty = variableIds.length;
            } else {
                empty = tail;
            }
        }

        // If no slot was found but count shows a hole exists, scan from slot 0 for an id of -1.
        if (empty >= variableIds.length) {
            if (count < variableIds.length) {
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        empty = i;
                        break;
                    }
                }
            }
        }

        // No free slot: the arrays double and the term takes the first new slot. Example: 8 slots
        // all in use, tail 7, gives capacity 16, the term in slot 8 and tail 8.
        if (empty >= variableIds.length) {
            empty = variableIds.length;
            capacity *= 2;
            full = false;
            tail = empty - 1;
            constants = Arrays.copyOf(constants, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndex = Arrays.copyOf(nextIndex, capacity);
        }
        variableIds[empty] = variable.id;
        constants[empty] = value;
        // Link after prev, or in front of head when no listed id is smaller.
        if (prev != -1) {
            nextIndex[empty] = nextIndex[prev];
            nextIndex[prev] = empty;
        } else {
            nextIndex[empty] = head;
            head = empty;
        }
        variable.usageCount++;
        variable.addToRow(row);
        count++;
        // While not full tail advances with each insert; reaching the array end sets full and pins
        // tail to the last slot.
        if (!full) {
            tail++;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public final void put(SolverVariable variable, float value) {
        // Unlike add there is no 0.001 threshold: only exactly 0 removes the term, always with
        // removeFromDefinition true.
        if (value == 0) {
            remove(variable, true);
            return;
        }
        if (head == -1) {
            head = 0;
            constants[head] = value;
            variableIds[head] = variable.id;
            nextIndex[head] = -1;
            variable.usageCount++;
            variable.addToRow(row);
            count++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int j = 0;
        int prev = -1;
        for (int current = head; current != -1 && (j < count); current = nextIndex[current], j++) {
            int idx = variableIds[current];
            if (idx == variable.id) {
                // An existing term is overwritten in place; usageCount and row links stay
                // unchanged.
                constants[current] = value;
                return;
            }
            if (variableIds[current] < variable.id) {
                prev = current;
            }
        }
        // Slot choice and growth follow the same steps as add.
        int empty = tail + 1;
        if (full) {
            if (variableIds[tail] != -1) {
                empty = variableIds.length;
            } else {
                empty = tail;
            }
        }

        if (empty >= variableIds.length) {
            if (count < variableIds.length) {
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        empty = i;
                        break;
                    }
                }
            }
        }

        if (empty >= variableIds.length) {
            empty = variableIds.length;
            capacity *= 2;
            full = false;
            tail = empty - 1;
            constants = Arrays.copyOf(constants, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndex = Arrays.copyOf(nextIndex, capacity);
        }
        variableIds[empty] = variable.id;
        constants[empty] = value;
        if (prev != -1) {
            nextIndex[empty] = nextIndex[prev];
            nextIndex[prev] = empty;
        } else {
            nextIndex[empty] = head;
            head = empty;
        }
        variable.usageCount++;
        variable.addToRow(row);
        count++;
        if (!full) {
            tail++;
        }
        // Here a list with as many terms as slots is also marked full, even while tail is lower.
        if (count >= variableIds.length) {
            full = true;
        }

        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public final boolean contains(SolverVariable variable) {
        if (head == -1) {
            return false;
        }
        for (int j = 0, cursor = head; cursor != -1 && j < count; cursor = nextIndex[cursor], j++) {
            if (variableIds[cursor] == variable.id) return true;
        }

        return false;
    }


    @Override
    public final String toString() {
        String msg = "";
        // One " -> coefficient : variable" piece per term in id order; an empty list gives the
        // empty string.
        for (int i = 0, cursor = head; cursor != -1 && i < count; cursor = nextIndex[cursor], i++) {
            msg += " -> ";
            msg += constants[cursor] + " : ";
            msg += ((SolverVariable[]) cache.solverVariables)[variableIds[cursor]];
        }

        return msg;
    }
}
