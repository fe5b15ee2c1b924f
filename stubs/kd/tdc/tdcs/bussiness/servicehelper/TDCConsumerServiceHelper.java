/* Stand-in for the coordination platform's callback, into coord_callback. */
package kd.tdc.tdcs.bussiness.servicehelper;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;

public class TDCConsumerServiceHelper {
    public static void callBackResult(DynamicObject coordinationMsg, Map<String, Object> coordinationMap) {
        DB.update("insert into coord_callback (msgid, status, message) values (?, ?, ?)",
                coordinationMsg.getString("id"), coordinationMap.get("status"), coordinationMap.get("message"));
    }
}
