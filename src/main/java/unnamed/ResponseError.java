/*
 * Ad error that carries response details. toJsonObject adds a "Response Info" entry to the base
 * JSON: the details' own JSON, or the string "null". getResponseInfo returns the details only
 * while the RESPONSE_INFO_ENABLED flag reads true. toString pretty-prints the JSON with two-space
 * indent and returns a fixed message if a JSONException occurs.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseError extends BaseAdError {
   public final ResponseDetails responseInfo;

   public ResponseError(final int code, final @RecentlyNonNull String message, final @RecentlyNonNull String domain, final BaseAdError cause, final ResponseDetails responseInfo) {
      super(code, message, domain, cause);
      this.responseInfo = responseInfo;
   }

   @Override
   public final @RecentlyNonNull JSONObject toJsonObject() throws JSONException {
      JSONObject json = super.toJsonObject();
      // Reads through the getter rather than the field, so with the flag off the entry becomes
      // "null" even when details exist.
      ResponseDetails details = this.getResponseInfo();
      if (details == null) {
         json.put("Response Info", "null");
      } else {
         json.put("Response Info", details.toJsonObject());
      }

      return json;
   }

   public @RecentlyNullable ResponseDetails getResponseInfo() {
      ConfigFlag<Boolean> flag = ConfigFlags.RESPONSE_INFO_ENABLED;
      // The flag is read on every call, so a flag change takes effect on the next access.
      return FlagStore.getReader().read(flag).booleanValue() ? this.responseInfo : null;
   }

   @Override
   public @RecentlyNonNull String toString() {
      try {
         return this.toJsonObject().toString(2);
      } catch (JSONException e) {
         return "Error forming toString output.";
      }
   }
}
