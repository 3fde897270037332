package app.work;

import app.work.spec.CompatInfo;

/**
 * Holds the CompatInfo key under which WorkRecordStore created it.
 */
public final class WorkRecord {
	
	public final CompatInfo generationalId;
	
	public WorkRecord(final CompatInfo generationalId) {
		this.generationalId = generationalId;
	}
}
