package androidx.appcompat.widget;

import objects.Holder;
import records.RecordMode;
import records.RecordShape;
import values.Entry;

/**
 * Stand-in for a library builder under the name the code uses: the seven values a snapshot copies.
 */
public class e0_2 {

    public Entry aux, Aux, aUx, AUZ;
    public RecordMode auXde;
    public RecordShape AuN;
    public Holder aUMde;
}
