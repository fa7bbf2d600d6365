package com.bradara.sdk.interfaces;

/**
 * Marker type of an application-level extension class loaded by name.
 */
public interface IApplicationListener {
}
