/*
 * A Gson factory that unwraps a response envelope. For the outermost value read on a thread, a
 * JSON object with a code field is checked. When code is "1", its data member replaces it before
 * the next adapter converts it; any other code throws ApiException. A thread-local flag marks an
 * outer read in progress, so nested values skip the check. Writing goes straight to the next
 * adapter.
 */
package com.talnonor.supply.commonlibrary.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.talnonor.supply.commonlibrary.util.LogUtil;

import java.io.IOException;

public class ApiTypeAdapterFactory implements TypeAdapterFactory {
    private String dataElementName;
    // Set while the outermost value is read, so that the objects nested in it are not taken for envelopes.
    private final ThreadLocal<Boolean> nested = new ThreadLocal<>();

    public ApiTypeAdapterFactory(String dataElementName) {
        this.dataElementName = dataElementName;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter elementTypeAdapter = gson.getAdapter(JsonElement.class);

        return (TypeAdapter<T>) new TypeAdapter<Object>() {
            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public Object read(JsonReader in) throws IOException {
                JsonElement jsonElement = (JsonElement) elementTypeAdapter.read(in);
                // Nested values are converted as they are, so an inner object that has its own
                // code field is neither unwrapped nor rejected.
                if (nested.get() != null) {
                    return delegate.fromJsonTree(jsonElement);
                }

                if (jsonElement.isJsonObject() && !jsonElement.isJsonArray()) {
                    JsonObject json = jsonElement.getAsJsonObject();
                    LogUtil.e("---"+json.toString());
                    String code = null;
                    String message = null;
                    if (json.has("code")) {
                        code = json.get("code").getAsString();
                        message = json.has("message") && !json.get("message").isJsonNull() ? json.get("message").getAsString() : null;
                        // For example, {"code":"0","message":"x"} throws ApiException("0","x"),
                        // while code "1" continues.
                        if (!code.equals("1"))
                            throw new ApiException(code, message);
                        // If the data member is absent, the whole envelope object is converted.
                        if (json.has(dataElementName)) {
                            jsonElement = json.get(dataElementName);
                        }
                    }
                }

                nested.set(Boolean.TRUE);
                try {
                    return delegate.fromJsonTree(jsonElement);
                } finally {
                    // Clearing in finally resets the flag even when conversion throws, so the next
                    // read on this thread is outermost again.
                    nested.remove();
                }
            }
        }.nullSafe();
    }
}
