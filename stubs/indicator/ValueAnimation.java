// Stand-in for a page indicator library's value animation: it holds three animated values and tells its listener when they change.
package indicator;

public class ValueAnimation {
    public final Values values = new Values();
    public UpdateListener listener;

    public ValueAnimation(UpdateListener listener) {
        this.listener = listener;
    }

    public static class Values {
        public int first;
        public int second;
        public int third;
    }

    public interface UpdateListener {
        void onValuesUpdated(Values values);
    }
}
