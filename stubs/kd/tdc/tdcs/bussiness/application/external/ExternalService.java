/* Stand-in for the HR cloud's personnel change record lookup, from hpfs_chgrecord. */
package kd.tdc.tdcs.bussiness.application.external;

import static java.util.Collections.singletonList;
import static java.util.Collections.singletonMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.db.DB;

public class ExternalService {
    public Map<String, Object> getPerIdByChgRecordId(long recordId) {
        List<Map<String, Object>> rows = DB.query("select billno, employee from hpfs_chgrecord where id = ?", recordId);
        Map<String, Object> result = new HashMap<>();
        result.put("success", !rows.isEmpty());
        result.put("errorMsg", rows.isEmpty() ? "not found" : null);
        for (Map<String, Object> data : rows) {
            data.put("billNo", data.get("billno"));
            data.put("data", singletonList(singletonMap("hrpi_employee", singletonMap("boid", data.get("employee")))));
            result.put("data", data);
        }
        return result;
    }
}
