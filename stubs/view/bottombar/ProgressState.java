// Stand-in for a circular progress drawable's ring state: the last animated fraction and whether it was final.
package view.bottombar;

public class ProgressState {
    public float fraction;
    public boolean done;
}
