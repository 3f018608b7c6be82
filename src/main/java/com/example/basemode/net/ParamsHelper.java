/*
 * Turns a path and optional params into one map that the rest of a request is built from.
 * buildHeader takes the uid from it for the interceptor, and buildBody sends the whole map, path
 * and uid included, as JSON.
 */
package com.example.basemode.net;

import com.example.netkreport.http.model.HeaderModel;
import com.google.gson.Gson;
import com.xyz.event.EventInit;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds a request: its params (the given ones, the path and the uid), its headers and its JSON
 * body.
 */
public class ParamsHelper {

    public static Map<String, Object> buildParams(String path) {
        return buildParams(path, new HashMap<>());
    }

    public static Map<String, Object> buildParams(String path, Map<String, Object> params) {
        // The caller's map is copied and left unchanged; path and uid are put last, so they
        // overwrite any keys of the same name.
        Map<String, Object> result = new HashMap<>(params);
        result.put("path", path);
        result.put("uid", EventInit.getInstance().getSdkUid());
        return result;
    }

    public static HeaderModel buildHeader(Map<String, Object> params) {
        HeaderModel header = new HeaderModel();
        // The cast needs a String uid, which buildParams always puts here.
        header.uid = (String) params.get("uid");
        return header;
    }

    public static RequestBody buildBody(Map<String, Object> params) {
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
    }
}
