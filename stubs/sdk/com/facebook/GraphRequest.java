// Plain stand-in for the Facebook sign-in service (see login/LoginManager.java): the "me" request
// answers with the profile of the account that signed in on this device, for the fields asked.
package com.facebook;

import android.os.Bundle;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    private final AccessToken accessToken;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** The callback form is not used by the app; the request runs through executeAndWait. */
    public static GraphRequest newMeRequest(AccessToken accessToken, Object callback) {
        return new GraphRequest(accessToken);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public GraphResponse executeAndWait() {
        String[] account = LoginManager.deviceAccount();
        if (accessToken == null || account == null || !accessToken.getUserId().equals(account[0])) {
            throw new FacebookException("Invalid OAuth access token");
        }
        JSONObject json = new JSONObject();
        String fields = parameters.getString("fields", "id");
        try {
            for (String field : fields.split(",")) {
                switch (field.trim()) {
                    case "id": json.put("id", accessToken.getUserId()); break;
                    case "email": json.put("email", account[0]); break;
                    case "first_name": json.put("first_name", account[1]); break;
                    case "last_name": json.put("last_name", account[2]); break;
                    default: break;
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        return new GraphResponse(json);
    }
}
