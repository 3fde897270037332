/*
 * Checks LockFile: instances for one name and folder share one in-process lock, and the file is
 * the name plus .lck. lock holds both that in-process lock and a file lock until unlock releases
 * them.
 */
package app.lock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Files;

import org.junit.Test;

public class LockFileTest {

    @Test
    public void instancesForOnePathShareOneInProcessLock() throws Exception {
        File dir = Files.createTempDirectory("locks").toFile();

        LockFile first = new LockFile("db", dir, true);

        // The boolean argument differs yet the lock is shared, while a different name gets its own
        // lock.
        assertSame(first.lock, new LockFile("db", dir, false).lock);
        assertNotSame(first.lock, new LockFile("other", dir, true).lock);
        assertTrue(first.lockFile.getPath().endsWith("db.lck"));
    }

    @Test
    public void lockHoldsTheFileUntilUnlockReleasesBoth() throws Exception {
        // The sub folder does not exist yet, but the lock file inside it is opened below, so
        // LockFile has made the folder.
        File dir = new File(Files.createTempDirectory("locks").toFile(), "sub");
        LockFile lockFile = new LockFile("db", dir, true);

        lockFile.lock(true);
        try (FileChannel other = new RandomAccessFile(lockFile.lockFile, "rw").getChannel()) {
            // Another channel in the same JVM gets OverlappingFileLockException, which shows the
            // file lock is held.
            assertThrows(OverlappingFileLockException.class, other::tryLock);
            boolean[] elsewhere = {true};
            // tryLock from a second thread fails because the first thread holds the in-process
            // lock.
            Thread thread = new Thread(() -> elsewhere[0] = lockFile.lock.tryLock());
            thread.start();
            thread.join();
            assertFalse(elsewhere[0]);

            lockFile.unlock();

            try (FileLock lock = other.tryLock()) {
                assertTrue(lock.isValid());
            }
            // After unlock both locks are free again; the in-process lock is released once more so
            // the test leaves nothing held.
            assertTrue(lockFile.lock.tryLock());
            lockFile.lock.unlock();
        }
    }
}
