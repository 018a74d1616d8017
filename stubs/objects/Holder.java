package objects;

/**
 * Stand-in for a library value type that a snapshot carries.
 */
public class Holder {
}
