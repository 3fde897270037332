package logging;

/**
 * Stand-in for DivKit's logging scope of a div view (DivKit can't be had): its log id and data tag.
 */
public class LogScope {
    private final String logId;
    private final DataTag dataTag;

    public LogScope(String logId, String dataTagId) {
        this.logId = logId;
        this.dataTag = new DataTag(dataTagId);
    }

    public String getLogId() {
        return logId;
    }

    public DataTag getDataTag() {
        return dataTag;
    }

    /** The tag of the data a view shows. */
    public static final class DataTag {
        public final String id;

        public DataTag(String id) {
            this.id = id;
        }
    }
}
