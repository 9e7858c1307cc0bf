/*
 * Holds one permission statistics record, whose fields Gson writes under the short keys given by
 * the constants. The constructor stamps evt with the current time in milliseconds. Each setter
 * returns this, so a record can be built in one chain, such as new
 * PermissionStatInfo().object(a).opCode(b).position(c).
 */
package com.components;

import com.google.gson.annotations.SerializedName;
import defaultpackage.StatTag;

public class PermissionStatInfo {
    public static final String EVT = "evt";
    public static final String TAG = "tag";
    public static final String OPO = "opo";
    public static final String OPC = "opc";
    public static final String PST = "pst";

    @SerializedName(EVT)
    public long evt;

    @SerializedName(TAG)
    public StatTag tag;

    @SerializedName(OPO)
    public String opo;

    @SerializedName(OPC)
    public String opc;


    @SerializedName(PST)
    public String pst;

    public PermissionStatInfo() {
        evt = System .currentTimeMillis();
    }

    public PermissionStatInfo object(String opo) {
        this.opo = opo;
        return this;
    }

    public PermissionStatInfo opCode(String opc) {
        this.opc = opc;
        return this;
    }

    public PermissionStatInfo position(String position) {
        pst = position;
        return this;
    }

    public PermissionStatInfo tag(StatTag tag) {
        this.tag = tag;
        return this;
    }
}
