package util;

/**
 * Holds one value that several callbacks read and replace.
 */
public final class TaskCallback {

    public Object element;
}
