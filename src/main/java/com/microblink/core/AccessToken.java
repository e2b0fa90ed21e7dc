package com.microblink.core;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The access token the licence server hands out, with the id it gives the licensee; sent as the
 * Api-Token and uid headers.
 */
@Keep
public final class AccessToken {

    private static final String ID_KEY = "id";
    private static final String TOKEN_KEY = "token";

    private final int id;
    private final String token;

    public AccessToken(int id, @NonNull String token) {
        this.id = id;
        this.token = token;
    }

    public static AccessToken create(JSONObject json) throws JSONException {
        return new AccessToken(json.getInt(ID_KEY), json.getString(TOKEN_KEY));
    }

    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject().put(ID_KEY, id).put(TOKEN_KEY, token);
    }

    public String token() {
        return token;
    }

    public int uid() {
        return id;
    }

    @Override
    public String toString() {
        return "AccessToken{id=" + id + '}';
    }
}
