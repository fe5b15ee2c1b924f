/*
 * Declares the consumer of a coordination message; buildResultMap writes its outcome into the map
 * passed with that message.
 */
package kd.tdc.talp.mservice.api;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tdc.tdcs.common.constants.coordination.CoordTaskStatusEnum;

/**
 * 离职自动出池服务
 */
public interface ILeaveExitPoolService {
    void consumeMsg(DynamicObject coordinationMsg, Map<String, Object> coordinationMap);

    default void buildResultMap(Map<String, Object> map, CoordTaskStatusEnum status, String message) {
        // The enum's name is stored, e.g. FALSE.
        map.put("status", status.name());
        map.put("message", message);
    }
}
