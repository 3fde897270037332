/*
 * Checks how WorkRecordStore keys its records by WorkGenerationalId: getOrCreate returns one
 * record per equal id, remove hands it back once and then returns null, and removeByWorkSpecId
 * takes every generation of a spec id at once.
 */
package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.work.impl.model.WorkGenerationalId;

import java.util.List;

import org.junit.Test;

public class WorkRecordStoreTest {

    @Test
    public void getOrCreateKeepsOneRecordPerKeyAndRemoveTakesIt() {
        WorkRecordStore store = new WorkRecordStore();
        WorkRecord record = store.getOrCreate(new WorkGenerationalId("a", 0));

        // A new but equal WorkGenerationalId finds the same record, so keys match by value, not by
        // identity.
        assertSame(record, store.getOrCreate(new WorkGenerationalId("a", 0)));
        assertEquals(new WorkGenerationalId("a", 0), record.generationalId);
        assertSame(record, store.remove(new WorkGenerationalId("a", 0)));
        assertFalse(store.contains(new WorkGenerationalId("a", 0)));
        assertNull(store.remove(new WorkGenerationalId("a", 0)));
    }

    @Test
    public void removeByWorkSpecIdTakesEveryGenerationInInsertionOrder() {
        WorkRecordStore store = new WorkRecordStore();
        WorkRecord second = store.getOrCreate(new WorkGenerationalId("a", 2));
        WorkRecord other = store.getOrCreate(new WorkGenerationalId("b", 0));
        WorkRecord first = store.getOrCreate(new WorkGenerationalId("a", 1));

        // Generation 2 was added before generation 1 and comes first, so the order follows
        // insertion, not generation. The "b" record stays, and a second call gives an empty list
        // rather than null.
        assertEquals(List.of(second, first), store.removeByWorkSpecId("a"));
        assertTrue(store.contains(other.generationalId));
        assertFalse(store.contains(first.generationalId));
        assertEquals(List.of(), store.removeByWorkSpecId("a"));
    }
}
