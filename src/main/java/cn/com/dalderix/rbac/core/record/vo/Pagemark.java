/*
 * Serializable holder for paging state: rows per page, current page, two URLs and the total record
 * count, all kept as strings without parsing or validation. Record creates one on demand and
 * merges its non-null values into its map.
 */
package cn.com.dalderix.rbac.core.record.vo;

import java.io.Serializable;

/**
 * <p>Description: 保存分页信息,用于记录每页显示行数,当前为第几页,
 * 页面唯一标识,以及请求URL和显示URL地址</p>
 *
 * <p>Class: Pagemark.java</p>
 *
 */

public class Pagemark implements Serializable {
    //每页显示行数
    private String pageLines ;

    //当前为第几页
    private String pageId;

    //页面唯一标识
    private String requestURL;

    //每次请求URL
    private String pageURL;

    //总记录数
    private String recordcount;

    public Pagemark(){}

    /**
     * Routes through the setters; pageURL and recordcount stay null.
     */
    public Pagemark(String pageLines,String pageId,String requestURL) {
        this.setPageLines(pageLines);
        this.setPageId(pageId);
        this.setRequestURL(requestURL);
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageLines(){
        return pageLines;
    }

    public String getRequestURL() {
        return requestURL;
    }

    public void setRequestURL(String requestURL) {
        this.requestURL = requestURL;
    }

    public void setPageLines(String pageLines) {
        this.pageLines = pageLines;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageURL() {
        return pageURL;
    }

    public String getRecordcount() {
        return recordcount;
    }

    public void setPageURL(String pageURL) {
        this.pageURL = pageURL;
    }

    public void setRecordcount(String recordcount) {
        this.recordcount = recordcount;
    }

    /**
     * 重写toString方法
     * @return String
     */
    public String toString() {
        // Builds one line per field in declaration order, such as pageLines:20 and then pageId:3
        // on the next line; StringBuffer appends a null field as the text null.
        StringBuffer strb = new StringBuffer();

        strb.append("pageLines:").append(pageLines).append("\npageId:").
                append(pageId).append("\nrequestURL:").append(requestURL).
                append("\npageURL:").append(pageURL).append("\nrecordcount:").append(recordcount);
        return strb.toString();
    }
}
