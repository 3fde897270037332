package logging;

/**
 * Stand-in for DivKit's action log entry (DivKit can't be had): log id and data tag id; the action
 * type is not kept.
 */
public class LogEntry {
    public final String logId;
    public final String dataTagId;

    public LogEntry(String logId, String dataTagId, String actionType) {
        this.logId = logId;
        this.dataTagId = dataTagId;
    }
}
