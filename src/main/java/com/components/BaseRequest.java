/*
 * Empty subclass of BaseEntity that inherits its Serializable and toString behaviour.
 */
package com.components;

public class BaseRequest extends BaseEntity {
}
