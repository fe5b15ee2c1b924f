/*
 * Contract for form building, new-permission checks and closing recommendations after pool
 * permission changes.
 */
package kd.tdc.talp.mservice.api;

import java.util.List;

import kd.bos.bill.BillShowParameter;

/**
 * 人才中台服务接口
 */
public interface ITALPService {
    BillShowParameter buildEntryExitPoolFsp(String operateKey);

    boolean hasNewRecommendPerm();

    boolean hasNewEntryPoolPerm();

    void poolPermChange(List<Long> poolIds);
}
