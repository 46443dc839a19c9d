/*
 * Parses the registration reply into the client id, session id and user name read from the data
 * object.
 */
package pro.task24worker.server;

import org.json.JSONException;
import org.json.JSONObject;

import pro.task24worker.utils.Logs;

/**
 * Класс предназначен для десерриализации ответа от удалённого сервера.
 *
 */

public class DataServerResponseRegister extends ServerResponse {


    private final static String LOG_TAG = "DataServerRegister";

    private String cid;
    private String sid;
    private String userName;

    public DataServerResponseRegister(JSONObject jo){
    	super(jo);
        // Defaults to empty strings so the getters never return null, even when parsing fails.
        cid = "";
        sid = "";
        userName = "";
    	try{
            // Ответ содержит идентификатор сессии, поэтому целиком в лог не пишется
            Logs.log(LOG_TAG, "Response received");
            JSONObject obj = super.getDataAsObject();
            this.cid = obj.getString("cid");
	    	this.sid = obj.getString("sid");
            this.userName = obj.getString("username");
    	} catch (JSONException jsonEx){
    		// An error the base class already recorded is kept. Only a response not yet flagged as
    		// an error is marked ERR_UNKNOWN, with the JSON exception message.
    		if (!this.isError()){
    			this.setError(ERRORS.ERR_UNKNOWN, jsonEx.getMessage());
    		}
    	} 
    }
    
    public String getCID(){
    	return cid;
    }
    
    public String getSID(){
    	return sid;
    }

    public String getUserName(){
        return this.userName;
    }
}
