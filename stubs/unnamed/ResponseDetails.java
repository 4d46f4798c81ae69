// Stand-in for the ads SDK's ResponseInfo, which ResponseError carries. No ad server answers here,
// so no instance is ever made.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseDetails {
    public abstract JSONObject toJsonObject() throws JSONException;
}
