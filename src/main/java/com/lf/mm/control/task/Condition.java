/*
 * Stores one condition value with its state and converts it to and from JSON, so toJson output
 * reads back through the JSON constructor.
 */
package com.lf.mm.control.task;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One completion condition of a TaskProgress: the value to match and its state (0 not met, 1
 * met).
 */
final class Condition implements Serializable {
  private String value;
  private int state;

  Condition(JSONObject json) throws JSONException {
    // getString throws JSONException when "value" is missing, so such a condition cannot be built.
    // A missing state defaults to 0.
    this.value = json.getString("value");
    this.state = json.optInt("state", 0);
  }

  Condition(String value, int state) {
    this.value = value;
    this.state = state;
  }

  public String getValue() {
    return this.value;
  }

  public int getState() {
    return this.state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("value", this.value);
    json.put("state", this.state);
    return json;
  }
}
