package com.ls.fw.cateye.im.processor;

/**
 * Names the command code a processor handles and a name for the processor.
 */
public interface CmdProcessor {
	
	/**
	 * 
	 * @描述 处理的命令
	 * @return
	 */
	public int command();
	
	/**
	 * 
	 * @描述 处理器名称
	 * @return
	 */
	public String name();
}
