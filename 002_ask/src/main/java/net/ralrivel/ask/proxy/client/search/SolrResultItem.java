/*
 * One matched question document from a Solr search. Its field names equal the Solr fields that
 * doTextSearch requests in fl (id, ask_content, ask_adcontent), so each requested field has a
 * same-named field here.
 */
package net.ralrivel.ask.proxy.client.search;

public class SolrResultItem {
    String id;           // 问题ID
    String ask_content;  // 问题内容
    String ask_adcontent;// 问题补充说明内容

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAsk_content() {
        return ask_content;
    }

    public void setAsk_content(String ask_content) {
        this.ask_content = ask_content;
    }

    public String getAsk_adcontent() {
        return ask_adcontent;
    }

    public void setAsk_adcontent(String ask_adcontent) {
        this.ask_adcontent = ask_adcontent;
    }

}
