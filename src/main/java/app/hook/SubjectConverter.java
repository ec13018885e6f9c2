/*
 * Single-method contract mapping a violation info object to another object.
 */
package app.hook;

public interface SubjectConverter {
    Object convert(Object violationInfo);
}
