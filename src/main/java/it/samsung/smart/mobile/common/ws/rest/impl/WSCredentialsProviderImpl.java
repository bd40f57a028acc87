/*
 * Supplies credentials as a string map: a "token" entry for TOKEN, "username" and "password"
 * entries for BASIC, and an empty map for NONE. The token is read from the application's private
 * shared preferences on every call, while the BASIC pair is held in memory and stays null until
 * the setters run.
 */
package it.samsung.smart.mobile.common.ws.rest.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import it.samsung.smart.mobile.common.ws.WSException;
import it.samsung.smart.mobile.common.ws.rest.WSAuthenticationType;
import it.samsung.smart.mobile.common.ws.rest.WSCredentialsProvider;

import java.util.HashMap;
import java.util.Map;

public class WSCredentialsProviderImpl implements WSCredentialsProvider {

    /**
     * Only its application context is used, to open the shared preferences.
     */
    private final Activity activity;
    private String username;
    private String password;

    public WSCredentialsProviderImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Map<String, String> getCredentials(WSAuthenticationType authenticationType) {
        Map<String, String> credentials = new HashMap<>();
        switch(authenticationType) {
            case TOKEN:
                // The token is read anew on every call, so one stored later is picked up without
                // rebuilding the provider; an absent token maps to null.
                SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE);
                String token = sharedPreferences.getString("token", null);
                credentials.put("token", token);
                break;

            case BASIC:
                // Whatever values are current at call time are sent, null included.
                credentials.put("username", username);
                credentials.put("password", password);
                break;

            case NONE:
                break;

            default:
                throw new WSException("Unsupported authentication type");
        }

        return credentials;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
