package app.model;

import app.json.Result;
import app.json.ValidationError;
import app.json.ValidationErrorKind;
import app.resolver.Resolver;

import org.json.JSONObject;

/** Stand-in for DivKit's template provider default: the named template, or a missing-template error. */
public final class ResolverBridge {

    public static Result delegate(Resolver resolver, String name, JSONObject json) {
        Result result = resolver.get(name);
        if (result == null) {
            throw new ValidationError(ValidationErrorKind.MISSING_TEMPLATE, "Template '" + name + "' is missing in " + json);
        }
        return result;
    }
}
