/*
 * Counts pending (status A) entry and exit bills across the given pools, and checks the current
 * user's new permission on the entry pool bill.
 */
package kd.tdc.talp.business.servicehelper;

import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.db.DB;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

/**
 * 入/出池申请查询
 */
public class EntryExitPoolQueryHelper {
    public static Map<String, Object> countEntryExitPoolNumber(List<Long> poolIds) {
        // One row comes back, holding the two counts under entry and exit; bills of any other type
        // count in neither.
        return DB.query("select count(case when billtype = 'entry' then 1 end) as entry, count(case when billtype = 'exit' then 1 end) as exit "
                + "from talp_entryexitbill where billstatus = 'A' and pool = any(?)", poolIds).get(0);
    }

    public static boolean hasNewEntryPoolPerm() {
        return PermissionServiceHelper.checkPermission(RequestContext.get().getCurrUserId(), "talp_entrypoolbill", "new");
    }
}
