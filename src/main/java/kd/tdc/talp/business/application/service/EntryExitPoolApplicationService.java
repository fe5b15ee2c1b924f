/*
 * Opens the bill form for an entry or exit pool request, and moves one employee's entry/exit bills
 * from status A to C.
 */
package kd.tdc.talp.business.application.service;

import kd.bos.bill.BillShowParameter;
import kd.bos.db.DB;

/**
 * 入/出池申请应用服务
 */
public class EntryExitPoolApplicationService {
    public BillShowParameter buildFormShowParameter(String operateKey) {
        // Any other key yields null, so callers must check; entrypool gives form id
        // talp_entrypoolbill.
        if (!"entrypool".equals(operateKey) && !"exitpool".equals(operateKey)) {
            return null;
        }
        BillShowParameter parameter = new BillShowParameter();
        parameter.setFormId("talp_" + operateKey + "bill");
        return parameter;
    }

    public void leaveStopEntryExitBill(Long employee) {
        DB.update("update talp_entryexitbill set billstatus = 'C' where employee = ? and billstatus = 'A'", employee);
    }
}
