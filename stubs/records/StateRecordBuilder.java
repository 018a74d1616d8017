package records;

import objects.Holder;
import values.Entry;

/**
 * Stand-in for a library builder: the seven values a snapshot copies.
 */
public class StateRecordBuilder {

    public Entry first, second, third, fourth;
    public RecordMode mode;
    public RecordShape shape;
    public Holder holder;
}
