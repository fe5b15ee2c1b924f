/*
 * Handles a coordination message sent when a personnel change record changes status, and for leave
 * change categories removes the employee from talent pools. The Base64-serialized message content
 * supplies recordId and chgcategoryId. The record id names a distributed lock and is resolved
 * through ExternalService to an employee boid and a bill number. That employee then goes through
 * pool exit, recommendation ignoring and entry/exit application stopping inside one required
 * transaction. Each handled path writes a status and a localized message into coordinationMap, and
 * the finally block always sends that map back through TDCConsumerServiceHelper.
 */
package kd.tdc.talp.mservice;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.dlock.DLock;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.tdc.talp.business.application.service.EntryExitPoolApplicationService;
import kd.tdc.talp.business.application.service.RecommendApplicationService;
import kd.tdc.talp.mservice.api.ILeaveExitPoolService;
import kd.tdc.tdcs.bussiness.application.TalentPoolApplicationService;
import kd.tdc.tdcs.bussiness.application.external.ExternalService;
import kd.tdc.tdcs.bussiness.servicehelper.TDCConsumerServiceHelper;
import kd.tdc.tdcs.common.constants.coordination.CoordTaskStatusEnum;
import kd.tdc.tdcs.common.util.CommonUtils;

/**
 * 后台服务-人事事务处理状态变更时，判断是否『离职』，若是：离职自动出池
 *
 */
public class LeaveExitPoolService implements ILeaveExitPoolService {
    //离职
    private static final Set<Long> QUIT_SET = Stream.of(1180L, 1020L).collect(Collectors.toSet());
    private static final Log LOG = LogFactory.getLog(LeaveExitPoolService.class);

    @Override
    public void consumeMsg(DynamicObject coordinationMsg, Map<String, Object> coordinationMap) {
        RecommendApplicationService recommendApplicationService = new RecommendApplicationService();
        EntryExitPoolApplicationService entryExitPoolApplicationService = new EntryExitPoolApplicationService();
        TalentPoolApplicationService talentPoolApplicationService = new TalentPoolApplicationService();
        ExternalService externalService = new ExternalService();
        Map<String, Object> msgContent = (Map<String, Object>) SerializationUtils.deSerializeFromBase64(coordinationMsg.getString("msgcontent"));
        LOG.info("LeaveExitPoolService.consumeMsg execute info : msgContent = {}", msgContent);
        // This parse runs before the try block, so a missing or non-numeric recordId throws out of
        // the method with no lock, transaction or callback.
        long recordId = Long.parseLong(String.valueOf(msgContent.get("recordId")));
        // 分布式锁
        DLock lock = DLock.create(MessageFormat.format("LeaveExitPoolService_{0}", recordId));
        // One transaction covers all three pool updates below, so a failure in any of them is
        // rolled back together with the others through markRollback in the catch.
        TXHandle txHandle = TX.required();
        try {
            // On a lock timeout the callback reports FALSE.
            if (!lock.tryLock(60 * 1000L)) {
                buildResultMap(coordinationMap, CoordTaskStatusEnum.FALSE, ResManager.getLocaleString("该记录正在处理中。", "LeaveExitPoolService_05", "tdc-talp-mservice"));
                return;
            }

            Object chgCategoryIdOb = msgContent.get("chgcategoryId");
            // A missing category, or one outside QUIT_SET, ends with FALSE. A non-numeric value
            // makes parseLong throw into the catch, where it is reported as a failure.
            if (chgCategoryIdOb == null || !QUIT_SET.contains(Long.parseLong(String.valueOf(chgCategoryIdOb)))) {
                LOG.info("LeaveExitPoolService.consumeMsg execute info : chgCategoryId is not in QUIT_SET");
                buildResultMap(coordinationMap, CoordTaskStatusEnum.FALSE, ResManager.getLocaleString("变动类型不是“离职”，无需处理。", "LeaveExitPoolService_01", "tdc-talp-mservice"));
                return;
            }

            Map<String, Object> chgRecordIdMap = externalService.getPerIdByChgRecordId(recordId);
            LOG.info("LeaveExitPoolService.consumeMsg execute info : chgRecordIdMap = {}", chgRecordIdMap);
            // The lookup counts as failed when the map is empty or its success flag is false.
            // errorMsg is only logged, and the caller gets a fixed message.
            if (CollectionUtils.isEmpty(chgRecordIdMap) || !(Boolean) chgRecordIdMap.get("success")) {
                LOG.info("LeaveExitPoolService.consumeMsg execute error : errorMsg = {}", chgRecordIdMap == null ? null : chgRecordIdMap.get("errorMsg"));
                buildResultMap(coordinationMap, CoordTaskStatusEnum.FALSE, ResManager.getLocaleString("查询“人事事务变动记录信息”失败。", "LeaveExitPoolService_02", "tdc-talp-mservice"));
                return;
            }
            Long employee = null;
            Map<String, Object> data = (Map<String, Object>) chgRecordIdMap.get("data");
            LOG.info("LeaveExitPoolService.consumeMsg execute info : data = {}", data);
            String billNo = (String) data.get("billNo");
            // The nested data holds a list of maps keyed by entity name. Only the first element's
            // hrpi_employee boid is used, and an absent or zero boid leaves employee null, which
            // leads to the FALSE branch.
            List<Map<String, Map<String, Object>>> perIdList = (List<Map<String, Map<String, Object>>>) data.get("data");
            if (!CollectionUtils.isEmpty(perIdList)) {
                Map<String, Map<String, Object>> perIdMap = perIdList.get(0);
                Map<String, Object> empMap = perIdMap.get("hrpi_employee");
                if (!CollectionUtils.isEmpty(empMap)
                        && empMap.get("boid") != null
                        && (long) empMap.get("boid") != 0) {
                    employee = (Long) empMap.get("boid");
                }
            }

            if (employee != null) {
                // Order: exit the pools with billNo, then ignore recommendations, then stop
                // pending entry/exit applications, all in the same transaction.
                talentPoolApplicationService.leaveExitPool(employee, billNo);//离职自动出池
                recommendApplicationService.leaveIgnoreRecommend(employee);//离职自动忽略推荐
                entryExitPoolApplicationService.leaveStopEntryExitBill(employee);//离职自动终止入/出池申请
                buildResultMap(coordinationMap, CoordTaskStatusEnum.SUCCESS, ResManager.getLocaleString("离职自动出池成功。", "LeaveExitPoolService_06", "tdc-talp-mservice"));
            } else {
                LOG.info("LeaveExitPoolService.consumeMsg execute error : get employee from chgRecord fail");
                buildResultMap(coordinationMap, CoordTaskStatusEnum.FALSE, ResManager.getLocaleString("从人事事务变动记录中获取“企业人信息”失败。", "LeaveExitPoolService_03", "tdc-talp-mservice"));
            }
        } catch (Exception exception) {
            txHandle.markRollback();
            // The exception message fills the %s placeholder of the localized failure text.
            buildResultMap(coordinationMap, CoordTaskStatusEnum.FALSE, CommonUtils.getLocaleString("离职自动出池失败。%s", "LeaveExitPoolService_04", "tdc-talp-mservice", exception.getMessage()));
            LOG.error("LeaveExitPoolService. execute error coordinationMap:{} ", coordinationMap, exception);
        } finally {
            // Closing after markRollback applies the rollback. The callback comes last, so the map
            // it sends already holds the outcome.
            txHandle.close();
            lock.unlock();
            TDCConsumerServiceHelper.callBackResult(coordinationMsg, coordinationMap);
        }
    }
}
