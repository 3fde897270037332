package app.support;

/** Stand-in for an ads SDK internal (the SDK can't be had): a piece of work to execute. */
public interface TaskWorker {

    void execute();
}
