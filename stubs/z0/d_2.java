package z0;

/**
 * Stand-in for androidx.sqlite's SupportSQLiteProgram under its R8 name. Its only implementer here,
 * QueryInterceptorProgram, declares no members, so none are asked for.
 */
public interface d_2 {
}
