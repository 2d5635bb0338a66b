package com.zaldaria.androideasywin.net;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.constants.AppConstants;
import com.zaldaria.androideasywin.util.CipherUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The interfaces of API request
 */
public abstract class ApiRequest {
	
	
	private static final String REQ_KEY_NAME = "name";
	private static final String REQ_KEY_ID = "id";
	private static final String REQ_KEY_PARAMS = "params";

    /**
     * The request json text to post, encrypted when isEncrypt() returns true
     */
    public String getPostText() {
        // Builds the envelope: client fields at top level and the request itself under "req".
        final JSONObject mainObj = new JSONObject();
        try {
            // A null client id or session id is sent as "" so the key is always present.
            mainObj.put("cid", MyApplication.clientId == null ? "" : MyApplication.clientId);
            mainObj.put("pver", "1.0");
            mainObj.put("cver", AppConstants.versionTag);
            mainObj.put("pcode", "10310001");
            mainObj.put("app", "africa_app");
            mainObj.put("sid",MyApplication.sessionId == null ? "" : MyApplication.sessionId);
            mainObj.put("screen",MyApplication.screenResolution);
	        
	        final JSONObject requestObj = new JSONObject();
	        // A failure here still attaches whatever part of requestObj was built.
	        try {
	            requestObj.put(REQ_KEY_NAME, getReqestName());
	            requestObj.put(REQ_KEY_ID, getReqestId());
	            JSONObject objParam = getRequestParameters();
	            // A subclass may return null to send no "params" key at all.
	            if(objParam!=null) {
	                requestObj.put(REQ_KEY_PARAMS, objParam);
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        mainObj.put("req", requestObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Encryption is on unless a subclass overrides isEncrypt(). The result is then Base64 text
        // rather than JSON.
        if (isEncrypt()) {
            return CipherUtil.encrypt(mainObj.toString(), "CIPHER_KEY_PLACEHOLDER");
        }
        return mainObj.toString();
    }

    /**
     * The reqest name of the request
     */
    protected abstract String getReqestName();

    /**
     * The reqest id of the request
     */
    protected abstract String getReqestId();

    /**
     * The parameters json of each request
     */
    protected abstract JSONObject getRequestParameters();

    /**
     * If the output is a encrypt text
     *
     * @return True or false
     */
    protected boolean isEncrypt() {
        return true;
    }

    /**
     * Callback when a request is done
     */
    public abstract void onFinished(String response);
}
