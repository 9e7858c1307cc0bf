package com.components;

import java.util.List;

/**
 * The permission config: device profiles, each with the permission ids its devices need.
 */
public class PermissionConfig {
    private List<MatchItem> match_items;

    public List<MatchItem> getMatch_items() {
        return match_items;
    }
}
