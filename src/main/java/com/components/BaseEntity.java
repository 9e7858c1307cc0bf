/*
 * Serializable base whose toString delegates to a new BeanPrinter on each call.
 */
package com.components;

import defaultpackage.BeanPrinter;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    @Override
    public String toString() {
        return new BeanPrinter().print(this);
    }
}
