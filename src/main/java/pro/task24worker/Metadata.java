/*
 * Reads the form definitions out of a JSON object's "forms" member into a map keyed by the
 * constants below. Thirteen keys are copied, one per constant, each as a string. If any key is
 * missing or "forms" is absent, getJSONObject or getString throws JSONException, and no Metadata
 * is built.
 */
package pro.task24worker;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Metadata {
    public final static String GLOBAL_MODULE = "global_module";

    public final static String DISTRIBUTING_MODULE = "distributing_module";
    public final static String DISTRIBUTING_ITEM = "distributing_item";
    public final static String DISTRIBUTING_VIEW = "distributing_view";

    public final static String PROCESSING_MODULE = "processing_module";
    public final static String PROCESSING_ITEM = "processing_item";
    public final static String PROCESSING_VIEW = "processing_view";

    public final static String CATEGORY_MODULE = "category_module";
    public final static String CATEGORY_ITEM = "category_item";

    public final static String PROFILE_MODULE = "profile_module";
    public final static String PROFILE_VIEW = "profile_view";

    public final static String USEROPERATION_MODULE = "useroperation_module";
    public final static String USEROPERATION_ITEM = "useroperation_item";

    /**
     * Filled only in the constructor, with exactly the thirteen constant keys.
     */
    private HashMap<String, String> forms;

    public Metadata(JSONObject jo) throws JSONException {
        // Only the nested "forms" object is read; any other members of jo are ignored.
        JSONObject formsJSON = jo.getJSONObject("forms");

        forms = new HashMap<String, String>();

        forms.put(GLOBAL_MODULE, formsJSON.getString(GLOBAL_MODULE));

        forms.put(DISTRIBUTING_ITEM, formsJSON.getString(DISTRIBUTING_ITEM));
        forms.put(DISTRIBUTING_VIEW, formsJSON.getString(DISTRIBUTING_VIEW));
        forms.put(DISTRIBUTING_MODULE, formsJSON.getString(DISTRIBUTING_MODULE));

        forms.put(PROCESSING_ITEM, formsJSON.getString(PROCESSING_ITEM));
        forms.put(PROCESSING_VIEW, formsJSON.getString(PROCESSING_VIEW));
        forms.put(PROCESSING_MODULE, formsJSON.getString(PROCESSING_MODULE));

        forms.put(CATEGORY_ITEM, formsJSON.getString(CATEGORY_ITEM));
        forms.put(CATEGORY_MODULE, formsJSON.getString(CATEGORY_MODULE));

        forms.put(PROFILE_VIEW, formsJSON.getString(PROFILE_VIEW));
        forms.put(PROFILE_MODULE, formsJSON.getString(PROFILE_MODULE));

        forms.put(USEROPERATION_ITEM, formsJSON.getString(USEROPERATION_ITEM));
        forms.put(USEROPERATION_MODULE, formsJSON.getString(USEROPERATION_MODULE));
    }

    /**
     * Returns the internal map itself, so changes made by a caller are seen by this object.
     */
    public HashMap<String, String> getForms() {
        return forms;
    }
}
