package app.internal;

/** Stand-in for a library's cache owner (an R8-merged internal): marks who owns a file cache. */
public interface CacheOwner {
}
