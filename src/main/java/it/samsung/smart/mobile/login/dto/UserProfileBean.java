package it.samsung.smart.mobile.login.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile of the logged-in user, filled by Gson from the profile reply (field names are the JSON
 * keys).
 */
public class UserProfileBean {

    private boolean admin;

    /**
     * Starts empty, so a reply without the key still gives a list to search.
     */
    private List<String> authorities = new ArrayList<String>();

    public boolean isAdmin() {
        return admin;
    }

    public List<String> getAuthorities() {
        return authorities;
    }
}
