package records;

/**
 * Stand-in for a library value type that a snapshot carries.
 */
public class RecordShape {
}
