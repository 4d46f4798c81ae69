/*
 * Event named "launch" whose getParameters returns a new empty map on each call.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class LaunchEvent implements Event {

    @Override
    public String getEventName() {
        return "launch";
    }

    @Override
    public Map<String, String> getParameters() {
        return new HashMap<>();
    }
}
