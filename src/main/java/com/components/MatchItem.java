/*
 * Serializable data holder for one match: an int id, two lists of integer permission values and a
 * list of FeatureItem objects, each with a plain getter and setter. The setters keep the caller's
 * list references as given, so later changes to those lists show through the getters.
 */
package com.components;

import java.io.Serializable;
import java.util.List;

public class MatchItem implements Serializable {

    public List<Integer> permissions;
    public List<Integer> allpermissions;
    public int match_id;
    public List<FeatureItem> feature_items;


    public List<Integer> getAllpermissions() {
        return allpermissions;
    }

    public List<FeatureItem> getFeature_items() {
        return feature_items;
    }

    public int getMatch_id() {
        return match_id;
    }

    public List<Integer> getPermissions() {
        return permissions;
    }

    public void setAllpermissions(List<Integer> allpermissions) {
        this.allpermissions = allpermissions;
    }

    public void setFeature_items(List<FeatureItem> feature_items) {
        this.feature_items = feature_items;
    }

    public void setMatch_id(int match_id) {
        this.match_id = match_id;
    }

    public void setPermissions(List<Integer> permissions) {
        this.permissions = permissions;
    }
}
