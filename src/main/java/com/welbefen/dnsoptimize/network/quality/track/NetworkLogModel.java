/*
 * Holds one request's measurements as strings and renders them as JSON. Gson, through
 * @SerializedName, and toString write the same key names, so keys such as "0_total" and
 * "net_score" match in both outputs. toString builds an org.json object, and put with a null value
 * leaves that key out. Gson also skips null fields by default, so an unset field is missing from
 * both outputs.
 */
package com.welbefen.dnsoptimize.network.quality.track;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

public class NetworkLogModel implements Serializable {

    public String reqTime;
    public String reqScheme;
    public String reqHost;
    public String reqPath;
    public String reqMethod;
    public String reqBody;
    public String respTime;
    public String respSize;
    public String respCode;
    public String cost;
    public String ip;
    public String exid;


    /**
     * The keys 0_total through 5_req differ from the field names, and toString repeats them by
     * hand. Renaming a key means changing it in both places.
     */
    @SerializedName("0_total")
    public String total;
    @SerializedName("1_task")
    public String task;
    @SerializedName("2_dns")
    public String dns;
    @SerializedName("3_connect")
    public String connect;
    @SerializedName("4_block")
    public String block;
    @SerializedName("5_req")
    public String req;

    public String secureConnect;
    public String totalBytesSent;
    public String totalBytesReceived;
    /**
     * conReused and the four status and score fields start non-null, so both outputs carry them
     * even when unset. The other fields appear only after they are assigned.
     */
    public String conReused = "1";
    public String fetchStart;
    public String reqStart;

    public String reqCost;
    public String resCost;
    public String ucost;

    public String netProtocolName;
    /**
     * Written as "TLSProtocolVersion" rather than the field name, both here and in toString.
     */
    @SerializedName("TLSProtocolVersion")
    public String tlsProtocolVersion;

    // 网络状态
    @SerializedName("net_status")
    public String netStatus = "";

    // 延迟得分
    @SerializedName("net_score")
    public String delayScore = "";

    @SerializedName("stability_score")
    public String stabilityScore = "";

    // 等待得分
    @SerializedName("wait_score")
    public String waitScore = "";

    /**
     * Builds a new JSONObject on each call. If any put threw, the exception would be printed and
     * the keys put so far would still be returned.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqTime", reqTime);
            jsonObject.put("reqScheme", reqScheme);
            jsonObject.put("reqHost", reqHost);
            jsonObject.put("reqPath", reqPath);
            jsonObject.put("reqMethod", reqMethod);
            jsonObject.put("reqBody", reqBody);
            jsonObject.put("respTime", respTime);
            jsonObject.put("respSize", respSize);
            jsonObject.put("respCode", respCode);
            jsonObject.put("cost", cost);
            jsonObject.put("ip", ip);
            jsonObject.put("exid", exid);
//      优化出来的指标
            jsonObject.put("0_total", total);
            jsonObject.put("1_task", task);
            jsonObject.put("2_dns", dns);
            jsonObject.put("3_connect", connect);
            jsonObject.put("4_block", block);
            jsonObject.put("5_req", req);

            jsonObject.put("secureConnect", secureConnect);
            jsonObject.put("totalBytesSent", totalBytesSent);
            jsonObject.put("totalBytesReceived", totalBytesReceived);
            jsonObject.put("conReused", conReused);
            jsonObject.put("fetchStart", fetchStart);
            jsonObject.put("reqStart", reqStart);

            jsonObject.put("reqCost", reqCost);
            jsonObject.put("resCost", resCost);
            jsonObject.put("ucost", ucost);
            jsonObject.put("netProtocolName", netProtocolName);
            jsonObject.put("TLSProtocolVersion", tlsProtocolVersion);
            //Android net 指标
            jsonObject.put("net_status", netStatus);
            // delayScore goes out under "net_score", which matches its Gson key rather than its
            // field name.
            jsonObject.put("net_score", delayScore);
            jsonObject.put("stability_score", stabilityScore);
            jsonObject.put("wait_score", waitScore);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
