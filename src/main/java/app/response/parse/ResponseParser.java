/*
 * Turns an HTTP response into a typed result or a QBResponseException. parseResponse gathers error
 * messages from the connection state, the status code and, when needed, the JSON error body
 * through ErrorMessageParser. Only when none are found does it call parseBody, which deserializes
 * the body with Gson into resultType, and then unwrap. The result type and any deserializers must
 * be set before parseResponse, since without a resultType the result is null. Subclasses override
 * parseBody or unwrap and write extra values into the caller's bundle.
 */
package app.response.parse;

import android.os.Bundle;
import android.text.TextUtils;

import logging.ExceptionLogger;
import result.ResultHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.quickblox.core.exception.QBResponseException;
import request.AbstractQbRequest;
import status.ErrorState;
import app.net.HttpResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ResponseParser<T> {
    /**
     * Replaced by the bundle passed to parseResponse, which may be null. Subclasses write paging
     * or length values here for the caller to read after the call.
     */
    public Bundle extras = new Bundle();
    public Type resultType;
    /**
     * Created on first registration; registering a second adapter for the same Type replaces the
     * first.
     */
    public HashMap typeAdapters;

    public Object parseBody(HttpResponse httpResponse, ErrorState errorState) throws QBResponseException {
        String body = httpResponse.getBody();
        if (this.resultType == null || TextUtils.isEmpty(body)) {
            return null;
        }
        // A new Gson is built on every call, so adapters registered since the last call take
        // effect.
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (!(this.typeAdapters == null || this.typeAdapters.isEmpty())) {
            for (Map.Entry entry : (Set<Map.Entry>) this.typeAdapters.entrySet()) {
                gsonBuilder.registerTypeAdapter((Type) entry.getKey(), entry.getValue());
            }
        }
        Gson gson = gsonBuilder.create();
        try {
            return gson.fromJson(body, this.resultType);
        } catch (JsonParseException e) {
            throw new QBResponseException(e.getLocalizedMessage());
        }
    }

    /**
     * The request argument is not kept.
     */
    public ResponseParser(AbstractQbRequest abstractQbRequest) {
    }

    public final void setResultType(Type type, Type adapterType, JsonDeserializer jsonDeserializer) {
        this.resultType = type;
        registerTypeAdapter(adapterType, jsonDeserializer);
    }

    /**
     * The same as setResultType, under the name the file requests use.
     */
    public final void registerDeserializer(Type type, Type adapterType, JsonDeserializer jsonDeserializer) {
        setResultType(type, adapterType, jsonDeserializer);
    }

    public final void registerTypeAdapter(Type type, Object adapter) {
        if (this.typeAdapters == null) {
            this.typeAdapters = new HashMap();
        }
        this.typeAdapters.put(type, adapter);
    }

    /**
     * A null response counts as a timeout. A response carrying an exception counts as a connection
     * failure. Otherwise the status code is looked up in ErrorState.statusMessages, and a code
     * with no entry adds no message.
     */
    public final T parseResponse(HttpResponse httpResponse, Bundle bundle) throws QBResponseException {
        this.extras = bundle;
        ErrorState errorState = new ErrorState();
        errorState.parser = new ErrorMessageParser();
        errorState.response = httpResponse;
        List<String> list = null;
        if (httpResponse != null) {
            if (httpResponse.exception != null) {
                errorState.errors.add("Connection failed. Please check your internet connection.");
            } else {
                String message = (String) ErrorState.statusMessages.get(httpResponse.getStatusCode());
                if (message != null) {
                    errorState.errors.add(message);
                }
            }
            String body = errorState.getBody();
            // A failure while parsing the error body is only logged, so the messages already
            // collected still reach the exception.
            if (!errorState.isSuccessful() && errorState.hasJsonBody() && errorState.parser != null) {
                try {
                    list = ((ErrorMessageParser) errorState.parser).parseErrors(body);
                    errorState.errors.addAll(list);
                } catch (QBResponseException e) {
                    ExceptionLogger.log("Problem has occurred during parsing errors");
                }
            }
        } else {
            errorState.errors.add("Connection closed due to timeout. Please check your internet connection.");
        }
        // Success needs both an empty error list and hasJsonBody() reporting false; otherwise
        // every collected message goes into the thrown exception.
        boolean success = errorState.errors.isEmpty() && !errorState.hasJsonBody();
        if (success) {
            return unwrap(parseBody(httpResponse, errorState));
        }
        throw new QBResponseException(errorState.getMessage(), errorState.errors);
    }

    /**
     * Strips a ResultHolder to its result; anything else, including null, is returned as is
     * through an unchecked cast.
     */
    public T unwrap(Object obj) {
        if (obj == null || !(obj instanceof ResultHolder)) {
            return (T) obj;
        }
        return (T) ((ResultHolder) obj).getResult();
    }
}
