/*
 * Processes queued ImMessage objects for one connection on an executor, passing each to a chat
 * processor that is looked up once at construction. The constructor finds the handler registered
 * for the MESSAGE command and picks a processor by a fixed name. runTask then polls messages until
 * the queue is empty.
 */
package com.ls.fw.cateye.im.processor;

import com.ls.fw.cateye.im.cmd.processor.ChatCmdProcessor;
import com.ls.fw.cateye.im.message.ImMessage;
import com.ls.fw.cateye.socket.cmd.AbstractCmdHandler;
import com.ls.fw.cateye.socket.cmd.CommandManager;
import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.protocol.Connect;
import com.ls.fw.cateye.socket.support.thread.AbstractQueueRunnable;

import java.util.List;
import java.util.concurrent.Executor;

public class MsgQueueRunnable extends AbstractQueueRunnable<ImMessage> {

	private Connect connect = null;
	private ChatCmdProcessor processor;

	public MsgQueueRunnable(Connect connect, Executor asyncExecutor) {
		super(asyncExecutor);
		this.connect = connect;
		AbstractCmdHandler handler = CommandManager.getCommand(PacketCmd.MESSAGE.getValue(), AbstractCmdHandler.class);
		if (handler != null) {
			List<ChatCmdProcessor> processors = handler.getProcessor("base_async_chat_message_processor",
					ChatCmdProcessor.class);
			if (processors != null && !processors.isEmpty()) {
				// Only the first match is kept; with no handler or no match, processor stays null.
				processor = processors.get(0);
			}
		}
	}

	@Override
	public void runTask() {
		if (msgQueue.size() == 0) {
			return;
		}
		// drain the queue; messages are dropped when no processor is registered
		while (true) {
			ImMessage message = msgQueue.poll();
			if (message == null) {
				break;
			}
			if (processor != null) {
				try {
					// A failure is logged and the loop moves on to the next message, so one bad
					// message cannot stall the rest of the queue.
					processor.handler(message, connect);
				} catch (Exception e) {
					log.error(e.toString(), e);
				}
			}
		}
	}
}
