/*
 * Acknowledgement modes: automatic, automatic on success only, or manual.
 */
package com.ls.fw.cateye.socket.enums;

public enum AckMode {
	AUTO,
	AUTO_SUCCESS_ONLY,
	MANUAL
}
