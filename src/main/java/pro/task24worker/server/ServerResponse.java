/*
 * Wraps a JSON reply from the server and, while being built, turns its "error" and "errormsg"
 * fields into an ERRORS value and a description. Subclasses call this constructor first and then
 * read their own payload through getDataAsObject or getDataAsArray, catching the JSONException
 * themselves. Callers check isError and getErrorDescription before trusting the payload fields.
 */
package pro.task24worker.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ServerResponse {

    /**
     * Client-side error kinds. ERR_NO_ERROR has no wire string and stands for a missing or empty
     * "error" field.
     */
    public enum ERRORS {
        ERR_NO_ERROR,
        ERR_UNKNOWN,
        ERR_LICENCE_NOT_ACTIVE,
        ERR_LICENCE_NOT_FOUND,
        ERR_LICENCE_BUSY,
        ERR_UNKNOWN_METHOD,
        ERR_INVALID,
        ERR_INVALID_VERSION,
        ERR_PLATFORM_NOT_SUPPORTED
    }

    /**
     * Wire strings compared exactly and case-sensitively with the "error" field. Any other
     * non-empty text becomes ERR_UNKNOWN.
     */
    private final String ERR_UNKNOWN = "unknown";
    private final String ERR_LICENCE_NOT_ACTIVE = "licencenotactive";
    private final String ERR_LICENCE_NOT_FOUND = "licencenotfound";
    private final String ERR_LICENCE_BUSY = "licencebusy";
    private final String ERR_UNKNOWN_METHOD = "unknownmethod";
    private final String ERR_INVALID = "invalid";
    private final String ERR_INVALID_VERSION = "invalidversion";
    private final String ERR_PLATFORM_NOT_SUPPORTED = "notsupported";

    protected JSONObject jsonObj;
    protected ERRORS error;
    protected String errorDescription;

    public ServerResponse(JSONObject jo) {
        jsonObj = jo;
        if (!jsonObj.has("error")) error = ERRORS.ERR_NO_ERROR;
        else {
            try {
                String strerror = jsonObj.getString("error");
                // An empty string counts as success, the same as a missing key. For example,
                // "licencebusy" maps to ERR_LICENCE_BUSY, while "LicenceBusy" falls through to
                // ERR_UNKNOWN with the text appended to the description.
                if (strerror.length() == 0) error = ERRORS.ERR_NO_ERROR;
                else if (strerror.equals(ERR_UNKNOWN)) error = ERRORS.ERR_UNKNOWN;
                else if (strerror.equals(ERR_LICENCE_NOT_ACTIVE)) error = ERRORS.ERR_LICENCE_NOT_ACTIVE;
                else if (strerror.equals(ERR_LICENCE_NOT_FOUND)) error = ERRORS.ERR_LICENCE_NOT_FOUND;
                else if (strerror.equals(ERR_LICENCE_BUSY)) error = ERRORS.ERR_LICENCE_BUSY;
                else if (strerror.equals(ERR_UNKNOWN_METHOD)) error = ERRORS.ERR_UNKNOWN_METHOD;
                else if (strerror.equals(ERR_INVALID)) error = ERRORS.ERR_INVALID;
                else if (strerror.equals(ERR_INVALID_VERSION)) error = ERRORS.ERR_INVALID_VERSION;
                else if (strerror.equals(ERR_PLATFORM_NOT_SUPPORTED)) error = ERRORS.ERR_PLATFORM_NOT_SUPPORTED;
                else setError(ERRORS.ERR_UNKNOWN, "Неизвестный тип ошибки: " + strerror);
            } catch (JSONException e) {
                // A failed read is recorded as ERR_UNKNOWN with the exception text instead of
                // leaving the constructor.
                setError(ERRORS.ERR_UNKNOWN, e.toString());
                e.printStackTrace();
            }
        }
        // This runs after the error mapping, so a description set by setError for an unrecognised
        // code survives when no errormsg is sent. A present errormsg replaces it.
        if (!jsonObj.has("errormsg")) errorDescription = errorDescription == null ? "" : errorDescription;
        else {
            try {
                errorDescription = jsonObj.getString("errormsg");
            } catch (JSONException e) {
                errorDescription = e.toString();
                e.printStackTrace();
            }
        }
    }

    protected void setError(ERRORS error, String errorDescription) {
        this.error = error;
        this.errorDescription = errorDescription;
    }

    public ERRORS getError() {
        return error;
    }

    /**
     * Both accessors throw JSONException when "data" is absent or has the other shape.
     */
    protected JSONObject getDataAsObject() throws JSONException {
        return jsonObj.getJSONObject("data");
    }

    protected JSONArray getDataAsArray() throws JSONException {
        return jsonObj.getJSONArray("data");
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public boolean isError() {
        return getError() != ERRORS.ERR_NO_ERROR;
    }

}
