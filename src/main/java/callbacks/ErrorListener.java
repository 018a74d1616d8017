package callbacks;

/**
 * Gets the path of a file to share, or null when the action failed.
 */
public interface ErrorListener {

    void onUrlResult(String path);
}
