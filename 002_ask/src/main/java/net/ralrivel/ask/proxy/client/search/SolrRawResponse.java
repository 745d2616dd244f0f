/*
 * Outer JSON object of a Solr reply; doTextSearch maps into it and returns only its response part.
 */
package net.ralrivel.ask.proxy.client.search;

public class SolrRawResponse {
    private SolrResponse response;

    public SolrResponse getResponse() {
        return response;
    }

    public void setResponse(SolrResponse response) {
        this.response = response;
    }

}
