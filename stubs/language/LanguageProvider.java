package language;

/**
 * Stand-in for OneSignal's language provider (library not served).
 */
public interface LanguageProvider {

    String getOsLanguage();
}
