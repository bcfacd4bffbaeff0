/*
 * Empty FileProvider subclass; all content-URI file sharing comes from FileProvider.
 */
package com.evteza.module_main.support.provider;

import android.support.v4.content.FileProvider;

public class ImProvider extends FileProvider {
}
