// Stand-in for Baidu mobstat's SendStrategyEnum (analytics SDK, not served by any registry): only the value
// the app passes to StatService.setSendLogStrategy.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START
}
