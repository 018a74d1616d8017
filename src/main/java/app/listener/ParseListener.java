package app.listener;

/**
 * Listens to a ParseTask.
 */
public interface ParseListener {
}
