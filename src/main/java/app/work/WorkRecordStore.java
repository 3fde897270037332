/*
 * Tracks one WorkRecord per WorkGenerationalId. getOrCreate hands out the shared record for a key,
 * contains and remove act on one key, and removeByWorkSpecId drops every generation of a work spec
 * at once. All four methods hold the same lock for their whole body, so a removal by spec id is
 * atomic with respect to the others.
 */
package app.work;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps WorkGenerationalId keys to WorkRecords, with at most one record per key. Every access synchronizes
 * on lock. Insertion order is kept, so records come back in the order they were added.
 */
public final class WorkRecordStore 
{
	public final Object lock;
	public final LinkedHashMap<WorkGenerationalId, WorkRecord> records;
	
	public WorkRecordStore() {
		super();
		this.lock = new Object();
		this.records = new LinkedHashMap<WorkGenerationalId, WorkRecord>();
	}
	
	/**
	 * Matches go into a side map first and are removed afterward, because calling records.remove
	 * while iterating its entry set would throw ConcurrentModificationException. The returned list
	 * keeps insertion order and is empty when nothing matches.
	 */
	public final List<WorkRecord> removeByWorkSpecId(final String workSpecId) {
		synchronized (lock) {
			final LinkedHashMap<WorkGenerationalId, WorkRecord> destination = new LinkedHashMap<WorkGenerationalId, WorkRecord>();
			final Set<Map.Entry<WorkGenerationalId, WorkRecord>> entrySet = records.entrySet();
			final Iterator<Map.Entry<WorkGenerationalId, WorkRecord>> iterator = entrySet.iterator();
			while (iterator.hasNext()) {
				final Map.Entry<WorkGenerationalId, WorkRecord> next = iterator.next();
				if (Intrinsics.areEqual(next.getKey().getWorkSpecId(), workSpecId)) {
					destination.put(next.getKey(), next.getValue());
				}
			}
			final Set<WorkGenerationalId> keySet = destination.keySet();
			final Iterator<WorkGenerationalId> iterator2 = keySet.iterator();
			while (iterator2.hasNext()) {
				this.records.remove(iterator2.next());
			}
			final Collection<WorkRecord> values = destination.values();
			return CollectionsKt.toList(values);
		}
	}
	
	public final boolean contains(final WorkGenerationalId id) {
		synchronized (lock) {
			return this.records.containsKey(id);
		}
	}
	
	public final WorkRecord remove(final WorkGenerationalId id) {
		synchronized (lock) {
			return this.records.remove(id);
		}
	}
	
	/**
	 * Repeated calls with an equal id return the same record; only a missing key creates and
	 * stores a new one.
	 */
	public final WorkRecord getOrCreate(final WorkGenerationalId id) {
		synchronized (lock) {
			WorkRecord value;
			if ((value = records.get(id)) == null) {
				value = new WorkRecord(id);
				records.put(id, value);
			}
			return value;
		}
	}
}
