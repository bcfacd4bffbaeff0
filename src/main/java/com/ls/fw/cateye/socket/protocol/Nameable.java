package com.ls.fw.cateye.socket.protocol;

/**
 * 类Nameable.java的实现描述：可设置名称的对象
 */
public interface Nameable {

	/**
	 * 类Nameable.java的实现描述：设置name
	 * @param name name
	 */
	public void setName(String name);

}
