/*
 * Holds a list of file id and path pairs as Strings.
 */
package com.fenrator.hhh.dvplayer.responsebean;

import java.util.List;

public class GetUploadListRsp {


    public List<DataBean> list;

    public class DataBean {
        public String fileId;
        public String filePath;
    }
}
