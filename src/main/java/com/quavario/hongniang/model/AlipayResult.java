package com.quavario.hongniang.model;

import java.util.HashMap;

public class AlipayResult {
    HashMap<String, String> resultMap;

    /**
     * Splits "a=1&b=x=y" into {a:1, b:x=y}. A repeated key keeps its last value.
     */
    public AlipayResult(String rawResult) {
        String[] resultParams = rawResult.split("&");
        if (resultMap == null) {
            resultMap = new HashMap<>(resultParams.length);
        }
        for (int i = 0; i < resultParams.length; i++) {
            // keep empty values and values that contain '='
            String[] param = resultParams[i].split("=", 2);
            resultMap.put(param[0], param[1]);
        }
    }

    public HashMap getResultMap() {
        return resultMap;
    }
}
