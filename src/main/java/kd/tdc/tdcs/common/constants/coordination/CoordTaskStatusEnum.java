/*
 * Task outcome; buildResultMap stores the constant's name as status.
 */
package kd.tdc.tdcs.common.constants.coordination;

/**
 * 协同任务处理状态
 */
public enum CoordTaskStatusEnum {
    SUCCESS, FALSE
}
