/*
 * Implemented by types that can hand out their VideoControllerClient.
 */
package app.ads;

import app.client.VideoControllerClient;

public interface HasVideoController {
    VideoControllerClient getVideoController();
}
