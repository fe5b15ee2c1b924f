/*
 * Moves an employee's pool member rows from status 1 to 0, saving billNo as their exitbillno.
 */
package kd.tdc.tdcs.bussiness.application;

import kd.bos.db.DB;

/**
 * 人才池应用服务
 */
public class TalentPoolApplicationService {
    public void leaveExitPool(Long employee, String billNo) {
        DB.update("update tdcs_poolmember set status = '0', exitbillno = ? where employee = ? and status = '1'", billNo, employee);
    }
}
