/*
 * Declares an empty public class with no fields or methods.
 */
package com.evteza.lib_common.model;

public class xxx {
}
