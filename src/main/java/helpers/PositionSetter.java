/*
 * Declares an empty public class with no members.
 */
package helpers;

public class PositionSetter {
}
