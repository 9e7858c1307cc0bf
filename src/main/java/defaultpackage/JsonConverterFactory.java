/*
 * Builds body converters for both directions, looking up a type adapter from the shared Mok
 * instance for the requested type each time and wrapping it with that instance in a converter
 * object.
 */
package defaultpackage;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class JsonConverterFactory extends TIv.ay {
    public final Mok gson;

    public static JsonConverterFactory create() {
        return new JsonConverterFactory(new Mok());
    }

    public JsonConverterFactory(Mok gson) {
        this.gson = gson;
    }

    @Override
    public TIv<ResponseBody, ?> ay(Type type, Annotation[] annotations, pgY retrofit) {
        // The annotations and the retrofit argument are not used; only the type decides the
        // adapter.
        VKK adapter = gson.ay(XcP.ay(type));
        return new lA<>(gson, adapter);
    }

    @Override
    public TIv<?, RequestBody> ay(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, pgY retrofit) {
        VKK adapter = gson.ay(XcP.ay(type));
        return new sm<>(gson, adapter);
    }
}
