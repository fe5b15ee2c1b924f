/*
 * Writes talent recommendations to talp_recommend and closes them by moving status A to C, either
 * for one employee or for pools whose recommender has lost the grant. It also builds the
 * recommendation form from the caller's parameters.
 */
package kd.tdc.talp.business.application.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.bill.BillShowParameter;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.DB;

/**
 * 人才推荐应用服务
 */
public class RecommendApplicationService {
    public void leaveIgnoreRecommend(Long employee) {
        DB.update("update talp_recommend set status = 'C' where employee = ? and status = 'A'", employee);
    }

    public Map<String, Object> saveTalentRecommend(Map<String, Object> paramMap) {
        Map<String, Object> result = new HashMap<>();
        result.put("success", false);
        // Employee and pool are required, but reason is not checked and may go in as null; on
        // failure success stays false and errorMsg is set.
        if (paramMap.get("employee") == null || paramMap.get("pool") == null) {
            result.put("errorMsg", ResManager.getLocaleString("人才推荐的员工和人才池不能为空。", "RecommendApplicationService_01", "tdc-talp-business"));
            return result;
        }
        // The new id is the largest id plus one, or 1 on an empty table; with ids up to 4 the row
        // gets 5.
        Object id = DB.query("select coalesce(max(id), 0) + 1 as id from talp_recommend").get(0).get("id");
        // Values are positional, so they must match the table's column order: id, employee, pool,
        // recommender (the signed-in user), reason, status.
        DB.update("insert into talp_recommend values (?, ?, ?, ?, ?, 'A')",
                id, paramMap.get("employee"), paramMap.get("pool"), RequestContext.get().getCurrUserId(), paramMap.get("reason"));
        result.put("success", true);
        result.put("data", id);
        return result;
    }

    public BillShowParameter getTalentRecommendForm(Map<String, Object> param) {
        BillShowParameter parameter = new BillShowParameter();
        parameter.setFormId("talp_recommend");
        // Every entry of param becomes a custom parameter under the same key.
        param.forEach(parameter::setCustomParam);
        return parameter;
    }

    public void poolPermChange(List<Long> poolIds) {
        // Only A rows of the listed pools change, and only when talp_poolperm has no row pairing
        // that pool with the recommender.
        DB.update("update talp_recommend r set status = 'C' where status = 'A' and pool = any(?) and not exists "
                + "(select 1 from talp_poolperm p where p.pool = r.pool and p.userid = r.recommender)", poolIds);
    }
}
