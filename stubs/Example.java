/* Example of the host's part: calls each job once on a data script. */
import static java.util.Arrays.asList;

import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.db.DB;
import kd.tdc.talp.mservice.LeaveExitPoolService;
import kd.tdc.talp.mservice.TALPService;

public class Example {
    public static void main(String[] args) throws Exception {
        DB.update("runscript from ?", args.length > 0 ? args[0] : "stubs/example.sql");
        RequestContext.get().setCurrUserId(100L);
        TALPService service = new TALPService();
        Map<String, Object> param = new HashMap<>();
        param.put("employee", 502L);
        param.put("pool", 2L);
        Object id = service.saveTalentRecommend(param).get("data");
        System.out.println(asList(service.buildEntryExitPoolFsp("entrypool").getFormId(), service.countEntryExitPoolNumber(asList(1L, 2L)),
                service.countPendingRecommends(asList(1L, 2L)), service.queryRecommendInfoByIds("status", asList((Long) id)),
                service.getTalentRecommendForm(param).getCustomParams(), service.hasNewRecommendPerm(), service.hasNewEntryPoolPerm()));
        service.poolPermChange(asList(1L, 2L));
        param.put("recordId", 9001L);
        param.put("chgcategoryId", 1180L);
        DynamicObject message = new DynamicObject();
        message.set("id", "msg-1");
        message.set("msgcontent", SerializationUtils.serializeToBase64(param));
        new LeaveExitPoolService().consumeMsg(message, new HashMap<>());
        for (String table : asList("coord_callback", "tdcs_poolmember", "talp_recommend", "talp_entryexitbill")) {
            System.out.println(table + " " + DB.query("select * from " + table));
        }
    }
}
