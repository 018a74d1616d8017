package app.dialog.listeners;

/**
 * Holds the owner whose context the Dailymotion choice list saves with.
 */
public final class DailymotionHost {
    public final Object owner;

    public DailymotionHost(Object owner) {
        this.owner = owner;
    }
}
