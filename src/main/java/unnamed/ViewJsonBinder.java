package unnamed;

import android.view.View;

import org.json.JSONObject;

/**
 * An interface to convert a view to/from a JSON object.
 */
public interface ViewJsonBinder {
    /**
     * A callback to be called after populating a view.
     */
    public static interface ViewJsonCallback {
        public void onViewReady(View view, ViewJsonBinder binder, JSONObject jsonObject);
    }

    /**
     * Extract a JSON object from a view.
     */
    public JSONObject extractJson(View view);

    /**
     * Populate a view with a JSON object.
     */
    public void populateView(View view, JSONObject jsonObject, ViewJsonCallback callback, boolean delayCallback);

}
