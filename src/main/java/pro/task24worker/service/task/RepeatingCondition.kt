/*
 * Immutable flags plus an integer state; the defaults mean disabled, not needed, state zero.
 */
package pro.task24worker.service.task

data class RepeatingCondition(
    val isEnabled: Boolean = false,
    val isNeeded: Boolean = false,
    val state: Int = 0
)
