/*
 * Wraps one Jackson ObjectMapper for String round trips, and AppUtils keeps a shared instance.
 * Malformed JSON or an unmappable value surfaces as IOException from either method.
 */
package app.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/** JSON to objects and back; unknown properties are ignored. */
public final class JsonConverter {
    public final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public <T> T fromJson(String json, Class<T> type) throws IOException {
        return mapper.readValue(json, type);
    }

    public String toJson(Object value) throws IOException {
        return mapper.writeValueAsString(value);
    }
}
