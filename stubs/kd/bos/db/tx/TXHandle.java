/* Stand-in for the host platform's transaction handle. */
package kd.bos.db.tx;

import kd.bos.db.DB;

public class TXHandle {
    private boolean rollback;

    TXHandle() {
        DB.update("set autocommit false");
    }

    public void markRollback() {
        rollback = true;
    }

    public void close() {
        DB.update(rollback ? "rollback" : "commit");
        DB.update("set autocommit true");
    }
}
