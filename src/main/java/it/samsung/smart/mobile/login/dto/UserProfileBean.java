package it.samsung.smart.mobile.login.dto;

import java.util.List;

/**
 * Profile of the logged-in user, filled by Gson from the profile reply (field names are the JSON
 * keys).
 */
public class UserProfileBean {

    /**
     * False when the reply lacks the key.
     */
    private boolean admin;

    /**
     * Null when the reply lacks the key.
     */
    private List<String> authorities;

    public boolean isAdmin() {
        return admin;
    }

    public List<String> getAuthorities() {
        return authorities;
    }
}
