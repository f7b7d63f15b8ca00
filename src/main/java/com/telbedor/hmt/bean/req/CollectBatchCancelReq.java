package com.telbedor.hmt.bean.req;

import java.util.List;

/**
 * Request for cancelling several collects or praises at once: the ids of the articles.
 */
public class CollectBatchCancelReq {

    private List<String> ids;

    public CollectBatchCancelReq(List<String> ids) {
        this.ids = ids;
    }
}
