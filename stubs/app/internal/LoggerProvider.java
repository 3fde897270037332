package app.internal;

import app.config.Logger;

/** Stand-in for the Play services ads logger provider. */
public interface LoggerProvider {

    Logger getLogger();
}
