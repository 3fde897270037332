package app.internal;

import app.json.ValidationError;
import app.json.ValidationErrorKind;

import org.json.JSONObject;

/** Stand-in for DivKit's parsing exception factories. */
public final class JsonErrors {

    public static ValidationError missingField(String key, JSONObject json) {
        return new ValidationError(ValidationErrorKind.MISSING_VALUE, "Value for key '" + key + "' is missing in " + json);
    }

    public static ValidationError invalidField(JSONObject json, String key, Object value) {
        return new ValidationError(ValidationErrorKind.INVALID_VALUE,
                "Value '" + value + "' for key '" + key + "' is not valid in " + json);
    }
}
