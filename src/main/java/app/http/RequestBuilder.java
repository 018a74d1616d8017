package app.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The address of a GET request and the headers that go along with it.
 */
public final class RequestBuilder {
    public final String url;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public RequestBuilder(String url) {
        this.url = url;
    }

    public RequestBuilder addHeaders(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
