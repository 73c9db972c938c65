/*
 * Carries a numeric status code that the upload tasks post on EventBus.
 */
package com.cmcc.ishang.lib.step.upload;

public class EventMessage {
	private int code;
	
	public EventMessage(int c){
		code = c;
	}
}
