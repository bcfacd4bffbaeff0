/*
 * Enum singleton with one constant that holds no fields or methods.
 */
package com.evteza.module_login.model.datasouce;

public enum LocalDataSource {
    INSTANCE;

}
