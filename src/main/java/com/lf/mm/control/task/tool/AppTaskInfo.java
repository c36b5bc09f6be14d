/*
 * Holds one app task's fields and converts them to and from a JSONObject. The JSON constructor
 * reads its required keys with getString and getJSONArray, so a missing one throws JSONException.
 * It reads sub_task_info, cate and down_income only when present. toJson writes the same keys
 * back, with packageName under "package", so its output uses the names the constructor expects.
 * The no-arg constructor plus the setters build an instance by hand, starting with an empty
 * infoImages list.
 */
package com.lf.mm.control.task.tool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用任务实体类
 */
final class AppTaskInfo {
    private String id;

    private String name;

    private String iconUrl;

    private String description;

    private String filesize;

    /**
     * Image strings copied in order from the JSON infoImages array; getInfoImages returns this
     * list itself, so callers that add to it change what toJson writes.
     */
    private List infoImages;

    private String packageName;

    private String download;

    private String ver;

    private String subTaskInfo;

    /**
     * Stays 0.0 when the JSON object has no down_income key.
     */
    private double downIncome;

    private String cate;

    public AppTaskInfo() {
        infoImages = new ArrayList();
    }

    public AppTaskInfo(JSONObject json) throws JSONException {
        // A null argument is rejected at once with a JSONException, so callers handle it the same
        // way as a malformed object.
        if (null == json) {
            throw new JSONException("\u4f20\u5165\u7684\u53c2\u6570\u4e3a\u7a7a");
        }

        // 初始化
        infoImages = new ArrayList();
        id = json.getString("id");

        // 其它
        name = json.getString("name");
        iconUrl = json.getString("iconUrl");
        description = json.getString("description");
        filesize = json.getString("filesize");
        // Each element is read with getString; an element that cannot be read as a string throws
        // and aborts construction.
        JSONArray jsonArray = json.getJSONArray("infoImages");
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            infoImages.add(jsonArray.getString(i));
        }
        packageName = json.getString("package");
        download = json.getString("download");
        ver = json.getString("ver");
        // Optional keys: when absent, subTaskInfo and cate stay null and downIncome keeps 0.0.
        if (json.has("sub_task_info"))
            subTaskInfo = json.getString("sub_task_info");
        if (json.has("cate"))
            cate = json.getString("cate");
        if (json.has("down_income"))
            downIncome = json.getDouble("down_income");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();

        // 内容信息
        result.put("id", id);
        result.put("name", name);
        result.put("iconUrl", iconUrl);
        result.put("description", description);
        result.put("filesize", filesize);
        JSONArray jsonArray = new JSONArray();
        // Both constructors set the list, but the field is not final, so a null list is written as
        // an empty array.
        if (null != infoImages) {
            Iterator iterator = infoImages.iterator();
            while (iterator.hasNext()) {
                jsonArray.put((String) iterator.next());
            }
        }
        result.put("infoImages", jsonArray);
        result.put("package", packageName);
        result.put("download", download);
        result.put("ver", ver);
        // org.json's put with a null value removes the key, so an unset subTaskInfo or cate is
        // left out of the output, which matches the has() checks in the JSON constructor.
        result.put("sub_task_info", subTaskInfo);
        result.put("cate", cate);
        result.put("down_income", downIncome);

        return result;
    }

    public void setDownIncome(double downIncome) {
        this.downIncome = downIncome;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setFilesize(String s) {
        filesize = s;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setPackageName(String s) {
        packageName = s;
    }

    public List getInfoImages() {
        return infoImages;
    }

    public void setDownload(String s) {
        download = s;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setVer(String s) {
        ver = s;
    }

    public String getDownload() {
        return download;
    }

    public void setSubTaskInfo(String s) {
        subTaskInfo = s;
    }

    public String getVer() {
        return ver;
    }

    public void setCate(String s) {
        cate = s;
    }

    public String getSubTaskInfo() {
        return subTaskInfo;
    }

    public String getCate() {
        return cate;
    }

    public double getDownIncome() {
        return downIncome;
    }
}
