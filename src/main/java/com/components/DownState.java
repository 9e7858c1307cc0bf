package com.components;

/**
 * @describe：下载状态
 */

public enum DownState {

    /**
     * Download states. ordinal() follows this declaration order.
     */
    START,//开始
    DOWN,//下载中
    PAUSE,//暂停
    STOP,//停止
    ERROR,//错误
    FINISH,//完成

}
