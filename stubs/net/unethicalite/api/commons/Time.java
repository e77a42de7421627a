// Stand-in for the client's scripting API (no registry serves it): reads the stand-in Scene, only the members the plug-in calls.
package net.unethicalite.api.commons;

import java.time.Duration;

public final class Time {
    public static String format(Duration duration) {
        long seconds = duration.getSeconds();
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
