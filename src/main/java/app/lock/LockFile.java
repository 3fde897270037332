/*
 * Guards a named resource at two levels: a ReentrantLock shared by every instance built for the
 * same absolute .lck path, and optionally an OS file lock on that file, so that other processes
 * are kept out as well. lock takes the thread lock first and then, if asked, the file lock; unlock
 * closes the file channel and then releases the thread lock, so each lock call must be paired with
 * an unlock on the same thread.
 */
package app.lock;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.Intrinsics;

public final class LockFile {
    public final File lockFile;
    @SuppressLint("SyntheticAccessor")
    public final Lock lock;
    public FileChannel channel;
    public final boolean fileBacked;

    // One in-process lock per absolute lock file path.
    public static final HashMap locks = new HashMap();

    public LockFile(String lockName, File directory, boolean fileBacked) {
        this.fileBacked = fileBacked;
        this.lockFile = new File(directory, lockName + ".lck");
        String absolutePath = this.lockFile.getAbsolutePath();

        Intrinsics.checkNotNullExpressionValue(absolutePath, "lockFile.absolutePath");

        // Lookup and insert happen under the map's monitor, so two threads building the same path
        // get the same Lock rather than two.
        synchronized (locks) {
            Object pathLock = locks.get(absolutePath);
            if (pathLock == null) {
                Lock reentrantLock = new ReentrantLock();
                locks.put(absolutePath, reentrantLock);
                pathLock = reentrantLock;
            }
            this.lock = (Lock) pathLock;
        }
    }

    /**
     * If opening or locking the file fails, the error is swallowed and the caller still holds the
     * thread lock, but not the file lock.
     */
    public final void lock(boolean processLock) {
        this.lock.lock();
        if (processLock) {
            try {
                File parent = this.lockFile.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                // FileOutputStream creates the file if it is absent, and truncates it if it
                // exists.
                FileChannel channel = new FileOutputStream(this.lockFile).getChannel();
                // Blocks until no other process holds a lock on this file; a channel that fails
                // to lock is closed.
                try {
                    channel.lock();
                } catch (IOException e) {
                    channel.close();
                    throw e;
                }
                this.channel = channel;
            } catch (IOException e) {
                // Ignored
                this.channel = null;
            }
        }
    }

    public final void unlock() {
        try {
            FileChannel channel = this.channel;
            if (channel != null) {
                channel.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        // ReentrantLock.unlock throws IllegalMonitorStateException unless the calling thread holds
        // the lock.
        this.lock.unlock();
    }
}
