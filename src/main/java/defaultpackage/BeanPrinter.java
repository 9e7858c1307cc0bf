package defaultpackage;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Reader;

/**
 * JSON conversion of beans.
 */
public class BeanPrinter {
    private static final Gson GSON = new Gson();

    public String print(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * Null for an empty string or JSON that does not parse.
     */
    public <T> T parse(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public <T> T fromJson(Reader reader, Class<T> type) {
        return GSON.fromJson(reader, type);
    }
}
