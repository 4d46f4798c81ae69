// Stand-in for the ads SDK's AdError, which ResponseError extends: code, message, domain and cause.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the SDK's AdError, this stub has no getCause() and no JSON toString().
 */
public class BaseAdError {
    public final int code;
    public final String message;
    public final String domain;
    public final BaseAdError cause;

    public BaseAdError(int code, String message, String domain, BaseAdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getDomain() {
        return domain;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Code", code);
        json.put("Message", message);
        json.put("Domain", domain);
        if (cause == null) {
            json.put("Cause", "null");
        } else {
            json.put("Cause", cause.toJsonObject());
        }
        return json;
    }
}
