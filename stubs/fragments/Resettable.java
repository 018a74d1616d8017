package fragments;

/**
 * Stand-in for a library interface whose holders can be reset.
 */
public interface Resettable {

    void reset();
}
