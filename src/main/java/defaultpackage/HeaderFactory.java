/*
 * Supplies the map of header names to values to send for a given URL.
 */
package defaultpackage;

import java.util.Map;

public interface HeaderFactory {
  Map<String, String> getHeaders(String url);
}
