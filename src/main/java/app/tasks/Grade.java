/*
 * Enum whose only value is GRADE.
 */
package app.tasks;

public enum Grade {
    GRADE
}
