package search.history

/**
 * Simple data class representing a search history entry.
 *
 * @param text    The search query string.
 * @param isHistory  Whether the item is a history entry.
 */
data class SearchHistoryItem(
    val text: String,
    val isHistory: Boolean
)
