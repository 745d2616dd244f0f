/*
 * Result block of a Solr reply: total matches, offset of the first row, and the page of matched
 * question documents that doTextSearch hands back.
 */
package net.ralrivel.ask.proxy.client.search;

import java.util.List;

public class SolrResponse {
    private Integer numFound;    //匹配到的条数
    
    private Integer start;       //结果开始条数（算上偏移量）
    
    private List<SolrResultItem> docs;
    
    public Integer getNumFound() {
        return numFound;
    }

    public Integer getStart() {
        return start;
    }

    public List<SolrResultItem> getDocs() {
        return docs;
    }

    public void setDocs(List<SolrResultItem> docs) {
        this.docs = docs;
    }

}
