package com.telbedor.hmt.bean.resp;

import java.util.List;

/**
 * Ranking of departments, already in rank order.
 */
public class NetPoliticsRank {

    private List<PoliticsRankItem> itemVoList;

    public List<PoliticsRankItem> getItemVoList() {
        return itemVoList;
    }

    /**
     * One department of the ranking and its value (e.g. the number of articles published).
     */
    public static class PoliticsRankItem {

        private String orgName;

        private String value;

        public String getOrgName() {
            return orgName;
        }

        public String getValue() {
            return value;
        }
    }
}
