/*
 * Provides a fixed header map. Builder.build hands its map to the constructor, which keeps it only
 * behind a read-only wrapper.
 */
package defaultpackage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Headers built once by a {@link Builder}; {@link HeaderProvider#DEFAULT} is an empty one.
 */
public final class HeaderBuilder implements HeaderProvider {
    private final Map<String, String> headers;

    HeaderBuilder(Map<String, String> headers) {
        // Callers get an unmodifiable view: putting into it throws UnsupportedOperationException.
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class Builder {
        private final Map<String, String> headers = new HashMap<>();

        public HeaderBuilder build() {
            return new HeaderBuilder(headers);
        }
    }
}
