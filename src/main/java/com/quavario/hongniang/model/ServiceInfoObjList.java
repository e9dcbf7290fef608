/*
 * Wraps an array of service entries under the field name services.
 */
package com.quavario.hongniang.model;

public class ServiceInfoObjList {
    public ServiceInfoObj[] services;
}
