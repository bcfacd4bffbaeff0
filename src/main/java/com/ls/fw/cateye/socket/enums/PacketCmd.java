package com.ls.fw.cateye.socket.enums;

/**
 * 消息命令
 *
 */
public enum PacketCmd {
	/**
	 * unkown
	 */
	UNKOWN(-1),
	/**
	 * connect
	 */
	CONNECT(0),

	/**
	 * close
	 */
	CLOSE(1),

	/**
	 * ping
	 */
	PING(2),
	
	/**
	 * pong
	 */
	PONG(3),
	
	/**
	 * message
	 */
	MESSAGE(4),

	/**
	 * upgrade
	 */
	UPGRADE(5),
	NOOP(6),
	
	/**
	 * 订阅广播消息主题
	 */
	SUBSCRIBE(7),
	
	/**
	 * 取消订阅广播消息主题
	 */
	UNSUBSCRIBE(8),
	
	ACK(9),
	ERROR(10),
	FILE(11);

	/**
	 * Cached once because values() returns a fresh array copy on every call.
	 */
	public static final PacketCmd[] VALUES = PacketCmd.values();
    
    private final int value;
    private PacketCmd(int n) { value = n; }
    public int getValue() { return value; }
    
    /**
     * Linear scan; -1 counts as existing because UNKOWN is declared with it.
     */
    public static boolean exist(int n) {
    	for(PacketCmd cmd : VALUES) {
    		if (cmd.getValue() == n) {
				return true;
			}
    	}
    	return false;
    }

    /**
     * Obtains the <tt>Cmd</tt> instance for the specified value
     * @param value the desired value
     * @return one of the defined <tt>Cmd</tt> instances
     * @throws IllegalStateException if the passed value is not defined
     */
    public static PacketCmd valueOf(int value) {
        for (PacketCmd cmd : VALUES) {
            if (cmd.getValue() == value) {
                return cmd;
            }
        }
        throw new IllegalStateException();
    }
    
    public static PacketCmd valueOfInner(int n) {
	   for(PacketCmd packet : VALUES) {
		 if (packet.getValue() == n) {
			return packet;
		 }
	   }
	   // The message includes the value that failed, e.g. "Can't parse 42".
	   throw new IllegalArgumentException("Can't parse "+n);
    }
}
