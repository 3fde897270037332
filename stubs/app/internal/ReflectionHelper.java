package app.internal;

import java.lang.reflect.Method;

/** Stand-in for the Play services ads reflective lookup: a class's no-argument method, by name. */
public class ReflectionHelper {

    /** The method, or null when the class or method isn't there. */
    public Method findMethod(String className, String methodName) {
        try {
            return Class.forName(className).getDeclaredMethod(methodName);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
