package snapshots;

/**
 * Stand-in for a library interface that turns a builder's state into a value.
 */
public interface SnapshotFactory {

    Object toSnapshot();
}
