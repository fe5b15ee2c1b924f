/*
 * Read-only queries on talp_recommend by pool set or by id list, plus a check of the current
 * user's new permission on it.
 */
package kd.tdc.talp.business.servicehelper;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.db.DB;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

/**
 * 人才推荐查询
 */
public class RecommendQueryHelper {
    public static int countPendingRecommends(List<Long> poolIds) {
        // The driver's count type varies, so it is read as Number before intValue.
        return ((Number) DB.query("select count(*) as n from talp_recommend where status = 'A' and pool = any(?)", poolIds)
                .get(0).get("n")).intValue();
    }

    public static Map<Long, Map<String, Object>> queryRecommendInfoByIds(String selectField, List<Long> recommendIds) {
        // selectField is pasted into the SQL as given; each row is keyed by its id cast to Long
        // and keeps id with the chosen fields, e.g. {5={id=5, recommender=100, status=A}}.
        return DB.query("select id, " + selectField + " from talp_recommend where id = any(?)", recommendIds).stream()
                .collect(Collectors.toMap(row -> (Long) row.get("id"), row -> row));
    }

    public static boolean hasNewRecommendPerm() {
        return PermissionServiceHelper.checkPermission(RequestContext.get().getCurrUserId(), "talp_recommend", "new");
    }
}
