/*
 * Exposes talent pool operations through ITALPService. Each call is delegated either to a new
 * application service instance, for writes and form parameters, or to static query helpers, for
 * counts, lookups and permission checks. No fields are held, so the methods keep no state between
 * calls and need no call order.
 */
package kd.tdc.talp.mservice;

import java.util.List;
import java.util.Map;

import kd.bos.bill.BillShowParameter;
import kd.bos.form.FormShowParameter;
import kd.tdc.talp.business.application.service.EntryExitPoolApplicationService;
import kd.tdc.talp.business.application.service.RecommendApplicationService;
import kd.tdc.talp.business.servicehelper.EntryExitPoolQueryHelper;
import kd.tdc.talp.business.servicehelper.RecommendQueryHelper;
import kd.tdc.talp.mservice.api.ITALPService;

/**
 * 人才中台服务类，提供人才中台相关的服务方法。
 *
 */
public class TALPService implements ITALPService {
    /**
     * 根据操作标识构建入/出池申请单据页面参数
     *
     */
    @Override
    public BillShowParameter buildEntryExitPoolFsp(String operateKey) {
        // A new service instance is built on every call and dropped afterwards, as in the other
        // delegating methods.
        return new EntryExitPoolApplicationService().buildFormShowParameter(operateKey);
    }

    /**
     * 查询人才池对应的入/出池申请单数
     *
     */
    public Map<String, Object> countEntryExitPoolNumber(List<Long> poolIds) {
        // poolIds are passed through unchanged, and the helper decides the keys and values of the
        // returned map.
        return EntryExitPoolQueryHelper.countEntryExitPoolNumber(poolIds);
    }

    /**
     * 查询人才池对应的待处理人才推荐数量
     *
     * @return 推荐业务数量
     */
    public int countPendingRecommends(List<Long> poolIds) {
        // The pending count for all given pools comes back as one int from the helper.
        return RecommendQueryHelper.countPendingRecommends(poolIds);
    }

    /**
     * 保存 人才推荐-人才信息Map
     *
     */
    public Map<String, Object> saveTalentRecommend(Map<String, Object> paramMap) {
        // paramMap is forwarded as is, and the service's result map is returned directly.
        return new RecommendApplicationService().saveTalentRecommend(paramMap);
    }

    /**
     * 通过人才推荐id数组 查询 指定的人才推荐字段 返回Map
     *
     */
    public Map<Long, Map<String, Object>> queryRecommendInfoByIds(String selectField, List<Long> recommendIds) {
        // selectField and recommendIds go to the helper unchanged, and the result is keyed by
        // recommendation id.
        return RecommendQueryHelper.queryRecommendInfoByIds(selectField, recommendIds);
    }

    /**
     * 提供打开人才推荐新增单据页面的方法
     *
     */
    public FormShowParameter getTalentRecommendForm(Map<String, Object> param) {
        return new RecommendApplicationService().getTalentRecommendForm(param);
    }


    /**
     * 查询当前员工是否有『新增人才推荐』的权限
     *
     */
    @Override
    public boolean hasNewRecommendPerm() {
        // Takes no parameters, so the current employee is determined inside the helper, as in
        // hasNewEntryPoolPerm.
        return RecommendQueryHelper.hasNewRecommendPerm();
    }

    /**
     * 查询当前员工是否有『新增入池申请』的权限
     *
     */
    @Override
    public boolean hasNewEntryPoolPerm() {
        return EntryExitPoolQueryHelper.hasNewEntryPoolPerm();
    }

    /**
     * 人才池权限变更时，处理相关的人才推荐数据
     *
     * @param poolIds 人才池id
     */
    @Override
    public void poolPermChange(List<Long> poolIds) {
        // Returns nothing, so any handling of the recommendation data for these pools happens
        // inside the service.
        new RecommendApplicationService().poolPermChange(poolIds);
    }


}
