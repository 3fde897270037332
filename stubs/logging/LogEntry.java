package logging;

/**
 * Stand-in for DivKit's action log entry (DivKit can't be had): log id, data tag id and action
 * type.
 */
public class LogEntry {
    public final String logId;
    public final String dataTagId;
    public final String actionType;

    public LogEntry(String logId, String dataTagId, String actionType) {
        this.logId = logId;
        this.dataTagId = dataTagId;
        this.actionType = actionType;
    }
}
