// Stand-in for the Facebook SDK's GraphUser (com.facebook.model.GraphUser): the signed-in user's data that
// Brivarex_2's Facebook sign-up reads. Only a test makes one (see com.facebook.Session.signInForTest).
package com.facebook.model;

import java.util.Map;

public interface GraphUser {
    String getId();

    String getFirstName();

    String getLastName();

    String getBirthday();

    Map<String, Object> asMap();

    Object getProperty(String propertyName);
}
