package app.resolver;

import app.json.Result;

import org.json.JSONObject;

/** Stand-in for DivKit's template provider: a template by name, or one that must be there. */
public interface Resolver {

    Result resolve(String name, JSONObject json);

    Result get(String name);
}
