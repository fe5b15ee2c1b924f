/*
 * Exercises TALPService and LeaveExitPoolService against the database, reloading example.sql
 * before each test with user 100 signed in. Results are checked directly or through states(),
 * which flattens the status columns of pool members, recommendations and bills into one string.
 * consume() serializes a record id and change category into a message, runs the leave consumer and
 * returns the callback row stored under that message's id.
 */
package kd.tdc.talp.mservice;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.db.DB;
import kd.bos.dlock.DLock;

public class TalentPoolServicesTest {
    private final TALPService service = new TALPService();

    @Before
    public void data() {
        DB.update("runscript from 'classpath:/example.sql'");
        RequestContext.get().setCurrUserId(100L);
    }

    private static String states() {
        // Values are joined with commas in id order; each member gives status followed by
        // exitbillno, so 0CHG-9001 is status 0 with that bill, and a bare 1 has none.
        return DB.query("select (select listagg(concat(status, exitbillno)) within group (order by id) from tdcs_poolmember) m, "
                + "(select listagg(status) within group (order by id) from talp_recommend) r, "
                + "(select listagg(billstatus) within group (order by id) from talp_entryexitbill) b").toString();
    }

    private static String consume(long recordId, long category) throws Exception {
        Map<String, Object> content = new HashMap<>();
        content.put("recordId", recordId);
        content.put("chgcategoryId", category);
        DynamicObject message = new DynamicObject();
        // The id joins record and category, e.g. 9001/1180, so each call finds only its own
        // callback row.
        message.set("id", recordId + "/" + category);
        message.set("msgcontent", SerializationUtils.serializeToBase64(content));
        new LeaveExitPoolService().consumeMsg(message, new HashMap<>());
        return DB.query("select status, message from coord_callback where msgid = ?", message.getString("id")).toString();
    }

    @Test
    public void buildEntryExitPoolFspByOperateKey() {
        assertEquals("talp_exitpoolbill", service.buildEntryExitPoolFsp("exitpool").getFormId());
        // Save is neither entrypool nor exitpool, so no form is built.
        assertEquals(null, service.buildEntryExitPoolFsp("save"));
    }

    @Test
    public void countsOnlyPendingOfThePools() {
        // Only status A rows of pools 1 and 2 count: one entry bill, one exit bill and two
        // recommendations.
        assertEquals("{entry=1, exit=1} 2", service.countEntryExitPoolNumber(asList(1L, 2L)) + " " + service.countPendingRecommends(asList(1L, 2L)));
    }

    @Test
    public void saveQueryAndFormOfRecommend() {
        Map<String, Object> param = new HashMap<>();
        param.put("employee", 504L);
        // Without a pool the save is refused.
        assertEquals(false, service.saveTalentRecommend(param).get("success"));
        param.put("pool", 2L);
        Long id = (Long) service.saveTalentRecommend(param).get("data");
        // The new id is 5 because the largest existing id is 4; recommender is the signed-in user
        // 100 and status starts at A.
        assertEquals("{5={id=5, recommender=100, status=A}}", service.queryRecommendInfoByIds("recommender,status", asList(id)).toString());
        // The form's custom parameters equal the whole param map, pool included.
        assertEquals(param, service.getTalentRecommendForm(param).getCustomParams());
    }

    @Test
    public void newPermsFollowGrants() {
        // Expected from perm_userperm: user 100 may create recommendations but not entry pool
        // bills.
        assertEquals("true false", service.hasNewRecommendPerm() + " " + service.hasNewEntryPoolPerm());
    }

    @Test
    public void poolPermChangeIgnoresRecommendsWithoutPerm() {
        service.poolPermChange(asList(1L, 2L));
        // Only the second recommendation goes from A to C; the B row is never touched because only
        // A rows qualify.
        assertTrue(states().contains("r=A,C,B,A,"));
    }

    @Test
    public void leaveExitsPoolsIgnoresRecommendsAndStopsBills() throws Exception {
        assertEquals("[{status=SUCCESS, message=离职自动出池成功。}]", consume(9001, 1180));
        // After category 1180 two memberships carry CHG-9001, the first recommendation and two
        // bills become C.
        assertEquals("[{m=0CHG-9001,0CHG-9001,1, r=C,A,B,A, b=C,A,B,C}]", states());
    }

    @Test
    public void leaveEndsFalseAndRollsBack() throws Exception {
        // Category 1010 ends FALSE with a message on the change type.
        assertTrue(consume(9001, 1010).contains("FALSE, message=变动类型"));
        assertTrue(consume(9999, 1020).contains("FALSE, message=查询"));
        assertTrue(consume(9002, 1020).contains("FALSE, message=从人事"));
        // The worker takes the lock for record 7 and dies holding it, so the lock stays taken and
        // consume(7, ...) ends FALSE.
        Thread worker = new Thread(DLock.create("LeaveExitPoolService_7")::lock);
        worker.start();
        worker.join();
        assertTrue(consume(7, 1020).contains("FALSE, message=该记录"));
        // With the bill table renamed, the bill update throws and the generic failure message is
        // returned; renaming it back restores the table.
        DB.update("alter table talp_entryexitbill rename to gone");
        assertTrue(consume(9001, 1020).contains("FALSE, message=离职自动出池失败。"));
        DB.update("alter table gone rename to talp_entryexitbill");
        // Every row keeps its initial state, so partial updates made before each failure were
        // rolled back.
        assertEquals("[{m=1,1,1, r=A,A,B,A, b=A,A,B,A}]", states());
    }
}
