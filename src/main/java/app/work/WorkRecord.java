package app.work;

import androidx.work.impl.model.WorkGenerationalId;

/**
 * Holds the WorkGenerationalId key under which WorkRecordStore created it.
 */
public final class WorkRecord {
	
	public final WorkGenerationalId generationalId;
	
	public WorkRecord(final WorkGenerationalId generationalId) {
		this.generationalId = generationalId;
	}
}
