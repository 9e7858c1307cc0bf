package com.components;

import java.io.Serializable;

/**
 * One condition of a device profile: a device feature (key), a value and how they compare.
 */
public class FeatureItem implements Serializable {
    private String key;
    private String value;
    private String condition;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getCondition() {
        return condition;
    }
}
