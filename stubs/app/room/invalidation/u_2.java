package app.room.invalidation;

/**
 * Stand-in for the R8-named library class a kind 0 WorkerTask runs on. That branch only checks it
 * and ends in throw null, so no member is asked for.
 */
public class u_2 {
}
