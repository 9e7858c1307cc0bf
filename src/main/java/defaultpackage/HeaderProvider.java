/*
 * Interface supplying request headers as a string map; DEFAULT is built once, when the interface
 * is initialized, from what createDefault returns.
 */
package defaultpackage;

import java.util.Collections;
import java.util.Map;

public interface HeaderProvider {

    HeaderProvider DEFAULT = createDefault();

    /**
     * Returns headers
     */
    Map<String, String> getHeaders();

    static HeaderProvider createDefault() {
        new HeaderProvider() {
            @Override
            public Map<String, String> getHeaders() {
                return Collections.emptyMap();
            }
        };
        // The provider handed back comes from a HeaderBuilder.Builder with no settings applied.
        return new HeaderBuilder.Builder().build();
    }
}
