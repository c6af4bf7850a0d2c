package validation;

import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/** Deep comparison of report payloads, so that an unchanged payload is not reported again. */
public final class ReportValidator {
    private ReportValidator() {
    }

    public static boolean jsonEquals(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.length() != b.length()) {
            return false;
        }
        for (Iterator<String> keys = a.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!b.has(key) || !valueEquals(a.opt(key), b.opt(key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean valueEquals(Object a, Object b) {
        if (a instanceof JSONObject && b instanceof JSONObject) {
            return jsonEquals((JSONObject) a, (JSONObject) b);
        }
        if (a instanceof JSONArray && b instanceof JSONArray) {
            JSONArray x = (JSONArray) a, y = (JSONArray) b;
            if (x.length() != y.length()) {
                return false;
            }
            for (int i = 0; i < x.length(); i++) {
                if (!valueEquals(x.opt(i), y.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }
}
