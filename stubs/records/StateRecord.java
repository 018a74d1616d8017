package records;

import objects.Holder;
import values.Entry;

/**
 * Stand-in for a library value type: a snapshot of the seven values of a StateRecordBuilder.
 */
public record StateRecord(Entry first, Entry second, Entry third, Entry fourth, RecordMode mode, RecordShape shape, Holder holder) {
}
